/*
 * Turns a mixed list of loss-fat camp items into three kinds of rows: camp seasons, a section
 * header and feed articles. Each item's getType value is used directly as the view type, so
 * onCreateDefViewHolder picks the layout or holder and convert picks the binding from the same
 * code.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.loss_fat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.LossFatCamp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.read.holder.ReadFeedHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class LossFatCampAdapter extends RecyclerViewBaseAdapter<LossFatCamp.LossFatItem, BaseViewHolder> {

    public LossFatCampAdapter() {
        // The layout id passed here is 0; rows are built per type in onCreateDefViewHolder
        // instead.
        super(0);
    }

    // Item types: 3 = header, 2 = feed, 1 = camp season
    @Override
    protected void convert(BaseViewHolder helper, LossFatCamp.LossFatItem item) {
        // Type 2 rows are cast both ways: the holder must be the ReadFeedHolder created for type
        // 2, and the item must be a FeedTimeLineItemModelWrapper.
        if (item.getType() == 3) {
            helper.setText(R.id.tv_header, item.getHeader());
        } else if (item.getType() == 2) {
            ((ReadFeedHolder) helper).onBind((FeedTimeLineItemModelWrapper) item);
        } else if (item.getType() == 1) {
            bindCampSeason(helper, (LossFatCamp.CampSeason) item);
        }
    }

    private void bindCampSeason(BaseViewHolder holder, LossFatCamp.CampSeason item) {
        ExImageView exImageView = holder.getView(R.id.exImageView);
        exImageView.load(item.getBanner());
        holder.setText(R.id.tv_camp_name, item.getTitle());
        String remainingDays;
        // A positive count shows the remaining days, e.g. 3 gives "剩余 3 天"; zero or below shows
        // "已结束", meaning ended.
        if(item.getDaysLeft() > 0){
            remainingDays = String.format("剩余 %s 天", item.getDaysLeft());
        }else{
            remainingDays = "已结束";
        }
        holder.setText(R.id.tv_remaining_days, remainingDays);
        holder.setText(R.id.tv_camp_desc, item.getTaskDesc());
    }

    @Override
    protected int getDefItemViewType(int position) {
        LossFatCamp.LossFatItem item = getItem(position);
        return item.getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder = null;
        if (viewType == 3) {
            viewHolder = createViewHolder(inflater, parent, R.layout.layout_simple_header);
        } else if (viewType == 2) {
            // Feed rows reuse the read-feed holder rather than inflating a layout here.
            viewHolder = ReadFeedHolder.create(parent, true);
        } else if (viewType == 1) {
            viewHolder = createViewHolder(inflater, parent, R.layout.layout_loss_fat_item);
        }
        return viewHolder;
    }

    private BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return new BaseViewHolder(inflater.inflate(layoutId, parent, false));
    }
}
