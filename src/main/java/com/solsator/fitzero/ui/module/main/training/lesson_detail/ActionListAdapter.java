/*
 * Turns a list of LessonActionResult items into a horizontal strip with two view kinds: break
 * items get a LessonActionBreakHolder and all others get a LessonActionHolder. getDefItemViewType
 * picks the kind for each position, onCreateDefViewHolder builds the matching holder, and convert
 * binds item data only into action holders. The click listener is read when each action holder is
 * created, so it must be set before the list first lays out.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.LessonActionBreakHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.holder.LessonActionHolder;

public class ActionListAdapter extends RecyclerViewBaseAdapter<LessonActionResult, BaseViewHolder> {

    private static final int TYPE_ACTION = 1;
    private static final int TYPE_BREAK = 2;

    private BaseHolder.OnHolderViewClickListener mListener;

    public ActionListAdapter() {
        // Passes 0 because every holder here is built by the create methods called in
        // onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonActionResult item) {
        if(helper instanceof LessonActionHolder){
            ((LessonActionHolder) helper).onBind(item);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ACTION){
            LessonActionHolder actionHolder= LessonActionHolder.create(parent);
            actionHolder.setOnClickListener(mListener);
            return actionHolder;
        }
        return LessonActionBreakHolder.create(parent);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).isBreakSlomoAction()? TYPE_BREAK: TYPE_ACTION;
    }

    public void setOnHolderViewClickListener(BaseHolder.OnHolderViewClickListener listener) {
        this.mListener = listener;
    }
}
