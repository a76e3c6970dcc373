/*
 * Fills the share dialog fragment's view fields from its layout and sends each clickable view's
 * taps to the matching handler on that fragment; unbind undoes both. The constructor looks up the
 * root, the four share targets and the recommend action as required views, so a missing one throws
 * an exception at bind time. The action root, report, block, delete and cancel views may be
 * absent: they are left null and get no listener. Each view that gets a listener is kept in a
 * field so unbind can detach it, and unbind may run only once per binding.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them; the report, block, delete
   * and cancel ones stay null when their id is absent from the layout.
   */
  private View shareRootView;
  private View shareToWechatSessionView;
  private View shareToWechatTimelineView;
  private View shareToWeiboView;
  private View shareToQzoneView;
  private View actionRecommendView;
  private View actionReportView;
  private View actionBlockView;
  private View actionDeleteView;
  private View cancelView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    // Held so unbind can clear the fragment's fields, and set to null there to detect a second
    // unbind.
    this.target = target;

    View view;
    // Throws an exception carrying this description if the id is not in the layout, so a layout
    // without the share root fails here rather than later.
    view = Utils.findRequiredView(source, R.id.share_root, "field 'mShareRoot' and method 'onClickRoot'");
    // Also fails if the found view is not a LinearLayout, which keeps the typed field assignment
    // valid.
    target.mShareRoot = Utils.castView(view, R.id.share_root, "field 'mShareRoot'", LinearLayout.class);
    shareRootView = view;
    // The debouncing listener drops rapid repeat clicks before doClick, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wechat_session, "field 'mShareToWechatSession' and method 'onClickWechatSession'");
    target.mShareToWechatSession = Utils.castView(view, R.id.share_to_wechat_session, "field 'mShareToWechatSession'", TextView.class);
    shareToWechatSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechatSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wechat_timeline, "field 'mShareToWechatTimeline' and method 'onClickWechatTimeline'");
    target.mShareToWechatTimeline = Utils.castView(view, R.id.share_to_wechat_timeline, "field 'mShareToWechatTimeline'", TextView.class);
    shareToWechatTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechatTimeline();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_weibo, "field 'mShareToWeibo' and method 'onClickWeibo'");
    target.mShareToWeibo = Utils.castView(view, R.id.share_to_weibo, "field 'mShareToWeibo'", TextView.class);
    shareToWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_qzone, "field 'mShareToQzone' and method 'onClickQzone'");
    target.mShareToQzone = Utils.castView(view, R.id.share_to_qzone, "field 'mShareToQzone'", TextView.class);
    shareToQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQzone();
      }
    });
    // Optional lookup: the field becomes null when the layout lacks this id, and the view gets no
    // listener, so unbind has nothing to detach for it.
    target.mActionRoot = Utils.findOptionalViewAsType(source, R.id.action_root, "field 'mActionRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_recommend, "field 'mActionRecommend' and method 'onClickRecommend'");
    target.mActionRecommend = Utils.castView(view, R.id.action_recommend, "field 'mActionRecommend'", TextView.class);
    actionRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecommend();
      }
    });
    // findViewById returns null when the id is absent, and casting null yields null, so the field
    // is null and the listener step below is skipped.
    view = source.findViewById(R.id.action_report);
    target.mActionReport = Utils.castView(view, R.id.action_report, "field 'mActionReport'", TextView.class);
    if (view != null) {
      actionReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickReport();
        }
      });
    }
    view = source.findViewById(R.id.action_block);
    target.mActionBlock = Utils.castView(view, R.id.action_block, "field 'mActionBlock'", TextView.class);
    if (view != null) {
      actionBlockView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBlock();
        }
      });
    }
    view = source.findViewById(R.id.action_delete);
    target.mActionDelete = Utils.castView(view, R.id.action_delete, "field 'mActionDelete'", TextView.class);
    if (view != null) {
      actionDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDelete();
        }
      });
    }
    view = source.findViewById(R.id.cancel);
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCancel();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is dropped; a null target means
    // unbind already ran, so a second call throws.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so the views can be collected after the dialog's view
    // is gone.
    target.mShareRoot = null;
    target.mShareToWechatSession = null;
    target.mShareToWechatTimeline = null;
    target.mShareToWeibo = null;
    target.mShareToQzone = null;
    target.mActionRoot = null;
    target.mActionRecommend = null;
    target.mActionReport = null;
    target.mActionBlock = null;
    target.mActionDelete = null;
    target.mCancel = null;

    // These six were required at bind time, so they are non-null here unless unbind already ran,
    // and that case threw above.
    shareRootView.setOnClickListener(null);
    shareRootView = null;
    shareToWechatSessionView.setOnClickListener(null);
    shareToWechatSessionView = null;
    shareToWechatTimelineView.setOnClickListener(null);
    shareToWechatTimelineView = null;
    shareToWeiboView.setOnClickListener(null);
    shareToWeiboView = null;
    shareToQzoneView.setOnClickListener(null);
    shareToQzoneView = null;
    actionRecommendView.setOnClickListener(null);
    actionRecommendView = null;
    // Only views found at bind time have a listener to detach; absent ones are still null.
    if (actionReportView != null) {
      actionReportView.setOnClickListener(null);
      actionReportView = null;
    }
    if (actionBlockView != null) {
      actionBlockView.setOnClickListener(null);
      actionBlockView = null;
    }
    if (actionDeleteView != null) {
      actionDeleteView.setOnClickListener(null);
      actionDeleteView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
