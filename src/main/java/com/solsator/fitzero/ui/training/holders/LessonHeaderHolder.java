/*
 * Binds a course's header row in a list. The constructor looks up the row's views and wires three
 * of them to click; bindData copies the course into a LessonBaseInfo and fills the views from it;
 * onClick reports taps to the listener. The built info stays for getBaseInfo, which returns null
 * until the first bind.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.LessonBaseInfo;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * The head of a course page: picture, name, level (a tap explains it), minutes and calories, the
 * description (a tap expands it) and the people training it. Taps go to the listener as action 1
 * (the level, the description) and 4 (the people).
 */
public class LessonHeaderHolder extends BaseHolder implements View.OnClickListener {

    /**
     * onClick sends this code for every clicked view other than the trainee count, so the level
     * row and the description both arrive as action 1.
     */
    public static final int ACTION_HEADER = 1;
    public static final int ACTION_TRAINEE_COUNT = 4;

    private final ItemActionListener mListener;
    private final ExImageView mImage;
    private final TextView mName;
    private final TextView mLevel;
    private final TextView mDurationAndCalories;
    private final TextView mDescription;
    private final TextView mTraineeCount;
    /**
     * Replaced on each bindData, so a recycled holder never keeps the previous course's values.
     */
    private LessonBaseInfo mBaseInfo;

    public LessonHeaderHolder(View itemView, ItemActionListener listener) {
        super(itemView);
        mListener = listener;
        mImage = (ExImageView) itemView.findViewById(R.id.iv_lesson_image);
        mName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
        mLevel = (TextView) itemView.findViewById(R.id.tv_lesson_level);
        mDurationAndCalories = (TextView) itemView.findViewById(R.id.tv_lesson_duration);
        mDescription = (TextView) itemView.findViewById(R.id.expand_text_view);
        mTraineeCount = (TextView) itemView.findViewById(R.id.tv_trainee_count);
        // The whole level_layout takes the click, not just the level text.
        itemView.findViewById(R.id.level_layout).setOnClickListener(this);
        mDescription.setOnClickListener(this);
        mTraineeCount.setOnClickListener(this);
    }

    public static LessonHeaderHolder create(ViewGroup parent, ItemActionListener listener) {
        return new LessonHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_lesson_header, parent, false), listener);
    }

    /**
     * data is the course (data.bean.model.CategoryResult).
     */
    @Override
    public void bindData(Object data) {
        // A data object of any other type fails this cast; a null one fails at the first field
        // read.
        CategoryResult category = (CategoryResult) data;
        mBaseInfo = new LessonBaseInfo();
        mBaseInfo.setName(category.name);
        mBaseInfo.setImage(category.background_image);
        mBaseInfo.setLevel(category.getLevel());
        mBaseInfo.setLevelDes(category.getLevelDescription());
        mBaseInfo.setDuration(category.duration_in_minute);
        mBaseInfo.setCalories(category.calorie_count);
        mBaseInfo.setIntroduction(category.description);

        mImage.load(mBaseInfo.getImage());
        mName.setText(mBaseInfo.getName());
        mLevel.setText(itemView.getContext().getString(R.string.lesson_header_level, mBaseInfo.getLevel()));
        mDurationAndCalories.setText(itemView.getContext().getString(R.string.lesson_header_duration_calories,
                mBaseInfo.getDuration(), mBaseInfo.getCalories()));
        mDescription.setText(mBaseInfo.getIntroduction());
        mTraineeCount.setText(itemView.getContext().getString(R.string.category_trainee_count, category.getTraineeCount()));
    }

    public LessonBaseInfo getBaseInfo() {
        return mBaseInfo;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (mListener != null) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while adapter changes are
            // pending. It goes to the listener as is, and the listener tells the level and
            // description taps apart by the view passed.
            mListener.onItemAction(v.getId() == R.id.tv_trainee_count ? ACTION_TRAINEE_COUNT : ACTION_HEADER,
                    this, v, getAdapterPosition());
        }
    }
}
