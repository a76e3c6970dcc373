/*
 * Plays a short slow-motion clip for one entry of a lesson list and drives the overlay UI around
 * it, as the view side of SlomoActionContract. The presenter given to setPresenter pushes state
 * in: loading, action info, download progress and errors, no Wi-Fi, and finally a local video
 * path. User clicks go back out as presenter calls for previous, next, continue or reload. A tag
 * on remindTv records whether a tap on it should replay, resume or reload. A Handler loop
 * refreshes the play bar every 100 ms until a shared flag stops it, and setOrientation resizes the
 * video area and swaps the landscape title in or out.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.training.contract.SlomoActionContract;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SlomoActionFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, SlomoActionContract.ActionView {

    /**
     * These argument keys are written by newInstanceWithOrientationAndIcon and read back in
     * onCreate, initViews and updateTitleSelected.
     */
    public static final String INDEX_KEY = "index";
    public static final String LESSONS_KEY = "lessons";
    public static final String ORIENTATION_KEY = "orientation";
    public static final String BACK_ICON_KEY = "back_icon_resource";
    @Bind(R.id.tv_action_name)
    TextView actionNameTv;
    @Bind(R.id.videoView_lessonaction)
    VideoView videoView;
    @Bind(R.id.progressBar_action_download)
    ProgressBar downloadProgressBar;
    @Bind(R.id.progressBar_action_play)
    ProgressBar playProgressBar;
    @Bind(R.id.iv_image)
    ImageView playStateIv;
    @Bind(R.id.iv_nowifi)
    ImageView noWifiIv;
    @Bind(R.id.tv_remind_text)
    TextView remindTv;
    @Bind(R.id.tv_continue)
    TextView continueTv;
    @Bind(R.id.topLayer)
    View toplayer;
    @Nullable
    @Bind(R.id.videoLayout)
    View videolayout;
    @Bind(R.id.iv_preview_img)
    SimpleDraweeView previewIv;
    @Bind(R.id.iv_expand)
    ImageView expandView;
    @Nullable
    @Bind(R.id.vs_lanscape_title)
    ViewStub lanscapeTitle;
    @Bind(R.id.iv_next_action)
    View nextBtn;
    @Bind(R.id.iv_next_action_large)
    View nextBtnLarge;
    @Bind(R.id.iv_prev_action)
    View prevBtn;
    @Bind(R.id.iv_prev_action_large)
    View prevBtnLarge;
    @Nullable
    @Bind(R.id.layout)
    View layout;
    @Nullable
    @Bind(R.id.slomo_layout)
    View slomoLayout;
    /**
     * 需要隐藏和显示的View
     */
    @Bind({R.id.progressBar_action_download, R.id.iv_image, R.id.iv_nowifi, R.id.tv_remind_text,
            R.id.tv_continue, R.id.iv_preview_img, R.id.layout,
            R.id.iv_next_action_large, R.id.iv_prev_action_large})
    List<View> views;

    /**
     * These values are stored under R.id.tag_remind_tv_state on remindTv. getRemindState returns
     * STATE_IDLE when no Integer tag is present.
     */
    public static final int STATE_REPLAY = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_IDLE = 3;
    public static final int STATE_ERROR = 4;

    /**
     * close sets this flag, so only the first call to close does anything.
     */
    private boolean closed;

    private int position;
    /**
     * The list is read from the arguments in onCreate. Here only its size is used, to decide
     * whether the next arrow shows at first.
     */
    private ArrayList<? extends SlomoAction> lessons;
    private SlomoActionContract.Presenter actionPresenter;
    private TextView landscapeTitleTv;
    private ImageView landscapeBackIv;
    private View rootView;

    public interface OnExpandListener {
        void onExpand();
    }
    private OnExpandListener expandListener;

    /**
     * Height-to-width ratio of the portrait video area. For example, a 1080-pixel-wide screen
     * gives a height of 604 pixels (1080 × 0.56 = 604.8, truncated).
     */
    private static final float VIDEO_ASPECT_RATIO = 0.56f;

    private static final int MSG_UPDATE_PROGRESS = 10;
    /**
     * Shared stop flag for the progress loop. Stopping only sets the flag, and the next queued
     * message sees it and does not reschedule itself.
     */
    private boolean progressStopped;
    /**
     * The Handler is created without a Looper argument, so it runs on the thread that creates the
     * fragment, normally the main thread, where view updates are allowed.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    if (!progressStopped) {
                        updateProgress();
                        // Each tick reschedules itself 100 ms later, giving about ten bar updates
                        // per second while the flag stays false.
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 100);
                    }
                break;
            }
        }
    };
    /**
     * Stays portrait until initViews reads the orientation argument.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Uses portrait and a back icon of 0. Because updateTitleSelected only applies a positive
     * icon, 0 means the default back selector.
     */
    public static SlomoActionFragment newInstance(int index, ArrayList<? extends SlomoAction> lessons) {
        return newInstanceWithOrientation(index, lessons, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static SlomoActionFragment newInstanceWithOrientation(int index, ArrayList<? extends SlomoAction> lessons, int orientation) {
        return newInstanceWithOrientationAndIcon(index, lessons, orientation, 0);
    }

    /**
     * All four values go into the arguments Bundle, so they are still there when the fragment is
     * recreated.
     */
    public static SlomoActionFragment newInstanceWithOrientationAndIcon(int index,
                                                                        ArrayList<? extends SlomoAction> lessons,
                                                                        int orientation,
                                                                        int backIconRes) {
        SlomoActionFragment fragment = new SlomoActionFragment();
        Bundle args = new Bundle(4);
        args.putInt(INDEX_KEY, index);
        args.putInt(ORIENTATION_KEY, orientation);
        args.putSerializable(LESSONS_KEY, lessons);
        args.putInt(BACK_ICON_KEY, backIconRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(SlomoActionContract.Presenter presenter) {
        actionPresenter = presenter;
    }

    /**
     * Only a host that implements OnExpandListener receives expand clicks. With any other host,
     * expandListener stays null and the expand click does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnExpandListener) {
            expandListener = (OnExpandListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lessonaction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as the factory methods ensure; getInt and getSerializable are
        // called on the Bundle without a null check.
        Bundle bundle = getArguments();
        position = bundle.getInt(INDEX_KEY);
        lessons = (ArrayList<? extends SlomoAction>) bundle.getSerializable(LESSONS_KEY);
    }

    /**
     * started gates playback. setActionVideo defers until start() is called or until a landscape
     * orientation is applied.
     */
    private boolean started;
    private SlomoAction pendingAction;
    private String pendingVideoPath;
    /**
     * Replays a video that arrived before the fragment was started. The pending values are cleared
     * only by showActionInfo.
     */
    public void start() {
        started = true;
        if (hasPendingAction()) {
            setActionVideo(pendingAction, pendingVideoPath);
        }
    }

    private boolean hasPendingAction() {
        return pendingAction != null && pendingVideoPath != null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept so that initLandscapeTitle can find the ViewStub and its inflated
        // children through it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every grouped overlay view starts hidden, and each later state method reveals only the
        // views it needs.
        ButterKnife.apply(views, HIDE_ACTION);
        initViews();
    }

    private void initViews() {
        orientation = getArguments().getInt(ORIENTATION_KEY);
        // Orientation changes resize the optional video container, so layouts without it skip
        // setOrientation entirely.
        if (videolayout != null) {
            setOrientation(orientation);
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlaybackCompleted();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The info listener is installed only once the player is prepared. The first
                // rendered frame tints the top layer and fades it out, which is why setActionVideo
                // starts playback without fading.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        boolean handled = false;
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            toplayer.setBackgroundColor(getResources().getColor(R.color.white90));
                            fadeOutTopLayer();
                            handled = true;
                        }
                        return handled;
                    }
                });
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopProgressUpdates();
                showLoadError();
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog.
                return true;
            }
        });

        if (expandView != null) {
            expandView.setOnClickListener(this);
        }

        // 没有上个动作，则不显示左箭头
        if (position == 0) {
            prevBtn.setVisibility(View.INVISIBLE);
        }
        // 没有下个动作，则不显示右箭头
        if (position == lessons.size() - 1) {
            nextBtn.setVisibility(View.INVISIBLE);
        }
        loadAction();
        // 设置进度条
        playProgressBar.setMax(1000);
    }

    private void loadAction() {
        // 提供动作信息
        actionPresenter.loadAction();
    }

    private void playVideo() {
        startVideo(true);
    }

    /**
     * Pass false to keep the top layer up until the first frame renders, as setActionVideo does.
     */
    private void startVideo(boolean fadeOutTopLayer) {
        if (fadeOutTopLayer) {
            fadeOutTopLayer();
        }
        startProgressUpdates();
        videoView.start();
    }

    private void pauseVideo() {
        fadeInTopLayer();
        stopProgressUpdates();
        videoView.pause();
    }

    /**
     * Posts the first tick at once, and the handler then repeats every 100 ms.
     */
    private void startProgressUpdates() {
        progressStopped = false;
        progressHandler.sendMessage(progressHandler.obtainMessage(MSG_UPDATE_PROGRESS));
    }

    private void stopProgressUpdates() {
        progressStopped = true;
    }

    /**
     * One handler serves every clickable view: those bound by annotation, the expand icon set in
     * initViews, and the title and back views set in initLandscapeTitle. The tracing calls at the
     * start and end bracket the switch.
     */
    @Override
    @OnClick({R.id.iv_prev_action, R.id.iv_next_action, R.id.iv_prev_action_large,
            R.id.iv_next_action_large, R.id.tv_remind_text, R.id.tv_continue, R.id.iv_image,
            R.id.topLayer})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.tv_title:
            case R.id.iv_title_back:
                // 关闭
                getActivity().onBackPressed();
                break;
            case R.id.iv_close:
                // 关闭
                close();
                break;
            case R.id.tv_continue:
                actionPresenter.continueDownload();
                break;
            case R.id.iv_prev_action:
            case R.id.iv_prev_action_large:
                // 加载上一个动作
                actionPresenter.loadPrevAction();
                break;
            case R.id.iv_next_action:
            case R.id.iv_next_action_large:
                // 加载下一个动作
                actionPresenter.loadNextAction();
                break;
            case R.id.tv_remind_text:
                // The tag is reset to STATE_IDLE before acting, so a second tap does nothing until
                // some method tags a new state.
                int curState = getRemindState();
                remindTv.setTag(R.id.tag_remind_tv_state, STATE_IDLE);
                if (curState == STATE_REPLAY || curState == STATE_PAUSED) {
                    playVideo();
                } else if (curState == STATE_ERROR) {
                    // 点击重新加载
                    loadAction();
                }
                break;
            case R.id.iv_image:
                playVideo();
                break;
            case R.id.iv_expand:
                if (expandListener != null) {
                    expandListener.onExpand();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Reads the state tag; parsing its string form gives back the same int that was stored.
     */
    private int getRemindState() {
        int curState = STATE_IDLE;
        Object stateTag = remindTv.getTag(R.id.tag_remind_tv_state);
        if (stateTag != null && (stateTag instanceof Integer)) {
            curState = Integer.parseInt(stateTag.toString());
        }
        return curState;
    }

    /**
     * Maps the playback position onto the bar's scale. For example, 5000 ms into a 20000 ms clip
     * gives 0.25, and 1000 × 0.25 sets the progress to 250.
     */
    private void updateProgress() {
        int duration = videoView.getDuration();
        int currentPosition = videoView.getCurrentPosition();
        float playTime = (float) currentPosition / duration;
        int max = playProgressBar.getMax();
        playProgressBar.setProgress((int)(max * playTime));
    }

    /**
     * Keeps the expand icon and the landscape title colours in step with whether the top layer is
     * showing.
     */
    private void setTopLayerVisibility(int visibility) {
        toplayer.setVisibility(visibility);
        setExpandIcon(visibility == View.VISIBLE);
    }

    /**
     * The layer is made visible before the animation starts, so that a fade-out from alpha 1 is
     * actually drawn. Fill-after holds the end alpha until onAnimationEnd sets the final
     * visibility and clears the animation.
     */
    private void fadeTopLayer(float start, float end, final boolean toVisible) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        int duration = getResources().getInteger(R.integer.config_activityDefaultDur);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setTopLayerVisibility(toVisible ? View.VISIBLE : View.GONE);
                // clearAnimation, 让它显示
                toplayer.clearAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setTopLayerVisibility(View.VISIBLE);
        toplayer.startAnimation(alphaAnimation);
    }

    private void fadeOutTopLayer() {
        fadeTopLayer(1, 0, false);
    }

    private void fadeInTopLayer() {
        // Skips the fade when the layer is already on screen, so repeated calls don't restart it
        // from alpha 0.
        if (!toplayer.isShown()) {
            fadeTopLayer(0, 1, true);
        }
    }

    @Override
    public void showLoading() {
        ButterKnife.apply(views, HIDE_ACTION);
        setTopLayerVisibility(View.VISIBLE);
    }

    @Override
    public void showActionInfo(SlomoAction action, boolean isFirst, boolean isLast) {
        // Drops any deferred video so that a later start() cannot play the previous action's clip.
        pendingAction = null;
        pendingVideoPath = null;
        ButterKnife.apply(views, HIDE_ACTION);
        // Stops the previous action's clip and shows the preview image until a new video is set.
        videoView.stopPlayback();
        previewIv.setVisibility(View.VISIBLE);
        actionNameTv.setText(action.getSlomoActionName());
        if (landscapeTitleTv != null) {
            landscapeTitleTv.setText(action.getSlomoActionName());
        }

        // Arrows at either end of the list are hidden and disabled together. updateSideButtons
        // then mirrors their visibility onto the large arrows in landscape.
        prevBtn.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        nextBtn.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        prevBtn.setEnabled(!isFirst);
        nextBtn.setEnabled(!isLast);
        updateSideButtons();
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_IDLE);
    }

    @Override
    public void setActionVideo(SlomoAction action, String path) {
        // Before start() has run, the action and path are only stored; start() calls back in with
        // them.
        if (!started) {
            pendingAction = action;
            pendingVideoPath = path;
        } else {
            previewIv.setVisibility(View.GONE);
            // The path is a local file. Playback starts immediately, and the top layer fades only
            // when the first frame renders.
            videoView.setVideoURI(Uri.fromFile(new File(path)));
            // 从path获取到本地视频，完全加载等到onPrepared里面
            startVideo(false);
        }

    }

    @Override
    public void showDownloadError(Throwable throwable) {
        ButterKnife.apply(views, HIDE_ACTION);
        previewIv.setVisibility(View.VISIBLE);

        fadeInTopLayer();

        showRemindText(getString(R.string.download_failed_and_retry));
        // Tagging STATE_ERROR makes the next tap on the remind text call loadAction again.
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_ERROR);
    }

    @Override
    public void showLoadError() {
        ButterKnife.apply(views, HIDE_ACTION);
        showRemindText(getString(R.string.load_failed_and_retry));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_ERROR);
    }

    @Override
    public void showNoWifi() {
        ButterKnife.apply(views, HIDE_ACTION);
        fadeInTopLayer();
        noWifiIv.setVisibility(View.VISIBLE);
        // The reminder shows the current action's size, taken from the presenter. continueTv lets
        // the user carry on through continueDownload.
        showRemindText(getNoWifiRemindText(actionPresenter.getCurrentAction()));
        continueTv.setVisibility(View.VISIBLE);
    }

    /**
     * Converts bytes to megabytes with one decimal, rounded half up. For example, 5,505,024 bytes
     * is 5.25 MB, which becomes "5.3M" in the formatted text.
     */
    private String getNoWifiRemindText(SlomoAction action) {
        float js = action.getSlomoActionSize()/ (1024*1024f);
        BigDecimal bg = new BigDecimal(js);
        js = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(getString(R.string.text_no_wifi_remind), js + "M");
    }

    /**
     * layout is optional, so the remind text can appear without its container being toggled.
     */
    private void showRemindText(String text) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        remindTv.setVisibility(View.VISIBLE);
        remindTv.setText(text);
    }

    private long downloadStartTime;
    /**
     * The first progress report resets the whole overlay. updateDownloadProgress handles later
     * reports by changing only the bar and the text.
     */
    @Override
    public void showDownloadProgress(int progress) {
        downloadStartTime = System.currentTimeMillis();
        ButterKnife.apply(views, HIDE_ACTION);

        previewIv.setVisibility(View.VISIBLE);
        setTopLayerVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);

        downloadProgressBar.setProgress(progress);
        showRemindText(String.format(getString(R.string.downloading_progress), progress));
    }

    @Override
    public void showDownloadPaused() {
        // Changes only the text; the tag and the visible views stay as the last progress report
        // left them.
        remindTv.setText(R.string.download_paused);
    }

    @Override
    public void onActionCached(SlomoAction action, String videoPath) {
    }

    @Override
    public void updateDownloadProgress(int progress) {
        downloadProgressBar.setProgress(progress);
        remindTv.setText(String.format(getString(R.string.downloading_progress), progress));
    }

    @OnTouch(R.id.videoView_lessonaction)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (videoView.isPlaying()) {
                    pausePlayback();
                }
                break;
        }
        return true;
    }

    /**
     * Shows the play icon and the paused text, and tags STATE_PAUSED so a tap on the remind text
     * resumes. It then fades the top layer in and stops the progress updates.
     */
    protected void pausePlayback() {
        ButterKnife.apply(views, HIDE_ACTION);

        // playStateIv must be visible before updateSideButtons runs, because the large arrows show
        // only while it is visible.
        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayStateIcon(STATE_PAUSED));
        // 显示左右箭头
        updateSideButtons();

        showRemindText(getString(R.string.paused));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_PAUSED);

        pauseVideo();
    }

    /**
     * Stops the progress loop, and after updating the overlay sets the bar to its maximum, so the
     * end always shows a full bar even if the last tick fell short.
     */
    protected void onPlaybackCompleted() {
        stopProgressUpdates();
        ButterKnife.apply(views, HIDE_ACTION);

        fadeInTopLayer();

        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayStateIcon(STATE_REPLAY));
        // 显示左右箭头
        updateSideButtons();

        showRemindText(getString(R.string.replay));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_REPLAY);

        playProgressBar.setProgress(playProgressBar.getMax());
    }

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE picks the large icons; any other orientation gets the
     * small ones. States other than replay and paused return 0.
     */
    protected int getPlayStateIcon(int state) {
        int rst = 0;
        switch (state) {
            case STATE_REPLAY:
                rst = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                        R.drawable.selector_btn_replay_large : R.drawable.selector_btn_replay_small;
                break;
            case STATE_PAUSED:
                rst = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                        R.drawable.selector_ic_lesson_play : R.drawable.selector_btn_play_small;
                break;
        }
        return rst;
    }

    protected void setExpandIcon(boolean visible) {
        updateTitleSelected(visible);
        if (expandView != null) {
            expandView.setImageResource(visible ? R.drawable.ic_expand_dark : R.drawable.ic_expand);
        }
    }

    /**
     * Returns true only on the first call. The video is stopped and hidden before the activity's
     * back handling runs.
     */
    public boolean close() {
        boolean handled = false;
        if (!closed) {
            closed = true;
            ButterKnife.apply(views, HIDE_ACTION);
            setTopLayerVisibility(View.VISIBLE);
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            getActivity().onBackPressed();
            handled = true;
        }
        return handled;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-clip puts it in the paused state, so a tap on the remind text
        // resumes it later.
        if (videoView.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionPresenter.destroy();
        ButterKnife.unbind(this);
        // Stops the progress loop; a message still queued sees the flag and ends without touching
        // the unbound views.
        progressStopped = true;
    }

    /**
     * Both landscape values also set started, so a video set afterwards plays at once instead of
     * waiting for start(). Any value other than the four listed only updates the field.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                started = true;
                applyLandscapeLayout();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                applyPortraitLayout();
                break;
        }
    }

    private void applyLandscapeLayout() {
        setVideoLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        expandView.setVisibility(View.GONE);
        updateSideButtons();
        // The stub is inflated only on the first landscape use; a non-null landscapeTitleTv marks
        // that it is done.
        if (landscapeTitleTv == null) {
            initLandscapeTitle();
        }
        if (lanscapeTitle != null) {
            // Once the stub has been inflated, setting its visibility applies to the inflated
            // title view.
            lanscapeTitle.setVisibility(View.VISIBLE);
        }
        landscapeTitleTv.setVisibility(View.VISIBLE);
        landscapeTitleTv.setText(actionNameTv.getText());
        updateTitleSelected(toplayer.isShown());
        updatePlayState(DisplayUtils.dp2px(15f));

        updateRemindTextSize();
        setRemindPadding(DisplayUtils.dp2px(17f));
        setProgressBarSize(DisplayUtils.dp2px(304f), DisplayUtils.dp2px(4f));
    }

    private void initLandscapeTitle() {
        // The stub is found through rootView. Inflating it replaces the stub with the title
        // layout, and the title and back views then join the fragment's click handler.
        lanscapeTitle = (ViewStub) rootView.findViewById(R.id.vs_lanscape_title);
        lanscapeTitle.inflate();
        landscapeTitleTv = (TextView) rootView.findViewById(R.id.tv_title);
        landscapeBackIv = (ImageView) rootView.findViewById(R.id.iv_title_back);
        landscapeBackIv.setOnClickListener(this);
        landscapeTitleTv.setOnClickListener(this);
    }

    private void updateTitleSelected(boolean visible) {
        if (landscapeBackIv != null) {
            // A positive resource from the arguments replaces the default back selector. The
            // selected state follows top-layer visibility, so a selector drawable can switch
            // images.
            int backIconRes = getArguments().getInt(BACK_ICON_KEY);
            landscapeBackIv.setSelected(visible);
            if (backIconRes > 0) {
                landscapeBackIv.setImageResource(backIconRes);
            } else {
                landscapeBackIv.setImageResource(R.drawable.selector_ic_title_bar_back);
            }
        }
        if (landscapeTitleTv != null) {
            landscapeTitleTv.setTextColor(getResources().getColor(visible ? R.color.filter_tab_text : R.color.white));
        }
    }

    private void applyPortraitLayout() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width is the full screen width, height follows VIDEO_ASPECT_RATIO, and each side gets a
        // 10 dp margin.
        setVideoLayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.widthPixels * VIDEO_ASPECT_RATIO), DisplayUtils.dp2px(10f));
        expandView.setVisibility(View.VISIBLE);
        updateSideButtons();
        if (lanscapeTitle != null) {
            lanscapeTitle.setVisibility(View.GONE);
        }

        updatePlayState(DisplayUtils.dp2px(10f));
        updateRemindTextSize();
        setRemindPadding(DisplayUtils.dp2px(7f));
        setProgressBarSize(DisplayUtils.dp2px(202f), DisplayUtils.dp2px(2f));
    }

    private void updatePlayState(int marginBottom) {
        // The icon follows the current remind state, so a paused or finished clip keeps its icon
        // when the orientation is applied.
        int state = getRemindState();
        playStateIv.setImageResource(getPlayStateIcon(state));
        setPlayStateBottomMargin(marginBottom);
    }

    private void setPlayStateBottomMargin(int bottomMargin) {
        // The cast requires playStateIv to sit inside a RelativeLayout; setVideoLayoutParams has
        // the same requirement for videolayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playStateIv.getLayoutParams();
        lp.setMargins(0, 0, 0, bottomMargin);
        playStateIv.setLayoutParams(lp);
    }

    private void setVideoLayoutParams(int width, int height, int margin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videolayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.setMargins(margin, 0, margin, 0);
        videolayout.setLayoutParams(lp);
    }

    /**
     * Portrait, plain or sensor, always hides the large arrows. Any other orientation shows each
     * large arrow only while the play-state icon is visible, copying the small arrow's visibility.
     */
    private void updateSideButtons() {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            nextBtnLarge.setVisibility(View.GONE);
            prevBtnLarge.setVisibility(View.GONE);
            return;
        }
        if (playStateIv.getVisibility() == View.VISIBLE) {
            nextBtnLarge.setVisibility(nextBtn.getVisibility());
            prevBtnLarge.setVisibility(prevBtn.getVisibility());
        } else {
            nextBtnLarge.setVisibility(View.GONE);
            prevBtnLarge.setVisibility(View.GONE);
        }

    }

    private void updateRemindTextSize() {
        // As in getPlayStateIcon, only SCREEN_ORIENTATION_LANDSCAPE selects the larger 16 size.
        // The same pixel size is applied to both the remind and continue texts.
        int textSizeRes = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                R.dimen.text_size_16 : R.dimen.text_size_12;
        int textSize = getResources().getDimensionPixelOffset(textSizeRes);
        remindTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        continueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setRemindPadding(int paddingTop) {
        remindTv.setPadding(0, paddingTop, 0, 0);
    }

    private void setProgressBarSize(int width, int height) {
        ViewGroup.LayoutParams lp = downloadProgressBar.getLayoutParams();
        lp.width = width;
        lp.height = height;
        downloadProgressBar.setLayoutParams(lp);
    }

    /**
     * Shared action for ButterKnife.apply. It sets each view in the list to GONE, which removes
     * the view from layout rather than just hiding it.
     */
    static final ButterKnife.Action<View> HIDE_ACTION = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

}
