/*
 * A feed video player built on JCVideoPlayer that lays its own panels over the base player:
 * loading, retry, no-Wi-Fi warning, completion panel and operator bar. It switches among these
 * panels as the player's state changes. setVideoData fills in the title and the like and recommend
 * badges, then passes the video to setUp, which prepares playback. The base class reports state
 * changes through setUiWitStateAndScreen, which picks the panel and starts or stops an auto-hide
 * timer for the controls. Taps go through onClick, which either acts on the player or forwards
 * like, recommend and share to an OperatorListener along with the current item. A connectivity
 * receiver is registered in onCreate and removed in onDestroy; it pauses playback and shows a
 * warning when the device switches to a mobile connection.
 */
package com.solsator.fitzero.ui.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class VideoFeedPlayer extends JCVideoPlayer {

    /**
     * The field is static, so every instance shares one timer slot, and starting the timer on one
     * player cancels anything another player scheduled.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    private LinearLayout mLoadingView, mNoWifiView, mRetryView, mCompleteOperatorView, mOperatorView;
    private TextView mTitle, mRetryBtn, mContinuePlayBtn, mReplayBtn, mRecommViewText, mLikeViewCount;
    private ImageView mBackBtn, mShareBtn, mRecommBtn, mLikeBtn, mRecommViewIcon, mLikeViewIcon;
    private LinearLayout mShareView, mRecommView, mLikeView;
    private FeedTimeLineItemModel mVideoData;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    /**
     * Tells a surface tap whether to hide or show the bars; only showControllers keeps it in step
     * with their visibility.
     */
    private boolean isShowController = true;
    private Activity mParentActivity;
    private OperatorListener mOperatorListener;

    public VideoFeedPlayer(Context context) {
        super(context);
    }

    public VideoFeedPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_feed_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        mTitle = (TextView) findViewById(R.id.title_tv_text);
        mBackBtn = (ImageView) findViewById(R.id.title_iv_back);
        // The back, retry, continue, replay, like, recommend and share views all send their taps
        // to onClick, which tells them apart by id.
        mBackBtn.setOnClickListener(this);

        mRetryView = (LinearLayout) findViewById(R.id.retry_view);
        // These panel listeners return true and so consume every touch; taps on the retry,
        // no-Wi-Fi and completion panels never reach the video surface beneath and never toggle
        // the controls.
        mRetryView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mRetryBtn = (TextView) findViewById(R.id.retry);
        mRetryBtn.setOnClickListener(this);

        mNoWifiView = (LinearLayout) findViewById(R.id.no_wifi_view);
        mNoWifiView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mContinuePlayBtn = (TextView) findViewById(R.id.continue_play);
        mContinuePlayBtn.setOnClickListener(this);

        mLoadingView = (LinearLayout) findViewById(R.id.loading_view);
        mOperatorView = (LinearLayout) findViewById(R.id.operator_bar);

        mCompleteOperatorView = (LinearLayout) findViewById(R.id.complete_operator);
        mCompleteOperatorView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mReplayBtn = (TextView) findViewById(R.id.replay);
        mReplayBtn.setOnClickListener(this);
        mShareView = (LinearLayout) findViewById(R.id.complete_share);
        mShareView.setOnClickListener(this);
        mShareBtn = (ImageView) findViewById(R.id.share_btn);
        mShareBtn.setOnClickListener(this);

        mRecommView = (LinearLayout) findViewById(R.id.complete_recomm);
        mRecommViewIcon = (ImageView) findViewById(R.id.complete_recomm_icon);
        mRecommViewText = (TextView) findViewById(R.id.complete_recomm_text);
        mRecommView.setOnClickListener(this);
        mRecommBtn = (ImageView) findViewById(R.id.recomm_btn);
        mRecommBtn.setOnClickListener(this);
        mLikeView = (LinearLayout) findViewById(R.id.complete_like);
        mLikeViewIcon = (ImageView) findViewById(R.id.complete_like_icon);
        mLikeViewCount = (TextView) findViewById(R.id.complete_like_count);
        mLikeView.setOnClickListener(this);
        mLikeBtn = (ImageView) findViewById(R.id.like_btn);
        mLikeBtn.setOnClickListener(this);
    }

    public void onCreate(Context context) {
        // Must be paired with onDestroy on the same context. unregisterReceiver throws for a
        // receiver that was never registered, so onDestroy cannot run before this.
        context.registerReceiver(mWiFiStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onDestroy(Context context) {
        context.unregisterReceiver(mWiFiStateReceiver);
        releaseAllVideos();
        backPress();
    }

    public void setVideoData(Activity activity, FeedTimeLineItemModel videoData) {
        mParentActivity = activity;
        mVideoData = videoData;

        // videoData and its meta must be non-null. The stored item is what onClick passes to the
        // listener and what showErrorView reads for its title.
        refreshRecommIcon(mVideoData.getMeta().isRecommendBySelf(), mVideoData.getMeta().getRecommendCount());
        refreshLikeIcon(mVideoData.getMeta().isLike(), mVideoData.getMeta().getLikeCount());

        setUp(mVideoData.getMeta().getVideo(), 2, mVideoData.getMeta().getTitle());
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        // Rejects an empty objects array before calling super, because objects[0] becomes the
        // title. The && also means prepareVideo runs only when super.setUp accepts the url.
        // Example: setUp(url, 2) with no extra arguments returns false without calling super.
        if (objects.length != 0 && super.setUp(url, screen, objects)) {
            mTitle.setText(objects[0].toString());
            prepareVideo();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        LogUtils.d("jdoe","setUiWitStateAndScreen, state:" + state);

        // Runs before the switch, so the play or pause icon and the auto-hide timer match the new
        // state before the panels change.
        updatePlayStatus();
        switch (state) {
            // States 1 and 3 both show the loading panel: 1 over an opaque color, and 3 with color
            // 0, which is fully transparent. States 2 and 5 clear all panels, state 7 shows the
            // retry panel, and any other state leaves the panels as they are.
            case 1:
                showLoading(getResources().getColor(R.color.main2_333333));
                break;
            case 2:
            case 5:
                showPlayerView();
                break;
            case 7:
                showErrorView();
                break;
            case 3:
                showLoading(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();

        LogUtils.d("jdoe","VideoFeedPlayer onAutoCompletion");
    }

    /**
     * 设置拖动条完成后的处理方法
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        LogUtils.d("jdoe","VideoFeedPlayer onSeekComplete");
    }

    @Override
    public void onCompletion() {
        LogUtils.d("jdoe","VideoFeedPlayer onCompletion");

        // Does not call super. It only sets currentState to 0 and shows the completion panel, and
        // in state 0 the dismiss task also leaves the controls visible.
        currentState = 0;

        updateCompletedStatus();
    }

    /**
     * 播放器点击事件
     */
    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole handler. super.onClick runs first so the
        // base player handles its own buttons.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_iv_back:
                // mParentActivity stays null until setVideoData runs, so before that a back tap
                // does nothing.
                if (mParentActivity != null) {
                    mParentActivity.finish();
                }
                break;
            case R.id.like_btn:
            case R.id.complete_like:
                // The operator-bar button and the completion-panel view both reach the same
                // callback; if no listener is set, the tap is ignored.
                if (mOperatorListener != null) {
                    mOperatorListener.onLike(v, mVideoData);
                }
                break;
            case R.id.recomm_btn:
            case R.id.complete_recomm:
                if (mOperatorListener != null) {
                    mOperatorListener.onRecomm(v, mVideoData);
                }
                break;
            case R.id.share_btn:
                // 正在播放时先暂停，再分享
                if (currentState == 2) {
                    startButton.performClick();
                }
            case R.id.complete_share:
                if (mOperatorListener != null) {
                    mOperatorListener.onShare(v, mVideoData);
                }
                break;
            case R.id.retry:
                LogUtils.d("jdoe","VideoFeedPlayer retry");
                // Retry and replay both call prepareVideo again with the url already passed to
                // setUp.
                prepareVideo();
                break;
            case R.id.continue_play:
                // 模拟点击开始按钮继续播放
                startButton.performClick();
                break;
            case R.id.replay:
                LogUtils.d("jdoe","VideoFeedPlayer replay");
                replay();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // On the video surface only ACTION_UP does anything. It toggles the bars: visible bars are
        // hidden and the timer is cancelled, while hidden bars are shown and the 2500 ms countdown
        // restarts.
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    onEvent(102);
                    if (isShowController) {
                        showControllers(false);
                        cancelDismissControlViewTimer();
                    } else {
                        showControllers(true);
                        startDismissControlViewTimer();
                    }
                    break;
            }
        } else if (id == R.id.progress) {
            // On the seek bar, the hide timer is stopped while a finger is down and restarted on
            // release. Returning false lets the SeekBar still handle the drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
            return false;
        }
        // The touch on every other view reaching here is consumed.
        return true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);

        // Dragging pauses the video; pause does nothing unless the current state is
        // CURRENT_STATE_PLAYING.
        pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);

        // Playback resumes only from CURRENT_STATE_PAUSE, so a drag that began while not playing
        // does not start playback.
        start();
    }

    private BroadcastReceiver mWiFiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("jdoe","VideoFeedPlayer network changed:" + NetworkUtils.getInstance(context).isWifiConnected() +
                            ", current state:" + currentState);
            // Only a mobile connection in state 2 or 5 gets a reaction. In state 2 the start
            // button is clicked before the warning appears; continue_play later clicks it again.
            if (NetworkUtils.getInstance(context).isMobileConnected()) {
                if (currentState == 2 ||
                        currentState == 5) {
                    if (currentState == 2) {
                        startButton.performClick();
                    }
                    showNoWifiWarning();
                }
            }
        }
    };

    private void showLoading(int bgColor) {
        // Each show method sets every panel it touches, so the last one called decides what is
        // visible. showLoading leaves the top, bottom and operator bars as they were.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setBackgroundColor(bgColor);
        mNoWifiView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);
        mCompleteOperatorView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        // Logs a load-failure event that includes the title, so setVideoData must already have
        // run. The top bar stays visible while the bottom and operator bars are hidden.
        Analytics.EventBuilder.create("视频详情页 - 播放器 - 视频加载失败")
                .put("视频标题名称", mVideoData.getMeta().getTitle())
                .put("失败原因", "1")
                .track();
        mRetryView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mNoWifiView.setVisibility(View.GONE);
        mCompleteOperatorView.setVisibility(View.GONE);
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.GONE);
        mOperatorView.setVisibility(View.GONE);
    }

    private void showPlayerView() {
        // Turns back on the start button and seek bar that updateCompletedStatus turns off when a
        // video ends.
        startButton.setEnabled(true);
        progressBar.setEnabled(true);
        mLoadingView.setVisibility(View.GONE);
        mNoWifiView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);
        mCompleteOperatorView.setVisibility(View.GONE);
    }

    private void updateCompletedStatus() {
        mCompleteOperatorView.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);

        mOperatorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mNoWifiView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);

        // The start button and seek bar stay disabled until showPlayerView runs for a later state.
        // Both timers are cancelled so neither the hide task nor the progress updates change the
        // completed screen.
        startButton.setImageResource(R.drawable.ic_play);
        startButton.setEnabled(false);
        progressBar.setEnabled(false);
        cancelDismissControlViewTimer();
        cancelProgressTimer();
    }

    private void showNoWifiWarning() {
        mNoWifiView.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);

        mLoadingView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);
        mCompleteOperatorView.setVisibility(View.GONE);

        bottomContainer.setVisibility(View.GONE);
        mOperatorView.setVisibility(View.GONE);
    }

    private void showControllers(boolean show) {
        // The dismiss task also calls this with false, always on the UI thread.
        isShowController = show;

        bottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        topContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mOperatorView.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    private void updatePlayStatus() {
        // States 2 and 3 show the pause icon and start the auto-hide countdown. Any other state
        // shows the play icon and stops the countdown, so the controls stay up.
        if (currentState == 2 || currentState == 3) {
            startButton.setImageResource(R.drawable.ic_pause);
            startDismissControlViewTimer();
        } else {
            startButton.setImageResource(R.drawable.ic_play);
            cancelDismissControlViewTimer();
        }
    }

    public void startDismissControlViewTimer() {
        // A cancelled Timer cannot schedule again, so each call cancels the old timer and task and
        // creates a new Timer. The task fires once, 2500 ms later.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    public void cancelDismissControlViewTimer() {
        // Either field may be null before the first start; cancelling both keeps a pending hide
        // from firing.
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    /**
     * 延时隐藏控制栏
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread, so the hide is posted to the UI thread, and only when
            // the context is an Activity. In states 0, 6 and 7 the controls stay shown.
            if (currentState != 0 && currentState != 7
                    && currentState != 6) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showControllers(false);
                        }
                    });
                }
            }
        }
    }

    public void setOperatorListener(OperatorListener listener) {
        // Holds one listener, and a later call replaces it. With null, like, recommend and share
        // taps do nothing.
        mOperatorListener = listener;
    }

    public void refreshRecommIcon(boolean selected, int recommCount) {
        // selected switches both the small operator-bar icon and the large completion-panel icon.
        // The panel text shows the count when it is positive (12 shows 12) and a fixed label for 0
        // or less.
        mRecommBtn.setImageResource(selected ? R.drawable.video_recomm_selected : R.drawable.ic_video_recomm);
        mRecommViewIcon.setImageResource(selected ? R.drawable.big_video_recomm_selected : R.drawable.big_video_recomm);
        mRecommViewText.setText(recommCount > 0 ? String.valueOf(recommCount) : "推荐");
    }

    public void refreshLikeIcon(boolean selected, int likeCount) {
        // Follows the same rule for likes: a count of 3 shows 3, and 0 or a negative count shows
        // the fixed label.
        mLikeBtn.setImageResource(selected ? R.drawable.video_like_selected : R.drawable.ic_video_like);
        mLikeViewIcon.setImageResource(selected ? R.drawable.big_video_like_selected : R.drawable.ic_big_video_like);
        mLikeViewCount.setText(likeCount > 0 ? String.valueOf(likeCount) : "点赞");
    }

    /**
     * 分享、推荐、点赞操作回调
     */
    public static interface OperatorListener  {
        /**
         * Each callback receives the tapped view and the item passed to setVideoData, which is
         * null if setVideoData was never called.
         */
        void onShare(View v, FeedTimeLineItemModel data);
        void onRecomm(View v, FeedTimeLineItemModel data);
        void onLike(View v, FeedTimeLineItemModel data);
    }
    /**
     * Plays the video again from its start.
     */
    private void replay() {
        prepareVideo();
    }

    /**
     * The start button toggles playing and paused, as a tap on it does.
     */
    private void pause() {
        // pause and start both toggle through the same button, so each checks the state first;
        // otherwise a click could flip playback the wrong way.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.performClick();
        }
    }

    private void start() {
        if (currentState == CURRENT_STATE_PAUSE) {
            startButton.performClick();
        }
    }
}
