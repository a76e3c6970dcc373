/*
 * Holder for a lesson's extra information, made of four text blocks for equipment, training
 * advice, target people and tips. onBind fills each block from the Lesson and hides any block
 * whose text is null or empty, so only blocks with content take space.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.widget.RichSubTextLayout;
import com.solsator.fitzero.ui.widget.SubTextLayout;

/**
 * 课程相关信息
 */
public class LessonOtherInfoHolder extends BaseHolder<Lesson> {

  @BindView(R.id.equipment)
  RichSubTextLayout mEquipmentSubText;
  @BindView(R.id.suggestion)
  RichSubTextLayout mAdviseSubText;
  @BindView(R.id.target)
  RichSubTextLayout mTargetPersonSubText;
  @BindView(R.id.notice)
  RichSubTextLayout mNoticeSubText;

  public LessonOtherInfoHolder(@NonNull View itemView) {
    super(itemView);
    // Fills the four block fields, which onBind needs before it can run.
    ButterKnife.bind(this, itemView);
  }

  public static LessonOtherInfoHolder create(ViewGroup parent) {
    // The parent only supplies layout params; attachToRoot false leaves attaching to the list.
    return new LessonOtherInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lesson_other_info, parent, false));
  }

  @Override
  public void onBind(Lesson lesson) {
    itemView.setVisibility(View.VISIBLE);
    // 器材
    setSubText(mEquipmentSubText, lesson.getEquipment());
    // 建议
    setSubText(mAdviseSubText, lesson.getTrainAdvise());
    // 目标人群
    setSubText(mTargetPersonSubText, lesson.getTargetPeople());
    // 注意
    setSubText(mNoticeSubText, lesson.getTrainTips());
  }

  /**
   * Null or empty content hides the block. Otherwise the text is set and the block is
   * shown.
   */
  private void setSubText(SubTextLayout subText, String content) {
    // The else branch makes the block visible again, so a block hidden for one lesson comes back
    // when a reused row is bound to a lesson that has that text.
    if (TextUtils.isEmpty(content)) {
      subText.setVisibility(View.GONE);
    } else {
      subText.setVisibility(View.VISIBLE);
      subText.setSubText(content);
    }
  }
}
