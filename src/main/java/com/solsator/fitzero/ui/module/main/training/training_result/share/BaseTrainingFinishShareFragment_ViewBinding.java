/*
 * Butter Knife binding for the base share fragment. The constructor looks up each annotated view
 * in the given root and assigns it to the fragment's field. unbind nulls those same fields, so the
 * fragment holds no views after its view is gone. Subclass bindings call this constructor first
 * and this unbind last.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class BaseTrainingFinishShareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private BaseTrainingFinishShareFragment target;

  @UiThread
  public BaseTrainingFinishShareFragment_ViewBinding(BaseTrainingFinishShareFragment target,
      View source) {
    this.target = target;

    // Optional lookups return null when the layout has no view with this id, matching the
    // @Nullable fields in the fragment.
    target.mIvTrainingPicture = Utils.findOptionalViewAsType(source, R.id.iv_training_picture, "field 'mIvTrainingPicture'", ExImageView.class);
    target.mTvTrainingKiloCalorie = Utils.findOptionalViewAsType(source, R.id.tv_training_kilo_calorie, "field 'mTvTrainingKiloCalorie'", FontTextView.class);
    target.mTvTrainingMinutes = Utils.findOptionalViewAsType(source, R.id.tv_training_minutes, "field 'mTvTrainingMinutes'", FontTextView.class);
    target.mTvTrainingActionNum = Utils.findOptionalViewAsType(source, R.id.tv_training_action_num, "field 'mTvTrainingActionNum'", FontTextView.class);
    target.mTvTrainingSequenceDayNum = Utils.findOptionalViewAsType(source, R.id.tv_training_sequence_day_num, "field 'mTvTrainingSequenceDayNum'", FontTextView.class);
    // Required lookups throw if the view is missing, so every subclass layout must contain the
    // avatar, name, date and logo views.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTrainingFinishShareFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTrainingPicture = null;
    target.mTvTrainingKiloCalorie = null;
    target.mTvTrainingMinutes = null;
    target.mTvTrainingActionNum = null;
    target.mTvTrainingSequenceDayNum = null;
    target.mAvatarView = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mIvLogo = null;
  }
}
