/*
 * Callback contract for reporting that a fragment became visible or hidden.
 */
package com.solsator.fitzero.ui.module.main.training.running;

import android.support.v4.app.Fragment;

public interface FragmentVisibleChangeListener {
    void onFragmentVisibleChanged(Fragment fragment, boolean visible);
}
