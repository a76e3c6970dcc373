/*
 * Connects a popularity rank row's views to its holder. The base binder first fills the shared
 * rank row fields; this binder then looks up the count text view and sends taps on the row
 * container to the holder's click handler.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListPopularityHolder$$ViewBinder<T extends RankListPopularityHolder> extends RankListBaseHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are set before this subclass adds its
        // own. Unbind mirrors this by calling up before clearing its own field.
        super.bind(finder, target, source);
        // findRequiredView fails when the id is missing, so the layout inflated for this holder
        // must contain both popularity_rank_count and item_rank_list.
        target.mPopularityRankCount = finder.castView(finder.findRequiredView(source, R.id.popularity_rank_count, "field 'mPopularityRankCount'"), R.id.popularity_rank_count, "field 'mPopularityRankCount'");
        ((View) finder.findRequiredView(source, R.id.item_rank_list, "method 'onRankListItemClic'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onRankListItemClic();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mPopularityRankCount = null;
    }
}
