/*
 * Plays a single slow-motion action video out of a list, driven by a presenter that loads the
 * action, downloads its video and reports back through the view callbacks. Most state callbacks
 * first hide all overlay views with HIDE_ACTION and then show only the ones for the new state.
 * They also store that state as a tag on remindTv, so a later tap on the text knows whether to
 * replay, resume or retry. Playback begins only after setReady; a video that arrives earlier is
 * held in pendingAction and pendingPath. A Handler loop redraws the playback bar every 100 ms
 * until playbackStopped is set. setOrientation resizes the video area and switches between the
 * portrait and landscape controls.
 */
package com.solsator.fitzero.presenter.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.animation.AnimationUtils;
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
import com.solsator.fitzero.bean.SlomoAction;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.presenter.contract.SlomoActionContract;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.gif.GifView;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 慢动作片段
 */
public class SlomoActionFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, SlomoActionContract.SlomoActionView {
    /**
     * Argument keys written by newInstanceWithOrientation and read back in onCreate and
     * setupViews.
     */
    public static final String ARG_LESSONS = "lessons";
    public static final String ARG_INDEX = "index";
    public static final String ARG_ORIENTATION = "orientation";

    /**
     * A Handler message code is only compared inside this fragment, so any value that no other
     * message uses will do.
     */
    private static final int MSG_PROGRESS = 0xa;    //用于更新进度条
    private static final float VIDEO_ASPECT_RATIO = 0.56f;

    /**
     * Stored under tag_remind_tv_state on remindTv and read by getRemindState; a missing tag
     * counts as STATE_READY.
     */
    public static final int STATE_FINISHED = 1;    //播放完毕
    public static final int STATE_PAUSED = 2;       //暂停播放
    public static final int STATE_READY = 3;       //点击提示文本后的状态
    public static final int STATE_FAILED = 4;       //查询接口失败或下载视频失败后，标志设置为此状态，用于重新请求



    @Bind(R.id.videoView_lessonaction)
    VideoView videoView;
    private SlomoActionContract.SlomoActionPresenter presenter;
    @Bind(R.id.iv_close)
    ImageView closeView;
    @Bind(R.id.progressBar_action_download)
    ProgressBar downloadProgressBar;
    @Bind(R.id.progressBar_action_play)
    ProgressBar playProgressBar;
    @Bind(R.id.tv_action_name)
    TextView actionNameTv;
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
    @Bind(R.id.progressBar_prepare)
    GifView loadingView;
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
    @Bind(R.id.layout)
    @Nullable
    View layout;
    @Bind(R.id.slomo_layout)
    @Nullable
    View slomoLayout;

    /**
     * All of these are hidden together by HIDE_ACTION at the start of most state changes, so each
     * state only needs to make its own views visible again.
     */
    @Bind({R.id.progressBar_action_download, R.id.iv_image, R.id.iv_nowifi, R.id.tv_remind_text, R.id.tv_continue, R.id.progressBar_prepare, R.id.iv_preview_img, R.id.layout, R.id.iv_next_action_large, R.id.iv_prev_action_large})
    List<View> views;   //上面显示的View的集合
    private View rootView;
    private int actionIndex;    //动作的第几个
    private ArrayList<? extends SlomoAction> lessons;   //全部动作数据

    /**
     * Set by setReady; until then onVideoReady only stores the video instead of playing it.
     */
    private boolean startRequested;
    private boolean playbackStopped; //视频暂停
    private boolean closed;         //关闭慢动作
    /**
     * Cleared by showAction so that a video for a previous action cannot be played after switching
     * actions.
     */
    private SlomoAction pendingAction;  //待用的动作
    private String pendingPath;     //待用的视频路径
    private long downloadStartTime;  //开始下载视频的时间

    /**
     * Hides the view completely with GONE rather than INVISIBLE, so hidden overlays take no layout
     * space.
     */
    static final ButterKnife.Action<View> HIDE_ACTION = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    /**
     * Runs on the thread that created the fragment and reposts itself every 100 ms; the loop ends
     * the first time a message finds playbackStopped set.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    if (!playbackStopped) {
                        updateProgress();
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), 100);
                    }
                    break;
            }
        }
    };

    /**
     * Uses portrait as the initial orientation.
     */
    public static SlomoActionFragment newInstance(int position, ArrayList<? extends SlomoAction> lessons) {
        return newInstanceWithOrientation(position, lessons, Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Packs the index, orientation and action list into the arguments Bundle, which onCreate and
     * setupViews read back.
     */
    public static SlomoActionFragment newInstanceWithOrientation(int position, ArrayList<? extends SlomoAction> lessons, int orientation) {
        SlomoActionFragment particlesFragment = new SlomoActionFragment();
        Bundle bundle = new Bundle(3);
        bundle.putInt(ARG_INDEX, position);
        bundle.putInt(ARG_ORIENTATION, orientation);
        bundle.putParcelableArrayList(ARG_LESSONS, lessons);
        particlesFragment.setArguments(bundle);
        return particlesFragment;
    }

    @Override
    public void setPresenter(SlomoActionContract.SlomoActionPresenter presenter) {
        this.presenter = presenter;
    }

    public interface OnExpandListener {
        void onExpand();
    }

    /**
     * Set only when the host activity implements OnExpandListener; otherwise a tap on expand just
     * logs the event.
     */
    private OnExpandListener landscapeListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnExpandListener) {
            landscapeListener = (OnExpandListener) activity;
        }
    }

    /**
     * Reads the current index and the full action list; setupViews later compares the index with
     * lessons.size() - 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionIndex = getArguments().getInt(ARG_INDEX);
        lessons = (ArrayList<? extends SlomoAction>) getArguments().getSerializable(ARG_LESSONS);
    }

    /**
     * Marks playback as allowed and, if onVideoReady already delivered both an action and a path,
     * replays that call now so the video starts.
     */
    public void setReady() {
        startRequested = true;
        if (hasPendingVideo()) {
            onVideoReady(pendingAction, pendingPath);
        }
    }

    private boolean hasPendingVideo() {
        return pendingAction != null && pendingPath != null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        ButterKnife.apply(views, HIDE_ACTION);
        setupViews();
        return rootView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_lessonaction;
    }

    /**
     * 初始化控件监听等
     */
    private void setupViews() {
        // The orientation argument replaces the portrait default in the field. setOrientation is
        // skipped when the layout has no videoLayout, because setVideoLayoutSize resizes that
        // view.
        orientation = getArguments().getInt(ARG_ORIENTATION);

        if (videolayout != null) {
            setOrientation(orientation);
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                onPlaybackFinished();
            }
        });

        // The info listener can only be set on the MediaPlayer passed to onPrepared; it fades the
        // top layer out when the first video frame renders rather than when start is called.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                            hideTopLayer();
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        // Stops the progress loop; returning true marks the error as handled, so MediaPlayer does
        // not go on to call the completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopProgressUpdates();
                return true;
            }
        });
        // iv_expand is not in the @OnClick list, so this listener is the only route that brings
        // its taps to onClick.
        if (expandView != null) {
            expandView.setOnClickListener(this);
        }
        // The first action gets no previous button and the last gets no next button; with a single
        // action both are hidden.
        if (actionIndex == 0) {
            prevBtn.setVisibility(View.INVISIBLE);
        }
        if (actionIndex == lessons.size() - 1) {
            nextBtn.setVisibility(View.INVISIBLE);
        }
        closeView.setVisibility(View.GONE);

        // Asks the presenter to load the action; its results come back through showAction,
        // onVideoReady and the error callbacks.
        startPresenter();
        playProgressBar.setMax(1000);
    }

    private void startPresenter() {
        presenter.loadAction();
    }

    /**
     * Always resumes with the top layer hidden at once; it does not check whether the video is
     * already playing.
     */
    private void togglePlay() {
        startVideo(true);
    }

    /**
     * 开始播放视频
     *
     * @param noCheck true表示开始前先隐藏顶层遮罩
     */
    private void startVideo(boolean noCheck) {
        // When false, as from onVideoReady, the top layer stays visible until the render-start
        // info event hides it.
        if (noCheck) {
            hideTopLayer();
        }
        startProgressUpdates();
        videoView.start();
    }

    /**
     * 暂停视频播放
     */
    private void pauseVideo() {
        showTopLayer();
        stopProgressUpdates();
        videoView.pause();
    }

    /**
     * Clears the stop flag before posting, otherwise handleMessage would drop the first message
     * and no updates would follow.
     */
    private void startProgressUpdates() {
        playbackStopped = false;
        progressHandler.sendMessage(progressHandler.obtainMessage(MSG_PROGRESS));
    }

    /**
     * Does not remove messages already queued; the pending one sees the flag and does not repost.
     */
    private void stopProgressUpdates() {
        playbackStopped = true;
    }

    /**
     * Posting to closeView runs the animation after its current layout pass.
     */
    private void scheduleCloseAnimation() {
        closeView.post(new Runnable() {
            @Override
            public void run() {
                playCloseAnimation();
            }
        });
    }

    private void playCloseAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_action_close_enter);
        closeView.startAnimation(anim);
    }

    @Override
    @OnClick({R.id.iv_close, R.id.iv_image, R.id.tv_remind_text, R.id.tv_continue, R.id.topLayer, R.id.iv_next_action, R.id.iv_next_action_large, R.id.iv_prev_action, R.id.iv_prev_action_large})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_close:
                close();
                break;
            case R.id.iv_prev_action:
            case R.id.iv_prev_action_large:
                presenter.previousAction();
                break;
            case R.id.iv_next_action:
            case R.id.iv_next_action_large:
                presenter.nextAction();
                break;
            case R.id.iv_image:
                togglePlay();
                break;
            case R.id.iv_title_back:
            case R.id.tv_title:
                getActivity().onBackPressed();
                break;
            case R.id.tv_remind_text:
                // Reads the old state before resetting it to STATE_READY, so a second tap does
                // nothing until another callback stores a new state.
                int state = getRemindState();
                remindTv.setTag(R.id.tag_remind_tv_state, STATE_READY);
                if (state == STATE_PAUSED || state == STATE_FINISHED) {
                    togglePlay();
                } else if (state == STATE_FAILED) {
                    //重试
                    presenter.loadAction();
                    Analytics.getInstance().onEvent(getActivity(), "slomo_btn_replay_click");
                }
                break;
            case R.id.tv_continue:
                presenter.continueDownload();
                break;
            case R.id.iv_expand:
                Analytics.getInstance().onEvent(getActivity(), "slomo_show_landscape");
                if (landscapeListener != null) {
                    landscapeListener.onExpand();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns STATE_READY when there is no tag or it is not an Integer; otherwise the stored
     * state, for example 2 for STATE_PAUSED.
     */
    private int getRemindState() {
        Object tag = remindTv.getTag(R.id.tag_remind_tv_state);
        return tag == null || !(tag instanceof Integer) ? STATE_READY : Integer.parseInt(tag.toString());
    }

    /**
     * Scales the position to the bar's 0 to 1000 range. For example, 2500 ms into a 10000 ms video
     * gives 0.25 × 1000 = 250.
     */
    private void updateProgress() {
        int duration = videoView.getDuration();
        float currentPosition = videoView.getCurrentPosition();
        playProgressBar.setProgress((int) (currentPosition / duration * playProgressBar.getMax()));
    }

    /**
     * Every change to the top layer's visibility also re-themes the expand and title icons, dark
     * while the layer is shown.
     */
    private void setTopLayerVisibility(int visibility) {
        toplayer.setVisibility(visibility);
        applyTheme(toplayer.isShown());  //刷新主题
    }

    /**
     * Makes the layer visible first so the fade can be drawn, keeps the final alpha with
     * fillAfter, and on end sets the real visibility and clears the animation.
     */
    private void animateTopLayer(float from, float to, final boolean visible) {
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setDuration(getResources().getInteger(R.integer.config_activityDefaultDur));
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setTopLayerVisibility(visible ? View.VISIBLE : View.GONE);
                toplayer.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setTopLayerVisibility(View.VISIBLE);
        toplayer.startAnimation(anim);
    }

    private void hideTopLayer() {
        animateTopLayer(1f, 0f, false);
    }

    private void showTopLayer() {
        // Skips the fade-in when the layer is already shown, so repeated pauses or errors do not
        // restart it from transparent.
        if (!toplayer.isShown()) {
            animateTopLayer(0f, 1f, true);
        }
    }

    @Override
    public void resetViews() {
        ButterKnife.apply(views, HIDE_ACTION);
        setTopLayerVisibility(View.VISIBLE);
    }

    @Override
    public void showAction(SlomoAction action, boolean first, boolean last) {
        pendingAction = null;
        pendingPath = null;
        ButterKnife.apply(views, HIDE_ACTION);
        videoView.stopPlayback();
        previewIv.setVisibility(View.VISIBLE);
        actionNameTv.setText(action.getSlomoActionName());
        if (landscapeTitleTv != null) {
            landscapeTitleTv.setText(action.getSlomoActionName());
        }
        prevBtn.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        nextBtn.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        prevBtn.setEnabled(!first);
        nextBtn.setEnabled(!last);
        updateLargeButtons();
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_READY);
    }

    /**
     * When playback has not yet been requested, the action and path are held for setReady;
     * otherwise the preview is hidden and the local file is played.
     */
    @Override
    public void onVideoReady(SlomoAction action, String localVideoPath) {
        if (!startRequested) {
            pendingAction = action;
            pendingPath = localVideoPath;
        } else {
            Analytics.getInstance().onEvent(getActivity(), "slomo_show");
            previewIv.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.fromFile(new File(localVideoPath)));
            startVideo(false);
        }
    }

    /**
     * Shows the preview and the retry text and stores STATE_FAILED, so a tap on the text calls
     * presenter.loadAction again; it logs the error message when one is given.
     */
    @Override
    public void showDownloadError(Throwable e) {
        ButterKnife.apply(views, HIDE_ACTION);
        previewIv.setVisibility(View.VISIBLE);
        showTopLayer();
        showRemindText(getString(R.string.download_failed_and_retry));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_FAILED);
        if (e != null) {
            Analytics.getInstance().logMessage("slomo_download_fail", e.getMessage());
        }
    }

    @Override
    public void showLoadError() {
        ButterKnife.apply(views, HIDE_ACTION);
        showRemindText(getString(R.string.load_failed_and_retry));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_FAILED);
    }

    /**
     * Shows the download size and the continue button; a tap on continue calls
     * presenter.continueDownload.
     */
    @Override
    public void showNoWifi() {
        ButterKnife.apply(views, HIDE_ACTION);
        showTopLayer();
        noWifiIv.setVisibility(View.VISIBLE);
        showRemindText(getNoWifiRemindText(presenter.getCurrentAction()));
        continueTv.setVisibility(View.VISIBLE);
    }

    /**
     * Converts bytes to MB and rounds half-up to one decimal place. For example, 2,500,000 bytes
     * is 2.384 MB, which becomes "2.4M".
     */
    private String getNoWifiRemindText(SlomoAction action) {
        float size = action.getSlomoActionSize() / (1024f * 1024f);
        size = new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(getString(R.string.text_no_wifi_remind), size + "M");
    }

    /**
     * The layout container is optional, so only remindTv is guaranteed to appear.
     */
    private void showRemindText(String text) {
        if (layout != null)
            layout.setVisibility(View.VISIBLE);
        remindTv.setVisibility(View.VISIBLE);
        remindTv.setText(text);
    }

    /**
     * Stores the start time that showDownloadSuccess uses for the elapsed-time event, and shows
     * the bar and text at the initial progress.
     */
    @Override
    public void showDownloadStart(int progress) {
        downloadStartTime = System.currentTimeMillis();
        ButterKnife.apply(views, HIDE_ACTION);
        previewIv.setVisibility(View.VISIBLE);
        setTopLayerVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(progress);
        showRemindText(String.format(getString(R.string.downloading_progress), progress));
        Map<String, String> extras = new HashMap<String, String>(1);
        extras.put("name", presenter.getCurrentAction().getSlomoActionName());
        Analytics.getInstance().onEventWithAttributes(getActivity(), "slomo_download_start", extras);
    }

    @Override
    public void showDownloadPaused() {
        remindTv.setText(R.string.download_paused);
    }

    @Override
    public void showDownloadSuccess(SlomoAction action, String videoPath) {
        Map<String, String> extras = new HashMap<String, String>(1);
        extras.put("name", action.getSlomoActionName());
        Analytics.getInstance().onEventWithAttributes(getActivity(), "slomo_download_success", extras);
        // Whole seconds since showDownloadStart, truncated; for example, 12,700 ms reports 12.
        int seconds = (int) ((System.currentTimeMillis() - downloadStartTime) / 1000);
        Map<String, String> params = new HashMap<String, String>(1);
        Analytics.getInstance().onEventValue(getActivity(), "slomo_download_time", params, seconds);
    }

    @Override
    public void updateDownloadProgress(int progress) {
        downloadProgressBar.setProgress(progress);
        remindTv.setText(String.format(getString(R.string.downloading_progress), progress));
    }

    /**
     * Pauses only on ACTION_DOWN while the video is playing. It always returns true, so other
     * touch listeners never see the event.
     */
    @Override
    @OnTouch(R.id.videoView_lessonaction)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (videoView.isPlaying()) {
                    showPaused();
                }
        }
        return true;
    }

    /**
     * Shows the play icon and the paused text, stores STATE_PAUSED so a tap on the text resumes,
     * then pauses the video with the top layer shown.
     */
    protected void showPaused() {
        ButterKnife.apply(views, HIDE_ACTION);
        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayIcon(STATE_PAUSED));
        updateLargeButtons();
        showRemindText(getString(R.string.paused));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_PAUSED);
        pauseVideo();
    }

    /**
     * Stops the progress loop, fills the bar to its maximum and stores STATE_FINISHED, so tapping
     * the text or icon replays the video.
     */
    protected void onPlaybackFinished() {
        stopProgressUpdates();
        ButterKnife.apply(views, HIDE_ACTION);
        showTopLayer();
        playStateIv.setVisibility(View.VISIBLE);
        playStateIv.setImageResource(getPlayIcon(STATE_FINISHED));
        updateLargeButtons();
        showRemindText(getString(R.string.replay));
        remindTv.setTag(R.id.tag_remind_tv_state, STATE_FINISHED);
        playProgressBar.setProgress(playProgressBar.getMax());
        Analytics.getInstance().onEvent(getActivity(), "slomo_finish");
    }

    /**
     * Picks the large landscape icon only for SCREEN_ORIENTATION_LANDSCAPE; any state other than
     * paused or finished returns 0.
     */
    protected int getPlayIcon(int remindState) {
        int iconId = 0;
        switch (remindState) {
            case STATE_FINISHED:
                iconId = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? R.drawable.icon_slomo_replay_large : R.drawable.icon_slomo_replay;
                break;
            case STATE_PAUSED:
                iconId = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? R.drawable.icon_play_selector : R.drawable.icon_slomo_play;
                break;
        }
        return iconId;
    }

    /**
     * Starts as portrait and is replaced in setupViews and each setOrientation call. getPlayIcon,
     * updateLargeButtons and updateTextSizes read it.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    protected void applyTheme(boolean topLayerVisible) {
        applyTitleTheme(topLayerVisible);
        if (expandView != null) {
            expandView.setImageResource(topLayerVisible ? R.drawable.ic_expand_dark : R.drawable.ic_expand);
        }
    }

    /**
     * The closed flag makes only the first call stop the video and leave via back; later calls
     * return false and do nothing.
     */
    public boolean close() {
        if (!closed) {
            closed = true;
            ButterKnife.apply(views, HIDE_ACTION);
            setTopLayerVisibility(View.VISIBLE);
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            showPaused();
        }
    }

    /**
     * Destroys the presenter, unbinds the views and sets the stop flag so a queued progress
     * message does not repost.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        ButterKnife.unbind(this);
        playbackStopped = true;
    }

    private TextView landscapeTitleTv;
    private ImageView landscapeBackIv;

    /**
     * Only the four portrait and landscape constants change the layout; any other value only
     * updates the stored orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                applyPortraitLayout();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                applyLandscapeLayout();
                break;
        }
    }

    /**
     * Fills the parent with no margin, hides the close and expand buttons, shows the landscape
     * title and enlarges the icon margin and text.
     */
    private void applyLandscapeLayout() {
        setVideoLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        closeView.setVisibility(View.GONE);
        expandView.setVisibility(View.GONE);//隐藏放大按钮
        updateLargeButtons();
        // A ViewStub can be inflated only once, so this runs only while the title view has not yet
        // been found.
        if (landscapeTitleTv == null) {
            initLandscapeTitle(); // 横屏模式时初始化title widget
        }
        if (lanscapeTitle != null) {
            lanscapeTitle.setVisibility(View.VISIBLE);
        }
        landscapeTitleTv.setVisibility(View.GONE);
        landscapeTitleTv.setText(actionNameTv.getText());
        applyTitleTheme(toplayer.isShown());
        refreshPlayStateIcon(DisplayUtils.dp2px(15f));
        updateTextSizes();
    }

    private void initLandscapeTitle() {
        lanscapeTitle = (ViewStub) rootView.findViewById(R.id.vs_lanscape_title);
        lanscapeTitle.inflate();
        landscapeTitleTv = (TextView) rootView.findViewById(R.id.tv_title);
        landscapeBackIv = (ImageView) rootView.findViewById(R.id.iv_title_back);
        landscapeBackIv.setOnClickListener(this);
        landscapeTitleTv.setOnClickListener(this);
    }

    /**
     * Both views exist only after initLandscapeTitle, so before the first landscape switch this
     * does nothing.
     */
    private void applyTitleTheme(boolean topLayerVisible) {
        if (landscapeBackIv != null) {
            landscapeBackIv.setImageResource(topLayerVisible ? R.drawable.ic_slomo_player_back_dark : R.drawable.ic_slomo_player_back_light);
        }
        if (landscapeTitleTv != null) {
            landscapeTitleTv.setTextColor(getResources().getColor(topLayerVisible ? R.color.filter_tab_text : R.color.white));
        }
    }

    private void applyPortraitLayout() {
        // Resize the video view to roughly 16:9
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        // Height is width × 0.56; for example, a 1080-pixel-wide screen gives 604 after truncating
        // 604.8.
        int h = (int) (w * VIDEO_ASPECT_RATIO);
        setVideoLayoutSize(w, h, DisplayUtils.dp2px(10f));
        expandView.setVisibility(View.VISIBLE); //显示放大按钮

        updateLargeButtons();
        if (lanscapeTitle != null) {
            lanscapeTitle.setVisibility(View.GONE);
        }
        refreshPlayStateIcon(DisplayUtils.dp2px(10f));
        updateTextSizes();
    }

    /**
     * 刷新横竖屏切换后的播放状态图标
     */
    private void refreshPlayStateIcon(int margin) {
        int state = getRemindState();
        playStateIv.setImageResource(getPlayIcon(state));
        setPlayStateMargin(margin);
    }

    /**
     * Assumes playStateIv sits in a RelativeLayout; any other parent makes the cast throw.
     */
    private void setPlayStateMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playStateIv.getLayoutParams();
        params.setMargins(0, 0, 0, margin);
        playStateIv.setLayoutParams(params);
    }

    /**
     * Also assumes a RelativeLayout parent. The margin is applied to the left and right sides
     * only.
     */
    private void setVideoLayoutSize(int width, int height, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videolayout.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(margin, 0, margin, 0);
        videolayout.setLayoutParams(params);
    }

    /**
     * In portrait the large buttons are always hidden. In landscape they copy the small buttons'
     * visibility, but only while the play icon is visible.
     */
    private void updateLargeButtons() {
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

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE gets 16sp; every other orientation value, including sensor
     * landscape, uses 12sp.
     */
    private void updateTextSizes() {
        int dimenResId = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? R.dimen.text_size_16sp : R.dimen.text_size_12sp;
        int textSize = getResources().getDimensionPixelOffset(dimenResId);
        remindTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        continueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
