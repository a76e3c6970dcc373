/*
 * Row holder for one lesson action: onBind shows the action's image, name and reps, and keeps the
 * bound item for getBindData. Taps on the row are throttled to one per second. They are forwarded
 * to the listener from setOnClickListener with the view type, this holder, the row view and -1. A
 * tap while no listener is set does nothing.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class LessonActionHolder extends BaseHolder<LessonActionResult> {

  /**
   * Read on every tap rather than captured once, so a listener set after construction still
   * receives clicks.
   */
  private OnHolderViewClickListener mOnClickListener;

  private ExImageView mIvAction;
  private TextView mActionNameTv;
  private TextView mActionTimesTv;

  /**
   * Latest item passed to onBind; null until the first bind.
   */
  private LessonActionResult mLessonActionResult;

  public LessonActionHolder(final View itemView) {
    super(itemView);

    // throttleFirst passes a click and ignores others for the next second; taps at 0 s, 0.4 s and
    // 1.2 s deliver the first and third.
    RxView.clicks(itemView)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new ActionOnSubscriber<Void>() {
          @Override
          protected void success(Void aVoid) {
            if (mOnClickListener != null) {
              mOnClickListener.onHolderViewClick(getItemViewType(), LessonActionHolder.this, itemView, -1);
            }
          }
        });

    mIvAction = (ExImageView) itemView.findViewById(R.id.iv_action_img);
    mActionNameTv = (TextView) itemView.findViewById(R.id.tv_action_name);
    mActionTimesTv = (TextView) itemView.findViewById(R.id.tv_action_times);
  }

  public static LessonActionHolder create(ViewGroup parent) {
    return new LessonActionHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_lesson_action, parent, false));
  }

  @Override
  public void onBind(LessonActionResult data) {
    mLessonActionResult = data;
    String image = data.image;
    // Without an image the drawable is cleared, so a reused row does not keep the picture of an
    // earlier action.
    if (!TextUtils.isEmpty(image)) {
      mIvAction.load(ImageType.TRAINING_LESSON_ACTION.formatUrl(image));
    } else {
      mIvAction.setImageDrawable(null);
    }
    mActionNameTv.setText(data.name);
    mActionTimesTv.setText(data.reps);
  }

  public LessonActionResult getBindData() {
    return mLessonActionResult;
  }

  public void setOnClickListener(OnHolderViewClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }
}
