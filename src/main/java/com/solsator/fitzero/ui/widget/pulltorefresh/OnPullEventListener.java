package com.solsator.fitzero.ui.widget.pulltorefresh;

import android.view.View;

/**
 * Told when a pull starts, and from which end.
 */
public interface OnPullEventListener<V extends View> {
    void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.Mode direction);
}
