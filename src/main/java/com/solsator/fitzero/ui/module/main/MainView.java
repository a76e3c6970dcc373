/*
 * Callbacks the main presenter needs from its view: contexts, and a report when a run ends
 * abnormally.
 */
package com.solsator.fitzero.ui.module.main;

import android.content.Context;

import com.solsator.mvp.MvpView;

public interface MainView extends MvpView {



    void onRunningFinishAbnormal(int duration, float kcal);

    Context getContext();

    Context getApplicationContext();
}
