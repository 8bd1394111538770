/*
 * Runs the app end to end on this machine. It starts the local web service, launches Splash, lets
 * 2.1 s pass, then builds whichever activity Splash asked for, using that same intent so its
 * extras carry over. It prints the screen's class name and every visible text in its view tree.
 */
package com.zenrania.shivpuran;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (README): the launcher Splash under Robolectric with the web-service replacement on
 * this machine; prints the screen that opens after the splash and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        LocalService.start();
        Activity splash = Robolectric.setupActivity(Splash.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Class.forName turns the intent's component name back into a class, and asSubclass keeps
        // buildActivity typed to Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // When the screen is MainActivity, this waits until its adapter holds rows; any other
        // screen meets the condition at once.
        LocalService.await(() -> !(screen instanceof MainActivity) || ((MainActivity) screen).adapter.getCount() > 0);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. An AdapterView's rows are built fresh from its adapter for each
     * position, with no recycled view, so every row is printed, not only the ones laid out. Hidden
     * TextViews are skipped, though a hidden ViewGroup's children are still visited.
     */
    private static void print(View view) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
