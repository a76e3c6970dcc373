/*
 * Binds the post-upload screen's views to a PostFeedAndShareActivity and wires four taps to its
 * handlers: finishing, and sharing to Moment, Weibo and Qzone. The constructor runs first and
 * fills the activity's view fields from a root view. It also attaches a click listener to each of
 * the four tappable views and keeps that view in a field of its own. unbind() must run at most
 * once, after binding. It nulls the activity's fields and detaches those listeners.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.TrainingResultAdView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PostFeedAndShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and later calls use that null to detect
   * that bindings were already cleared.
   */
  private PostFeedAndShareActivity target;

  /**
   * These four views are kept only so that unbind() can remove the click listeners set on them.
   */
  private View viewTvUploadFinish;
  private View viewIvShareToMoment;
  private View viewIvShareToWeibo;
  private View viewIvShareToQzone;

  /**
   * Searches from the window's decor view, so the ids may sit anywhere in the activity's content.
   */
  @UiThread
  public PostFeedAndShareActivity_ViewBinding(PostFeedAndShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostFeedAndShareActivity_ViewBinding(final PostFeedAndShareActivity target,
                                              View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. The description string
    // names the field and method for that message, so a layout missing tv_upload_finish fails here
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_upload_finish, "field 'mTvUploadFinish' and method 'finishOnClick'");
    // castView adds a type check, so a tv_upload_finish that is not a TextView also fails at bind
    // time.
    target.mTvUploadFinish = Utils.castView(view, R.id.tv_upload_finish, "field 'mTvUploadFinish'", TextView.class);
    viewTvUploadFinish = view;
    // The debouncing listener drops taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap calls finishOnClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOnClick();
      }
    });
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    target.mTvUploadSuccess = Utils.findRequiredViewAsType(source, R.id.tv_upload_success, "field 'mTvUploadSuccess'", TextView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mPwLoading = Utils.findRequiredViewAsType(source, R.id.pw_loading, "field 'mPwLoading'", ProgressWheel.class);
    target.mTvShareTo = Utils.findRequiredViewAsType(source, R.id.tv_share_to, "field 'mTvShareTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_to_moment, "field 'mIvShareToMoment' and method 'shareToMomentOnClick'");
    target.mIvShareToMoment = Utils.castView(view, R.id.iv_share_to_moment, "field 'mIvShareToMoment'", ImageView.class);
    viewIvShareToMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToMomentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_to_weibo, "field 'mIvShareToWeibo' and method 'shareToWeiboOnClick'");
    target.mIvShareToWeibo = Utils.castView(view, R.id.iv_share_to_weibo, "field 'mIvShareToWeibo'", ImageView.class);
    viewIvShareToWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeiboOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_to_qzone, "field 'mIvShareToQzone' and method 'shareToQzoneOnClick'");
    target.mIvShareToQzone = Utils.castView(view, R.id.iv_share_to_qzone, "field 'mIvShareToQzone'", ImageView.class);
    viewIvShareToQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQzoneOnClick();
      }
    });
    target.mLlShareTo = Utils.findRequiredViewAsType(source, R.id.ll_share_to, "field 'mLlShareTo'", LinearLayout.class);
    target.mTrainingResultAdView = Utils.findRequiredViewAsType(source, R.id.training_result_ad_view, "field 'mTrainingResultAdView'", TrainingResultAdView.class);
    // Groups four views that are also bound to their own fields above, in this order: share label,
    // share row, success icon, finish button. The activity can then act on them together.
    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.tv_share_to, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.ll_share_to, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.iv_success, "field 'mViews'"), 
        Utils.findRequiredView(source, R.id.tv_upload_finish, "field 'mViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFeedAndShareActivity target = this.target;
    // A second unbind() call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means any later unbind() hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.mTvUploadFinish = null;
    target.mIvUpload = null;
    target.mTvUploadSuccess = null;
    target.mIvSuccess = null;
    target.mPwLoading = null;
    target.mTvShareTo = null;
    target.mIvShareToMoment = null;
    target.mIvShareToWeibo = null;
    target.mIvShareToQzone = null;
    target.mLlShareTo = null;
    target.mTrainingResultAdView = null;
    target.mViews = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable.
    viewTvUploadFinish.setOnClickListener(null);
    viewTvUploadFinish = null;
    viewIvShareToMoment.setOnClickListener(null);
    viewIvShareToMoment = null;
    viewIvShareToWeibo.setOnClickListener(null);
    viewIvShareToWeibo = null;
    viewIvShareToQzone.setOnClickListener(null);
    viewIvShareToQzone = null;
  }
}
