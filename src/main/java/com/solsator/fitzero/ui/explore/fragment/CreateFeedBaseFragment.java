/*
 * Drives the compose-a-feed screen shared by its subclasses. Once the view exists it reads the
 * host activity's intent extras, toggles an extra panel when the keyboard appears, schedules a
 * hint tooltip over the image button, and keeps the post button's enabled state in step with
 * network, text, photo and subclass content. Picker buttons launch other activities, and
 * onActivityResult folds their results back into shared fields (photo file, sticker, ratio,
 * location) and the text field. Posting writes those fields into the shared extras bundle and
 * passes it, with subclass params, to a posting activity; that result either closes the screen or
 * re-enables the buttons.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.core.AccountManager;
import com.solsator.fitzero.common.core.ResourceUtils;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.CameraUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.SimpleTextWatcher;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.common.util.ToolTipUtils;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.Location;
import com.solsator.fitzero.data.bean.model.TopicElement;
import com.solsator.fitzero.ui.activity.ViewPictureActivity;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.explore.activity.AtListActivity;
import com.solsator.fitzero.ui.explore.activity.ChooseLocationActivity;
import com.solsator.fitzero.ui.explore.activity.CreateFeedActivity;
import com.solsator.fitzero.ui.explore.activity.CustomCameraActivity;
import com.solsator.fitzero.ui.explore.activity.PostFeedGuideActivity;
import com.solsator.fitzero.ui.explore.activity.SelectTopicActivity;
import com.solsator.fitzero.ui.explore.task.ShareTask;
import com.solsator.fitzero.ui.share.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.TagEditText;
import com.solsator.fitzero.ui.widget.UploadView;
import com.squareup.otto.Subscribe;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class CreateFeedBaseFragment extends BaseFragment {

  /**
   * Milliseconds passed to showTip: the tip appears 300 ms after scheduling and is dismissed 5000
   * ms after that same point, so it stays up for about 4.7 s.
   */
  private static final int TIP_SHOW_DELAY = 300;
  private static final int TIP_DISMISS_DELAY = 5000;
  @Bind(R.id.ll_post_feed_root)
  FrameLayout mLlPostFeedRoot;
  /**
   * Captured once when the fragment is constructed and compared with the root's bottom edge in the
   * layout listener; being final, it is never refreshed.
   */
  final int mScreenHeight = ResourceUtils.getScreenHeight();
  @Bind(R.id.view_upload)
  UploadView mViewUpload;
  @Bind(R.id.iv_title_back)
  ImageView mIvTitleBack;
  @Bind(R.id.tv_post_feed_title)
  TextView mTvPostFeedTitle;
  @Bind(R.id.tv_title_finish)
  TextView mTvTitlePost;
  @Bind(R.id.et_text_post)
  TagEditText mEtText;
  @Bind(R.id.iv_post_feed_image)
  ExImageView mIvFeedImage;
  @Bind(R.id.vu_punch_text)
  FeedTimeLinePunchTextView mVuPunchText;
  @Bind(R.id.fl_post_feed_extra_bg_root)
  FrameLayout mFlPostFeedExtraBgRoot;
  @Bind(R.id.cb_post_feed_privacy)
  CheckBox mCbPostFeedPrivacy;
  @Bind(R.id.iv_post_feed_add_tags)
  ImageView mIvPostFeedAddTags;
  @Bind(R.id.iv_post_feed_at_users)
  ImageView mIvPostFeedAtUsers;
  @Bind(R.id.tv_post_feed_in_location)
  TextView mTvPostFeedInLocation;
  /**
   * -1 means no ratio. fillRequestParams only sends image_ratio when this is 0 or more, and the
   * photo-cleared result resets it to -1.
   */
  protected int mImageRatio = -1;
  /**
   * Null until a place is picked. While null, the address, lgt and lat params are omitted and
   * log_info_has_location is false.
   */
  protected Location location;
  /**
   * The host activity's intent extras. The put helpers mutate this bundle in place before posting,
   * so keys written for one attempt are still present on a retry.
   */
  protected Bundle extras;
  /**
   * Sticker chosen along with the photo; id 0 and a null title mean none. The same instance is
   * added to and removed from the text field's tags.
   */
  private TopicElement mSticker = new TopicElement();
  private ToolTipsManager mTipManager;
  /**
   * Snapshot taken in onPause of whether the extra panel was visible (keyboard up), used by
   * onResume to bring the keyboard back.
   */
  private boolean mExtraBgShown;
  /**
   * Non-null once a photo result arrives. It switches the image button between opening the camera
   * and viewing the photo, and counts as content for enabling the post button.
   */
  private File mPhotoFile;
  private ShareTask mPendingTask;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_post_feed;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    extras = getActivity().getIntent().getExtras();
    setupLayoutListener();
    setupInput();
    scheduleTip();
    updatePostButton();
    autoPostIfRequested();
    trackPageOpen();
  }

  private void trackPageOpen() {
    String topicName = extras.getString("topic_name");
    // The source label gets the topic name appended in brackets when one is present; an empty or
    // missing name leaves just the source label.
    final String fromName = CameraUtils.getFromWhereString(getFromWhere()) + (TextUtils.isEmpty(topicName) ? "" : ("（" + topicName + ")"));

    Analytics.EventBuilder.newEvent("发布页面 - 展示")
            .put("入口来源", fromName)
            .track();
  }

  private void setupInput() {
    mEtText.setAtOperationWatcher(new TagEditText.AtOperationWatcher() {

      @Override
      public void onAtTyped() {
        // Typing a mention opens the same user picker as the mention button, with request code
        // 151, so the result lands in the same onActivityResult branch.
        AtListActivity.startForResult(getActivity(), 151);
      }
    });

    mEtText.setHint(R.string.hint_post);
    // Re-evaluates the post button on every edit, so clearing the text disables it unless a photo
    // or subclass content remains.
    mEtText.addTextChangedListener(new SimpleTextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updatePostButton();
      }
    });
  }

  private void setupLayoutListener() {
    mLlPostFeedRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 根布局底部比屏幕高度少出三分之一以上时，视为软键盘已弹出
        boolean isShowKeyboard = mScreenHeight - bottom > mScreenHeight / 3;
        // Example: on a 1920 px screen the threshold is 640. A root bottom of 1200 leaves a gap of
        // 720 and shows the panel, while a bottom of 1900 leaves 20 and hides it.
        if (isShowKeyboard) {
          mFlPostFeedExtraBgRoot.setVisibility(View.VISIBLE);
        } else {
          mFlPostFeedExtraBgRoot.setVisibility(View.GONE);
        }
      }
    });
  }

  private void autoPostIfRequested() {
    if (isPostImmediately()) {
      // Simulates a tap on post, so an automatic post still goes through onPostCilck with its
      // blocked and muted checks.
      mTvTitlePost.performClick();
    }
  }

  private boolean isPostImmediately() {
    return extras.getBoolean("is_post_feed_immediately");
  }

  protected String getExtra(String key) {
    return extras.getString(key);
  }

  @Subscribe
  public void onNetworkEvent(NetworkEvent event) {
    updatePostButton();
  }

  @Override
  public void onResume() {
    super.onResume();
    // If the keyboard was open when the fragment paused, focus returns to the text field and the
    // keyboard is shown again after 300 ms.
    if (mExtraBgShown) {
      mEtText.requestFocus();
      SoftInputUtils.showSoftInput(mEtText, 300L);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mExtraBgShown = mFlPostFeedExtraBgRoot.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops network events from reaching updatePostButton once the fragment is destroyed.
    BusUtils.unregister(this);
    if (mPendingTask != null) {
      mPendingTask.cancel();
      mPendingTask = null;
    }
  }

  private void scheduleTip() {
    mTipManager = new ToolTipsManager();
    // The tip is skipped when there is no decor view or when the intent asks for an immediate
    // post. Posting the runnable to the decor view runs it on a later pass of the main thread's
    // queue instead of inside onViewCreated.
    if (!(getActivityWindow().getDecorView() == null
            || isPostImmediately())) {
      getActivityWindow().getDecorView().post(new Runnable() {
        @Override
        public void run() {
          showTip(getTipText(), TIP_SHOW_DELAY, TIP_DISMISS_DELAY);
        }
      });
    }
  }

  private Window getActivityWindow() {
    return getActivity().getWindow();
  }

  /**
   * Subclasses may override this to change the tooltip wording.
   */
  protected String getTipText() {
    return getString(R.string.tip_text_tack_picture);
  }

  private void showTip(final String text, final int showDelay, final int dismissDelay) {
    final ToolTip toolTip = ToolTipUtils.getToolTipBuilderAbove(
            getActivity(),
            (ViewGroup) getActivityWindow().getDecorView(), mIvFeedImage, text, 1)
            .setOffsetY(DisplayUtils.dp2px(4))
            .setOffsetX(DisplayUtils.dp2px(16))
            .arrowGravity(Gravity.START)
            .arrowOffset((float) DisplayUtils.dp2px(20))
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mIvFeedImage.performClick();
              }
            })
            .build();
    // Any tip already anchored to the image button is dismissed first, so repeated calls don't
    // stack tips.
    mTipManager.findAndDismiss(mIvFeedImage);
    mIvFeedImage.postDelayed(new Runnable() {
      @Override
      public void run() {
        ToolTipUtils.show(getContext(), toolTip, mTipManager);
      }
    }, showDelay);
    // Both delays are measured from this call, not from the moment the tip appears.
    mIvFeedImage.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismissTip();
      }
    }, dismissDelay);
  }

  private void dismissTip() {
    // Guards against the delayed dismiss running after unbind has set the view field to null.
    if (mIvFeedImage != null) {
      mTipManager.findAndDismiss(mIvFeedImage);
    }
  }

  private void updatePostButton() {
    // Offline always disables posting. Online, any of subclass content, non-empty text or a photo
    // enables it; for example, empty text plus a picked photo gives enabled. Text of only spaces
    // counts as non-empty here, although the logging helpers trim it.
    if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
      mTvTitlePost.setEnabled(false);
    } else {
      Editable text = mEtText.getText();
      mTvTitlePost.setEnabled(hasExtraContent() ||
              !TextUtils.isEmpty(text.toString()) ||
              mPhotoFile != null);
    }
  }

  public void handleBackPress() {
    // The back press is ignored while the upload view is visible; otherwise it shows the same exit
    // confirmation as the back button.
    if (mViewUpload.getVisibility() != View.VISIBLE) {
      onBackClick();
    }
  }

  @OnClick(R.id.ll_post_feed_root)
  void onRootViewClick() {
    SoftInputUtils.hideSoftInput(mEtText);
  }

  @OnClick(R.id.iv_title_back)
  void onBackClick() {
    // The positive button has no listener, so it only closes the dialog. Only the negative button
    // discards, through createDiscardListener, which subclasses may override.
    new AlertDialog.Builder(getContext())
            .setTitle(getExitDialogTitle())
            .setPositiveButton("不放弃", null)
            .setNegativeButton("放弃", createDiscardListener())
            .show();
    Analytics.EventBuilder.newEvent("发布 - 退出对话框 - 展示").track();
    Analytics.EventBuilder.newEvent("发布页面 - 左上角X - 点击").track();
  }

  protected String getExitDialogTitle() {
    return "尚未发布状态，确定放弃了吗？";
  }

  protected DialogInterface.OnClickListener createDiscardListener() {
    return new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finishActivity();
        Analytics.EventBuilder.newEvent("发布页面 - 退出").track();
      }
    };
  }

  @OnClick(R.id.iv_post_feed_image)
  void onAddImageClick() {
    dismissTip();

    // With no photo yet, the tap goes to the guide when needShowGuide says so and straight to the
    // camera otherwise; with a photo it opens a viewer for that file.
    if (mPhotoFile == null) {
      // 点击相机入口
      if (PostFeedGuideActivity.needShowGuide()) {
        PostFeedGuideActivity.start(getActivity());
      } else {
        CustomCameraActivity.start(getActivity());
      }
    } else {
      ViewPictureActivity.start(getActivity(), mPhotoFile);
    }
  }

  @OnCheckedChanged(R.id.cb_post_feed_privacy)
  void onCheckedPrivacy() {
    // The label reflects the state after the change: checked reads as private to the user,
    // unchecked as public.
    mCbPostFeedPrivacy.setText(mCbPostFeedPrivacy.isChecked() ? "仅自己" : "公开");
  }

  @OnClick(R.id.tv_post_feed_in_location)
  void onClickLocation() {
    // The current location, possibly null, is passed to the picker; its result returns under
    // request code 152.
    ChooseLocationActivity.startForResult(getActivity(), location, 152);
  }

  @OnClick(R.id.iv_post_feed_add_tags)
  void onClickAddTags() {
    Analytics.EventBuilder.newEvent("#按钮 - 点击").track();
    SelectTopicActivity.startForResult(getActivity(), 150);
  }

  @OnClick(R.id.iv_post_feed_at_users)
  void onClickAtUsers() {
    Analytics.EventBuilder.newEvent("@按钮 - 点击").track();
    AtListActivity.startForResult(getActivity(), 151);
  }

  @OnClick(R.id.tv_title_finish)
  void onPostCilck() {
    dismissTip();
    SoftInputUtils.hideSoftInput(mEtText);

    // Blocked and muted users get a toast and stop here, before any button is disabled or any
    // extra is written.
    if (AccountManager.getUser().isBlocked()) {
      // 封号
      ToastUtils.showToast("帐号状态异常，无法正常进行该操作");
      return;
    } else if (AccountManager.getUser().notPostFeed()) {
      // 禁言
      ToastUtils.showToast("账号禁言中，发布失败");
      return;
    }

    // Both buttons stay disabled until the posting activity returns; a non-OK result for request
    // code 153 re-enables them.
    mIvTitleBack.setEnabled(false);
    mTvTitlePost.setEnabled(false);
    // Each helper writes into extras, which is then passed whole to the posting activity along
    // with getExtraParams and the photo file.
    savePhotoToGallery();
    putStickerExtras();
    putLogInfo();
    putLocationExtras();
    PostFeedAndShareActivity.startForResult(getActivity(), extras, getExtraParams(), mPhotoFile, 153);

    trackPostClick();
  }

  private void savePhotoToGallery() {
    // The photo is copied to the gallery only when one exists and the save setting allows it.
    if (mPhotoFile != null && FileUtils.isSavePhotoFile()) {
      FileUtils.saveImageToGallery(mPhotoFile);
    }
  }

  private void putStickerExtras() {
    extras.putString("extra_sticker_name", mSticker.title);
    // The feed body is stored from getPlainText, while the logging keys below use the raw text and
    // the tag accessors.
    extras.putString("extra_feed_text", mEtText.getPlainText());
    extras.putLong("extra_sticker_id", mSticker.id);
    extras.putBoolean("is_posted_training_feedback", isTrainingFeedback());
  }

  private void putLogInfo() {
    String topicName = extras.getString("topic_name");
    final String fromName = CameraUtils.getFromWhereString(getFromWhere()) + (TextUtils.isEmpty(topicName) ? "" : ("（" + topicName + ")"));

    extras.putString("log_info_from", fromName);
    // Y/N flags: text counts only after trimming, so whitespace-only text logs N, and post info is
    // Y only when getFromWhere returns 3.
    extras.putString("log_info_text", TextUtils.isEmpty(mEtText.getText().toString().trim()) ? "N" : "Y");
    extras.putString("log_info_image", mPhotoFile == null ? "N" : "Y");
    extras.putString("log_info_post_info", getFromWhere() != 3 ? "N" : "Y");
    extras.putString("log_info_tag_name", mSticker.title);
    extras.putLong("log_info_tag_id", mSticker.id);
    extras.putString("log_info_train_name", extras.getString("extra_category_name"));
    extras.putString("log_info_topic_name", mEtText.getTagNames());
    extras.putBoolean("log_info_has_at", mEtText.containsUserTag());
    extras.putBoolean("log_info_is_private", mCbPostFeedPrivacy.isChecked());
    extras.putBoolean("log_info_has_location", location != null);
  }

  private void putLocationExtras() {
    extras.putDouble("lgt", getLongitude());
    extras.putDouble("lat", getLatitude());
  }

  private void trackPostClick() {
    Analytics.EventBuilder.newEvent("发布 / 打卡 按钮点击")
            .put("feed 产生来源", CameraUtils.getFromWhereString(getFromWhere()))
            .put("发布用户 ID", AccountManager.getUser().uid)
            .put("发布用户名", AccountManager.getUser().username)
            .put("文字", !TextUtils.isEmpty(mEtText.getText().toString().trim()))
            .put("图片", mPhotoFile != null)
            .put("打卡信息", getFromWhere() == 3)
            .put("贴纸主题", mSticker.title)
            .put("贴纸ID", String.valueOf(mSticker.id))
            .put("训练名称", extras.getString("extra_category_name"))
            .put("话题", mEtText.getTagNames())
            .put("@", mEtText.containsUserTag())
            .put("是否私密", mCbPostFeedPrivacy.isChecked())
            .put("地理位置", location != null)
            .track();
  }

  private String getTagIds() {
    return mEtText.getTagIds();
  }

  protected void fillRequestParams(Map<String, String> params) {
    // Optional keys are added only when they have a value, so missing tags, a ratio below 0 or a
    // null location leave them out; citycode, adcode and is_private are always written. Example:
    // ratio 0 with no location adds image_ratio=0 but no address, lgt or lat.
    if (!TextUtils.isEmpty(getTagIds())) {
      params.put("theme_ids", getTagIds());
    }
    if (mImageRatio >= 0) {
      params.put("image_ratio", String.valueOf(mImageRatio));
    }
    if (location != null) {
      params.put("address", location.getLocationWithCityName());
      params.put("lgt", String.valueOf(location.getLongitude()));
      params.put("lat", String.valueOf(location.getLatitude()));
    }
    params.put("citycode", getCityCode());
    params.put("adcode", getAdCode());
    params.put("is_private", mCbPostFeedPrivacy.isChecked() ? "1" : "0");
  }

  /**
   * Subclass-specific fields sent alongside the shared extras when posting.
   */
  protected abstract HashMap<String, String> getExtraParams();

  /**
   * Lets a subclass enable the post button even when there is no text and no photo.
   */
  protected abstract boolean hasExtraContent();

  @Override
  public String getPageName() {
    return "发布页面";
  }

  private int getFromWhere() {
    return CreateFeedActivity.sFromWhere;
  }

  /**
   * True when the activity's static source value is 7; stored in extras as
   * is_posted_training_feedback.
   */
  private boolean isTrainingFeedback() {
    return getFromWhere() == 7;
  }

  protected void finishActivity() {
    getActivity().finish();
  }

  public double getLongitude() {
    // These accessors cast the host to CreateFeedActivity, so any other host activity throws
    // ClassCastException here.
    CreateFeedActivity activity = (CreateFeedActivity) getActivity();
    return activity.getLongitude();
  }

  public double getLatitude() {
    CreateFeedActivity activity = (CreateFeedActivity) getActivity();
    return activity.getLatitude();
  }

  private String getAdCode() {
    CreateFeedActivity activity = (CreateFeedActivity) getActivity();
    return activity.getAdCode();
  }

  private String getCityCode() {
    CreateFeedActivity activity = (CreateFeedActivity) getActivity();
    return activity.getCityCode();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results update state, and every OK result re-evaluates the post button afterwards.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // Photo result: the temp file is stored and shown, and an optional sticker is read with
        // it. A sticker id of 0 means none, so no tag is added, and a missing ratio extra becomes
        // -1.
        case 123:
          String photoFilePath = data.getStringExtra("extra_temp_file_path");
          mPhotoFile = new File(photoFilePath);
          mIvFeedImage.setImageFile(mPhotoFile);
          // 选择贴纸
          mSticker.id = data.getLongExtra("extra_tag_id", 0L);
          mSticker.title = data.getStringExtra("extra_tag_name");
          if (mSticker.id != 0L) {
            mEtText.addTag(mSticker);
          }
          mImageRatio = data.getIntExtra("extra_photo_ratio", -1);
          break;
        case 127:
          // Undoes the photo result: the sticker tag is removed from the text, and photo, ratio
          // and sticker go back to their empty values.
          mEtText.removeTag(mSticker);
          mPhotoFile = null;
          mImageRatio = -1;
          mSticker.id = 0L;
          mSticker.title = null;
          mIvFeedImage.clearImage();
          break;
        case 152:
          // An OK result with no location key clears the choice, returning the field, label and
          // icon to the unset state.
          if (data.hasExtra("CHOOSE_LOCATION_ACTIVITY_RESULT_KEY")) {
            location = (Location) data.getSerializableExtra("CHOOSE_LOCATION_ACTIVITY_RESULT_KEY");
            mTvPostFeedInLocation.setText(location.getLocationWithCityName());
            mTvPostFeedInLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_feed_in_location_selector, 0, 0, 0);
          } else {
            location = null;
            mTvPostFeedInLocation.setText("你在哪里？");
            mTvPostFeedInLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_feed_in_location_normal, 0, 0, 0);
          }
          break;
        case 151:
          AtList.UserBean atUser = (AtList.UserBean) data.getSerializableExtra("AT_LIST_ACTIVITY_RESULT_KEY");
          mEtText.addAtUser(atUser);
          break;
        case 150:
          TopicElement topic = (TopicElement) data.getSerializableExtra("topic_element");
          mEtText.addTag(topic);
          break;
        // A successful post closes the host activity.
        case 153:
          getActivity().finish();
          break;
        // Opens the same camera screen that onAddImageClick opens when no guide is needed.
        case 160:
          CustomCameraActivity.start(getActivity());
          break;
        default:
          break;
      }
      updatePostButton();
    } else {
      // On the non-OK path only the posting result is handled; cancelled pickers leave all state
      // unchanged.
      if (requestCode == 153) {
        onPostFailed();
        mTvTitlePost.setEnabled(true);
        mIvTitleBack.setEnabled(true);
        ToastUtils.showToast(R.string.text_post_failure);
      }
    }
  }
}
