/*
 * One Robolectric run of the app's start, in a fixed order: the server is started, then the
 * requested location service is built, then the socket flag is awaited, and only then is
 * LoginActivity set up. An optional login fills the form from system properties. Whatever activity
 * login started is then built in place of the login screen. The screen that ends up current is the
 * one whose texts and picture are reported.
 */
package ir.lorvira.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import ir.lorvira.driver.Login.LoginActivity;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): runs it in Robolectric from its launcher against the stand-in server, prints the
 * screen's visible texts and writes app-start.png. With -Dstart.user and -Dstart.password it also logs in and shows
 * the screen that follows. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Device.startRequestedService();
        // Waits up to five seconds and ignores the result, so a socket that never connects only
        // delays the run instead of stopping it.
        Device.settle(5000, () -> LorviraPartnerApplication.socketConnected);
        Activity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(Device.app(), LoginActivity.class))
                .setup().get();
        String user = System.getProperty("start.user");
        if (user != null) {
            shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            ((TextView) screen.findViewById(R.id.rl_edt_username)).setText(user);
            ((TextView) screen.findViewById(R.id.rl_edt_password)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.rl_btn_register).performClick();
            // Login counts as done when the login screen finishes; the wait gives the server's
            // reply up to five seconds.
            Device.settle(5000, screen::isFinishing);
        }
        Intent next = shadowOf(Device.app()).getNextStartedActivity();
        // The next activity is built only when login actually finished the login screen. With no
        // started intent, or with login still open, the login screen is the one reported.
        if (next != null && screen.isFinishing()) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Gives the new screen three seconds of looper time for its network replies before its
            // texts are read.
            Device.settle(3000);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Device.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("app-start.png");
        Device.snapshot(screen, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
