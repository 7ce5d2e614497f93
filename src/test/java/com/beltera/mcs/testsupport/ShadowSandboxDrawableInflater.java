package com.beltera.mcs.testsupport;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test set-up (robolectric.properties): drawables named by class (the framework's
 * progress_small_material, which a window with FEATURE_PROGRESS shows) are loaded by the
 * sandbox's class loader, as a device loads them from its boot class path. Without it, the JVM's
 * system class loader hands back the plain android-all class, which is no sandbox Drawable.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowSandboxDrawableInflater {

    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, realInflater,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, Drawable.class.getClassLoader()));
    }
}
