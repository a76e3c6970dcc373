/*
 * Performs view binding for AroundUserListFragment. It runs the parent RecyclerViewFragment
 * bindings first, then reads the feed item margin as a pixel size from the source's resources into
 * the fragment's mFeedTimeLineMargin.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;

public class AroundUserListFragment$$ViewBinder<T extends AroundUserListFragment> extends RecyclerViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.mFeedTimeLineMargin = res.getDimensionPixelSize(R.dimen.feed_time_line_item_margin);
    }

    /**
     * Nothing beyond the parent's unbinding is needed, because the only field set here is an int.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
