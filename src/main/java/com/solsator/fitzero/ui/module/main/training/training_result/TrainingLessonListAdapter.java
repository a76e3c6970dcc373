/*
 * Fills one list row per CustomPunchVO with the lesson name, a day-or-count label, and a summary
 * of actions, minutes and calories. The summary format string is loaded from resources on the
 * first bound row and then reused.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

import java.util.Locale;

public class TrainingLessonListAdapter extends RecyclerViewBaseAdapter<CustomPunchVO, BaseViewHolder> {

  /**
   * Empty until the first convert call; its arguments are the actions count, the duration in
   * minutes and the calories, in that order.
   */
  private String mFinishTrainingDescStr;//完成锻炼描述的格式字符串

  public TrainingLessonListAdapter() {
    super(R.layout.item_training_lesson);
  }

  @Override
  protected void convert(BaseViewHolder helper, CustomPunchVO item) {
    if (TextUtils.isEmpty(mFinishTrainingDescStr)) {
      mFinishTrainingDescStr = helper.itemView.getContext().getString(R.string.finish_train_desc_format);
    }

    Lesson lesson = item.getLesson();

    //课程名称
    helper.setText(R.id.tv_lesson_name, lesson.getName());

    //课程的天数或训练次数
    String trainingCount;
    // A plan lesson that is not a warm-up shows its index as a day number; any other lesson shows
    // its next session number, so getTrainCount 2 gives "第 3 次".
    if (!lesson.isWarmUp() && lesson.isPlanLesson()) {
      //计划课程（非热身）
      trainingCount = String.format(Locale.getDefault(), "第 %d 天", lesson.getIndex());

    } else {
      //其他课程，按训练次数计
      trainingCount = String.format(Locale.getDefault(), "第 %d 次", lesson.getTrainCount() + 1);
    }
    helper.setText(R.id.tv_training_count, trainingCount);

    //锻炼描述：动作数、时长、消耗
    helper.setText(R.id.tv_desc, String.format(mFinishTrainingDescStr, item.getActionsCount(), item.getTrainingDurationMinute(), item.getTrainingCalories()));
  }
}
