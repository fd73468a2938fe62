package com.torvodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torvodex.activity.SplashActivity;
import com.torvodex.classes.HomeMenuItem;
import com.torvodex.sutra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (README: mvn -q test -Dtest=AppStart): Robolectric creates the
 * launcher, SplashActivity, runs its looper until the splash has finished, then creates the
 * screen it opened and prints the home screen's title and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Runs the main looper until the activity starts another one; returns that intent. */
    public static Intent runUntilNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = runUntilNext(splash);
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println(home.getClass().getSimpleName() + ": " + home.getTitle());
        ListAdapter rows = ((ListView) home.findViewById(R.id.lvdata)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + ((HomeMenuItem) rows.getItem(i)).getTitle());
        }
    }
}
