package com.solsator.fitzero.ui.widget.pulltorefresh;

/**
 * The axis a PullToRefreshBase pulls along.
 */
public enum ScrollDirection {
    VERTICAL, HORIZONTAL
}
