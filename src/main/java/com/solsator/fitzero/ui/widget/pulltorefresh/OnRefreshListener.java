package com.solsator.fitzero.ui.widget.pulltorefresh;

import android.view.View;

/**
 * The older screens' name for PullToRefreshBase.OnRefreshListener: a pull from the start comes to
 * onPullDownToRefresh, one from the end to onPullUpToRefresh.
 */
public interface OnRefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener<V> {
}
