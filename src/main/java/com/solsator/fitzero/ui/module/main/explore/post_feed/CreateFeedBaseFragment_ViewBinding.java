/*
 * Binds CreateFeedBaseFragment's fields to views in the post layout and wires their events to the
 * fragment's handlers. Clicks on the root, back, post, image, tag, at-user and location views are
 * wired, along with check changes on the privacy box. Each wired view is also kept in a private
 * field so that unbind can detach its listener after the target's view fields are nulled. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.post_feed.widget.TagEditText;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class CreateFeedBaseFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a non-null value means the bindings are still live.
   */
  private CreateFeedBaseFragment target;

  /**
   * The eight views that carry listeners are kept here only so unbind can clear those listeners.
   */
  private View llPostFeedRootView;
  private View ivTitleBackView;
  private View tvTitleFinishView;
  private View ivPostFeedImageView;
  private View cbPostFeedPrivacyView;
  private View ivPostFeedAddTagsView;
  private View ivPostFeedAtUsersView;
  private View tvPostFeedInLocationView;

  @UiThread
  public CreateFeedBaseFragment_ViewBinding(final CreateFeedBaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and names the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot' and method 'onRootViewClick'");
    target.mLlPostFeedRoot = Utils.castView(view, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot'", FrameLayout.class);
    llPostFeedRootView = view;
    // The listener is debounced, so repeat taps in one frame reach onRootViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views without handlers are looked up and cast in one step and need no listener field.
    target.mTvPostFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_feed_title, "field 'mTvPostFeedTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_finish, "field 'mTvTitlePost' and method 'onPostClick'");
    target.mTvTitlePost = Utils.castView(view, R.id.tv_title_finish, "field 'mTvTitlePost'", TextView.class);
    tvTitleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPostClick is the only handler that receives the tapped view; all the other handlers
        // take no arguments.
        target.onPostClick(p0);
      }
    });
    // mEtText is the TagEditText from which CreateCommonFeedFragment and CreateRunningFeedFragment
    // read the post text.
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text_post, "field 'mEtText'", TagEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_post_feed_image, "field 'mIvFeedImage' and method 'onAddImageClick'");
    target.mIvFeedImage = Utils.castView(view, R.id.iv_post_feed_image, "field 'mIvFeedImage'", ExImageView.class);
    ivPostFeedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
    // The punch-text and extra background views are only looked up, with no events wired to them.
    target.mVuPunchText = Utils.findRequiredViewAsType(source, R.id.vu_punch_text, "field 'mVuPunchText'", FeedTimeLinePunchTextView.class);
    target.mFlPostFeedExtraBgRoot = Utils.findRequiredViewAsType(source, R.id.fl_post_feed_extra_bg_root, "field 'mFlPostFeedExtraBgRoot'", FrameLayout.class);
    // The privacy box uses a checked-change listener rather than a click listener, so it also
    // fires when setChecked changes the state from code.
    view = Utils.findRequiredView(source, R.id.cb_post_feed_privacy, "field 'mCbPostFeedPrivacy' and method 'onCheckedPrivacy'");
    target.mCbPostFeedPrivacy = Utils.castView(view, R.id.cb_post_feed_privacy, "field 'mCbPostFeedPrivacy'", CheckBox.class);
    cbPostFeedPrivacyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The handler receives neither the button nor the new state, so any state it needs has to
        // come from mCbPostFeedPrivacy.
        target.onCheckedPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post_feed_add_tags, "field 'mIvPostFeedAddTags' and method 'onClickAddTags'");
    target.mIvPostFeedAddTags = Utils.castView(view, R.id.iv_post_feed_add_tags, "field 'mIvPostFeedAddTags'", ImageView.class);
    ivPostFeedAddTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post_feed_at_users, "field 'mIvPostFeedAtUsers' and method 'onClickAtUsers'");
    target.mIvPostFeedAtUsers = Utils.castView(view, R.id.iv_post_feed_at_users, "field 'mIvPostFeedAtUsers'", ImageView.class);
    ivPostFeedAtUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAtUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_feed_in_location, "field 'mTvPostFeedInLocation' and method 'onClickLocation'");
    target.mTvPostFeedInLocation = Utils.castView(view, R.id.tv_post_feed_in_location, "field 'mTvPostFeedInLocation'", TextView.class);
    tvPostFeedInLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    // mPostFeedLayout is the container into which CreateRunningFeedFragment inflates its
    // running-data views.
    target.mPostFeedLayout = Utils.findRequiredViewAsType(source, R.id.layout_post_feed, "field 'mPostFeedLayout'", ViewGroup.class);
    // The title bar is kept as a plain View with no cast.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource strings are resolved once here from the source view's context.
    target.mTipTextTackPicture = res.getString(R.string.tip_text_tack_picture);
  }

  /**
   * Subclass bindings that override unbind must call this one, and the check below makes a second
   * call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateFeedBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled first and listeners are removed afterwards; the check-change listener
    // needs the same CompoundButton cast that was used to set it.
    target.mLlPostFeedRoot = null;
    target.mIvTitleBack = null;
    target.mTvPostFeedTitle = null;
    target.mTvTitlePost = null;
    target.mEtText = null;
    target.mIvFeedImage = null;
    target.mVuPunchText = null;
    target.mFlPostFeedExtraBgRoot = null;
    target.mCbPostFeedPrivacy = null;
    target.mIvPostFeedAddTags = null;
    target.mIvPostFeedAtUsers = null;
    target.mTvPostFeedInLocation = null;
    target.mPostFeedLayout = null;
    target.mTitleBar = null;

    // Clearing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    llPostFeedRootView.setOnClickListener(null);
    llPostFeedRootView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvTitleFinishView.setOnClickListener(null);
    tvTitleFinishView = null;
    ivPostFeedImageView.setOnClickListener(null);
    ivPostFeedImageView = null;
    ((CompoundButton) cbPostFeedPrivacyView).setOnCheckedChangeListener(null);
    cbPostFeedPrivacyView = null;
    ivPostFeedAddTagsView.setOnClickListener(null);
    ivPostFeedAddTagsView = null;
    ivPostFeedAtUsersView.setOnClickListener(null);
    ivPostFeedAtUsersView = null;
    tvPostFeedInLocationView.setOnClickListener(null);
    tvPostFeedInLocationView = null;
  }
}
