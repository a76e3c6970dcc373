/*
 * Binds PlazaHeaderHolder's annotated fields and click handlers to views under a source root. bind
 * looks up each required view by id, casts it to the field type and stores it. It also attaches
 * debounced click listeners that forward to the holder's handler methods, and gathers the six star
 * views into mStars. unbind clears the stored fields. The holder's fields and handlers must keep
 * the names and access used here, because this class reads and calls them directly.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AutoScrollViewPager;
import com.solsator.fitzero.ui.widget.ExpandSquareFrescoView;
import com.solsator.fitzero.ui.widget.LoopingViewPager;

public class PlazaHeaderHolder$$ViewBinder<T extends PlazaHeaderHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T holder, Object source) {
        // findRequiredView fails when the id is absent and castView fails when the view has the
        // wrong type; the description string names the field in that error.
        holder.mPlazaPublicityPagers = (AutoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.plaza_publicity_pagers, "field 'mPlazaPublicityPagers'"), R.id.plaza_publicity_pagers, "field 'mPlazaPublicityPagers'");
        holder.mPlazaStarsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plaza_stars_title, "field 'mPlazaStarsTitle'"), R.id.plaza_stars_title, "field 'mPlazaStarsTitle'");
        holder.mPlazaHotspotTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plaza_hotspot_title, "field 'mPlazaHotspotTitle'"), R.id.plaza_hotspot_title, "field 'mPlazaHotspotTitle'");
        holder.mPlazaHotspotPagers = (LoopingViewPager) finder.castView((View) finder.findRequiredView(source, R.id.plaza_hotspot_pagers, "field 'mPlazaHotspotPagers'"), R.id.plaza_hotspot_pagers, "field 'mPlazaHotspotPagers'");
        holder.mPlazaSelectedTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plaza_selected_title, "field 'mPlazaSelectedTitle'"), R.id.plaza_selected_title, "field 'mPlazaSelectedTitle'");
        View view;
        // One lookup serves both the mPlazaSelectedSortFeeds field and its onClickSortFeeds
        // listener, so its description names both.
        view = finder.findRequiredView(source, R.id.plaza_selected_sort_feeds, "field 'mPlazaSelectedSortFeeds' and method 'onClickSortFeeds'");
        holder.mPlazaSelectedSortFeeds = (TextView) finder.castView(view, R.id.plaza_selected_sort_feeds, "field 'mPlazaSelectedSortFeeds'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClickSortFeeds();
            }
        });
        // The topic, nearby, latest, rank and look-over views are looked up only for their
        // listeners and are not stored on the holder.
        view = finder.findRequiredView(source, R.id.plaza_topic, "method 'onClickTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // These handlers receive the clicked view, while onClickSortFeeds and
                // onClickStarsLookOver take no arguments.
                holder.onClickTopic(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.plaza_nearby, "method 'onClickNearby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClickNearby(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.plaza_latest, "method 'onClickLatest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClickLatest(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.plaza_rank, "method 'onClickRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClickRank(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.plaza_stars_look_over, "method 'onClickStarsLookOver'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClickStarsLookOver();
            }
        });
        // List order follows the ids, so mStars index 0 is plaza_stars_1 and index 5 is
        // plaza_stars_6; the holder's bind pairs index i with star item i.
        holder.mStars = ButterKnife.Finder.listOf(
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_1, "field 'mStars'"),
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_2, "field 'mStars'"),
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_3, "field 'mStars'"),
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_4, "field 'mStars'"),
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_5, "field 'mStars'"),
                (ExpandSquareFrescoView) finder.findRequiredView(source, R.id.plaza_stars_6, "field 'mStars'"));
    }

    /**
     * Clears only the stored fields; the click listeners attached in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mPlazaPublicityPagers = null;
        target.mPlazaStarsTitle = null;
        target.mPlazaHotspotTitle = null;
        target.mPlazaHotspotPagers = null;
        target.mPlazaSelectedTitle = null;
        target.mPlazaSelectedSortFeeds = null;
        target.mStars = null;
    }
}
