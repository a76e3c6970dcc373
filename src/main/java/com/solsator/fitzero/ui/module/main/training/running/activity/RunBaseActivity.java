/*
 * Abstract base for run screens: a BaseActivity that is also a RouteTrackListener and exposes the
 * current distance and duration.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import com.solsator.fitzero.component.running.listeners.RouteTrackListener;
import com.solsator.fitzero.ui.base.BaseActivity;

public abstract class RunBaseActivity extends BaseActivity implements RouteTrackListener {

    public abstract float getCurrentDistance();

    public abstract int getCurrentDuration();
}
