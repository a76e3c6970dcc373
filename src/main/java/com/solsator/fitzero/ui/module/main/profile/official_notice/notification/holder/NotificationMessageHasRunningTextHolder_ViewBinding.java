/*
 * Wires the running holder's five view fields for ButterKnife. The constructor first lets the base
 * binding fill the base holder's views, then finds each view by id, checking that it exists and
 * has the expected type. unbind clears the five fields, then has the base clear its own.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasRunningTextHolder_ViewBinding extends NotificationMessageBaseHolder_ViewBinding {
  private NotificationMessageHasRunningTextHolder target;

  @UiThread
  public NotificationMessageHasRunningTextHolder_ViewBinding(NotificationMessageHasRunningTextHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // names the field in its message.
    target.mTvFeedText = Utils.findRequiredViewAsType(source, R.id.tv_feed_text, "field 'mTvFeedText'", RichTextView.class);
    target.mIvRunningExperience = Utils.findRequiredViewAsType(source, R.id.iv_running_experience, "field 'mIvRunningExperience'", ImageView.class);
    target.mTvRunningDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'", TextView.class);
    target.mIvRunningTraceImg = Utils.findRequiredViewAsType(source, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg'", ExImageView.class);
    target.mTvRunningPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_running_punch_count, "field 'mTvRunningPunchCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasRunningTextHolder target = this.target;
    // Nulling target before the fields are cleared makes a repeated unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedText = null;
    target.mIvRunningExperience = null;
    target.mTvRunningDataInfo = null;
    target.mIvRunningTraceImg = null;
    target.mTvRunningPunchCount = null;

    super.unbind();
  }
}
