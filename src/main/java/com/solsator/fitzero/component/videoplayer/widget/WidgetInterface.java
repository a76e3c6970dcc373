/*
 * Declares a player widget's calls: init with a frame, a due time and a model, then start, resume,
 * pause, reset and onDestroy.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.widget.FrameLayout;

import com.solsator.fitzero.component.videoplayer.model.WidgetModel;

public interface WidgetInterface {

    void init(FrameLayout frameLayout, long currentDueTime, WidgetModel widgetModel);

    void start();

    void resume();

    void pause();

    void onDestroy();

    void reset();

}
