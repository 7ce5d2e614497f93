/*
 * Launches the splash screen, follows it to sign-in, and renders the sign-in screen to files under
 * target/start. The splash must run in IFSApplication, show the app name, start LoginActivity and
 * finish itself. The login activity is then built from that intent, waited on until its compose
 * view exists, drawn to a PNG, and its class name is written alongside.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as its launcher does, with the bank server stand-in on this machine: the
 * splash fetches the pre-login configuration and goes on to sign-in. It writes the sign-in
 * screen to target/start/screen.png, with the activity's name in target/start/activity.txt.
 * The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest extends BankTestSupport.WithServer {

    @Test
    public void launcherReachesSignIn() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof IFSApplication);
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());

        Intent next = BankTestSupport.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The compose view may be added after setup, so the wait holds until findViewById finds
        // it; only then is the screen drawn.
        BankTestSupport.drive(() -> login.findViewById(com.banking.bankinglibrary.R.id.login_fragment_compose_view) != null);

        View root = login.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 480 by 800 so that it fills the
        // bitmap of the same size; without this pass it would have no size to draw at. Native
        // graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored, so a failure to create the folder shows only when the
        // file cannot be opened.
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String reached = login.getClass().getName();
        // The class name is written as UTF-8 with a trailing newline.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "activity.txt"))) {
            out.write((reached + "\n").getBytes("UTF-8"));
        }
        System.out.println("Reached " + reached + "; screen in target/start/screen.png");
    }
}
