/*
 * Overlay layer for a video player that switches among three inflated child views: a short-lived
 * control bar, a pause screen with a resume countdown, and a music settings panel. Taps reach
 * onTouchEvent, which checks which children are attached and then shows or hides the control bar,
 * starts the countdown, or only shows a hint. Button clicks go through onClick. Every playback
 * decision is handed to the OperationListener, which must be set, and initDone must be called,
 * before taps take effect. Two RxJava subscriptions hold the shared timing state: mSubscription
 * hides the control bar after five idle seconds, and mResumeSubscription runs the resume
 * countdown.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.videoplayer.callback.OnMusicOperationListener;
import com.solsator.fitzero.component.videoplayer.callback.OperationListener;
import com.solsator.fitzero.component.videoplayer.manager.SoundPoolManager;
import com.solsator.fitzero.videoplayer.views.DigitText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

public class VideoPlayerOperationView extends FrameLayout implements View.OnClickListener,
        OnMusicOperationListener {

    /**
     * Length of the resume countdown in seconds, and also the number of repeat rounds resumePlay
     * allows.
     */
    private int mCountDownNum = 3;
    /**
     * The value the countdown emits next; resumePlay lowers it each round and resetPauseView sets
     * it back to mCountDownNum.
     */
    private int mCurrentCountDownNum = mCountDownNum;
    private String mPausedStr;
    private String mAboutToBeginStr;
    private String mTouchTooMoreStr;

    private View mOperationView;
    private View mPauseView;
    /**
     * Whether this view is a child of the layout is the test for whether the music panel is open.
     */
    View mMusicOperationView;

    /**
     * 是否初始化完成
     */
    private boolean mIsInitDown;

    /**
     * Auto-hide timer for the control bar; it is replaced on each start and unsubscribed to
     * cancel.
     */
    private Subscription mSubscription;
    /**
     * The running resume countdown; while it is subscribed, the pause screen is counting down
     * rather than waiting.
     */
    private Subscription mResumeSubscription;
    private ImageView mIvRewind;
    private View mIvFastForward;
    private TextView mTvTrainingData;
    private TextView mTvCurrentActionName;
    private View mBtnExitTraining;
    private DigitText mTvCountdown;
    private TextView mPlayStatusTextView;
    private ImageButton mBtnResumePlay;
    private View mIvBackgroundMusic;
    private View mIvSlomo;
    private OperationListener mOperationListener;
    /**
     * Created and loaded once in the constructor; resumePlay's tick sound is played from it.
     */
    private final SoundPoolManager mSoundPoolManager;
    MusicOperationViewHolder mMusicOperationViewHolder;

    public VideoPlayerOperationView(Context context) {
        this(context, null);
    }

    public VideoPlayerOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three child views are inflated with attachToRoot false, so none of them is shown until
     * addView is called.
     */
    public VideoPlayerOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOperationView();
        initPauseView();
        initMusicOperationView();
        initResource();
        mSoundPoolManager = SoundPoolManager.newInstance();
        mSoundPoolManager.load(context);
    }

    private void initOperationView() {
        mOperationView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_player_operation,
                this, false);
        mOperationView.findViewById(R.id.iv_exit_video_player).setOnClickListener(this);
        mIvRewind = (ImageView) mOperationView.findViewById(R.id.iv_rewind);
        mIvRewind.setOnClickListener(this);
        mIvFastForward = mOperationView.findViewById(R.id.iv_fast_forward);
        mIvFastForward.setOnClickListener(this);
        mOperationView.findViewById(R.id.iv_pause).setOnClickListener(this);
        mIvBackgroundMusic = mOperationView.findViewById(R.id.iv_background_music);
        mIvBackgroundMusic.setOnClickListener(this);
        mIvSlomo = mOperationView.findViewById(R.id.iv_slomo);
        mIvSlomo.setOnClickListener(this);
    }

    private void initPauseView() {
        mPauseView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_player_pause,
                this, false);
        mTvTrainingData = (TextView) mPauseView.findViewById(R.id.tv_training_data);
        mTvCurrentActionName = (TextView) mPauseView.findViewById(R.id.tv_current_action_name);
        mBtnExitTraining = mPauseView.findViewById(R.id.btn_exit_training);
        mBtnExitTraining.setOnClickListener(this);
        mTvCountdown = (DigitText) mPauseView.findViewById(R.id.tv_count_down);
        mPlayStatusTextView = (TextView) mPauseView.findViewById(R.id.tv_play_status);
        mBtnResumePlay = (ImageButton) mPauseView.findViewById(R.id.btn_resume_play);
        mBtnResumePlay.setOnClickListener(this);
    }

    private void initMusicOperationView() {
        mMusicOperationView = LayoutInflater.from(getContext()).inflate(R.layout.view_music_operation, this, false);
        // Setting a click listener makes the panel clickable, so taps on it are consumed there and
        // do not fall through to this layout's onTouchEvent to toggle the control bar.
        mMusicOperationView.setOnClickListener(this);
        // The holder binds the panel's widgets and reports their changes back through this view's
        // OnMusicOperationListener methods.
        mMusicOperationViewHolder = new MusicOperationViewHolder(mMusicOperationView, this);
    }

    private void initResource() {
        mPausedStr = getResources().getString(R.string.paused);
        mAboutToBeginStr = getResources().getString(R.string.about_to_begin);
        mTouchTooMoreStr = getResources().getString(R.string.touch_too_more);
    }

    public void hideBackgroundMusicIcon() {
        mIvBackgroundMusic.setVisibility(GONE);
    }


    public void showBackgroundMusicIcon() {
        mIvBackgroundMusic.setVisibility(VISIBLE);
    }

    public void setTrainingData(String trainingData) {
        mTvTrainingData.setText(trainingData);
    }

    public void setCurrentActionName(String actionName) {
        mTvCurrentActionName.setText(actionName);
    }

    /**
     * If no pause screen is attached, this pauses normally. If the pause screen is counting down,
     * the countdown is cancelled and the screen is rebuilt in its paused look. If the screen is
     * attached and already waiting, nothing happens.
     */
    public void showPauseView() {
        // 没有暂停视图
        if (indexOfChild(mPauseView) == -1) {
            // Dropping the old reference makes later null checks treat the countdown as not
            // running.
            mResumeSubscription = null;
            pausePlay(this);
        } else {
            // 倒计时期间，取消倒计时并重新暂停
            if (null != mResumeSubscription && !mResumeSubscription.isUnsubscribed()) {
                mResumeSubscription.unsubscribe();
                if (indexOfChild(mPauseView) != -1) {
                    // Removed first so that pausePlay, through resetAndAddPauseView, adds it again
                    // after resetting the countdown digits and buttons.
                    removeView(mPauseView);
                    pausePlay(this);
                }
            }
        }
    }

    /**
     * Unlike releasePauseView, this skips the fade-out and also cancels a running countdown, so
     * that countdown can no longer reach onPauseViewDismiss.
     */
    public void hidePauseViewNoAnimation() {
        if (null != mResumeSubscription && !mResumeSubscription.isUnsubscribed()) {
            mResumeSubscription.unsubscribe();
        }
        mTvCountdown.setVisibility(View.GONE);
        if (indexOfChild(mPauseView) != -1) {
            if (null != mPauseView) {
                removeView(mPauseView);
            }
        }
    }

    public void performClickResumePlayButton() {
        mBtnResumePlay.performClick();
    }

    /**
     * Every event is consumed by returning true, so this layout keeps receiving the rest of each
     * gesture; only ACTION_UP triggers any action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // 初始化未完成的时候不允许该视图的显示
        if (!mIsInitDown) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 在倒计时的时候，触摸屏幕只显示提示
            if (mTvCountdown.getVisibility() == VISIBLE) {
                mPlayStatusTextView.setText(mTouchTooMoreStr);
            } else {
                // 点击屏幕的时候有暂停视图
                if (indexOfChild(mPauseView) != -1) {
                    resumePlay();
                } else if (!isShowingWithMusicOperationView()) {
                    // 没有操作浮层
                    if (indexOfChild(mOperationView) == -1) {
                        startFadeInAnimation();
                        // The listener must already be set; it refreshes the rewind and
                        // fast-forward enabled state before the bar is added.
                        mOperationListener.updateRewindAndFastForwardEnable();
                        addView(mOperationView);
                    } else {
                        // 点击其它地方移除操作视图
                        startFadeOutAnimation();
                        // The fade-out removes the bar when it ends; cancelling the clock stops
                        // the clock's own fade-out from firing a second time.
                        cancelAutoFadeOutClock();
                    }
                }
            }
        }
        return true;
    }

    public void setRewindEnable(boolean enableVisibility) {
        mIvRewind.setEnabled(enableVisibility);
    }

    public void setFastForwardEnable(boolean enableVisibility) {
        mIvFastForward.setEnabled(enableVisibility);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSlomoVisibility(int visiabiltiy) {
        mIvSlomo.setVisibility(visiabiltiy);
    }

    public void initDone() {
        mIsInitDown = true;
    }

    /**
     * Trace with mCountDownNum and mCurrentCountDownNum both 3: the source emits 3 and completes.
     * repeatWhen pairs that completion with range index 0, sets the next value to 2 and
     * resubscribes after a one-second timer. Later rounds emit 2, 1 and 0, and after index 2 the
     * range is used up, so there is no fourth repeat. Digits 3, 2 and 1 are shown, and 0 dismisses
     * the pause screen.
     */
    private void resumePlay() {
        mResumeSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The field is read at each resubscription, so the value set by the zip function
                // in the previous round is the one emitted.
                subscriber.onNext(mCurrentCountDownNum);
                subscriber.onCompleted();
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> observable) {
                // Zipping the completion signals with mCountDownNum range indices limits the
                // repeats to that count.
                return observable.zipWith(Observable.range(0, mCountDownNum), new Func2<Void, Integer, Integer>() {
                    @Override
                    public Integer call(Void aVoid, Integer integer) {
                        mCurrentCountDownNum = mCountDownNum - integer - 1;
                        return integer;
                    }
                }).flatMap(new Func1<Integer, Observable<?>>() {
                    @Override
                    public Observable<?> call(Integer integer) {
                        return Observable.timer(1, TimeUnit.SECONDS);
                    }
                });
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Placed after repeatWhen, so it runs once when the countdown starts and not on
                // every repeat: the screen switches to countdown mode and the sound plays once.
                updatePauseView();
                playDiDiSound();
            }
        }).compose(RxSchedulers.applyMainToMainSchedulers())
                .subscribe(new ActionOnSubscriber<Integer>() {
                    @Override
                    protected void success(Integer result) {
                        // 0 is the last emitted value; only then is the pause screen removed and
                        // the listener told that playback may continue.
                        if (result == 0) {
                            releasePauseView();
                            mOperationListener.onPauseViewDismiss();
                        } else {
                            // The first emission repeats mCountDownNum, which
                            // addCountDownNumWithAnimation has already displayed.
                            mTvCountdown.setText(String.valueOf(result));
                        }
                    }
                });
    }

    private void playDiDiSound() {
        mSoundPoolManager.play(1, 0);
    }

    private void releasePauseView() {
        removePauseViewWithAnimation();
        mTvCountdown.setVisibility(View.GONE);
    }

    /**
     * The fade-out starts and the view is removed in the same call, not when the animation ends.
     */
    private void removePauseViewWithAnimation() {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pause_framelayout_fade_out);
        mPauseView.startAnimation(fadeOutAnimation);
        removeView(mPauseView);
    }

    private void updatePauseView() {
        // Hides the resume button and header so only the countdown and its status text remain;
        // resetPauseView restores them.
        mBtnResumePlay.setVisibility(View.GONE);
        setPauseViewHeadVisibility(View.GONE);
        addCountDownNumWithAnimation();
        mPlayStatusTextView.setText(mAboutToBeginStr);
    }

    private void addCountDownNumWithAnimation() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_widget_fade_in);
        mTvCountdown.startAnimation(fadeInAnimation);
        mTvCountdown.setVisibility(View.VISIBLE);
        mTvCountdown.setText(String.valueOf(mCountDownNum));
    }

    private void setPauseViewHeadVisibility(int visibility) {
        mBtnExitTraining.setVisibility(visibility);
        mTvTrainingData.setVisibility(visibility);
    }

    private void startFadeInAnimation() {
        Animation animation = createAnimation(R.anim.common_widget_fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAutoFadeOutClock();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mOperationView.startAnimation(animation);
    }

    private void startFadeOutAnimation() {
        Animation animation = createAnimation(R.anim.common_widget_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeView(mOperationView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mOperationView.startAnimation(animation);
    }

    @NonNull
    private Animation createAnimation(@AnimRes int fadeInResId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), fadeInResId);
        // fillAfter keeps the last frame, so a faded-out bar stays invisible until it is removed
        // and a faded-in bar stays opaque.
        animation.setFillAfter(true);
        return animation;
    }

    private void startAutoFadeOutClock() {
        // The fade-out runs from doAfterTerminate, which fires only when the five-second timer
        // completes; unsubscribing earlier, as cancelAutoFadeOutClock does, skips it.
        // resetAutoFadeOutClock cancels before restarting so that only one timer is pending.
        mSubscription = Observable.timer(5, TimeUnit.SECONDS)
                .compose(RxSchedulers.applyMainToMainSchedulers())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        startFadeOutAnimation();
                    }
                })
                .subscribe(NoActionOnSubscriber.newInstance());
    }

    private void cancelAutoFadeOutClock() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAutoFadeOutClock();
        // A countdown cut short by detaching would leave the screen in countdown mode, so the
        // screen is put back in its paused look.
        if (null != mResumeSubscription && !mResumeSubscription.isUnsubscribed()) {
            mResumeSubscription.unsubscribe();
            resetPauseView();
        }
        super.onDetachedFromWindow();
    }

    private void resetAutoFadeOutClock() {
        cancelAutoFadeOutClock();
        startAutoFadeOutClock();
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch, and every case leaves through
        // break, so each click reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 快退
            case R.id.iv_rewind:
                // Restarting the clock keeps the bar on screen for five seconds after the last tap
                // on it.
                resetAutoFadeOutClock();
                mOperationListener.onClickRewind(v);
                mOperationListener.updateRewindAndFastForwardEnable();
                break;
            // 快进
            case R.id.iv_fast_forward:
                resetAutoFadeOutClock();
                mOperationListener.onClickFastForward(v);
                mOperationListener.updateRewindAndFastForwardEnable();
                break;
            // 暂停
            case R.id.iv_pause:
                pausePlay(v);
                break;
            // 退出
            case R.id.iv_exit_video_player:
                // 直接退出播放界面
            case R.id.btn_exit_training:
                // Reached from both exit buttons through the fall-through above.
                mOperationListener.onClickExit(v);
                break;
            // 继续播放
            case R.id.btn_resume_play:
                resumePlay();
                break;
            case R.id.iv_background_music:
                // Restarts the clock first; onClickBackgroundMusic may then remove the bar and
                // stop the clock again.
                resetAutoFadeOutClock();
                onClickBackgroundMusic();
                break;
            case R.id.iv_slomo:
                mOperationListener.onClickSlomo(v);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 当点击背景音乐的时候如果有视频操作浮层，那么就先移除视频操作浮层，然后再显示背景音乐浮层
     * 如果已有背景音乐浮层，则不做处理
     */
    private void onClickBackgroundMusic() {
        if (!isShowingWithMusicOperationView()) {
            if (indexOfChild(mOperationView) > -1) {
                // Removed without a fade-out, and its clock is stopped so no delayed fade-out acts
                // on a detached bar.
                removeView(mOperationView);
                cancelAutoFadeOutClock();
            }
            // 展示音乐菜单
            showMusicOperationView();
        }
    }

    private void showMusicOperationView() {
        // Called only from onClickBackgroundMusic, which has already checked this, so the check is
        // false there; removing first keeps addView from throwing when the panel already has this
        // parent.
        if (isShowingWithMusicOperationView()) {
            removeView(mMusicOperationView);
        }
        // Fills the panel before it is shown. When a value changes, setting the toggle and bars
        // fires their normal listeners, so the holder echoes the values back to
        // mOperationListener. For example, a volume of 0.557 becomes progress 55 and is reported
        // as 0.55, and a changed toggle also reaches onChangeMusicState.
        setCurrentMusicOperationViewData();
        addView(mMusicOperationView);
        mOperationListener.showMusicOperationViewListener();
        ZhuGeIO.Event.id("音乐菜单页 - 展示").track();
    }

    private void setCurrentMusicOperationViewData() {
        mMusicOperationViewHolder.setCurrentMusicState(mOperationListener.getCurrentMusicState());
        mMusicOperationViewHolder.setCurrentBackgroundMusicVolume(mOperationListener.getCurrentBackgroundMusicVolume());
        mMusicOperationViewHolder.setCurrentCommentaryVolume(mOperationListener.getCurrentCommentaryVolume());
    }

    private void hideMusicOperationView() {
        if (isShowingWithMusicOperationView()) {
            removeView(mMusicOperationView);
        }
        // The listener is told even when the panel was not attached.
        mOperationListener.hideMusicOperationViewListener();

    }

    private boolean isShowingWithMusicOperationView() {
        return indexOfChild(mMusicOperationView) > -1;
    }

    /**
     * The listener's pause runs even when the open music panel keeps resetAndAddPauseView from
     * adding the pause screen.
     */
    private void pausePlay(View v) {
        // 移除浮层
        if (indexOfChild(mOperationView) != -1) {
            removeView(mOperationView);
        }
        // 停止自动隐藏浮层
        cancelAutoFadeOutClock();
        // 重置并添加显示暂停视图
        resetAndAddPauseView();
        // 暂停播放视频
        mOperationListener.onClickPause(v);
    }

    /**
     * 重置并添加显示暂停视图
     */
    private void resetAndAddPauseView() {
        // While the music panel is open, no pause screen is added, so the two never stack.
        if (!isShowingWithMusicOperationView()) {
            // 重置暂停视图
            resetPauseView();
            // 没有显示暂停视图
            if (indexOfChild(mPauseView) == -1) {
                addView(mPauseView);
            }
        }
    }

    /**
     * 重置暂停视图，恢复暂停时的样式
     */
    private void resetPauseView() {
        // Resets the countdown start so the next resumePlay counts down from mCountDownNum again.
        mCurrentCountDownNum = mCountDownNum;
        mPlayStatusTextView.setText(mPausedStr);
        mTvCountdown.setVisibility(View.GONE);
        mBtnResumePlay.setVisibility(View.VISIBLE);
        setPauseViewHeadVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseMusicOperationView(View view) {
        hideMusicOperationView();
    }

    @Override
    public void onChangeMusicState(boolean canPlay) {
        // Only switching music off is tracked, but the listener receives both states.
        if (!canPlay) {
            ZhuGeIO.Event.id("音乐菜单页 - 背景音乐开关 - 关闭").track();
        }
        mOperationListener.onChangeMusicState(canPlay);
    }

    @Override
    public void onChangeBackgroundMusicVolume(float progress) {
        mOperationListener.onChangeBackgroundMusicVolume(progress);
    }

    @Override
    public void onChangeCommentaryVolume(float progress) {
        mOperationListener.onChangeCommentaryVolume(progress);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.mOperationListener = operationListener;
    }

    /**
     * Holds the music panel's widgets, bound by ButterKnife, and turns their changes into
     * OnMusicOperationListener calls. Both seek bars share this holder as their change listener
     * and are told apart by identity.
     */
    static class MusicOperationViewHolder implements SeekBar.OnSeekBarChangeListener {

        /**
         * The seek bar maximum; volumes are passed to and from the listener as fractions of it,
         * from 0 to 1.
         */
        private static final int MAX_VOLUME = 100;

        OnMusicOperationListener mOnMusicOperationListener;
        @BindView(R.id.btn_close)
        Button mBtnClose;
        @BindView(R.id.toggle_music_state)
        CheckBox mToggleMusicState;
        @BindView(R.id.sb_commentary_volume_control)
        SeekBar mSbCommentaryVolumeControl;
        @BindView(R.id.sb_background_music_volume_control)
        SeekBar mSbBackgroundMusicVolumeControl;
        @BindView(R.id.iv_background_music_volume_down)
        ImageView mIvBackgroundMusicVolumeDown;
        @BindView(R.id.iv_background_music_volume_up)
        ImageView mIvBackgroundMusicVolumeUp;
        @BindView(R.id.tv_hint)
        TextView mTvHint;

        MusicOperationViewHolder(View contentView, OnMusicOperationListener onMusicOperationListener) {
            mOnMusicOperationListener = onMusicOperationListener;
            // Binding must come first, because the seek bar fields are null until it fills them.
            ButterKnife.bind(this, contentView);
            mSbBackgroundMusicVolumeControl.setOnSeekBarChangeListener(this);
            mSbBackgroundMusicVolumeControl.setMax(MAX_VOLUME);
            mSbCommentaryVolumeControl.setOnSeekBarChangeListener(this);
            mSbCommentaryVolumeControl.setMax(MAX_VOLUME);
        }

        @OnClick(R.id.btn_close)
        void onCloseMusicOperationView(View view) {
            mOnMusicOperationListener.onCloseMusicOperationView(view);
        }

        @OnCheckedChanged(R.id.toggle_music_state)
        void onChangeMusicState(boolean canPlay) {
            // The hint is hidden as INVISIBLE, not GONE, so the panel layout keeps its space.
            if (canPlay) {
                mTvHint.setVisibility(View.INVISIBLE);
            } else {
                mTvHint.setVisibility(View.VISIBLE);
            }
            mOnMusicOperationListener.onChangeMusicState(canPlay);
            changeMusicSeekBarAndVolumeIconStyle(canPlay);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress to a fraction, for example 40 out of 100 gives 0.4. fromUser is
            // ignored, so setProgress calls made in code are reported too.
            float tempProgress = (float) progress / (float) MAX_VOLUME;
            // Any bar that is not the background-music bar is treated as the commentary bar.
            if (seekBar == mSbBackgroundMusicVolumeControl) {
                mOnMusicOperationListener.onChangeBackgroundMusicVolume(tempProgress);
            } else {
                mOnMusicOperationListener.onChangeCommentaryVolume(tempProgress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Tracks which bar the user started dragging; no volume change is sent here.
            if (seekBar == mSbBackgroundMusicVolumeControl) {
                ZhuGeIO.Event.id("音乐菜单页 - 背景音乐调整").track();
            } else {
                ZhuGeIO.Event.id("音乐菜单页 - 指导音量调整").track();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }


        void setCurrentMusicState(boolean currentMusicState) {
            mToggleMusicState.setChecked(currentMusicState);
            // Restyles explicitly, because setChecked with an unchanged state fires no
            // checked-change callback.
            changeMusicSeekBarAndVolumeIconStyle(currentMusicState);
        }

        private void changeMusicSeekBarAndVolumeIconStyle(boolean canPlay) {
            // Only the background-music bar and its icons are dimmed; the commentary bar stays
            // enabled either way.
            if (canPlay) {
                mSbBackgroundMusicVolumeControl.setEnabled(true);
                mSbBackgroundMusicVolumeControl.setAlpha(1f);
                mIvBackgroundMusicVolumeDown.setBackgroundResource(R.drawable.icon_volume_turn_down);
                mIvBackgroundMusicVolumeUp.setBackgroundResource(R.drawable.icon_volume_turn_up);
            } else {
                mSbBackgroundMusicVolumeControl.setEnabled(false);
                mSbBackgroundMusicVolumeControl.setAlpha(0.3f);
                mIvBackgroundMusicVolumeDown.setBackgroundResource(R.drawable.icon_disable_volume_turn_down);
                mIvBackgroundMusicVolumeUp.setBackgroundResource(R.drawable.icon_disable_volume_turn_up);
            }
        }

        void setCurrentBackgroundMusicVolume(float currentBackgroundMusicVolume) {
            // The cast truncates toward zero, for example 0.557 gives progress 55; values above 1
            // exceed the bar's maximum and are clamped by the SeekBar.
            mSbBackgroundMusicVolumeControl.setProgress((int) (MAX_VOLUME * currentBackgroundMusicVolume));
        }

        void setCurrentCommentaryVolume(float currentCommentaryVolume) {
            mSbCommentaryVolumeControl.setProgress((int) (MAX_VOLUME * currentCommentaryVolume));
        }
    }
}
