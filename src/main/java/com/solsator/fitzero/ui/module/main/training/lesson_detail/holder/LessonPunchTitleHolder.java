/*
 * Title row of the lesson punch section: onBind shows how many people train this lesson, with the
 * count in a bold condensed typeface followed by a fixed suffix, and shows the punch count through
 * a format string. The row and its arrow respond to clicks only when the punch count is above
 * zero. A click opens PunchTimelineFragment with the trainee count, lesson id and name, plus the
 * plan id for plan lessons.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.punch_timeline.PunchTimelineFragment;
import com.solsator.fitzero.ui.widget.span.CustomSpan;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class LessonPunchTitleHolder extends BaseHolder<Lesson> implements View.OnClickListener {

  @BindView(R.id.iv_arrow)
  ImageView mArrowIv;
  @BindView(R.id.tv_training_person_count)
  TextView mTrainingPersonCountTv;
  @BindView(R.id.tv_punch_times)
  TextView mPunchTimeTv;

  @BindString(R.string.format_punch_count)
  String mPunchCountStr;

  private Lesson mLesson;

  public LessonPunchTitleHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void onBind(Lesson lesson) {
    // A null lesson leaves the row exactly as it was, including its visibility and any earlier
    // text.
    if (lesson != null) {
      mLesson = lesson;
      itemView.setVisibility(View.VISIBLE);

      CustomSpan span = new CustomSpan(itemView.getContext());
      // Only the count string gets the bold condensed font; the appended suffix keeps the view's
      // own font.
      span.typeface(String.valueOf(lesson.getTraineeCount()), FontUtils.getDinCondensedBold(itemView.getContext()))
          .append(" 人正在努力训练");
      mTrainingPersonCountTv.setText(span.getSpannable());

      int punchTimes = lesson.getPunchCount();
      // A punch count of 5 is formatted into mPunchCountStr and the arrow shows; a count of 0
      // clears the text and hides the arrow.
      if (punchTimes > 0) {
        itemView.setOnClickListener(this);
        mPunchTimeTv.setText(String.format(mPunchCountStr, punchTimes));
        mArrowIv.setVisibility(View.VISIBLE);
      } else {
        itemView.setClickable(false);
        mPunchTimeTv.setText("");
        mArrowIv.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The NBSEventTraceEngine enter and exit calls bracket the click handling.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The plan id is passed as a string only for plan lessons; other lessons pass null.
    PunchTimelineFragment.start(v.getContext(), mLesson.getTraineeCount(), mLesson.getId(),
        mLesson.getName(), mLesson.isPlanLesson() ? String.valueOf(mLesson.getPlanId()) : null);
    NBSEventTraceEngine.onClickEventExit();
  }
}
