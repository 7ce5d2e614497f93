/*
 * Finds binding classes by listing the Java sources under two directories, relative to the test's
 * working directory, and loads each one by reflection. Every class with a static
 * inflate(LayoutInflater, ViewGroup, boolean) is called with a themed inflater and must return a
 * binding with a non-null root. Classes without that method are skipped.
 */
package com.banking;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

/** Each hand-written view binding of the bank side finds its views in its layout. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in applicationTheme lets theme attributes used by the layouts
        // resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.banking.bankinglibrary.R.style.applicationTheme));
        for (String pkg : new String[]{"app/binding", "app/accounts/binding"}) {
            File[] sources = new File("src/main/java/" + pkg).listFiles();
            for (File source : sources) {
                // Turns a path and file name into a class name. For example, "app/binding" plus
                // "FooBinding.java" gives "app.binding.FooBinding".
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + source.getName().replace(".java", ""));
                Method inflate;
                try {
                    inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                } catch (NoSuchMethodException bindOnly) {
                    // Binding classes that only bind an existing view have no inflate method and
                    // are not checked.
                    continue;
                }
                // The null receiver is correct because inflate is static. Passing false keeps the
                // root out of the FrameLayout, which only supplies layout parameters.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                assertNotNull(type.getName(), binding.getRoot());
            }
        }
    }
}
