package com.zenritor.network;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenritor.network.app.dagger.NetworkAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the app against the stand-in servers, each test as a new process
 * would see it (a new component), with its screens closed afterwards so they leave the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void servers() throws Exception {
        AppServers.start();
    }

    @Before
    public void newProcess() throws Exception {
        Field component = NetworkAppComponent.class.getDeclaredField("sComponent");
        component.setAccessible(true);
        component.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected void logIn() throws Exception {
        AppServers.logIn(RuntimeEnvironment.getApplication());
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(expected, intent);
    }

    /** Takes an opened activity through pause and stop, as when a later screen covers it. */
    protected void leave(Activity activity) {
        controllerOf(activity).pause().stop();
    }

    /** Brings a left activity back to the front, as when the user returns to it. */
    protected void comeBack(Activity activity) {
        controllerOf(activity).restart().start().resume();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
