/*
 * Shows lesson search results in item_lesson_search rows, reusing the lesson list adapter it
 * extends and changing only how rows are created and filled. Each row shows the image over a
 * placeholder background, the name through SpecialColorTextView, duration, calories, level and an
 * enrolment label. The enrolment label depends on TutorialUtils when the row is bound.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson.V3CategoryListAdapter;
import com.solsator.fitzero.ui.module.search.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * Takes its Lesson item type and its context field from V3CategoryListAdapter.
 */
public class SearchLessonListAdapter extends V3CategoryListAdapter {
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the search row layout in place of the parent's row.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_search, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Lesson lesson) {
        ExImageView exImageView = viewHolder.getView(R.id.iv_lesson);
        // Sets the placeholder as the background before load, so something shows behind or in
        // place of the image until it loads.
        exImageView.setBackgroundResource(R.drawable.placeholder_search_lesson);
        exImageView.load(lesson.getImage());

        SpecialColorTextView lessonNameTv = viewHolder.getView(R.id.tv_lesson_name);
        lessonNameTv.setSpecialColorText(lesson.getName());

        viewHolder.setText(R.id.tv_tutorial_training_length, String.valueOf(lesson.getDurationInMinute()));
        viewHolder.setText(R.id.tv_tutorial_kilocalories, String.valueOf(lesson.getCalorieCount()));
        // Example: level 3 gives "L3 ", with a trailing space. The next line adds the level text
        // from TutorialUtils.
        viewHolder.setText(R.id.tv_tutorial_level_num, String.format("L%s ", lesson.getLevel()));
        viewHolder.setText(R.id.tv_tutorial_level, TutorialUtils.getLevelDesc(lesson.getLevel()));

        // An enrolled lesson shows "已添加"; any other lesson shows the enrolling_num string filled
        // with its trainee count.
        if (TutorialUtils.isEnrollingLesson(lesson.getId())) {
            viewHolder.setText(R.id.tv_tutorial_operation, "已添加");
        } else {
            viewHolder.setText(R.id.tv_tutorial_operation, GlobalConfig.getString(mContext, R.string.enrolling_num, lesson.getTraineeCount()));
        }
    }
}
