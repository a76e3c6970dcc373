/*
 * Supplies the rows of a course page to a ReleasableAdapter. setCategory and addHolder both feed
 * rebuild, which lays out a flat list of the category, its lesson's actions and then each
 * recommended section, and calls the change callback. The row's class picks its view type, and
 * createHolder builds a LessonHeaderHolder, an ActionHolder around a LessonActionView, or a
 * RecommendHolder. Holders report taps through the ItemActionListener given at creation, with an
 * action code and the holder's position.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.ReleasableAdapter;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.training.holders.LessonHeaderHolder;
import com.solsator.fitzero.ui.training.holders.LessonRecommendHolder;
import com.solsator.fitzero.ui.view.LessonActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a course page: its head, one row per action of its lesson (a tap opens the action's
 * slow motion and is action 2, the action in the row's tag_attach_data tag), then the sections
 * added (the recommended courses; a tap on one is action 5, the course in the row's tag).
 */
public class LessonAdapter implements ReleasableAdapter.ItemAdapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int ACTION_ITEM = 2;

    /**
     * Flat row list: the CategoryResult, then its lesson's actions, then the sections. With 3
     * actions and 1 section the rows sit at positions 0, 1 to 3 and 4.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * Sections in the order added. They persist across setCategory calls and always come after the
     * actions.
     */
    private final List<LessonRecommendHolder> mSections = new ArrayList<>();
    private CategoryResult mCategory;
    private Runnable mOnChanged;

    public LessonAdapter(Activity activity) {
    }

    public void setCategory(CategoryResult category) {
        mCategory = category;
        rebuild();
    }

    public void addHolder(LessonRecommendHolder section) {
        mSections.add(section);
        rebuild();
    }

    /**
     * Rebuilt from scratch on every change; with no category yet, only the sections are listed.
     */
    private void rebuild() {
        mItems.clear();
        if (mCategory != null) {
            mItems.add(mCategory);
            if (mCategory.lesson != null && mCategory.lesson.actions != null) {
                mItems.addAll(mCategory.lesson.actions);
            }
        }
        mItems.addAll(mSections);
        // Lets the owning adapter refresh its rows after each rebuild; changes made before the
        // callback is set are not announced.
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    @Override
    public void setOnChanged(Runnable onChanged) {
        mOnChanged = onChanged;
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
        // Anything that is neither the category nor an action, that is a section, becomes a
        // recommend row.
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
                return new ActionHolder(new LessonActionView(parent.getContext()), listener);
            default:
                return new RecommendHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lesson_detail_recommend, parent, false), listener);
        }
    }

    class ActionHolder extends BaseHolder implements View.OnClickListener {

        private final BaseHolder.ItemActionListener mListener;

        ActionHolder(LessonActionView itemView, BaseHolder.ItemActionListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setShowInWhere(itemView.getContext().getString(R.string.event_value_lesson_detail));
            // Reads mCategory when the holder is built, so action holders need setCategory to have
            // been called first.
            itemView.setIsLessonV3(mCategory.isLessonV3());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data) {
            // The action goes in the tag_attach_data tag so listeners can recover it from the
            // view. Its place within the lesson's action list is found with indexOf.
            itemView.setTag(R.id.tag_attach_data, data);
            ((LessonActionView) itemView).bindAction(mCategory.lesson.actions, mCategory.lesson.actions.indexOf(data));
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The listener hears the tap first; the view then runs its own click handling.
                mListener.onItemAction(ACTION_ITEM, this, v, getAdapterPosition());
            }
            ((LessonActionView) v).onClick(v);
        }
    }

    static class RecommendHolder extends BaseHolder {

        private final LinearLayout mList;
        private final BaseHolder.ItemActionListener mListener;

        RecommendHolder(View itemView, BaseHolder.ItemActionListener listener) {
            super(itemView);
            mList = (LinearLayout) itemView.findViewById(R.id.ll_recommend_lessons);
            mListener = listener;
        }

        @Override
        public void bindData(Object data) {
            // Rows are cleared first because a recycled holder may still hold the rows of an
            // earlier section.
            mList.removeAllViews();
            for (final CategoryV3.DataEntity lesson : ((LessonRecommendHolder) data).getData()) {
                TextView row = (TextView) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.item_lesson_detail_recommend_row, mList, false);
                row.setText(lesson.getName());
                row.setTag(R.id.tag_attach_data, lesson);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports code 5, passing the tapped row (with the course in its tag) as
                        // the view rather than the section view.
                        mListener.onItemAction(5, RecommendHolder.this, v, getAdapterPosition());
                    }
                });
                mList.addView(row);
            }
        }
    }
}
