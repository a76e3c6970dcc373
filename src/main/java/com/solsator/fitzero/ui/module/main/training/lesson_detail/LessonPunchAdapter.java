/*
 * Lists punch feed entries in a RecyclerView: onCreateDefViewHolder asks TrainingPunchFeedHolder
 * to build each holder, and convert passes each FeedTimeLineItemModelWrapper to that holder's
 * onBind.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.TrainingPunchFeedHolder;

public class LessonPunchAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    public LessonPunchAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedTimeLineItemModelWrapper item) {
        // Binding needs the holder itself to be a TrainingPunchFeedHolder; any other holder type
        // the base adapter produces is left unbound.
        if(helper instanceof TrainingPunchFeedHolder){
            ((TrainingPunchFeedHolder) helper).onBind(item);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return TrainingPunchFeedHolder.create(parent.getContext(),parent);
    }
}
