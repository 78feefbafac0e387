/*
 * Base for the screen tests. Before each test the preference store is emptied and the memo flag is
 * reset. A test then calls start, which builds MainActivity, runs its setup and drains the main
 * looper, so posted work has finished before any assertion. The remaining helpers look up views,
 * click and idle, and report which navigation destination is shown.
 */
package com.callaro.myhomereproduce;

import android.content.Context;
import android.view.View;

import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.others.PublicItem;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity on an empty store and drives it the way a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Runs before every test, so values stored by an earlier test, or a memo still marked open,
     * cannot carry over into the next one.
     */
    @Before
    public void emptyStore() {
        context = RuntimeEnvironment.getApplication();
        Store.clear(context);
        PublicItem.memo_open_flag = false;
    }

    protected MainActivity start() {
        // setup() takes the activity through create, start and resume. The controller is kept in a
        // field so a test can recreate the activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast is unchecked. If the caller asks for the wrong type, the ClassCastException shows
     * up where the result is used, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected int screen() {
        return Navigation.findNavController(activity, R.id.fragmentContainerView).getCurrentDestination().getId();
    }
}
