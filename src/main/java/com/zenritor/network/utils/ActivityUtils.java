/*
 * Wraps the one-step fragment transaction that activities use to place a fragment in a container.
 */
package com.zenritor.network.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment helpers for activities.
 */
public class ActivityUtils {

    /**
     * Adds the fragment into the container with id frameId.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit does not run at once: the fragment is attached when the main looper runs the
        // transaction, and committing after the activity saved its state throws.
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit();
    }
}
