/*
 * Checks that the manifest's launcher entry is SplashScrinActivity, and that it starts
 * LoginActivity and finishes only after three seconds of main-looper time. The check runs 2900 ms
 * first, with nothing started and the splash not finishing. It then runs a further 200 ms, 3100 in
 * all, by which point the login screen has started and the splash is finishing.
 */
package com.telmenex.astricki5.stocktrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class SplashScrinActivityTest {

    @Test
    public void launcherOpensLoginAfterThreeSeconds() throws Exception {
        // The launch intent is resolved through the package manager, so the test follows the
        // manifest's declaration instead of naming the splash class itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        assertTrue(splash instanceof SplashScrinActivity);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
