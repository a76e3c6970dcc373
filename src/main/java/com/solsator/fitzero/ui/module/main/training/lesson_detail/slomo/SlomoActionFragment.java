/*
 * Plays the slow-motion video of one action from a list and acts as the view half of a presenter
 * contract. The presenter drives the screen through callbacks: preparing, action change, download
 * start, progress and failure, the Wi-Fi warning, and play. Each callback hides the status
 * widgets, then shows the ones for the new state over a fading overlay (toplayer). Clicks go back
 * to the presenter: previous or next, retry, or download over mobile data. An integer tag on the
 * remind text stores the state (replay, pause, retry or none), which decides what tapping it does
 * and which play icon is shown. While playing, a Handler polls the playback position every 100 ms;
 * a play request that arrives before the enter animation ends is held until onEnterAnimEnd.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SlomoActionFragment extends BaseFragment implements SlomoActionContract.SlomoActionView, View.OnClickListener, View.OnTouchListener {

    //播放暂停状态
    public static final int STATE_REPLAY = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_NONE = 3;

    /**
     * Set after a download or load failure; tapping the remind text in this state calls
     * presenter.start() again to reload.
     */
    public static final int STATE_RETRY = 4;

    /**
     * The handler re-posts this message to itself every 100 ms until stopUpdateProgress is set, so
     * one message starts the whole polling chain.
     */
    private static final int MESSAGE_PROGRESS_CHANGE = 10;

    /**
     * Argument keys written by getInstance; onCreate reads index and lessons, initView reads
     * orientation, setTitle reads the back icon.
     */
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_LESSONS = "lessons";
    public static final String EXTRA_BACK_ICON_RES = "back_icon_resource";

    /**
     * Optional in the layout; orientation sizing in initView runs only when it exists, and
     * setVideoViewSize casts its params to RelativeLayout.LayoutParams.
     */
    @BindView(R.id.videoLayout)
    @Nullable
    View videolayout;

    @BindView(R.id.videoView_lessonaction)
    VideoView videoView;

    @BindView(R.id.iv_image)
    ImageView playStateIv;

    @BindView(R.id.progressBar_action_play)
    ProgressBar playProgressBar;

    @BindView(R.id.layout)
    @Nullable
    View layout;

    @BindView(R.id.tv_action_name)
    TextView actionNameTv;

    @BindView(R.id.progressBar_action_download)
    ProgressBar downloadProgressBar;

    @BindView(R.id.tv_remind_text)
    TextView remindTv;

    @BindView(R.id.tv_continue)
    TextView continueTv;

    @BindView(R.id.iv_preview_img)
    ExImageView previewIv;

    @BindView(R.id.iv_expand)
    ImageView expandView;

    @BindView(R.id.iv_nowifi)
    ImageView noWifiIv;

    @BindView(R.id.iv_next_action)
    View nextBtn;

    @BindView(R.id.iv_prev_action)
    View prevBtn;

    @BindView(R.id.iv_next_action_large)
    View nextBtnLarge;

    @BindView(R.id.iv_prev_action_large)
    View prevBtnLarge;

    /**
     * Every status widget in one list, so each state change can hide them all with GONE before
     * showing only the views it needs.
     */
    @BindViews({R.id.progressBar_action_download, R.id.iv_image, R.id.iv_nowifi, R.id.tv_remind_text,
            R.id.tv_continue, R.id.iv_preview_img, R.id.layout, R.id.iv_next_action_large, R.id.iv_prev_action_large})
    List<View> views;

    /**
     * Landscape title stub; inflateTitleView inflates it the first time the screen switches to
     * landscape.
     */
    @Nullable
    @BindView(R.id.vs_lanscape_title)
    ViewStub lanscapeTitle;

    private TextView titleTv;

    private ImageView backIv;

    /**
     * Portrait height is width times this ratio, e.g. a 1080 px wide screen gives (int) 604.8 =
     * 604 px.
     */
    private static final float SCALE = 0.56F; //横竖屏视频控件宽高比

    /**
     * Only used in initView to hide prev/next for the first and last action; after that,
     * onActionChange sets them from the presenter's flags.
     */
    private int currentIndex;
    private ArrayList<? extends SlomoAction> lessons;
    private SlomoActionContract.SlomoActionPresenter presenter;
    private OnExpandToggleButtonClickListener expandToggleBtnListener;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Set on the first onBackPressed so that teardown and forwarding happen once.
     */
    private boolean destroy;
    /**
     * A play request held because the enter animation has not ended; onEnterAnimEnd replays it,
     * and onActionChange clears it.
     */
    private SlomoAction preparePlayAction;
    private String prepareActionLocalPath;
    /**
     * Becomes true through onEnterAnimEnd, or at once when a landscape orientation is set, since
     * no enter animation is waited for there.
     */
    private boolean enterAnimEnded;

    @Nullable
    @BindView(R.id.slomo_layout)
    View slomoLayout;

    @BindView(R.id.topLayer)
    View toplayer;

    //current position of player
    private int currentPosition;

    private long startTime;

    /**
     * Handles one progress tick per message: updates the bar and schedules the next tick 100 ms
     * later. Once stopUpdateProgress is true, the chain ends at the next delivery instead of being
     * removed from the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PROGRESS_CHANGE:
                    if (!stopUpdateProgress) {
                        updatePlayProgress();
                        sendMessageDelayed(obtainMessage(MESSAGE_PROGRESS_CHANGE), 100);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Cleared by startUpdatePlayProgress and set by pause, completion, error and onDestroy.
     */
    private boolean stopUpdateProgress;
    View rootView;

    /**
     * Implemented by the host activity; onAttach picks it up, and the expand icon click forwards
     * to it.
     */
    public interface OnExpandToggleButtonClickListener {

        void onExpandToggleButtonClick();
    }

    /**
     * Defaults to portrait and back icon 0; setTitle treats 0 as "use the default close icon".
     */
    public static SlomoActionFragment getInstance(int index, ArrayList<? extends SlomoAction> lessons) {
        return getInstance(index, lessons, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static SlomoActionFragment getInstance(int index, ArrayList<? extends SlomoAction> lessons, int orientation) {
        return getInstance(index, lessons, orientation, 0);
    }

    /**
     * Lessons go through putSerializable, so the list and its elements must be serializable to
     * survive the argument bundle.
     */
    public static SlomoActionFragment getInstance(int index, ArrayList<? extends SlomoAction> lessons, int orientation, int backIconResource) {
        SlomoActionFragment fragment = new SlomoActionFragment();
        Bundle bundle = new Bundle(4);
        bundle.putInt(EXTRA_INDEX, index);
        bundle.putInt(EXTRA_ORIENTATION, orientation);
        bundle.putSerializable(EXTRA_LESSONS, lessons);
        bundle.putInt(EXTRA_BACK_ICON_RES, backIconResource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(SlomoActionContract.SlomoActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, the field stays null and the expand click
        // does nothing.
        if (context instanceof OnExpandToggleButtonClickListener) {
            expandToggleBtnListener = (OnExpandToggleButtonClickListener) context;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lessonaction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments from getInstance; with no arguments getArguments() is null and this
        // line throws.
        currentIndex = getArguments().getInt(EXTRA_INDEX);
        // Unchecked cast of the serialized list back to its declared element type.
        lessons = (ArrayList<? extends SlomoAction>) getArguments().getSerializable(EXTRA_LESSONS);
    }

    /**
     * Called by the host once its enter animation finishes; starts a play that onActionPlay
     * deferred.
     */
    public void onEnterAnimEnd() {
        enterAnimEnded = true;
        if (hasPrepareToPlayAction()) {
            onActionPlay(preparePlayAction, prepareActionLocalPath);
        }
    }

    private boolean hasPrepareToPlayAction() {
        return preparePlayAction != null && prepareActionLocalPath != null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so inflateTitleView can look up the title views that the ViewStub adds later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with every status widget hidden; presenter callbacks reveal what each state
        // needs.
        ButterKnife.apply(views, GONE);
        initView();
    }

    private void initView() {
        orientation = getArguments().getInt(EXTRA_ORIENTATION);
        if (videolayout != null) {
            setOrientation(orientation);
        }
        // Natural end of playback switches the screen to the replay state.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompleteState();
            }
        });
        // The info listener is attached once prepared so that the first rendered frame can hide
        // the overlay.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(mInfoListener);

            }
        });
        // On playback error, shows the preview with a retry prompt; returning true marks the error
        // handled, so VideoView shows no error dialog of its own.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopUpdatePlayProgress();
                ButterKnife.apply(views, GONE);
                previewIv.setVisibility(View.VISIBLE);
                showToplayer();
                setRemindText(getString(R.string.load_failed_and_retry));
                remindTv.setTag(R.id.tag_remind_tv_state, STATE_RETRY);
                return true;
            }
        });

        if (expandView != null) {
            expandView.setOnClickListener(this);
        }

        if (currentIndex == 0) {
            prevBtn.setVisibility(View.INVISIBLE);
        }

        // With an empty list, size()-1 is -1 and never matches, so the next button stays as laid
        // out.
        if (currentIndex == lessons.size() - 1) {
            nextBtn.setVisibility(View.INVISIBLE);
        }

        // Presenter must already be set through setPresenter; start() begins the callbacks that
        // load the first action, after the listeners above are in place.
        startLoad();
        // A max of 1000 gives progress in tenths of a percent; updatePlayProgress scales the
        // position ratio to it.
        playProgressBar.setMax(1000);
    }

    private void startLoad() {
        presenter.start();
    }

    private void play() {
        play(true);
    }

    /**
     * onActionPlay passes false so the overlay stays until the info listener sees the first frame;
     * clicks pass true to fade it out at once.
     */
    private void play(boolean hideToplayer) {
        if (hideToplayer) {
            hideToplayer();
        }
        startUpdatePlayProgress();
        videoView.start();
    }

    private void pause() {
        showToplayer();
        stopUpdatePlayProgress();
        videoView.pause();
    }

    /**
     * Clears the stop flag, then posts one message that starts the 100 ms polling chain in the
     * handler.
     */
    private void startUpdatePlayProgress() {
        stopUpdateProgress = false;
        handler.sendMessage(handler.obtainMessage(MESSAGE_PROGRESS_CHANGE));
    }

    private void stopUpdatePlayProgress() {
        stopUpdateProgress = true;
    }

    @OnClick({R.id.iv_next_action, R.id.iv_next_action_large, R.id.iv_prev_action, R.id.iv_prev_action_large,
            R.id.iv_image, R.id.tv_remind_text, R.id.tv_title, R.id.tv_continue})
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Expand, title back and title clicks reach here through setOnClickListener set in code;
        // the other ids come from the @OnClick binding.
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_prev_action:
            case R.id.iv_prev_action_large:
                presenter.prevAction();
                break;

            case R.id.iv_next_action:
            case R.id.iv_next_action_large:
                presenter.nextAction();
                break;

            case R.id.iv_expand:
                if (expandToggleBtnListener != null) {
                    expandToggleBtnListener.onExpandToggleButtonClick();
                }

                break;

            case R.id.iv_image:
                play();
                break;

            case R.id.iv_title_back:
            case R.id.tv_title:
                getActivity().onBackPressed();
                break;

            case R.id.tv_continue:
                presenter.downloadEvenUseMobileNet();
                break;

            case R.id.tv_remind_text:
                // The state is read, then reset to NONE before acting, so a second tap does
                // nothing until a callback sets a new state.
                int state = getRemindTvState();
                remindTv.setTag(R.id.tag_remind_tv_state, STATE_NONE);
                if (state == STATE_REPLAY || state == STATE_PAUSE) {
                    play();
                } else if (state == STATE_RETRY) {
                    presenter.start();
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private int getRemindTvState() {
        Object tag = remindTv.getTag(R.id.tag_remind_tv_state);
        // An Integer tag is read as its value; a missing or non-Integer tag counts as STATE_NONE.
        return tag != null && tag instanceof Integer ? Integer.parseInt(tag.toString()) : STATE_NONE;
    }

    /**
     * Ratio of position to duration, scaled to the bar's max, e.g. 2500 ms of 10000 ms gives 0.25
     * × 1000 = 250. A non-positive duration gives a negative, NaN or infinite ratio; the int cast
     * and ProgressBar's range limits keep the bar within 0..max.
     */
    private void updatePlayProgress() {
        int duration = videoView.getDuration();
        currentPosition = videoView.getCurrentPosition();

        float percent = (float) currentPosition / duration;

        playProgressBar.setProgress((int) (playProgressBar.getMax() * percent));
    }

    /**
     * Every overlay visibility change goes through here so that the title colours and the expand
     * icon follow it.
     */
    private void setToplayerVisibility(int visibility) {
        toplayer.setVisibility(visibility);
        onToplayerVisibleChange(visibility == View.VISIBLE);
    }

    /**
     * The overlay is made visible first so the fade can be seen; fillAfter holds the final alpha,
     * then on end the real visibility is set and the animation cleared. The duration comes from an
     * integer resource.
     */
    private void startToplayerAnim(float fromAlpha, float toAlpha, final boolean toBeVisible) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(getResources().getInteger(R.integer.config_activityDefaultDur));
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setToplayerVisibility(toBeVisible ? View.VISIBLE : View.GONE);
                toplayer.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setToplayerVisibility(View.VISIBLE);
        toplayer.startAnimation(animation);
    }

    private void hideToplayer() {
        startToplayerAnim(1, 0, false);
    }

    /**
     * Skips the fade-in if the overlay is already shown; isShown is also false while an ancestor
     * is hidden.
     */
    private void showToplayer() {
        if (!toplayer.isShown()) {
            startToplayerAnim(0, 1, true);
        }
    }

    /**
     * Shows the overlay at once, without a fade, while the presenter prepares the action.
     */
    @Override
    public void onPrepareing() {
        ButterKnife.apply(views, GONE);
        setToplayerVisibility(View.VISIBLE);
    }

    @Override
    public void onActionChange(SlomoAction action, boolean isFirst, boolean isLast) {
        // Drops any deferred play and sets videoChange so that the next first rendered frame hides
        // the overlay again.
        preparePlayAction = null;
        prepareActionLocalPath = null;

        videoChange = true;
        ButterKnife.apply(views, GONE);
        videoView.stopPlayback();

        previewIv.setVisibility(View.VISIBLE);
        actionNameTv.setText(action.getSlomoActionName());

        if (titleTv != null) {
            titleTv.setText(action.getSlomoActionName());
        }

        // Prev/next get both visibility and enabled state from the presenter's first/last flags;
        // the large buttons then copy visibility in updateLargeSwitchButton.
        prevBtn.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        nextBtn.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        prevBtn.setEnabled(!isFirst);
        nextBtn.setEnabled(!isLast);

        updateLargeSwitchButton();

        remindTv.setTag(R.id.tag_remind_tv_state, STATE_NONE);
    }

    @Override
    public void onActionPlay(SlomoAction action, String loaclPath) {
        // Before the enter animation ends, only the request is stored; onEnterAnimEnd calls back
        // here with the same values.
        if (!enterAnimEnded) {
            preparePlayAction = action;
            prepareActionLocalPath = loaclPath;
            return;
        }
        previewIv.setVisibility(View.GONE);
        // An IllegalStateException from setting the source or starting is reported to the crash
        // platform with the path, instead of crashing.
        try {
            videoView.setVideoURI(Uri.fromFile(new File(loaclPath)));
            play(false);
        } catch (IllegalStateException e) {
            CrashPlatform.postCatchedException("onActionPlay error localPath = " + loaclPath);
        }
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        ButterKnife.apply(views, GONE);
        previewIv.setVisibility(View.VISIBLE);
        showToplayer();
        setRemindText(getString(R.string.download_failed_and_retry));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_RETRY);
    }

    @Override
    public void onNetworkException() {
        // Unlike a download failure, this neither brings back the preview nor the overlay; it only
        // shows the retry prompt.
        ButterKnife.apply(views, GONE);
        setRemindText(getString(R.string.load_failed_and_retry));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_RETRY);
    }

    @Override
    public void onWifiUnable() {
        // Asks before downloading over mobile data: shows the file size and a continue button,
        // whose click calls downloadEvenUseMobileNet.
        ButterKnife.apply(views, GONE);
        showToplayer();
        noWifiIv.setVisibility(View.VISIBLE);
        SlomoAction action = presenter.getCurrentAction();

        setRemindText(getFormatFileSize(action));
        continueTv.setVisibility(View.VISIBLE);
    }

    /**
     * Converts bytes to MB, rounded half-up to one decimal, e.g. 3,300,000 bytes / 1,048,576 =
     * 3.147 becomes "3.1M" in the reminder template.
     */
    private String getFormatFileSize(SlomoAction action) {
        long fileSizeInByte = action.getSlomoActionSize();

        float fileSizeInMB = fileSizeInByte / (1024 * 1024f);
        fileSizeInMB = new BigDecimal(fileSizeInMB).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        return String.format(getString(R.string.text_no_wifi_remind), fileSizeInMB + "M");
    }

    /**
     * Also shows the optional container, since callers have hidden all status views just before.
     */
    private void setRemindText(String text) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        remindTv.setVisibility(View.VISIBLE);

        remindTv.setText(text);
    }

    /**
     * Resets the screen to the preview with the progress bar and percentage text; later ticks come
     * through onDownloadProgress.
     */
    @Override
    public void onStartDownload(int progress) {
        startTime = System.currentTimeMillis();
        ButterKnife.apply(views, GONE);
        previewIv.setVisibility(View.VISIBLE);
        setToplayerVisibility(View.VISIBLE);

        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(progress);
        setRemindText(String.format(getString(R.string.downloading_progress), progress));
    }

    @Override
    public void onDownloadPause() {
        // Only the text changes; the progress bar keeps its last value.
        remindTv.setText(R.string.download_paused);
    }

    @Override
    public void onDownloadComplete(SlomoAction action, String localPath) {
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Assumes onStartDownload has already made the bar and text visible.
        downloadProgressBar.setProgress(progress);
        remindTv.setText(String.format(getString(R.string.downloading_progress), progress));
    }

    @OnTouch(R.id.videoView_lessonaction)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing the playing video pauses it; touches while paused do nothing here, and playing
        // resumes through the play icon or the remind text.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (videoView.isPlaying()) {
                    onPauseState();
                }
                break;

            default:
                break;
        }
        // Returns true for every event, so the video view consumes all touches.
        return true;
    }

    /**
     * Shows the play icon and the pause reminder, then pause() brings back the overlay and stops
     * polling.
     */
    protected void onPauseState() {
        ButterKnife.apply(views, GONE);

        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayStateImageResource(STATE_PAUSE));
        updateLargeSwitchButton();

        setRemindText(getString(R.string.paused));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_PAUSE);

        pause();
    }

    /**
     * The bar is set to full because the last 100 ms poll may have run before the true end.
     */
    protected void onCompleteState() {
        stopUpdatePlayProgress();
        ButterKnife.apply(views, GONE);
        showToplayer();
        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayStateImageResource(STATE_REPLAY));
        updateLargeSwitchButton();

        setRemindText(getString(R.string.replay));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_REPLAY);

        playProgressBar.setProgress(playProgressBar.getMax());
    }

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE picks the large icons; any other value, sensor landscape
     * included, picks small ones. A state other than replay or pause returns 0.
     */
    protected int getPlayStateImageResource(int state) {
        int imgRes = 0;
        switch (state) {
            case STATE_REPLAY:
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    imgRes = R.drawable.icon_replay_large_nor;
                } else {
                    imgRes = R.drawable.icon_replay_small_nor;
                }
                break;

            case STATE_PAUSE:
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    imgRes = R.drawable.ic_lesson_play_normal;
                } else {
                    imgRes = R.drawable.icon_play_small_nor;
                }
                break;

            default:
                break;

        }
        return imgRes;
    }

    /**
     * Reacts only to the first rendered frame after an action change: sets the overlay colour and
     * fades it out. Resetting videoChange keeps later render-start events from hiding it again.
     */
    private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (videoChange && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoChange = false;
                toplayer.setBackgroundColor(getResources().getColor(R.color.white90));
                hideToplayer();
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Starts true so that the first video loaded also hides the overlay on its first frame.
     */
    private boolean videoChange = true;

    /**
     * Keeps the title and expand icon readable against the overlay: dark icon while it is visible,
     * light one otherwise.
     */
    protected void onToplayerVisibleChange(boolean isVisible) {
        setTitle(isVisible);
        if (expandView != null) {
            expandView.setImageResource(isVisible ? R.drawable.ic_expand_dark : R.drawable.ic_expand);
        }
    }

    /**
     * @return return true if resolve back press else return false
     */
    public boolean onBackPressed() {
        // The first call stops and hides the video, then forwards to the activity and returns
        // true; later calls return false without acting.
        if (!destroy) {
            destroy = true;
            ButterKnife.apply(views, GONE);
            setToplayerVisibility(View.VISIBLE);
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the position from the last progress poll; it is only updated while polling
        // runs, so 0 means no seek.
        if (currentPosition > 0) {
            videoView.seekTo(currentPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Going to the background while playing leaves the screen in the pause state, ready for a
        // tap to resume.
        if (videoView.isPlaying()) {
            onPauseState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter and ends the polling chain at its next tick.
        presenter.detachView();
        stopUpdateProgress = true;
    }

    /**
     * Landscape values also mark the enter animation as ended, so play is not deferred; values
     * other than the four listed only update the field.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                enterAnimEnded = true;
                setLandscape();
                break;

            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                setPortrait();
                break;

            default:
                break;
        }
    }

    /**
     * Fills the parent, hides expand, inflates the title the first time, then resizes the play
     * icon margin, text, padding and download bar for the large layout.
     */
    private void setLandscape() {
        setVideoViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        expandView.setVisibility(View.GONE);
        updateLargeSwitchButton();
        if (titleTv == null) {
            inflateTitleView();
        }
        if (lanscapeTitle != null) {
            lanscapeTitle.setVisibility(View.VISIBLE);
        }
        titleTv.setVisibility(View.GONE);
        titleTv.setText(actionNameTv.getText());

        // Colours the new title to match the overlay's current visibility.
        setTitle(toplayer.isShown());

        updatePlayStateImage(DisplayUtils.dp2px(getContext(), 15));
        updateTextSize();

        setReminderTextViewTopPadding(DisplayUtils.dp2px(getContext(), 17));

        setDownloadProgressBarSize(DisplayUtils.dp2px(getContext(), 304), DisplayUtils.dp2px(getContext(), 4));
    }

    /**
     * Runs only while titleTv is null, so the stub is inflated once; back and title clicks route
     * to onClick, which forwards to the activity's back handling.
     */
    private void inflateTitleView() {
        lanscapeTitle = (ViewStub) rootView.findViewById(R.id.vs_lanscape_title);
        lanscapeTitle.inflate();
        titleTv = (TextView) rootView.findViewById(R.id.tv_title);

        backIv = (ImageView) rootView.findViewById(R.id.iv_title_back);
        backIv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
    }

    private void setTitle(boolean isTopLayerVisible) {
        if (backIv != null) {
            // A back icon argument of 0 or less falls back to the default close icon; selected
            // state follows the overlay.
            int backIconRes = getArguments().getInt(EXTRA_BACK_ICON_RES);
            backIv.setSelected(isTopLayerVisible);
            if (backIconRes > 0) {
                backIv.setImageResource(backIconRes);
            } else {
                backIv.setImageResource(R.drawable.ic_close_normal);
            }
        }
        if (titleTv != null) {
            titleTv.setTextColor(getResources().getColor(isTopLayerVisible ? R.color.filter_tab_text : R.color.white));
        }
    }

    private void setPortrait() {
        // Full screen width minus nothing, 10 dp side margins, height width × SCALE.
        int width = getResources().getDisplayMetrics().widthPixels;
        int margin = DisplayUtils.dp2px(getContext(), 10);
        setVideoViewSize(width, (int) (width * SCALE), margin);
        expandView.setVisibility(View.VISIBLE);
        updateLargeSwitchButton();

        if (lanscapeTitle != null) {
            lanscapeTitle.setVisibility(View.GONE);
        }
        updatePlayStateImage(DisplayUtils.dp2px(getContext(), 10));
        updateTextSize();

        setReminderTextViewTopPadding(DisplayUtils.dp2px(getContext(), 7));

        setDownloadProgressBarSize(DisplayUtils.dp2px(getContext(), 202), DisplayUtils.dp2px(getContext(), 2));
    }

    private void updatePlayStateImage(int marginBottom) {
        // The icon follows the stored remind state, so a rotation keeps the replay or play icon;
        // STATE_NONE gives resource 0.
        int currentState = getRemindTvState();
        playStateIv.setImageResource(getPlayStateImageResource(currentState));
        setPlayStateImageMarginBotton(marginBottom);
    }

    private void setPlayStateImageMarginBotton(int marginBotton) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playStateIv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, marginBotton);
        playStateIv.setLayoutParams(layoutParams);
    }

    private void setVideoViewSize(int width, int height, int margin) {
        // Requires the video container's parent to be a RelativeLayout, since the params are cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videolayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(margin, 0, margin, 0);
        videolayout.setLayoutParams(layoutParams);
    }

    private void updateLargeSwitchButton() {
        // Large switch buttons appear only outside portrait while the play icon is visible (paused
        // or finished), copying the small buttons' visibility.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            nextBtnLarge.setVisibility(View.GONE);
            prevBtnLarge.setVisibility(View.GONE);
        } else {
            if (playStateIv.getVisibility() == View.VISIBLE) {
                nextBtnLarge.setVisibility(nextBtn.getVisibility());
                prevBtnLarge.setVisibility(prevBtn.getVisibility());
            } else {
                nextBtnLarge.setVisibility(View.GONE);
                prevBtnLarge.setVisibility(View.GONE);
            }
        }
    }

    private void updateTextSize() {
        // 16 sp-sized text only for exact SCREEN_ORIENTATION_LANDSCAPE; every other value uses 12.
        int dimenResId = R.dimen.text_size_12;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            dimenResId = R.dimen.text_size_16;
        }
        int size = getResources().getDimensionPixelOffset(dimenResId);
        remindTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        continueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setReminderTextViewTopPadding(int padding) {
        remindTv.setPadding(0, padding, 0, 0);
    }

    private void setDownloadProgressBarSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = downloadProgressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        downloadProgressBar.setLayoutParams(layoutParams);
    }

    /**
     * Shared action for ButterKnife.apply that hides every view in a list.
     */
    static final ButterKnife.Action<View> GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };
}
