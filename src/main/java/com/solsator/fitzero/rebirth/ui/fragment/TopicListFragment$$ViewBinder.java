/*
 * Binds the topic RecyclerView and its pull-to-refresh layout into TopicListFragment by id,
 * failing on a missing or mistyped view. unbind nulls both fields, so the fragment keeps no views
 * after its view is destroyed.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TopicListFragment$$ViewBinder<T extends TopicListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_topic, "field 'mRvTopic'");
        target.mRvTopic = finder.castView(view, R.id.rv_topic, "field 'mRvTopic'");

        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Must clear the same fields that bind set.
        target.mRvTopic = null;
        target.mSwipeRefreshLayout = null;
    }
}
