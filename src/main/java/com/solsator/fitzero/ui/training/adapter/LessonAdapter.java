package com.solsator.fitzero.ui.training.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.ReleasableAdapter;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.training.holders.LessonHeaderHolder;
import com.solsator.fitzero.ui.training.holders.LessonRecommendHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a course page: its head, one row per action of its lesson (a tap is action 2, the
 * action in the row's tag_attach_data tag), then the sections added (the recommended courses).
 */
public class LessonAdapter implements ReleasableAdapter.ItemAdapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int ACTION_ITEM = 2;

    private final Activity mActivity;
    private final List<Object> mItems = new ArrayList<>();
    private final List<LessonRecommendHolder> mSections = new ArrayList<>();
    private CategoryResult mCategory;

    public LessonAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setCategory(CategoryResult category) {
        mCategory = category;
        rebuild();
    }

    public void addHolder(LessonRecommendHolder section) {
        mSections.add(section);
        rebuild();
    }

    private void rebuild() {
        mItems.clear();
        if (mCategory != null) {
            mItems.add(mCategory);
            if (mCategory.lesson != null && mCategory.lesson.actions != null) {
                mItems.addAll(mCategory.lesson.actions);
            }
        }
        mItems.addAll(mSections);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        if (item instanceof CategoryResult) {
            return TYPE_HEADER;
        }
        return item instanceof LessonActionResult ? TYPE_ACTION : TYPE_RECOMMEND;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public BaseHolder createHolder(ViewGroup parent, int viewType, BaseHolder.ItemActionListener listener) {
        switch (viewType) {
            case TYPE_HEADER:
                return LessonHeaderHolder.create(parent, listener);
            case TYPE_ACTION:
                return new ActionHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lesson_detail_action, parent, false), listener);
            default:
                return new RecommendHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lesson_detail_recommend, parent, false));
        }
    }

    static class ActionHolder extends BaseHolder implements View.OnClickListener {

        private final BaseHolder.ItemActionListener mListener;
        private final TextView mName;
        private final TextView mDuration;

        ActionHolder(View itemView, BaseHolder.ItemActionListener listener) {
            super(itemView);
            mListener = listener;
            mName = (TextView) itemView.findViewById(R.id.tv_action_name);
            mDuration = (TextView) itemView.findViewById(R.id.tv_action_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data) {
            LessonActionResult action = (LessonActionResult) data;
            itemView.setTag(R.id.tag_attach_data, action);
            mName.setText(action.name);
            mDuration.setText(itemView.getContext().getString(R.string.lesson_action_seconds, action.duration_in_second));
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemAction(ACTION_ITEM, this, v, getAdapterPosition());
            }
        }
    }

    class RecommendHolder extends BaseHolder {

        private final LinearLayout mList;

        RecommendHolder(View itemView) {
            super(itemView);
            mList = (LinearLayout) itemView.findViewById(R.id.ll_recommend_lessons);
        }

        @Override
        public void bindData(Object data) {
            mList.removeAllViews();
            for (final CategoryV3.DataEntity lesson : ((LessonRecommendHolder) data).getData()) {
                TextView row = (TextView) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.item_lesson_detail_recommend_row, mList, false);
                row.setText(lesson.getName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TutorialUtils.startTutorialActivity(mActivity, lesson.getId(), "课程详情页 - 相关推荐");
                    }
                });
                mList.addView(row);
            }
        }
    }
}
