/*
 * Extends the ExoMedia VideoControls bar for a feed video player and adds an overlay container
 * whose children are swapped to show one of several views: a top bar, landscape like/fav/share
 * icons, a playback-complete panel with related recommendations, a no-Wi-Fi prompt over a
 * first-frame image, or a retry prompt. The overlay's current children are themselves the state:
 * isComplete, hasRetryView and hasNoWifiView test container membership rather than flags. Callers
 * supply the video model through setVideoData and the orientation through updateOrientation, then
 * call updateViewByOrientation to rebuild the overlays. Clicks on the overlay buttons go through
 * onClick and are forwarded to an OnControlsClickListener. Seek bar progress uses milliseconds
 * directly as progress units.
 */
package com.solsator.fitzero.component.exomediaplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.FirstFrameView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.LikeFavShareCompleteView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.LikeFavShareView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.NoWifiView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.RelatedRecommendView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.RetryView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget.TopView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FeedVideoControls extends VideoControls implements SolsaTorControlsApi, View.OnClickListener {

  private View mBtnFullscreen;

  /**
   * True for any orientation other than portrait, and set only by updateOrientation; it decides
   * which layout variant each overlay uses and which log location is recorded.
   */
  private boolean mIsLandscape;
  private SeekBar mSeekBar;

  /**
   * Held by reference from showRelatedRecommendView, so removeRelatedRecommendView(true) clears
   * the caller's list in place, not a copy.
   */
  private List<FeedTimeLineItemModelWrapper> mRelatedRecommendVideos;

  private OnControlsClickListener mOnControlsClickListener;
  /**
   * Overlay parent for the top bar, hint views and completion views; which children it holds tells
   * the rest of the class whether playback is complete or a hint is showing.
   */
  private RelativeLayout mSolsaTorControlsContainer;
  private TopView mTopView;
  private LikeFavShareView mLikeFavShareView;
  private LikeFavShareCompleteView mLikeFavShareCompleteView;
  private RelatedRecommendView mRelatedRecommendView;
  private RetryView mRetryView;
  private NoWifiView mNoWifiView;
  private FirstFrameView mFirstFrameView;
  /**
   * True from the start to the end of a seek-bar drag; while set, progress polling leaves the bar
   * alone and auto-hide is not scheduled.
   */
  private boolean mUserInteracting;
  /**
   * Last duration accepted by setDuration, in ms; stays 0 until setDuration changes the seek bar
   * max, and is used to clamp the displayed position.
   */
  private long mVideoDuration;
  private FeedTimeLineItemModelWrapper mVideoData;

  public FeedVideoControls(Context context) {
    this(context, null);
  }

  public FeedVideoControls(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedVideoControls(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Controls auto-hide 5000 ms after being shown.
    setHideDelay(5000);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.layout_controllers;
  }

  @Override
  protected void retrieveViews() {
    super.retrieveViews();

    mSeekBar = (SeekBar) findViewById(R.id.exomedia_controls_video_seek);
    mBtnFullscreen = findViewById(R.id.exomedia_controls_fullscreen_btn);
    mBtnFullscreen.setOnClickListener(this);

    mSolsaTorControlsContainer = (RelativeLayout) findViewById(R.id.fl_solsator_controls_interactive_container);

    // Runs before any orientation has been recorded, so mIsLandscape is still false and the
    // portrait branch of showTopView is taken, which does not need mVideoData.
    showTopView();
  }

  @Override
  public void setPosition(@IntRange(from = 0) long position) {
    currentTimeTextView.setText(TimeFormatUtil.formatMs(position));
    // The long millisecond position is cast to int and used as seek bar progress, matching the max
    // set in setDuration.
    mSeekBar.setProgress((int) position);
  }

  @Override
  public void setDuration(@IntRange(from = 0) long duration) {
    // Comparing against the seek bar max skips redundant work: two calls with 90000 update the
    // label and max once. mVideoDuration is therefore refreshed only when the value changes.
    if (duration != mSeekBar.getMax()) {
      mVideoDuration = duration;
      endTimeTextView.setText(TimeFormatUtil.formatMs(duration));
      mSeekBar.setMax((int) duration);
    }
  }

  @Override
  public void updateProgress(@IntRange(from = 0) long position, @IntRange(from = 0) long duration, @IntRange(from = 0, to = 100) int bufferPercent) {
    // Skipped entirely while the user drags, so polling does not pull the thumb away from the
    // finger. Buffer progress is max times percent over 100; with max 90000 and bufferPercent 40
    // the secondary progress is 36000.
    if (!mUserInteracting) {

      //更新缓冲进度
      mSeekBar.setSecondaryProgress((int) (mSeekBar.getMax() * (bufferPercent / 100f)));

      //更新播放进度
      mSeekBar.setProgress((int) position);

      //更新当前播放时长
      currentTimeTextView.setText(TimeFormatUtil.formatMs(getPosition(position)));
    }
  }

  /**
   * Clamps the shown time to the stored duration: position 90500 with duration 90000 shows 90000.
   * Until a duration is stored, mVideoDuration is 0 and every position displays as 0.
   */
  private long getPosition(@IntRange(from = 0) long position) {
    return position > mVideoDuration ? mVideoDuration : position;
  }

  @Override
  public void hideDelayed(long delay) {
    // The delay is recorded even when no hide is posted.
    this.hideDelay = delay;

    // A negative delay, a non-hideable state, loading, or an active drag each prevent scheduling
    // the hide.
    if (delay >= 0 && canViewHide && !isLoading && !mUserInteracting) {
      visibilityHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          animateVisibility(false);
        }
      }, delay);
    }
  }

  @Override
  protected void animateVisibility(boolean toVisible) {
    // Acts only on a real change. While loading, the bottom controls container keeps its current
    // visibility, but the overlay and the isVisible flag still follow toVisible.
    if (isVisible != toVisible) {
      if (!isLoading) {
        controlsContainer.setVisibility(toVisible ? VISIBLE : GONE);
      }

      updateTopViewVisibility(toVisible);

      isVisible = toVisible;
    }
  }

  /**
   * Toggles the whole overlay container, not just the top bar, and only when the top bar is one of
   * its children, so completion or hint overlays are not hidden this way.
   */
  private void updateTopViewVisibility(boolean toVisible) {
    if (mTopView != null) {
      if (mSolsaTorControlsContainer.indexOfChild(mTopView) != -1) {
        mSolsaTorControlsContainer.setVisibility(toVisible ? VISIBLE : GONE);
      }
    }
  }

  @Override
  protected void updateTextContainerVisibility() {
    //不更新时间文字容器的可见性
  }

  @Override
  public void showLoading(boolean initialLoad) {
    // Repeated calls while already loading do nothing.
    if (!isLoading) {
      isLoading = true;
      loadingProgressBar.setVisibility(VISIBLE);

      // On the first load the whole controls container is hidden. On later buffering only
      // play/pause is disabled so the bar stays usable.
      if (initialLoad) {
        hideControlsView();
      } else {
        playPauseButton.setEnabled(false);
      }

      // show() is still called so the spinner and overlay become visible.
      show();
    }
  }

  @Override
  public void finishLoading() {
    // Mirrors showLoading and restores the controls container even if an initial load hid it.
    if (isLoading) {
      isLoading = false;

      loadingProgressBar.setVisibility(GONE);
      controlsContainer.setVisibility(VISIBLE);
      playPauseButton.setEnabled(true);

      //更新播放按钮的状态
      updatePlaybackState(videoView != null && videoView.isPlaying());
    }
  }

  @Override
  protected void updateButtonDrawables() {
    // Both drawables are replaced and the button starts on the play icon.
    playDrawable = getResources().getDrawable(R.drawable.ic_play_normal);
    pauseDrawable = getResources().getDrawable(R.drawable.ic_pause_normal);
    playPauseButton.setImageDrawable(playDrawable);
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE.
   */
  public void updateFullscreenVisibility(int visibility) {
    mBtnFullscreen.setVisibility(visibility);
  }

  @Override
  protected void registerListeners() {
    super.registerListeners();

    // Replaces the seek listener installed by the superclass with SeekBarChanged so the drag flag
    // and time label are handled here.
    mSeekBar.setOnSeekBarChangeListener(new SeekBarChanged());
  }

  /**
   * Tracks a drag on the seek bar, shows the target time live, and performs the seek only when the
   * finger lifts.
   */
  protected class SeekBarChanged implements SeekBar.OnSeekBarChangeListener {
    /**
     * Last user-chosen progress in ms; only user moves set it, so a drag with no movement reuses
     * the value from the previous drag.
     */
    private long seekToTime;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Programmatic setProgress calls from polling arrive with fromUser false and do not touch
      // the label or target.
      if (fromUser) {
        seekToTime = progress;

        if (currentTimeTextView != null) {
          currentTimeTextView.setText(TimeFormatUtil.formatMs(seekToTime));
        }
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      mUserInteracting = true;

      // An external seekListener can take over by returning true; otherwise the internal listener
      // starts the seek.
      if (seekListener == null || !seekListener.onSeekStarted()) {
        internalListener.onSeekStarted();
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // The flag is cleared before delegating so polling resumes straight away.
      mUserInteracting = false;

      if (seekListener == null || !seekListener.onSeekEnded(seekToTime)) {
        //手松开的时候，才开始处理播放进度
        internalListener.onSeekEnded(seekToTime);
      }
    }
  }

  @Override
  public void showCompleteView() {
    // Clearing the overlay before adding the completion panel makes that panel the one isComplete
    // finds. The top bar is then rebuilt fresh with a replay icon.
    hideControlsView();
    clearSolsaTorControlsContainer();
    showLikeFavShareCompleteView();
    showTopViewWithReplayIcon();
  }

  /** 隐藏控制器 */
  private void hideControlsView() {
    controlsContainer.setVisibility(GONE);
  }

  /** 清理掉{@link #mSolsaTorControlsContainer}里所有的View */
  private void clearSolsaTorControlsContainer() {
    // Made visible again because updateTopViewVisibility may have hidden the container.
    mSolsaTorControlsContainer.removeAllViews();
    mSolsaTorControlsContainer.setVisibility(VISIBLE);
  }

  /** 隐藏点赞收藏分享视图 */
  private void hideLikeFavShareView() {
    if (mLikeFavShareView != null) {
      mSolsaTorControlsContainer.removeView(mLikeFavShareView);
    }
  }

  /** 显示播放结束后的topView，里面带重播的功能 */
  private void showTopViewWithReplayIcon() {
    // After the overlay is cleared, addTopView always builds a new TopView, so the replay icon
    // goes on a fresh instance.
    addTopView();
    mTopView.showReplayIcon(this);
  }

  /** 显示点赞收藏和分享的视图 */
  private void showLikeFavShareCompleteView() {
    addLikeFavShareCompleteView();
    addLikeFavShareCompleteViewClickListener();

    updateFavLikeShareState();
  }

  private void addLikeFavShareCompleteView() {
    // A panel already in the container is not added twice; otherwise a new instance replaces the
    // field and fills the overlay.
    if (!isComplete()) {
      mLikeFavShareCompleteView = new LikeFavShareCompleteView(getContext());
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      mLikeFavShareCompleteView.setLayoutParams(layoutParams);
      mSolsaTorControlsContainer.addView(mLikeFavShareCompleteView);

      updateLikeFavShareCompleteViewByOrientation();
    }
  }

  /**
   * Picks the landscape or portrait layout of the completion panel, then re-applies counts and
   * click listeners to whichever layout is shown.
   */
  private void updateLikeFavShareCompleteViewByOrientation() {
    if (mLikeFavShareCompleteView != null) {
      if (mIsLandscape) {
        mLikeFavShareCompleteView.showLandscapeView();
      } else {
        mLikeFavShareCompleteView.showPortraitView();
      }

      updateFavLikeShareState();

      addLikeFavShareCompleteViewClickListener();
    }
  }

  /**
   * Requires mLikeFavShareCompleteView to be non-null; callers invoke it only after creating or
   * checking the panel.
   */
  private void addLikeFavShareCompleteViewClickListener() {
    mLikeFavShareCompleteView.mLikeBtn.setOnClickListener(this);
    mLikeFavShareCompleteView.mFavBtn.setOnClickListener(this);
    mLikeFavShareCompleteView.mShareBtn.setOnClickListener(this);
  }

  /** 更新点赞收藏、分享的界面刷新 */
  private void updateFavLikeShareState() {
    //更新收藏图标
    updateLikeFavShareCompleteViewFavState(mVideoData.isAlreadyFav());

    //更新喜欢图标，和数量
    updateLikeFavShareCompleteViewLikeState(mVideoData.isLike(), mVideoData.getLikeCount());

    //更新分享数量
    updateLikeFavShareCompleteViewShareCount(mVideoData.getShareCount());
  }

  /** 更新播放状态并隐藏控制器 */
  public void updatePlaybackStateAndHideController(boolean isPlaying) {
    //更新播放图标
    updatePlayPauseImage(isPlaying);

    //重启进度更新
    progressPollRepeater.start();

    //隐藏控制器
    hide();
  }

  /** 更新视图的方向，外部接口调用 */
  @Override
  public void updateOrientation(int orientation) {
    // Only records the orientation; any non-portrait value, including undefined, counts as
    // landscape. Views change only when updateViewByOrientation or a show method runs.
    mIsLandscape = (orientation != Configuration.ORIENTATION_PORTRAIT);
  }

  /**
   * 根据横竖屏更新视图
   */
  @Override
  public void updateViewByOrientation() {
    //如果没Wifi提示视图或者重新加载视图存在，那么不进行更新
    if (!hasRetryView() && !hasNoWifiView()) {
      //更新TopView
      updateTopViewByOrientation();
      //更新分享，赞，收藏，视图
      updateLikeFavShareView();
      //更新底部完成视图
      updateLikeFavShareCompleteViewByOrientation();
      //更新底部推荐视图
      updateRelatedRecommendView();
    }
  }

  /** {@link #mSolsaTorControlsContainer}里面是否包含了无Wifi提示视图 */
  private boolean hasNoWifiView() {
    // indexOfChild returns -1 for a null child, so this is false before the hint view is ever
    // created.
    return mSolsaTorControlsContainer.indexOfChild(mNoWifiView) != -1;
  }

  /** {@link #mSolsaTorControlsContainer}里面是否包含了重试视图 */
  private boolean hasRetryView() {
    return mSolsaTorControlsContainer.indexOfChild(mRetryView) != -1;
  }

  /** 计算TopView的paddingTop，TopView一般是顶部的返回按钮和图标 */
  private void updateTopViewByOrientation() {
    if (mTopView != null) {
      if (mSolsaTorControlsContainer.indexOfChild(mTopView) != -1) {
        //这里作用是为了避免TopView里面存在ReplayView
        if (!mTopView.isContainsReplayView()) {
          // Padding is 0 in landscape and the fake status bar height in portrait, so the bar
          // clears the status area only in portrait.
          int topPadding = 0;
          if (mIsLandscape) {
            mTopView.hideFavMoreIcon();
            // The landscape title comes from the video meta, so mVideoData must already be set.
            mTopView.setTitle(mVideoData.getMeta().getTitle());
            mTopView.setTitleVisibility(VISIBLE);
          } else {
            topPadding = getResources().getDimensionPixelOffset(R.dimen.fake_states_bar_height);

            mTopView.setTitleVisibility(INVISIBLE);
            showFavMoreIcon();
          }
          mTopView.setPadding(0, topPadding, 0, 0);
        }
      }
    }
  }

  /** 显示收藏和更多选项图标 */
  private void showFavMoreIcon() {
    // Re-binds fav and more clicks each time because the TopView instance may be new.
    mTopView.showFavMoreIcon();
    mTopView.mIvFav.setOnClickListener(this);
    mTopView.mIvMore.setOnClickListener(this);

    updateFavIcon();
  }

  /** 根据视频数据刷新顶部收藏图标 */
  private void updateFavIcon() {
    // Guards the first call from retrieveViews, which can come before any video data is set.
    if (mVideoData != null) {
      updateTopViewFavState(mVideoData.isAlreadyFav());
    }
  }

  /** 更新点赞收藏分享视图LikeFavShareView，先判断是否播放完成，然后在判断是否是横屏显示 */
  private void updateLikeFavShareView() {
    // While the completion panel is attached, the small landscape panel is not managed here.
    if (!isComplete()) {
      if (mIsLandscape) {
        addLikeFavShareView();
      } else {
        //竖屏的时候，需要移除该视图
        mSolsaTorControlsContainer.removeView(mLikeFavShareView);
      }
    }
  }

  /** 更新相关推荐视图RelatedRecommendView */
  private void updateRelatedRecommendView() {
    // Recommendations are shown only after completion: added in landscape, removed in portrait.
    if (isComplete()) {
      //播放完成，刷新全屏竖屏
      if (mIsLandscape) {
        addRelatedRecommendView();
      } else {
        //竖屏的时候，需要移除该视图
        mSolsaTorControlsContainer.removeView(mRelatedRecommendView);
      }
    }
  }

  /** 是否播放完成 */
  private boolean isComplete() {
    // Completion means the completion panel is attached; replay removes it, which ends the
    // completed state.
    return mSolsaTorControlsContainer.indexOfChild(mLikeFavShareCompleteView) != -1;
  }

  /** 添加横屏下，显示分享、喜欢、收藏的图标视图 */
  private void addLikeFavShareView() {
    // One instance is reused, placed at the right edge, vertically centred, 20 dp from the edge.
    if (mSolsaTorControlsContainer.indexOfChild(mLikeFavShareView) == -1) {
      if (mLikeFavShareView == null) {
        mLikeFavShareView = new LikeFavShareView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = DisplayUtils.dp2px(getContext(), 20);
        mLikeFavShareView.setLayoutParams(layoutParams);
      }
      // Click listeners and fav/like icons are refreshed on every attach, since the model may have
      // changed while detached.
      mSolsaTorControlsContainer.addView(mLikeFavShareView);
      mLikeFavShareView.mIvVideoLike.setOnClickListener(this);
      mLikeFavShareView.mIvVideoFav.setOnClickListener(this);
      mLikeFavShareView.mIvVideoShare.setOnClickListener(this);

      //收藏状态刷新
      mLikeFavShareView.updateFavView(mVideoData.isAlreadyFav());

      mLikeFavShareView.updateLikeIcon(mVideoData.isLike());//更新点赞视图
    }
  }

  /** 更新TopView */
  public void updateTopView() {
    //清理掉TopView里的重播View
    removeReplayView();

    // Clearing the replay icon first lets updateTopViewByOrientation pass its replay check and
    // restyle the bar.
    updateTopViewByOrientation();
  }

  @Override
  public void setVideoData(FeedTimeLineItemModelWrapper videoData) {
    // Stored by reference; landscape, completion and no-Wi-Fi paths dereference it, so it must be
    // set before those run.
    mVideoData = videoData;
  }

  /**
   * 外部接口调用，显示Wifi提醒界面
   */
  @Override
  public void showNoWifiView() {
    //隐藏控制器
    controlsContainer.setVisibility(GONE);
    // The spinner is hidden as well, so only the prompt remains over the video.
    loadingProgressBar.setVisibility(GONE);

    //清除HotBody控制器交互容器中的所有View
    mSolsaTorControlsContainer.removeAllViews();

    //首帧视频展示
    addFirstFrameView();

    //顶部显示返回视图
    addTopView();

    //显示无Wifi提示视图
    addNoWifiView();
  }

  /** 添加首帧图片的视图 */
  private void addFirstFrameView() {
    // One instance is kept across prompts and re-added only when not already a child.
    if (mSolsaTorControlsContainer.indexOfChild(mFirstFrameView) == -1) {
      if (mFirstFrameView == null) {
        mFirstFrameView = new FirstFrameView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFirstFrameView.setLayoutParams(layoutParams);
      }

      mSolsaTorControlsContainer.addView(mFirstFrameView);
    }
  }

  /** 加载首帧图片 */
  public void loadFirstFrameImage(Bitmap firstFrameBitmap) {
    // Requires showNoWifiView to have run at least once, since that is where mFirstFrameView is
    // created.
    mFirstFrameView.mIvLastFrame.setImageBitmap(firstFrameBitmap);
  }

  /**
   * 添加显示wifi提醒的视图
   */
  private void addNoWifiView() {
    // Duration and size texts are reformatted from the model on each attach.
    if (!hasNoWifiView()) {
      if (mNoWifiView == null) {
        mNoWifiView = new NoWifiView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNoWifiView.setLayoutParams(layoutParams);
      }
      //内部文字信息设定
      String duration = getContext().getString(R.string.format_video_duration, mVideoData.getMeta().getDuration());
      mNoWifiView.mTvDuration.setText(duration);
      String size = getContext().getString(R.string.format_video_size, mVideoData.getMeta().getVideoSize());
      mNoWifiView.mTvSize.setText(size);

      //显示无Wifi时的提示视图
      mSolsaTorControlsContainer.addView(mNoWifiView);

      //添加点击事件
      mNoWifiView.mContinuePlay.setOnClickListener(this);
    }
  }

  /** 外部接口调用，显示重试界面 */
  @Override
  public void showRetryView() {
    //隐藏控制器
    controlsContainer.setVisibility(GONE);
    // Same reset as showNoWifiView, except no first-frame image is added.
    loadingProgressBar.setVisibility(GONE);

    //清除HotBody控制器交互容器中的所有View
    mSolsaTorControlsContainer.removeAllViews();

    //顶部显示返回视图
    addTopView();

    //显示重试视图
    addRetryView();
  }

  /** 创建重试界面 */
  private void addRetryView() {
    // One instance is reused, and its retry click is rebound on each attach.
    if (!hasRetryView()) {
      if (mRetryView == null) {
        mRetryView = new RetryView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRetryView.setLayoutParams(layoutParams);
      }

      mSolsaTorControlsContainer.addView(mRetryView);

      //重试点击事件
      mRetryView.mTvRetry.setOnClickListener(this);
    }
  }

  /**
   * 显示顶部返回的图标
   */
  @Override
  public void showTopView() {
    //清除HotBody控制器交互容器中的所有View
    mSolsaTorControlsContainer.removeAllViews();

    //添加顶部界面
    addTopView();

    // Same orientation styling as updateTopViewByOrientation, but without the replay check,
    // because the top bar was just created without a replay icon.
    int topPadding = 0;
    if (mIsLandscape) {
      mTopView.hideFavMoreIcon();
      mTopView.setTitle(mVideoData.getMeta().getTitle());
      mTopView.setTitleVisibility(VISIBLE);
    } else {
      topPadding = getResources().getDimensionPixelOffset(R.dimen.fake_states_bar_height);

      showFavMoreIcon();
      mTopView.setTitleVisibility(INVISIBLE);
    }
    mTopView.setPadding(0, topPadding, 0, 0);
  }

  /** 添加顶部视图mTopView，主要用来返回操作 */
  private void addTopView() {
    // A new TopView is built whenever none is attached, dropping the old instance together with
    // its replay icon and fav state.
    if (mSolsaTorControlsContainer.indexOfChild(mTopView) == -1) {
      mTopView = new TopView(getContext());
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      mTopView.setLayoutParams(layoutParams);
      mSolsaTorControlsContainer.addView(mTopView);

      //添加点击事件
      mTopView.mTitleIvBack.setOnClickListener(this);
    }
  }

  /** 添加或刷新顶部的TopView，并显示重播按钮 */
  private void addTopViewWithReplay() {
    // Hides fav and more before adding replay so only back and replay stay visible.
    addTopView();
    mTopView.hideFavMoreIcon();
    mTopView.showReplayIcon(this);
  }

  /**
   * 用来显示底部三个容器推荐视图，由外部调用
   */
  @Override
  public void showRelatedRecommendView(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
    // Kept even in portrait so rotating to landscape after completion can still show the
    // recommendations.
    mRelatedRecommendVideos = feedTimeLineItemModelWrappers;
    if (mIsLandscape) {
      addRelatedRecommendView();
    }
  }

  /** 添加底部三个容器推荐视图 */
  private void addRelatedRecommendView() {
    // Nothing is added without a model or with a null or empty list.
    if (mVideoData != null
            && mRelatedRecommendVideos != null
            && !mRelatedRecommendVideos.isEmpty()) {

      // Rebound on each attach because removeRelatedRecommendView sets the view to null, so a new
      // instance needs data and listeners.
      if (mSolsaTorControlsContainer.indexOfChild(mRelatedRecommendView) == -1) {
        if (mRelatedRecommendView == null) {
          mRelatedRecommendView = new RelatedRecommendView(getContext());
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
          mRelatedRecommendView.setLayoutParams(layoutParams);
        }

        mSolsaTorControlsContainer.addView(mRelatedRecommendView);

        //根据获取的推荐视频数据刷新数据
        mRelatedRecommendView.bindData(mRelatedRecommendVideos);

        //给推荐View里面的视频模块中，添加点击事件
        for (View view : mRelatedRecommendView.mRelatedViews) {
          // Each related item routes to onClick, which maps its id to a feed index.
          view.setOnClickListener(this);
        }
      }
    }
  }

  /**
   * 视图的点击事件，一般是用来控制播放状态的
   */
  @Override
  public void onClick(View v) {
    // Every path out pairs an enter call with an exit call, including the early return.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // With no listener set, every click is ignored, including the fullscreen button hiding itself.
    if (mOnControlsClickListener == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }

    switch (v.getId()) {
      // The fullscreen button hides itself before the callback; showFullscreenView brings it back.
      case R.id.exomedia_controls_fullscreen_btn:
        updateFullscreenVisibility(GONE);
        mOnControlsClickListener.onFullscreenClick(v);
        break;

      case R.id.title_iv_back:
        mOnControlsClickListener.onBackClick();
        break;

      case R.id.iv_more://更多
        mOnControlsClickListener.onMoreClick(v);
        break;

      // Top-bar fav and panel fav share the same callback but log different locations.
      case R.id.iv_top_view_fav://收藏
        mOnControlsClickListener.onFavClick(v);

        addTopFavLog();//top view 收藏日志添加
        break;

      case R.id.iv_video_like://喜欢
        mOnControlsClickListener.onLikeClick(v);
        break;

      case R.id.iv_video_fav://收藏
        mOnControlsClickListener.onFavClick(v);

        addFavLog();//like share 收藏日志
        break;

      case R.id.iv_video_share://分享
        mOnControlsClickListener.onShareClick(v);
        break;

      case R.id.tv_retry:
        mOnControlsClickListener.onRetryClick(v);
        break;

      // Recommendations are removed but their data is kept, and the completion panel is removed so
      // isComplete turns false. The overlay is then rebuilt for the current orientation before
      // playback restarts.
      case R.id.tv_replay:
        removeRelatedRecommendView(false);
        removeLikeFavShareCompleteView();
        updateViewByOrientation();
        mOnControlsClickListener.onReplayClick(v);
        break;

      case R.id.continue_play:
        mOnControlsClickListener.onContinuePlayClick(v);
        break;

      // Each item checks that its index exists: item one needs at least 1 feed, two needs 2, three
      // needs 3.
      case R.id.related_video_view_one:
          final List<FeedTimeLineItemModelWrapper> feeds = mRelatedRecommendView.getFeeds();
          if (feeds != null && feeds.size() > 0) {
              mOnControlsClickListener.onRelatedVideoClick(0, feeds.get(0));
          }
        break;

      case R.id.related_video_view_two:
          final List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers = mRelatedRecommendView.getFeeds();
          if (feedTimeLineItemModelWrappers != null && feedTimeLineItemModelWrappers.size() > 1) {
              mOnControlsClickListener.onRelatedVideoClick(1, feedTimeLineItemModelWrappers.get(1));
          }
        break;

      case R.id.related_video_view_three:
          final List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers1 = mRelatedRecommendView.getFeeds();
          if (feedTimeLineItemModelWrappers1 != null && feedTimeLineItemModelWrappers1.size() > 2) {
              mOnControlsClickListener.onRelatedVideoClick(2, feedTimeLineItemModelWrappers1.get(2));
          }
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  private void addTopFavLog() {
    // Logging location is a shared static field, set before each log call so the entry carries it.
    FeedZhuGeIO.sFeedLocation = "详情页顶部";
    FeedZhuGeIO.addVideoLog("视频 - 收藏 - 成功", mVideoData);
  }

  private void addFavLog() {
    initLogLocation();

    FeedZhuGeIO.addVideoLog("视频 - 收藏 - 成功", mVideoData);
  }

  /**
   * Three cases: landscape after completion, landscape during playback, and portrait each record a
   * different location string.
   */
  private void initLogLocation() {
    if (mIsLandscape) {
      if (isComplete()) {
        FeedZhuGeIO.sFeedLocation = "全屏播放结束";
      } else {
        FeedZhuGeIO.sFeedLocation = "全屏播放中";
      }
    } else {
      FeedZhuGeIO.sFeedLocation = "详情页播放器结束";
    }
  }

  /** 去除掉播放完成时候的收藏分享点赞视图 */
  private void removeLikeFavShareCompleteView() {
    if (mLikeFavShareCompleteView != null) {
      mSolsaTorControlsContainer.removeView(mLikeFavShareCompleteView);
    }
  }

  public void setOnControlsClickListener(OnControlsClickListener onControlsClickListener) {
    mOnControlsClickListener = onControlsClickListener;
  }

  /**
   * Requires mTopView to be non-null, meaning a top bar has been added at least once.
   */
  public void removeReplayView() {
    mTopView.removeReplayView();
  }

  /**
   * Pushes the fav state to all three views that show it; each update skips a view that was never
   * created.
   */
  public void updateFavIconResource(boolean isFav) {
    updateTopViewFavState(isFav);
    updateLikeFavShareViewFavState(isFav);
    updateLikeFavShareCompleteViewFavState(isFav);
  }

  private void updateTopViewFavState(boolean isFav) {
    if (mTopView != null) {
      mTopView.updateFavIconResource(isFav);
    }
  }

  private void updateLikeFavShareViewFavState(boolean isFav) {
    if (mLikeFavShareView != null) {
      mLikeFavShareView.updateFavView(isFav);
    }
  }

  private void updateLikeFavShareCompleteViewFavState(boolean isFav) {
    if (mLikeFavShareCompleteView != null) {
      //刷新收藏图标
      mLikeFavShareCompleteView.updateFavIcon(mIsLandscape, isFav);
    }
  }

  /** 刷新点赞图标和数量 */
  public void refreshLikeIcon(boolean isLiked, int likeNum) {
    updateLikeFavShareViewLikeState(isLiked);
    updateLikeFavShareCompleteViewLikeState(isLiked, likeNum);
  }

  /**
   * Orientation is passed because the completion panel has separate landscape and portrait
   * layouts.
   */
  private void updateLikeFavShareCompleteViewLikeState(boolean isLiked, int likeNum) {
    if (mLikeFavShareCompleteView != null) {
      mLikeFavShareCompleteView.updateLikeIcon(mIsLandscape, isLiked, likeNum);
    }
  }

  /** 更新分享数量的view */
  private void updateLikeFavShareCompleteViewShareCount(int shareCount) {
    if (mLikeFavShareCompleteView != null) {
      //刷新分享数量
      mLikeFavShareCompleteView.updateShareCount(shareCount);
    }
  }

  private void updateLikeFavShareViewLikeState(boolean isLiked) {
    if (mLikeFavShareView != null) {
      mLikeFavShareView.updateLikeIcon(isLiked);
    }
  }

  /** 去除掉播放完成 和 重播时候的视图 */
  public void removeCompleteView() {
    // Passing true also empties the stored recommendation list, unlike replay, which keeps it.
    removeRelatedRecommendView(true);
    removeLikeFavShareCompleteView();
  }

  /**
   * 执行移除，并设为null
   */
  private void removeRelatedRecommendView(boolean isClearData) {
    // The field is set to null so the next add builds a new view and binds data again. With
    // isClearData true, the shared list is cleared as well.
    if (mRelatedRecommendView != null) {
      mSolsaTorControlsContainer.removeView(mRelatedRecommendView);
      mRelatedRecommendView = null;

      //清理掉推荐的视频数据
      if (mRelatedRecommendVideos != null && isClearData) {
        mRelatedRecommendVideos.clear();
      }
    }
  }

  public void showLikeFavShareView() {
    updateLikeFavShareView();
  }

  /**
   * Simulates a tap so the superclass's own play/pause handling toggles playback.
   */
  public void performClickPause() {
    if (playPauseButton != null) {
      playPauseButton.performClick();
    }
  }

  public void removeRetryView() {
    if (mRetryView != null) {
      mSolsaTorControlsContainer.removeView(mRetryView);
    }
  }

  private void removeNoWifiView() {
    if (mNoWifiView != null) {
      mSolsaTorControlsContainer.removeView(mNoWifiView);
    }
  }

  private void removeFirstFrameView() {
    if (mFirstFrameView != null) {
      mSolsaTorControlsContainer.removeView(mFirstFrameView);
    }
  }

  /**
   * After the hints are removed, only the top bar and the landscape like/fav/share panel are
   * rebuilt; the completion views are untouched.
   */
  public void removeHintViewsAndUpdateControlsView() {
    removeAllHintViews();

    //更新TopView
    updateTopViewByOrientation();
    //更新分享，赞，收藏，视图
    updateLikeFavShareView();
  }

  private void removeAllHintViews() {
    removeNoWifiView();
    removeFirstFrameView();
    removeRetryView();
  }

  public void updateLikeFavRecommendState() {
    updateViewByOrientation();
  }

  public void showFullscreenView() {
    if (mBtnFullscreen != null) {
      mBtnFullscreen.setVisibility(VISIBLE);
    }
  }

  public void showSolsaTorControlsContainer() {
    mSolsaTorControlsContainer.setVisibility(VISIBLE);
  }

  /**
   * Callbacks raised from onClick; each fires only after a listener is registered through
   * setOnControlsClickListener.
   */
  public interface OnControlsClickListener {
    void onRetryClick(View v);

    void onBackClick();

    void onMoreClick(View v);

    void onFavClick(View v);

    void onLikeClick(View v);

    void onShareClick(View v);

    void onFullscreenClick(View v);

    void onReplayClick(View v);

    void onRelatedVideoClick(int index, FeedTimeLineItemModelWrapper model);

    void onContinuePlayClick(View v);
  }
}
