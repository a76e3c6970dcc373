package com.solsator.fitzero.ui.widget.pulltorefresh;

/**
 * The older screens' names for the pull directions of PullToRefreshBase.Mode.
 */
public final class RefreshMode {

    public static final PullToRefreshBase.Mode DISABLED = PullToRefreshBase.Mode.DISABLED;
    public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;
    public static final PullToRefreshBase.Mode PULL_FROM_END = PullToRefreshBase.Mode.PULL_FROM_END;
    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

    private RefreshMode() {
    }
}
