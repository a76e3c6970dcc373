/*
 * Connects TrainingPunchFeedHolder's annotated fields and click methods to the inflated item view.
 * The constructor looks up each view by id into the holder's fields. It sends clicks on the like
 * button and the like count to onClick, and clicks on the root view to onRootViewClick. unbind
 * reverses all of this once, clearing the fields and listeners so the holder no longer refers to
 * the views.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class TrainingPunchFeedHolder_ViewBinding implements Unbinder {
  private TrainingPunchFeedHolder target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View likeBtnView;
  private View likeCountView;
  private View rootView;

  @UiThread
  public TrainingPunchFeedHolder_ViewBinding(final TrainingPunchFeedHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type, so layout and fields must stay in step.
    target.mUserIconAvatarView = Utils.findRequiredViewAsType(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'", AvatarView.class);
    target.mIvCompleteFlag = Utils.findRequiredViewAsType(source, R.id.iv_complete_flag, "field 'mIvCompleteFlag'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = Utils.castView(view, R.id.like_btn, "field 'mLikeBtn'", ImageView.class);
    likeBtnView = view;
    // A DebouncingOnClickListener ignores quick repeat taps, so a double tap sends one like
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_count, "field 'mLikeCount' and method 'onClick'");
    target.mLikeCount = Utils.castView(view, R.id.like_count, "field 'mLikeCount'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPunchImage = Utils.findRequiredViewAsType(source, R.id.punch_image, "field 'mPunchImage'", ImageView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'mContentText'", RichTextView.class);
    // Only the click method is bound here; the holder has no field for the root view.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onRootViewClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPunchFeedHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconAvatarView = null;
    target.mIvCompleteFlag = null;
    target.mTitle = null;
    target.mLikeBtn = null;
    target.mLikeCount = null;
    target.mPunchImage = null;
    target.mContentText = null;

    // Listeners are removed as well as the references, because each listener holds the holder
    // through target.
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
