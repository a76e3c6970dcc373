/*
 * Binds the hotspot pager and four entry text views of PlazaHotspotHolder. Each text view gets a
 * click listener that calls the matching onClick method with the tapped view, and unbind clears
 * all five fields.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.LoopingViewPager;

public class PlazaHotspotHolder$$ViewBinder<T extends PlazaHotspotHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The pager gets no listener here, because each of its pages sets its own click handler.
        view = finder.findRequiredView(source, R.id.vp_plaza_hotspot, "field 'mVpHotspot'");
        target.mVpHotspot = finder.castView(view, R.id.vp_plaza_hotspot, "field 'mVpHotspot'");
        // Each text view follows the same steps: find it, cast it for the field, then set a
        // listener that forwards the clicked view, whose context the holder uses to start screens.
        view = finder.findRequiredView(source, R.id.tv_plaza_topic, "field 'mTvPlazaTopic' and method 'onClickTopic'");
        target.mTvPlazaTopic = finder.castView(view, R.id.tv_plaza_topic, "field 'mTvPlazaTopic'");
        // The anonymous listener captures target, which is why target is declared final in the
        // signature. Debouncing suppresses a rapid second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickTopic(v);
          }
        });
        // Rank, nearby and latest are wired the same way as topic, each forwarding to its own
        // handler.
        view = finder.findRequiredView(source, R.id.tv_plaza_rank, "field 'mTvPlazaRank' and method 'onClickRank'");
        target.mTvPlazaRank = finder.castView(view, R.id.tv_plaza_rank, "field 'mTvPlazaRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickRank(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_plaza_nearby, "field 'mTvPlazaNearby' and method 'onClickNearby'");
        target.mTvPlazaNearby = finder.castView(view, R.id.tv_plaza_nearby, "field 'mTvPlazaNearby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickNearby(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_plaza_latest, "field 'mTvPlazaLatest' and method 'onClickLatest'");
        target.mTvPlazaLatest = finder.castView(view, R.id.tv_plaza_latest, "field 'mTvPlazaLatest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickLatest(v);
          }
        });
    }

    /**
     * Listeners set in bind stay on the views, and only the holder's references are dropped.
     */
    @Override public void unbind(T target) {
        target.mVpHotspot = null;
        target.mTvPlazaTopic = null;
        target.mTvPlazaRank = null;
        target.mTvPlazaNearby = null;
        target.mTvPlazaLatest = null;
    }
}
