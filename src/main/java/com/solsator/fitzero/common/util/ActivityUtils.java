package com.solsator.fitzero.common.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment placing for the screens that host one fragment.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Adds the fragment into the container view, at once. */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }
}
