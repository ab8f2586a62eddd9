/*
 * Walks view trees to gather what a screen shows, and draws the screen for inspection. texts and
 * find recurse depth-first through each ViewGroup's children in order. dialog returns
 * Robolectric's latest dialog only while it is showing, so texts and render can add it after the
 * activity's own content.
 */
package com.zenritor.network;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows: its texts, and a picture of it in target/screens. */
public class Screens {

    /** The texts of the shown text views below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is also false when any parent is hidden, and returning here skips the whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; buttons are TextViews as well, so their labels are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first view of the class at or below the view, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        // The view itself is tested first, so a match at the top wins over its children.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                // The first match in depth-first order wins; for example, the first ListView
                // inside a popup.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, and that counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** All texts on screen: the activity's, then the showing dialog's. */
    public static List<String> texts(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            // Dialog texts come after the activity's, so the last entries of the list belong to
            // the dialog.
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** Draws the activity, with the showing dialog over it, to target/screens/NAME.png. */
    public static File render(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A bitmap cannot be 0 pixels wide or high, so a decor that has not been laid out still
        // gets a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 darkens the screen by about half beneath the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            // Centres the dialog: a 1080x1920 screen and a 960x600 dialog give a shift of 60 and
            // 660.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
