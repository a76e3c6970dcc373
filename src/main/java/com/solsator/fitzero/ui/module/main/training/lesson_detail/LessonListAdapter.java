/*
 * Shows lessons in a RecyclerView where each row is a TutorialBannerView built in code;
 * onCreateDefViewHolder makes the banner and convert hands each Lesson to it.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;

public class LessonListAdapter extends RecyclerViewBaseAdapter<Lesson, BaseViewHolder> {

    public LessonListAdapter() {
        // The 0 goes to the base adapter; rows come from onCreateDefViewHolder, not from a layout
        // id.
        super(0);
    }

    protected void convert(BaseViewHolder helper, Lesson item) {
        // The instanceof check leaves any row whose view is not a banner unbound.
        if(helper.itemView instanceof TutorialBannerView){
            ((TutorialBannerView) helper.itemView).bindAllTutorial(item);
        }

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new TutorialBannerView(parent.getContext()));
    }
}
