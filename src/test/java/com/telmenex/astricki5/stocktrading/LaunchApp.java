/*
 * Walks the app's chain of screens. Starting from the launcher intent, it builds each activity and
 * runs the main looper until that activity starts another with an explicit component. It then
 * prints the title and every visible text and moves on to the started activity. The walk ends when
 * no such start happens within the time limit.
 */
package com.telmenex.astricki5.stocktrading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric against the server named by -Dserver, from the
 * manifest's launcher on, starting each activity the app starts and printing each screen.
 * Run as: mvn -q test -Dtest=LaunchApp -Dserver=http://127.0.0.1:PORT
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        AppServer.pointUrlsAt(System.getProperty("server", "http://127.0.0.1:8080"));
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and then nothing runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Cleared so that the walk stops unless this activity starts another.
            intent = null;
            // up to 5 s of app time, with real time for the server's answers
            for (int i = 0; i < 125 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                Thread.sleep(20);
                Intent started = shadowOf(activity).getNextStartedActivity();
                // Implicit intents, such as a browser view, have no component and are skipped.
                if (started != null && started.getComponent() != null) {
                    intent = started;
                }
            }
            CharSequence title = activity.getTitle();
            // Prefers the support action bar's title when one is installed, and falls back to the
            // activity title otherwise.
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + String.valueOf(title).trim());
            printTexts(activity.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields print their hint instead, and the isShown check above also skips views
            // inside hidden parents.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + String.valueOf(shown).trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
