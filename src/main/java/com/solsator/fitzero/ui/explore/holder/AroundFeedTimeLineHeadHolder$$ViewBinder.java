/*
 * Wires the nearby-users header: the scrolling user strip and the see-more frame are stored on the
 * holder, and taps on both the frame and the see-more text go to lookOverMoreOnClick.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ScrollingUsersView;

public class AroundFeedTimeLineHeadHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AroundFeedTimeLineHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.suv_around_feed_fragment_header, "field 'mSuvAroundFeedFragmentHeader'");
        target.mSuvAroundFeedFragmentHeader = finder.castView(view, R.id.suv_around_feed_fragment_header, "field 'mSuvAroundFeedFragmentHeader'");
        view = finder.findRequiredView(source, R.id.fl_see_more, "field 'mFlSeeMore' and method 'lookOverMoreOnClick'");
        target.mFlSeeMore = finder.castView(view, R.id.fl_see_more, "field 'mFlSeeMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.lookOverMoreOnClick(view);
            }
        });
        // The see-more text is looked up only to attach the listener. No holder field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_see_more, "method 'lookOverMoreOnClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.lookOverMoreOnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSuvAroundFeedFragmentHeader = null;
        target.mFlSeeMore = null;
    }
}
