package com.callaro.myhomereproduce;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here: launches MainActivity and prints the screen it
 * shows (the destination and every visible text). Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs what creation posted to the main looper, so the destination and texts printed are
        // those of the settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + Navigation.findNavController(activity, R.id.fragmentContainerView)
                .getCurrentDestination().getDisplayName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped along with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // A view without an id prints an empty name, since getResourceEntryName throws for
            // NO_ID.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
