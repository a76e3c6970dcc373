/*
 * Runs the post-composing screen: a text field holding topic and @ tags, an optional photo with a
 * sticker topic, a location and a privacy switch. Helper screens are opened with request codes,
 * and onActivityResult merges what they return into the fields below. Each change re-evaluates the
 * post button. On posting, share, log and coordinate entries are written into mExtras, and
 * PostFeedAndShareActivity is started with that bundle plus the subclass's request params. A
 * success result finishes the activity; a failure re-enables the buttons. Subclasses supply
 * isTrainingOrRunning and getPostFeedParams, and putCommonParams fills the shared request fields.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.common.util.SimpleTextWatcher;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.TopicElement;
import com.solsator.fitzero.data.bean.vo.Location;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location.ChooseLocationActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag.SelectTopicActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedPresenter;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.CameraActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.PostFeedGuideActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.image_viewer.ViewPictureActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.widget.TagEditText;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.squareup.otto.Subscribe;
import com.tomergoldst.tooltips.CustomToolTipsManager;
import com.tomergoldst.tooltips.ToolTip;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class CreateFeedBaseFragment extends BaseFragment {

    //屏幕高度，用于判断软键盘是否显示
    final int SCREEN_HEIGHT = GlobalConfig.getScreenHeightPxs();

    /**
     * How long the take-picture tooltip stays up, in milliseconds, passed to setDuration.
     */
    private final static int TOOL_TIP_DISSIMISS_TIME = 5000;

    /**
     * Delay in milliseconds before tooltips are posted; onResume reuses it as the delay for
     * reopening the soft keyboard.
     */
    private final static int TOOL_TIP_SHOW_DELAY_TIME = 300;

    /**
     * Aspect ratio of the attached photo; -1 means no photo, and putCommonParams sends image_ratio
     * only when this is above zero.
     */
    protected float mPhotoRatio = -1f;

    /**
     * Read once in onCreate from the host activity's intent; the post flow later writes share, log
     * and coordinate entries into this same bundle and passes it on.
     */
    protected Bundle mExtras;

    /**
     * Chosen place, or null when none; drives the address fields in putCommonParams and the
     * location flags in both logs.
     */
    protected Location mAlreadyLocation;

    /**
     * Photo set by result 123 and cleared by result 127; null changes both the post-button rule
     * and what tapping the image view opens.
     */
    private File mPostImageFile;

    /**
     * Sticker topic returned with the photo; an id of 0 means none. It is reset in place rather
     * than replaced, so the instance added as a tag can later be removed with removeTag.
     */
    private TopicElement mPostImageTopic = new TopicElement();

    /**
     * Created in showToolTips; the layout listener and dismissToolTips use it afterwards.
     */
    private CustomToolTipsManager mToolTipsManager;

    /**
     * Detached and cleared in onDestroy when set.
     */
    private PostFeedPresenter mPostFeedPresenter;

    /**
     * Whether the keyboard-sized background panel was visible at pause, so onResume knows to
     * reopen the keyboard.
     */
    private boolean mIsSoftInputShow;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_feed;
    }

    @BindView(R.id.title_bar)
    View mTitleBar;

    @BindView(R.id.et_text_post)
    TagEditText mEtText;
    @BindView(R.id.ll_post_feed_root)
    FrameLayout mLlPostFeedRoot;
    @BindView(R.id.iv_post_feed_image)
    ExImageView mIvFeedImage;
    @BindView(R.id.tv_post_feed_title)
    TextView mTvPostFeedTitle;
    @BindView(R.id.layout_post_feed)
    ViewGroup mPostFeedLayout;
    @BindView(R.id.vu_punch_text)
    FeedTimeLinePunchTextView mVuPunchText;
    @BindView(R.id.iv_post_feed_add_tags)
    ImageView mIvPostFeedAddTags;
    @BindView(R.id.iv_post_feed_at_users)
    ImageView mIvPostFeedAtUsers;
    @BindView(R.id.cb_post_feed_privacy)
    CheckBox mCbPostFeedPrivacy;
    @BindView(R.id.fl_post_feed_extra_bg_root)
    FrameLayout mFlPostFeedExtraBgRoot;
    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title_finish)
    TextView mTvTitlePost;
    @BindView(R.id.tv_post_feed_in_location)
    TextView mTvPostFeedInLocation;//定位信息

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later read of mExtras relies on the host intent having carried extras.
        mExtras = getActivity().getIntent().getExtras();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditText();
        setTitlePostEnable();
        addPageShowLog();
        // showToolTips must run before listenSoftKeyboard, because the layout listener calls find
        // on the tooltip manager that showToolTips creates.
        showToolTips(TOOL_TIP_SHOW_DELAY_TIME, TOOL_TIP_DISSIMISS_TIME);
        listenSoftKeyboard();
    }

    @Override protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .init();
    }

    private void addPageShowLog() {
        String topicName = mExtras.getString("topic_name");
        // The topic name is appended in brackets only when one was passed; with topic name X the
        // label becomes the source label followed by （X).
        String from = CameraUtils.getFromWhereString(getFromWhere()) + (TextUtils.isEmpty(topicName) ? "" : "（" + topicName + ")");
        ZhuGeIO.Event.id("发布页面 - 展示")
                .put("入口来源", from)
                .track();
    }

    private void initEditText() {
        mEtText.setAtOperationWatcher(new TagEditText.AtOperationWatcher() {
            @Override
            public void onInputAt() {
                // Typing @ opens the user picker with request code 151; onActivityResult inserts
                // the chosen user as a tag.
                AtListActivity.start(getActivity(), 151);
            }
        });
        mEtText.setHint(R.string.hint_post);
        mEtText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single inserted # opens the topic picker (request 150). A paste
                // containing # has count above 1 and is ignored. The post button is re-evaluated
                // on every change.
                if (!TextUtils.isEmpty(s) && count == 1 && start >= 0 && '#' == s.charAt(start)) {
                    SelectTopicActivity.launchForTopic(getActivity(), 150);
                }
                setTitlePostEnable();
            }
        });
        addTag();
    }

    private void addTag() {
        // getLong returns 0 when topic_id is absent, so 0 means no preset topic; otherwise the
        // topic from the extras becomes a tag and the field takes focus.
        if (mExtras.getLong("topic_id") != 0) {
            TopicElement topicElement = new TopicElement();
            topicElement.setTitle(mExtras.getString("topic_name"));
            topicElement.setId(mExtras.getLong("topic_id"));
            topicElement.setType(mExtras.getInt("topic_type"));
            mEtText.addTag(topicElement);
            mEtText.requestFocus();
        }
    }

    /**
     * 监听软键盘显示
     */
    private void listenSoftKeyboard() {
        mLlPostFeedRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                boolean isSoftShow;
                // The keyboard counts as shown when the root's bottom is more than a third of the
                // screen height above the screen bottom; e.g. on a 1920 px screen, bottom 1200
                // leaves 720 > 640, so shown, while bottom 1800 leaves 120, so hidden.
                if (SCREEN_HEIGHT - bottom > SCREEN_HEIGHT / 3) { //软键盘显示
                    isSoftShow = true;
                } else {
                    isSoftShow = false;
                }

                //添加话题按钮对应的tooltip
                int key = mIvPostFeedAddTags.hashCode();
                // When the add-topic tip is on screen, it is dismissed and shown again after the
                // delay so it follows the icon to its new place after the layout moves.
                if (mToolTipsManager.find(key) != null) {
                    mToolTipsManager.dismiss(key);
                    showTopicTip(TOOL_TIP_SHOW_DELAY_TIME);
                }

                // The panel's visibility mirrors the keyboard state; onPause reads it back as the
                // record of whether the keyboard was open.
                if (isSoftShow) {
                    mFlPostFeedExtraBgRoot.setVisibility(View.VISIBLE);
                } else {
                    mFlPostFeedExtraBgRoot.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Bus callback: any network change re-evaluates the post button, which stays disabled while
     * offline.
     */
    @Subscribe
    public void onEvent(NetworkStateChangeEvent event) {
        setTitlePostEnable();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the keyboard only if it was open at pause, after the tooltip delay.
        if (mIsSoftInputShow) {
            mEtText.requestFocus();
            SoftInputUtils.showSoftInput(mEtText, TOOL_TIP_SHOW_DELAY_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured here because the layout listener's local flag is not stored.
        mIsSoftInputShow = mFlPostFeedExtraBgRoot.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        if (mPostFeedPresenter != null) {
            mPostFeedPresenter.detachView();
            mPostFeedPresenter = null;
        }
    }

    private void showToolTips(int delay, int dismiss) {
        // Tooltips need an attached fragment for the decor view and context.
        if (isAdded() && !isDetached()) {
            if (mToolTipsManager == null) {
                mToolTipsManager = new CustomToolTipsManager();
            }
            showTakePictureTip(delay, dismiss);
            showTopicTip(delay);
        }
    }

    /**
     * 添加图片处tooltip逻辑
     */
    private void showTakePictureTip(int delay, int dismiss) {
        // The flag is cleared before the delayed show runs, so later visits skip this tip even if
        // this visit ends before it appears.
        if (isFirstSendFeed()) {
            saveFirstSendFeedState();
            final ToolTip toolTip = ToolTipUtils.getToolTipBuilderAbove(
                    getActivity(),
                    (ViewGroup) getWindow().getDecorView(),
                    mIvFeedImage,
                    createTakePictureTipMsg(),
                    1)
                    .setOffsetY(DisplayUtils.dp2px(getContext(), 4f))
                    .setOffsetX(DisplayUtils.dp2px(getContext(), 16f))
                    .arrowGravity(Gravity.START)
                    .arrowOffset(DisplayUtils.dp2px(getContext(), 20f))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the tip acts as a tap on the image view, opening the guide,
                            // camera or viewer.
                            mIvFeedImage.performClick();
                        }
                    })
                    .setDuration(dismiss)
                    .build();

            mIvFeedImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToolTipUtils.show(getContext(), toolTip, mToolTipsManager);
                }
            }, delay);
        }
    }

    private boolean isFirstSendFeed() {
        // Defaults to true when the key has never been written.
        return PreferencesUtils.getExitNotRemovePreferences().getBoolean("first_send_feed", true);
    }

    private void saveFirstSendFeedState() {
        PreferencesUtils.getExitNotRemovePreferences().putBoolean("first_send_feed", false);
    }

    /**
     * 添加话题处tooltip逻辑
     */
    private void showTopicTip(int delay) {
        // The online config value must parse to JSON with topic, start_time and end_time keys, or
        // no tip appears.
        JsonObject jsonObject = GsonUtils.paserStringToJsonObject(OnlineConfig.getOnlineConfigParams(getContext(), "ad_topic_tip"));
        if (jsonObject == null || !jsonObject.has("topic") || !jsonObject.has("start_time") || !jsonObject.has("end_time")) {
            return;
        }

        final String topicText = jsonObject.get("topic").getAsString();
        Date start_time = null;
        Date end_time = null;

        // A parse failure leaves a date null, which the check below turns into no tip.
        try {
            start_time = TimeUtils.parserDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("start_time").getAsString());
            end_time = TimeUtils.parserDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("end_time").getAsString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The tip shows only while isProgressing accepts the start–end window and the topic text
        // is non-empty.
        if (start_time == null
                || end_time == null
                || !TimeUtils.isProgressing(start_time.getTime(), end_time.getTime())
                || TextUtils.isEmpty(topicText)) {
            return;
        }

        final ToolTip toolTip = ToolTipUtils.getHasDefaultArrowOffsetToolTipBuilder(
                getActivity(),
                (ViewGroup) getWindow().getDecorView(),
                mIvPostFeedAddTags,
                topicText,
                4,
                1)
                .setOffsetX(DisplayUtils.dp2px(getContext(), 15f))
                .setOffsetY(-DisplayUtils.dp2px(getContext(), 4f))
                .setNeedAfterClickCloseTips(false)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the tip text, then runs the add-topic click, which logs its own
                        // event and opens the topic picker.
                        ZhuGeIO.Event.id("#按钮提示 - 点击")
                                .put("提示文字", topicText)
                                .track();
                        mIvPostFeedAddTags.performClick();
                    }
                })
                .build();

        mIvPostFeedAddTags.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToolTipUtils.show(getContext(), toolTip, mToolTipsManager);
            }
        }, delay);
    }

    private Window getWindow() {
        return getActivity().getWindow();
    }

    protected String createTakePictureTipMsg() {
        return mTipTextTackPicture;
    }

    @BindString(R.string.tip_text_tack_picture)
    String mTipTextTackPicture;

    private void dismissToolTips() {
        // Only the take-picture tip is dismissed; the null checks cover calls made before binding
        // or before showToolTips ran.
        if (mIvFeedImage != null && mToolTipsManager != null) {
            mToolTipsManager.findAndDismiss(mIvFeedImage);
        }
    }

    private void setTitlePostEnable() {
        // Offline always disables posting. Online, posting is enabled if the subclass reports
        // training or running, the text is non-empty, or a photo is attached; e.g. empty text with
        // no photo is enabled only when isTrainingOrRunning returns true.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            mTvTitlePost.setEnabled(false);
        } else {
            String text = mEtText.getText().toString();
            mTvTitlePost.setEnabled(isTrainingOrRunning() || !TextUtils.isEmpty(text) || mPostImageFile != null);
        }
    }

    /**
     * Lets a subclass allow posting with neither text nor photo.
     */
    protected abstract boolean isTrainingOrRunning();

    public void forbidBack() {
        // Shows the same discard confirmation as the back icon.
        onBackClick();
    }

    @OnClick(R.id.ll_post_feed_root)
    void onRootViewClick() {
        SoftInputUtils.hideSoftInput(mEtText);
    }

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        // The positive button only closes the dialog; the negative one runs
        // createOnBackClickListener. Subclasses can change both the title and that action.
        new AlertDialog.Builder(getContext())
                .setTitle(createTitle())
                .setPositiveButton("不放弃", null)
                .setNegativeButton("放弃", createOnBackClickListener())
                .show();
        ZhuGeIO.Event.id("发布 - 退出对话框 - 展示").track();
        ZhuGeIO.Event.id("发布页面 - 左上角X - 点击").track();
    }

    protected String createTitle() {
        return "尚未发布状态，确定放弃了吗？";
    }

    protected DialogInterface.OnClickListener createOnBackClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAndAnalytics is an override hook; the base version only finishes the
                // activity.
                finishAndAnalytics();
                ZhuGeIO.Event.id("发布页面 - 退出").track();
            }
        };
    }

    @OnClick(R.id.iv_post_feed_image)
    void onAddImageClick() {
        dismissToolTips();
        // Without a photo, the guide opens if PostFeedGuideActivity asks for it, otherwise the
        // camera; with a photo, the viewer opens on the current file.
        if (mPostImageFile == null) {
            if (PostFeedGuideActivity.needShow()) {
                PostFeedGuideActivity.start(getActivity());
            } else {
                CameraActivity.start(getActivity());
            }
        } else {
            ViewPictureActivity.start(getActivity(), mPostImageFile);
        }
    }

    @OnCheckedChanged(R.id.cb_post_feed_privacy)
    void onCheckedPrivacy() {
        // The label follows the box: checked means private, and putCommonParams then sends
        // is_private as 1.
        mCbPostFeedPrivacy.setText(mCbPostFeedPrivacy.isChecked() ? "仅自己" : "公开");
    }

    @OnClick(R.id.tv_post_feed_in_location)
    void onClickLocation() {
        // Passes the current choice so the picker can show it; the result comes back under request
        // 152.
        ChooseLocationActivity.start(getActivity(), mAlreadyLocation, 152);
    }

    @OnClick(R.id.iv_post_feed_add_tags)
    void onClickAddTags() {
        ZhuGeIO.Event.id("#按钮 - 点击").track();
        SelectTopicActivity.launchForTopic(getActivity(), 150);
    }

    @OnClick(R.id.iv_post_feed_at_users)
    void onClickAtUsers() {
        ZhuGeIO.Event.id("@按钮 - 点击").track();
        AtListActivity.start(getActivity(), 151);
    }

    @OnClick(R.id.tv_title_finish)
    void onPostClick(View v) {
        dismissToolTips();
        SoftInputUtils.hideSoftInput(mEtText);
        // Blocked or muted accounts get a toast and nothing is sent. Otherwise both title buttons
        // are disabled to stop repeat taps until result 153 finishes the screen or a failure
        // re-enables them.
        if (LoggedInUser.getUserInfo().isBlocked()) {
            ToastUtils.showToast("帐号状态异常，无法正常进行该操作");
        } else if (LoggedInUser.getUserInfo().notPostFeed()) {
            ToastUtils.showToast("账号禁言中，发布失败");
        } else {
            mIvTitleBack.setEnabled(false);
            mTvTitlePost.setEnabled(false);
            // Runs before the jump so the gallery copy is made from the file that is being posted.
            savePhotoFileToGallery();
            jumpPostFeedAndShareActivity();
            addPostClickLog();
        }
    }

    private void jumpPostFeedAndShareActivity() {
        // All three bundle writers must run before the start call, because mExtras is handed over
        // as it stands at that moment.
        putFeedParamsToBundleForShare();
        putParamsToBundleForLog();
        putParamsToBundleForUploadLgtlat();
        startPostFeedAndShareActivity();
    }

    private void startPostFeedAndShareActivity() {
        // Result 153 is handled in onActivityResult: OK finishes, anything else shows the failure
        // dialog and re-enables the buttons.
        PostFeedAndShareActivity.start(getActivity(), mExtras, getPostFeedParams(), mPostImageFile, 153);
    }

    private void savePhotoFileToGallery() {
        try {
            // Copies to the gallery only when a photo exists and the user setting is on; a missing
            // file is reported to the crash platform and posting carries on.
            if (mPostImageFile != null && UserSettingsConfig.PhotoConfig.isSavePhotoFileToAlbum()) {
                FileUtils.saveImageFileToGallery(getActivity().getApplicationContext(), mPostImageFile);
            }
        } catch (FileNotFoundException e) {
            CrashPlatform.postCatchedException(e);
        }
    }

    private void putFeedParamsToBundleForShare() {
        // With no sticker, the title is null and the id 0.
        mExtras.putString("extra_sticker_name", mPostImageTopic.getTitle());
        mExtras.putString("extra_feed_text", getEditTextContent());
        mExtras.putLong("extra_sticker_id", mPostImageTopic.getId());
        mExtras.putBoolean("is_posted_training_feedback", isPostedTrainingFeedBack());
        if (getArguments() != null) {
            // The camera source is copied only when the fragment has arguments.
            mExtras.putInt("extra_camera_from_where", getArguments().getInt("extra_camera_from_where"));
        }
    }

    private String getEditTextContent() {
        // Falls back to the subclass's getFeelingText when the text view is not bound.
        return mEtText == null ? getFeelingText() : mEtText.getPlainText();
    }

    protected String getFeelingText() {
        return "";
    }

    //发送按钮对应的log
    private void putParamsToBundleForLog() {
        String topicName = mExtras.getString("topic_name");
        String from = CameraUtils.getFromWhereString(getFromWhere()) + (TextUtils.isEmpty(topicName) ? "" : "（" + topicName + ")");
        mExtras.putString("log_info_from", from);
        // Text and image presence are recorded as Y or N; e.g. a photo with empty text gives text
        // N, image Y.
        mExtras.putString("log_info_text", TextUtils.isEmpty(getEditTextContent()) ? "N" : "Y");
        mExtras.putString("log_info_image", mPostImageFile == null ? "N" : "Y");
        //Y :打卡
        //N :不打卡
        mExtras.putString("log_info_post_info", getFromWhere() == 3 ? "Y" : "N");
        mExtras.putString("log_info_tag_name", mPostImageTopic.getTitle());
        mExtras.putLong("log_info_tag_id", mPostImageTopic.getId());
        // Reuses the category name already present in the extras.
        mExtras.putString("log_info_train_name", mExtras.getString("extra_category_name"));
        mExtras.putString("log_info_topic_name", mEtText == null ? "" : mEtText.getTagNames());
        mExtras.putBoolean("log_info_has_at", mEtText != null && mEtText.hasAtUser());
        mExtras.putBoolean("log_info_is_private", mCbPostFeedPrivacy != null && mCbPostFeedPrivacy.isChecked());
        // True whenever a location was chosen.
        mExtras.putBoolean("log_info_has_location", !(mAlreadyLocation == null));
    }

    private void putParamsToBundleForUploadLgtlat() {
        // Coordinates come from the host activity, separate from any location chosen on this
        // screen.
        mExtras.putDouble("lgt", getLgt());
        mExtras.putDouble("lat", getLat());
    }

    //发送按钮对应的log
    private void addPostClickLog() {
        // Logged after the posting screen has been started, so it reflects the content that was
        // sent.
        ZhuGeIO.Event.id("发布 / 打卡 按钮点击")
                .put("feed 产生来源", CameraUtils.getFromWhereString(getFromWhere()))
                .put("发布用户 ID", LoggedInUser.getUserInfo().uid)
                .put("发布用户名", LoggedInUser.getUserInfo().username)
                .put("文字", !TextUtils.isEmpty(mEtText.getText().toString().trim()))
                .put("图片", mPostImageFile == null ? false : true)
                .put("打卡信息", getFromWhere() == 3 ? true : false)
                .put("贴纸主题", mPostImageTopic.getTitle())
                .put("贴纸ID", String.valueOf(mPostImageTopic.getId()))
                .put("训练名称", mExtras.getString("extra_category_name"))
                .put("话题", mEtText.getTagNames())
                .put("@", mEtText.hasAtUser())
                .put("是否私密", mCbPostFeedPrivacy.isChecked())
                .put("地理位置", mAlreadyLocation != null)
                .track();
    }

    private String generateTagIds() {
        // Returns an empty string when the text view is not bound, which putCommonParams treats as
        // no topics.
        return mEtText == null ? "" : mEtText.getTagIds();
    }

    protected void putCommonParams(Map<String, String> params) {
        // Topic ids, ratio and address fields are added only when present; citycode, adcode and
        // is_private are always added. E.g. ratio 0.75 with no tags and no location gives
        // image_ratio 2, citycode, adcode and is_private.
        if (!TextUtils.isEmpty(generateTagIds())) {
            params.put("theme_ids", generateTagIds());
        }
        if (mPhotoRatio > 0) {
            params.put("image_ratio", String.valueOf(getRatioType(mPhotoRatio)));
        }
        if (mAlreadyLocation != null) {
            params.put("address", mAlreadyLocation.getLocationWithCityName());
            params.put("lgt", String.valueOf(mAlreadyLocation.getLongitude()));
            params.put("lat", String.valueOf(mAlreadyLocation.getLatitude()));
        }
        params.put("citycode", getCityCode());
        params.put("adcode", getAdCode());
        params.put("is_private", mCbPostFeedPrivacy != null && mCbPostFeedPrivacy.isChecked() ? "1" : "0");
    }

    /**
     * Each subclass builds the request params for its kind of post, and they are sent with the
     * posting screen.
     */
    protected abstract HashMap<String, String> getPostFeedParams();


    private int getRatioType(float ratioValue) {
        // Exact float matches: 1.5 maps to 1, 0.75 to 2, and any other ratio, e.g. 1.0, to 0.
        if (ratioValue == 1.5f) {
            return 1;
        } else if (ratioValue == .75f) {
            return 2;
        } else {
            //不支持或者非一般情况
            return 0;
        }
    }

    @Override
    public String getDesc() {
        return "发布页面";
    }

    private int getFromWhere() {
        // Read from a static field on CreateFeedActivity, shared by every fragment it hosts.
        return CreateFeedActivity.sFromWhere;
    }

    /**
     * 判断是否发布训练反馈类型的PostFeed, 通过Activity中接收的fromWhere来确定
     * @return 是否发布训练反馈类型的PostFeed
     */
    private boolean isPostedTrainingFeedBack() {
        // Stored in the bundle as is_posted_training_feedback.
        return getFromWhere() == 7;
    }

    protected void finishAndAnalytics() {
        // Override hook for exit handling; the base version only finishes the activity.
        getActivity().finish();
    }

    public double getLgt() {
        // These getters require the host to be a CreateFeedActivity; any other host fails the
        // cast.
        return ((CreateFeedActivity) getActivity()).getLongitude();
    }

    public double getLat() {
        return ((CreateFeedActivity) getActivity()).getLatitude();
    }

    private String getAdCode() {
        return ((CreateFeedActivity) getActivity()).getLocationAdCode();
    }

    private String getCityCode() {
        return ((CreateFeedActivity) getActivity()).getLocationCityCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //发布失败时恢复按钮状态
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 153) {
                showFailureDialog();
                mTvTitlePost.setEnabled(true);
                mIvTitleBack.setEnabled(true);
            }
            return;
        }

        switch (requestCode) {
            case 123:
                // Loads the new photo bypassing the image cache so a reused path shows the new
                // content.
                String filePath = data.getStringExtra("extra_temp_file_path");
                mPostImageFile = new File(filePath);
                mIvFeedImage.loadSkipCache(mPostImageFile);

                mPostImageTopic.setId(data.getLongExtra("extra_tag_id", 0));
                mPostImageTopic.setTitle(data.getStringExtra("extra_tag_name"));

                // Adds the sticker as a tag only when its id is non-zero.
                if (mPostImageTopic.getId() != 0) {
                    mEtText.addTag(mPostImageTopic);
                }

                // A missing ratio extra gives -1, the no-ratio value.
                mPhotoRatio = data.getFloatExtra("extra_photo_ratio", -1);

                break;

            case 152:
                // No result key means the user cleared the location, so the label and icon revert
                // to the unchosen state.
                boolean isChosen = data.hasExtra("CHOOSE_LOCATION_ACTIVITY_RESULT_KEY");
                if (isChosen) {
                    mAlreadyLocation = (Location) data.getSerializableExtra("CHOOSE_LOCATION_ACTIVITY_RESULT_KEY");
                    mTvPostFeedInLocation.setText(mAlreadyLocation.getLocationWithCityName());
                    mTvPostFeedInLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_feed_in_location_selector, 0, 0, 0);
                } else {
                    mAlreadyLocation = null;
                    mTvPostFeedInLocation.setText("你在哪里？");
                    mTvPostFeedInLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_feed_in_location_normal, 0, 0, 0);
                }
                break;

            case 151: //选择@用户
                AtList.UserBean user = (AtList.UserBean) data.getSerializableExtra("AT_LIST_ACTIVITY_RESULT_KEY");
                mEtText.addTag(user);
                break;

            case 150:
                TopicElement topic = (TopicElement) data.getSerializableExtra("topic_element");
                mEtText.addTag(topic);
                break;

            case 153: //发布完成，结束当前Activity
                getActivity().finish();
                break;

            // removeTag runs before the topic is reset, so the tag is found while the topic still
            // holds its id and title.
            case 127: //移除贴纸
                mEtText.removeTag(mPostImageTopic);

                mPostImageFile = null;
                mPhotoRatio = -1f;
                mPostImageTopic.setId(0);
                mPostImageTopic.setTitle(null);
                mIvFeedImage.reset();
                break;

            case 160: //再次拍照
                CameraActivity.start(getActivity());
                break;
        }
        // Every OK result re-evaluates the post button, e.g. after a photo is added or removed.
        setTitlePostEnable();
    }
}
