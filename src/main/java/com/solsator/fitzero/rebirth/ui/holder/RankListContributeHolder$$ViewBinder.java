/*
 * Extends the shared rank list binder. bind first lets the parent fill the common views, then
 * binds the contribution count and sends debounced taps on item_rank_list to onRankListItemClic.
 * unbind clears the parent's fields first and then the count field.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListContributeHolder$$ViewBinder<T extends RankListContributeHolder> extends RankListBaseHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.contribute_rank_count, "field 'mContributeRankCount'");
        target.mContributeRankCount = finder.castView(view, R.id.contribute_rank_count, "field 'mContributeRankCount'");
        // The view is looked up again only to attach the listener, since super.bind already stored
        // it as mItemRankList.
        view = (View) finder.findRequiredView(source, R.id.item_rank_list, "method 'onRankListItemClic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRankListItemClic();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContributeRankCount = null;
    }
}
