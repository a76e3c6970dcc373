/*
 * Adapter for recommended read items that picks a holder class per item and binds each through
 * BaseHolder.onBind with the item's wrapped data. getDefItemViewType uses the item's holder type
 * as the view type. onCreateDefViewHolder maps that value to a user, big or small article, big or
 * small video, or topic holder. Each holder inflates its own layout.
 */
package com.solsator.fitzero.ui.module.main.read.recommend;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.read.holder.ReadRectArticleBigHolder;
import com.solsator.fitzero.ui.module.main.read.holder.ReadRectArticleSmallHolder;
import com.solsator.fitzero.ui.module.main.read.holder.ReadRectVideoBigHolder;
import com.solsator.fitzero.ui.module.main.read.holder.ReadRectVideoSmallHolder;
import com.solsator.fitzero.ui.module.main.read.recommend.holder.ReadRecommendUserHolder;
import com.solsator.fitzero.ui.module.main.read.recommend.holder.ReadRectTopicHolder;

public class ReadRecommendAdapter extends RecyclerViewBaseAdapter<ReadRecommendModel.ReadRecommendItem,
        BaseViewHolder> {

    public ReadRecommendAdapter() {
        // Passes 0 as the layout resource because every view type gets its view from a holder
        // factory in onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReadRecommendModel.ReadRecommendItem item) {
        // Holders that are not BaseHolder instances receive no data; the holders created below
        // bind through BaseHolder.onBind.
        if (baseViewHolder instanceof BaseHolder) {
            ((BaseHolder) baseViewHolder).onBind(item.getData());
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes straight from the item, so its values must match the cases in
        // onCreateDefViewHolder.
        return getItem(position).getHolderType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Values 0 to 5 each map to one holder, e.g. holder type 4 yields a
        // ReadRectVideoSmallHolder; any other value falls through and null is returned.
        switch (viewType) {
            case 0:
                baseViewHolder = ReadRecommendUserHolder.create(parent);
                break;
            case 1:
                baseViewHolder = ReadRectArticleBigHolder.create(parent);
                break;
            case 2:
                baseViewHolder = ReadRectArticleSmallHolder.create(parent);
                break;
            case 3:
                baseViewHolder = ReadRectVideoBigHolder.create(parent);
                break;
            case 4:
                baseViewHolder = ReadRectVideoSmallHolder.create(parent);
                break;
            case 5:
                baseViewHolder = ReadRectTopicHolder.create(parent);
                break;
        }
        return baseViewHolder;
    }
}
