package com.solsator.fitzero.ui.training.adapter;

import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.adapter.LoadMoreListener;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * Course cards: picture, name, body part with lesson count and duration, level, the people
 * training it, and whether the user follows it. Footer views (the "no more" note) follow the rows.
 */
public class CategoryListAdapter extends BaseFeedAdapter<CategoryV3.DataEntity, BaseViewHolder> {

    public CategoryListAdapter() {
        super(R.layout.item_category_list);
    }

    public CategoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(LoadMoreListener<CategoryV3.DataEntity> listener) {
        setLoadMoreListener(listener);
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    public void removeFooter(View footer) {
        removeFooterView(footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryV3.DataEntity item) {
        ((ExImageView) helper.getView(R.id.iv_category_background)).load(item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
        // A single lesson reads "单", e.g. "腹部 · 单节 · 10分钟".
        String count = item.getLessonCount() == 1 ? "单" : String.valueOf(item.getLessonCount());
        helper.setText(R.id.tv_desc, helper.itemView.getContext().getString(R.string.category_desc,
                item.getBodypart(), count, item.getDurationText()));
        helper.setText(R.id.tv_level, item.getLevelStr());
        ((RatingBar) helper.getView(R.id.level_view)).setRating(item.getLevel());
        helper.setText(R.id.tv_enrolling_count, helper.itemView.getContext()
                .getString(R.string.category_trainee_count, item.getTraineeCount()));
        helper.setVisible(R.id.tv_is_enrolling, item.isEnrolling());
        helper.setVisible(R.id.iv_new, item.isNew());
    }
}
