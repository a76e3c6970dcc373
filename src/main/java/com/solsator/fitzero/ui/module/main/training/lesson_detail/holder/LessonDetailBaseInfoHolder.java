/*
 * Header holder of a lesson detail page: onBind fills the cover image, name, body part, level,
 * duration, calories and long description from a Lesson. A lesson whose level is above zero shows
 * "L" plus the level. Otherwise the level block and info icon are hidden and the duration and
 * calorie blocks are widened to 155 dp each. Clicking the level block, throttled to once per 500
 * ms, records a tracking event and then opens DifficultyDetailActivity with the lesson's level and
 * level description. The expandable description swaps its toggle label and arrow as it opens or
 * closes, and reports a holder click when it opens.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.SubTextLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LessonDetailBaseInfoHolder extends BaseHolder<Lesson> {

  @BindView(R.id.iv_lesson)
  ExImageView mIvLesson;

  @BindView(R.id.tv_lesson_name)
  TextView mLessonNameTv;
  @BindView(R.id.tv_body_part)
  TextView mLessonBodyPartTv;

  @BindView(R.id.tv_level)
  SubTextLayout mLevelSubTextLayout;
  @BindView(R.id.tv_duration)
  SubTextLayout mDurationSubTextLayout;
  @BindView(R.id.tv_calorie)
  SubTextLayout mCaloriesSubTextLayout;

  @BindView(R.id.expandable_text)
  RichTextView mIntroductionTv;
  @BindView(R.id.expand_collapse)
  TextView mExpandToggleTv;
  @BindView(R.id.expand_text_view)
  ExpandTextView mExpandableTextView;

  @BindView(R.id.iv_info)
  ImageView mInfoIv;

  /**
   * Set by onBind and read by the level click handler when it opens the difficulty page.
   */
  private Lesson mLesson;

  public LessonDetailBaseInfoHolder(@NonNull View itemView) {
    super(itemView);
    // Must run before registerListener and the expand listener below, since both use fields this
    // call fills.
    ButterKnife.bind(this, itemView);

    registerListener(mLevelSubTextLayout);

    mExpandableTextView.setOnExpandStateChangeListener(new ExpandTextView.OnExpandStateChangeListener() {
      @Override
      public void onExpandStateChanged(ExpandTextView expandTextView, boolean isExpanded) {
      }

      @Override
      public void onExpandStateChangedStart(ExpandTextView expandTextView, boolean isExpanded) {
        // A holder click is reported only when the text opens, not when it collapses.
        if (isExpanded) {
          LessonDetailBaseInfoHolder.this.onHolderViewClick(expandTextView);
        }
        // Label and arrow are switched when the state change starts rather than when it finishes,
        // so the toggle shows the new state at once.
        if (isExpanded) {
          updateExpandToggleTextView("收起详情", R.drawable.ic_arrow_collapse);
        } else {
          updateExpandToggleTextView("查看详情", R.drawable.selector_ic_arrow_expand);
        }
      }
    });
  }

  private void updateExpandToggleTextView(String text, int drawableRightRes) {
    Drawable drawableRight = itemView.getContext().getResources().getDrawable(drawableRightRes);
    // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to its
    // intrinsic size first.
    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
    mExpandToggleTv.setCompoundDrawables(null, null, drawableRight, null);
    mExpandToggleTv.setText(text);
  }

  public Lesson getBindData() {
    return mLesson;
  }

  @Override
  public void onBind(Lesson lesson) {
    itemView.setVisibility(View.VISIBLE);
    mLesson = lesson;
    mIvLesson.load(ImageType.TRAINING_LESSON_DETAIL.formatUrl(lesson.getImage()));
    mLessonNameTv.setText(lesson.getName());
    mLessonBodyPartTv.setText(lesson.getBodyPart());

    // A level of 3 shows "L3"; a level of 0 or below takes the else branch and hides the level
    // block and info icon.
    if (lesson.getLevel() > 0) {
      // level
      mLevelSubTextLayout.setMainText(String.format(Locale.getDefault(), "L%d", lesson.getLevel()));
    } else {
      mLevelSubTextLayout.setVisibility(View.GONE);
      mInfoIv.setVisibility(View.GONE);
      relayout();
    }

    // time
    mDurationSubTextLayout.setMainText(String.valueOf(lesson.getDurationInMinute()));
    // calories
    mCaloriesSubTextLayout.setMainText(String.valueOf(lesson.getCalorieCount()));

    // A null or empty long description hides the whole expandable block.
    if (TextUtils.isEmpty(lesson.getLongDesc())) {
      mExpandableTextView.setVisibility(View.GONE);
    } else {
      mExpandableTextView.setVisibility(View.VISIBLE);
      mExpandableTextView.setText(lesson.getLongDesc());
    }
  }

  private void relayout() {
    // Both remaining blocks get the same width, converted from 155 dp by DisplayUtils.dp2px.
    int width = DisplayUtils.dp2px(itemView.getContext(), 155f);
    setWidth(mDurationSubTextLayout, width);
    setWidth(mCaloriesSubTextLayout, width);
  }

  /**
   * Setting the params back through setLayoutParams makes the view request a new layout, which
   * changing params.width alone does not.
   */
  private void setWidth(View view, int width) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.width = width;
    view.setLayoutParams(params);
  }

  private void registerListener(View view) {
    // Taps at 0 ms and 300 ms open the difficulty page once; a tap at 600 ms opens it again.
    RxView.clicks(view)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe(new ActionOnSubscriber<Void>() {
          @Override
          protected void success(Void aVoid) {
            // The tracking event carries the lesson's info and is recorded before the activity
            // starts.
            LessonZhuGeIOUtils.appendAllInfo(ZhuGeIO.Event.id("课程详情页 - 难度说明 - 点击"), mLesson);
            DifficultyDetailActivity.start(itemView.getContext(),
                mLesson.getLevel(), mLesson.getLevelDescription());
          }
        });
  }
}
