package com.solsator.fitzero.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solsator.fitzero.R;

/**
 * The load-more row of the app's swipe lists (res/layout/view_custom_load_more.xml): a spinner
 * while loading, a tap-to-retry line after a failure and an end line when nothing is left.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
