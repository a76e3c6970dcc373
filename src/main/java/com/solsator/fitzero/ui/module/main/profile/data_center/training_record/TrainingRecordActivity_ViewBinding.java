/*
 * Connects TrainingRecordActivity to its layout. It finds each required child view by id and
 * stores it in the activity's fields, and wires the back button to onClickBack through a debounced
 * listener. unbind() reverses this by clearing the fields and removing the click listener, and it
 * may be called only once.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.training_record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.data_center.training_record.widget.TrainingRecordChatView;

public class TrainingRecordActivity_ViewBinding implements Unbinder {
  private TrainingRecordActivity target;

  private View titleIvBackView;

  @UiThread
  public TrainingRecordActivity_ViewBinding(TrainingRecordActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingRecordActivity_ViewBinding(final TrainingRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description in the message, if the id is absent or
    // the view is not of the expected type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
    // The back button is kept first as a plain View so the same reference can be cast into the
    // activity field and also kept here for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // The debouncing listener ignores a click that arrives immediately after another, so a double
    // tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mRvRecordChat = Utils.findRequiredViewAsType(source, R.id.rv_record_chat, "field 'mRvRecordChat'", TrainingRecordChatView.class);
    target.mTvCurrentTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_title, "field 'mTvCurrentTitle'", TextView.class);
    target.mTvCurrentDesc = Utils.findRequiredViewAsType(source, R.id.tv_current_desc, "field 'mTvCurrentDesc'", TextView.class);
    target.mSrlCurrentDetailSwipe = Utils.findRequiredViewAsType(source, R.id.srl_current_detail_swipe, "field 'mSrlCurrentDetailSwipe'", SwipeRefreshLayout.class);
    target.mRvCurrentDetail = Utils.findRequiredViewAsType(source, R.id.rv_current_detail, "field 'mRvCurrentDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingRecordActivity target = this.target;
    // Clearing target makes a second unbind fail fast instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mRvRecordChat = null;
    target.mTvCurrentTitle = null;
    target.mTvCurrentDesc = null;
    target.mSrlCurrentDetailSwipe = null;
    target.mRvCurrentDetail = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}
