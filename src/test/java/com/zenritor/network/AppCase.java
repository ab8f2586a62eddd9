/*
 * Base for Robolectric screen tests. The class-level setup starts the local servers once, each
 * test clears the app's static component by reflection, and every activity opened through open is
 * remembered so closeScreens can destroy it. The helpers drive screens: open, follow and
 * followForResult start activities as the system would; leave, comeBack and recreate move them
 * through their lifecycle; and click, clickText and pick act on views, each idling the main looper
 * so posted work runs before the test checks anything.
 */
package com.zenritor.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

    /**
     * Every controller made by open, in opening order; controllerOf searches it and closeScreens
     * tears it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void servers() throws Exception {
        AppServers.start();
    }

    @Before
    public void newProcess() throws Exception {
        // Set to null by reflection so that no test reuses the previous test's component. Renaming
        // the field in NetworkAppComponent makes every test here fail with NoSuchFieldException.
        Field component = NetworkAppComponent.class.getDeclaredField("sComponent");
        component.setAccessible(true);
        component.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Activities a test has already destroyed are skipped, so their lifecycle is not
            // driven a second time.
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
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible, so its views exist before the test uses them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent intent;
        do {  // permission requests have no component: they are not screens of the app
            // getNextStartedActivity removes the intent from the queue, so each call moves on to
            // the next started activity, and the assertion fails once the queue is empty.
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no activity started", intent);
        } while (intent.getComponent() == null);
        // The started class must be the expected one, compared by its full name.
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
        // restart comes before start, as the system does for a stopped activity.
        controllerOf(activity).restart().start().resume();
    }

    /** Recreates an opened activity, as a rotation does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        // The controller then holds the new instance, so later helpers must be given the returned
        // activity, not the old one.
        return (T) controllerOf(activity).recreate().get();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : opened) {
            // Compared by identity, so an activity built outside open is never found.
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
        // Idling runs whatever the click posted to the main thread before the test looks at the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the shown view whose text is the given one (buttons wired by android:onClick have no id). */
    protected static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also finds texts that merely contain the string, ignoring case, so the
        // loop keeps only an exact match that is shown; asking for "OK" also finds "Look", which
        // is then skipped.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text + " on screen");
    }

    /** Opens the activity that the given one started for a result, as the system would. */
    protected <T extends Activity> T followForResult(Activity from, Class<T> expected) {
        // peek leaves the request in the queue, so returnResult can take the same one afterwards;
        // call followForResult before returnResult.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // The intent passes through parcelled, so the new activity gets copies of the extras, not
        // the objects the first activity put in.
        return open(expected, parcelled(intent));
    }

    /** The intent as the other activity gets it: through a Parcel, so its extras are copies. */
    protected static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, and reading from there would find nothing,
            // so the parcel is rewound first.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Without the test's class loader, extras holding the app's Parcelable or Serializable
            // classes could not be unmarshalled.
            copy.setExtrasClassLoader(AppCase.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity finished) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // getNextStartedActivityForResult removes the request that followForResult only peeked at,
        // and the result intent is parcelled just as the request was.
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), parcelled(shadowOf(finished).getResultIntent()));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the text in the spinner (a NiceSpinner), whose drop-down leaves out what it shows. */
    protected static void pick(Activity activity, int spinner, String text) {
        // If the spinner already shows the text, its drop-down lacks that entry, so clicking would
        // find nothing to pick.
        if (((TextView) activity.findViewById(spinner)).getText().toString().equals(text)) {
            return;
        }
        click(activity, spinner);
        // The drop-down is the application's latest popup window, and its ListView holds the
        // choices.
        ListView list = (ListView) Screens.find(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                // The click passes no view, with position and id both set to the index i.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the spinner");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
