/*
 * Drives a run-result card through an upload step, an optional punch step and a final share/post
 * section. Each show method records one of nine state constants in mState and sets the visibility
 * of the sections it controls. Some show methods also fade or scale-animate the part they reveal.
 * Clicks go out through RunningOnClickListener, and the caller then picks the next show method.
 * showUploaded and showPunched move on by themselves: showUploaded after a 500 ms delay, and
 * showPunched when the punch-success animation ends. mState is shared with the click handler, so
 * the one button sends an upload or a punch click depending on the current state.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.CustomPunchSuccessView;

public class UploadRunningResultView extends FrameLayout {

    /**
     * Values 0 to 8 are stored in mState. Only UPLOAD, REUPLOAD, PUNCH and REPUNCH make the shared
     * button send a click. isShowLoading reports true only for UPLOADING and PUNCHING.
     */
    public static final int STATE_UPLOAD = 0;
    public static final int STATE_REUPLOAD = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_UPLOADED = 3;
    public static final int STATE_PUNCH = 4;
    public static final int STATE_REPUNCH = 5;
    public static final int STATE_PUNCHING = 6;
    public static final int STATE_PUNCHED = 7;
    public static final int STATE_FINAL = 8;

    @BindView(R.id.ll_upload)
    LinearLayout mLlUpload;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.tv_upload_or_punch)
    TextView mTvUploadOrPunch;
    @BindView(R.id.ll_uploading)
    LinearLayout mLlUploading;
    @BindView(R.id.pb_uploading)
    ProgressBar mPbUploading;
    @BindView(R.id.tv_uploading)
    TextView mTvUploading;
    @BindView(R.id.tv_upload_success)
    TextView mTvUploadSuccess;
    @BindView(R.id.iv_punch_success)
    CustomPunchSuccessView mIvPunchSuccess;
    @BindView(R.id.ll_final)
    LinearLayout mLlFinal;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    /**
     * Set by every show method. onClickUploadOrPunch and isShowLoading read it.
     */
    private int mState;

    /**
     * May stay null, in which case all clicks are ignored.
     */
    private RunningOnClickListener mRunningOnClickListener;

    public UploadRunningResultView(@NonNull Context context) {
        this(context, null);
    }

    public UploadRunningResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadRunningResultView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Binding must come after inflate, because the bound ids are looked up among the children just
     * added. showUpload then puts the card in its starting STATE_UPLOAD layout.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_upload_running_result, this);
        ButterKnife.bind(this);
        showUpload();
    }

    public void setRunningOnClickListener(RunningOnClickListener runningOnClickListener) {
        mRunningOnClickListener = runningOnClickListener;
    }

    public void showUpload() {
        mState = STATE_UPLOAD;
        mLlUpload.setVisibility(VISIBLE);
        mTvError.setVisibility(GONE);
        mTvUploadOrPunch.setText("上传跑步数据");
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * Same layout as showUpload but with the error text shown. A click from this state calls
     * onClickUpload(true).
     */
    public void showReupload() {
        mState = STATE_REUPLOAD;
        mLlUpload.setVisibility(VISIBLE);
        mTvError.setVisibility(VISIBLE);
        mTvUploadOrPunch.setText("重新上传");
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * Hides the button area and fades in the spinner row. Alpha is reset to 0 first, so the 320 ms
     * fade always starts from invisible, even when this row was already showing.
     */
    public void showUploading() {
        mState = STATE_UPLOADING;
        mLlUpload.setVisibility(GONE);
        mLlUploading.setVisibility(VISIBLE);
        mLlUploading.setAlpha(0f);
        mLlUploading.animate()
                .alpha(1)
                .setDuration(320)
                .start();
        mTvUploading.setText("正在上传跑步数据");
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * The success text fades in over 320 ms. After 500 ms the posted runnable calls showPunch when
     * showPunch is true and showFinal otherwise. It calls whichever method applies, whatever state
     * the card is in by then.
     */
    public void showUploaded(final boolean showPunch) {
        mState = STATE_UPLOADED;
        mLlUpload.setVisibility(GONE);
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(VISIBLE);
        mTvUploadSuccess.setAlpha(0f);
        mTvUploadSuccess.animate()
                .alpha(1)
                .setDuration(320)
                .start();
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showPunch) {
                    showPunch();
                } else {
                    showFinal();
                }
            }
        }, 500);
    }

    /**
     * Reuses the upload button with the punch label and error text hidden. startPunchAnimator
     * scales the button from 0 up to full size.
     */
    public void showPunch() {
        mState = STATE_PUNCH;
        mLlUpload.setVisibility(VISIBLE);
        mTvError.setVisibility(GONE);
        mTvUploadOrPunch.setText("打卡");
        startPunchAnimator();
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * Like showPunch with the error text shown. There is no bounce animation here, and a click
     * sends onClickPunch(true).
     */
    public void showRepunch() {
        mState = STATE_REPUNCH;
        mLlUpload.setVisibility(VISIBLE);
        mTvError.setVisibility(VISIBLE);
        mTvUploadOrPunch.setText("重新打卡");
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * Same spinner row and fade as showUploading. Only the label and the recorded state differ.
     */
    public void showPunching() {
        mState = STATE_PUNCHING;
        mLlUpload.setVisibility(GONE);
        mLlUploading.setVisibility(VISIBLE);
        mLlUploading.setAlpha(0f);
        mLlUploading.animate()
                .alpha(1)
                .setDuration(320)
                .start();
        mTvUploading.setText("正在打卡");
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(GONE);
    }

    /**
     * The listener passed to startAnimation calls showFinal from onAnimationEnd, so the final
     * section replaces the punch-success view when that animation ends.
     */
    public void showPunched() {
        mState = STATE_PUNCHED;
        mLlUpload.setVisibility(GONE);
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(VISIBLE);
        mIvPunchSuccess.startAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showFinal();
            }
        });
        mLlFinal.setVisibility(GONE);
    }

    /**
     * Hides every other section and fades the share/post row in over 320 ms, starting from alpha
     * 0.
     */
    public void showFinal() {
        mState = STATE_FINAL;
        mLlUpload.setVisibility(GONE);
        mLlUploading.setVisibility(GONE);
        mTvUploadSuccess.setVisibility(GONE);
        mIvPunchSuccess.setVisibility(GONE);
        mLlFinal.setVisibility(VISIBLE);
        mLlFinal.setAlpha(0f);
        mLlFinal.animate()
                .alpha(1)
                .setDuration(320)
                .start();
    }

    /**
     * True only while an upload or a punch is in progress.
     */
    public boolean isShowLoading() {
        return mState == STATE_UPLOADING || mState == UploadRunningResultView.STATE_PUNCHING;
    }

    /**
     * Maps the button click to the listener by state. For example, in STATE_REUPLOAD it calls
     * onClickUpload(true) and in STATE_PUNCH it calls onClickPunch(false). In the uploading,
     * uploaded, punched or final states nothing is sent.
     */
    @OnClick(R.id.tv_upload_or_punch)
    void onClickUploadOrPunch() {
        if (mRunningOnClickListener != null) {
            if (mState == STATE_UPLOAD || mState == STATE_REUPLOAD) {
                mRunningOnClickListener.onClickUpload(mState == STATE_REUPLOAD);
            } else if (mState == STATE_PUNCH || mState == STATE_REPUNCH) {
                mRunningOnClickListener.onClickPunch(mState == STATE_REPUNCH);
            }
        }
    }

    @OnClick(R.id.tv_share)
    void onClickShare() {
        if (mRunningOnClickListener != null) {
            mRunningOnClickListener.onClickShare();
        }
    }

    @OnClick(R.id.tv_post)
    void onClickPost() {
        if (mRunningOnClickListener != null) {
            mRunningOnClickListener.onClickPost();
        }
    }

    /**
     * Animates the value 0 to 1 over 600 ms with a bounce interpolator, applying it as both the X
     * and Y scale of the button. The value overshoots nothing and settles with bounces at 1.
     */
    private void startPunchAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The field is null once the bindings are cleared, so updates arriving after that
                // are skipped.
                if (mTvUploadOrPunch != null) {
                    float scale = (float) animation.getAnimatedValue();
                    mTvUploadOrPunch.setScaleX(scale);
                    mTvUploadOrPunch.setScaleY(scale);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes the button visible as scaling begins.
                mTvUploadOrPunch.setVisibility(VISIBLE);
            }
        });
        animator.start();
    }


    /**
     * The boolean arguments are true when the click came from the retry state, that is REUPLOAD or
     * REPUNCH.
     */
    public interface RunningOnClickListener {
        void onClickUpload(boolean reupload);
        void onClickPunch(boolean repunch);
        void onClickPost();
        void onClickShare();
    }
}
