/*
 * Drives the screen shown after a lesson ends. It uploads the lesson result through the presenter,
 * may offer the next lesson in a dialog, and then either bounces in a punch button or hands
 * control back to LessonTrainingResultActivity for its post step. The current step
 * (mCurrentOperation) and mResult are saved to the Bundle, so a recreated fragment past the upload
 * resumes at the same step instead of uploading again. One button retries the upload while mResult
 * is null and punches afterwards. Each visual change goes through fadeIn or fadeOut, whose end
 * listeners chain the next step.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.Training;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.module.main.training.dialog.LessonDialog;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.CustomPunchSuccessView;

/**
 * 上传训练日信息，打卡
 */
public class UploadLessonTrainingResultFragment extends BaseFragment implements UploadLessonTrainingResultContract.View {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String UPLOAD_RESULT = "upload_result";
    private static final String CURRENT_OPERATION = "current_operation";

    /**
     * Fade length in ms, and the pause before leaving the success message: DURATION_LONG when no
     * next-lesson dialog appears, DURATION_MID after that dialog is dismissed.
     */
    private static final int ANIM_DURATION = 300;
    private static final int DURATION_MID = 1000;
    private static final int DURATION_LONG = 2000;

    /**
     * Steps of the flow; on recreation onViewCreated uploads again for UPLOAD, replays the success
     * message for AFTER_UPLOAD, and goes straight to the punch button for PUNCH.
     */
    private static final int UPLOAD = 1;
    private static final int AFTER_UPLOAD = 2;
    private static final int PUNCH = 3;

    private int mCurrentOperation = UPLOAD;

    @BindView(R.id.loading)         TextView mLoadingTv;
    @BindView(R.id.progressBar)     ProgressBar mProgressBar;
    @BindView(R.id.tv_msg)          TextView mTvMsg;
    @BindView(R.id.tv_upload_or_punch)          TextView mTvUploadOrPunch;
    @BindView(R.id.iv_punch_success)            CustomPunchSuccessView mCustomPunchSuccessView;

    /**
     * Mark shown left of the success message; its bounds are set in onViewCreated because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    @BindDrawable(R.drawable.ic_mark_red_ring)  Drawable mDrawable;

    /**
     * Null until an upload succeeds or a saved result is restored; its null-ness decides whether
     * the button re-uploads or punches, which loading text shows, and which back-press dialog
     * appears.
     */
    private LessonFinishTrainingResult mResult;
    private CustomPunchVO mCustomPunchVO;
    private LessonTrainingResultPresenter mPresenter;
    /**
     * Set only when the host is a LessonTrainingResultActivity and cleared in onDestroyView, so
     * every callback checks it for null before calling it.
     */
    private LessonTrainingResultActivity mActivity;
    /**
     * Set when the user continues to the next lesson, so the dialog's dismiss listener does not
     * also advance to the punch or post step.
     */
    private boolean mStartNextLesson;
    private TrainingManager mTrainingManager;

    /**
     * Carries the punch data in fragment arguments so it survives recreation; onViewCreated reads
     * it back under the same key.
     */
    public static UploadLessonTrainingResultFragment getInstance(CustomPunchVO customPunchVO) {
        UploadLessonTrainingResultFragment fragment = new UploadLessonTrainingResultFragment();
        Bundle args = new Bundle(1);
        args.putSerializable("lesson_training_result", customPunchVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof LessonTrainingResultActivity) {
            mActivity = (LessonTrainingResultActivity) getActivity();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_upload_lesson_training_result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        mTrainingManager = TrainingManager.getInstance();
        mCustomPunchVO = (CustomPunchVO) getArguments().getSerializable("lesson_training_result");
        mPresenter = new LessonTrainingResultPresenter();
        mPresenter.attachView(this);

        // A fresh start, or state saved before the upload succeeded, uploads again; posting defers
        // the call until after onViewCreated returns, so the loading fades run on views that are
        // already set up.
        if (savedInstanceState == null || savedInstanceState.getInt(CURRENT_OPERATION) == UPLOAD) {
            view.post(() -> mPresenter.upload(mCustomPunchVO));
        } else {
            // The restored result is needed by enterNextProcess and by the button to tell punching
            // from re-uploading; restoring PUNCH shows the punch button with no delay.
            mResult = (LessonFinishTrainingResult) savedInstanceState.getSerializable(UPLOAD_RESULT);
            if (savedInstanceState.getInt(CURRENT_OPERATION) == AFTER_UPLOAD) {
                enterAfterUploadProcess();
            } else if (savedInstanceState.getInt(CURRENT_OPERATION) == PUNCH) {
                enterPunchProcess(0);
            }
        }
    }

    /**
     * With no result this retries the upload; otherwise it punches, logging a first punch while
     * the label still reads punch and a retry once onPunchFailed has relabelled it repunch.
     */
    @OnClick(R.id.tv_upload_or_punch)
    public void onUploadOrPunchClick() {
        if (mResult == null) {
            eventLog("训练结果页 - 结果重新上传 - 点击");
            mPresenter.upload(mCustomPunchVO);
        } else {
            if (TextUtils.equals(mTvUploadOrPunch.getText(), getString(R.string.punch))) {
                eventLog("训练结果页 - 打卡 - 点击");
            } else {
                eventLog("训练结果页 - 重新打卡 - 点击");
            }
            mPresenter.punch();
        }
    }

    @Override
    public void error(Throwable e) {
    }

    /**
     * Swaps the message and button for the spinner; the label reads uploading before the upload
     * succeeds and punching afterwards, since mResult is set only on success.
     */
    @Override
    public void showLoading() {
        fadeIn(mLoadingTv, 0);
        fadeIn(mProgressBar, 0);
        fadeOut(mTvMsg, 0);
        fadeOut(mTvUploadOrPunch, 0);
        if (mResult == null) {
            mLoadingTv.setText(R.string.uploading_training_data);
        } else {
            mLoadingTv.setText(R.string.punching);
        }
    }

    @Override
    public void dismissLoading() {
        fadeOut(mLoadingTv, 0);
        fadeOut(mProgressBar, 0);
    }

    @Override
    public void onUploadSuccess(LessonFinishTrainingResult result) {
        eventLog("训练结果页 - 结果上传 - 成功");
        mResult = result;
        mTrainingManager.setTrainingShareToken(result.share_token);
        mTrainingManager.addToUlIds(String.valueOf(result.id));
        enterAfterUploadProcess();
    }

    /**
     * Shows the success message; when no punch is needed it calls showSequencePunchDayNum straight
     * away. After the 300 ms fade-in ends it offers the next lesson, and if there is none it
     * continues after 2000 ms.
     */
    private void enterAfterUploadProcess() {
        mCurrentOperation = AFTER_UPLOAD;
        updateMsgTv(mDrawable, getString(R.string.upload_training_data_success));
        if (mResult != null && !mResult.needPunch() && mActivity != null) {
            mActivity.showSequencePunchDayNum();
        }
        fadeIn(mTvMsg, ANIM_DURATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!showNextLessonDialog()) {
                    enterNextProcess(DURATION_LONG);
                }
            }
        });
    }

    /**
     * Returns whether a next lesson exists, so the caller schedules the next step itself only when
     * there is none.
     */
    private boolean showNextLessonDialog() {
        Lesson nextTraining = getNextLesson();
        if (nextTraining != null) {
            showNextLessonDialog(nextTraining);
        }
        return nextTraining != null;
    }

    private void showNextLessonDialog(Lesson nextTraining) {
        // No dialog can be built once the fragment has no host activity.
        if (getActivity() == null) {
            return;
        }

        eventLog("训练队列 - 对话框 - 展示");

        LessonDialog warmUpDialog = new LessonDialog.Builder(getActivity())
                .setTitle(R.string.start_next_training)
                .setNegativeButton(R.string.do_not_continue_training)
                .setPositiveButton(R.string.continue_training)
                .setBindData(nextTraining)
                .build();
        warmUpDialog.setOnDialogButtonClickListener((dialog, which) -> {
            // -2: negative button; -1 and 1: continue with the next lesson
            switch (which) {
                case -2:
                    eventLog("训练队列 - 对话框 - 不练按钮点击");
                    break;
                case -1:
                case 1:
                    eventLog("训练队列 - 对话框 - 继续按钮点击");
                    mStartNextLesson = true;
                    if (mActivity != null) {
                        mActivity.startNextLesson(nextTraining);
                    }
                    break;
                default:
                    break;
            }
        });
        // Declining or otherwise closing the dialog continues the flow after 1000 ms, unless the
        // user chose to continue.
        warmUpDialog.setOnDismissListener(dialog -> {
            if (!mStartNextLesson) {
                enterNextProcess(DURATION_MID);
            }
        });
        warmUpDialog.show();
    }

    /**
     * Only a Lesson counts; a next Training of any other type gives null, as does having no next
     * training.
     */
    private Lesson getNextLesson() {
        Training nextTraining = mCustomPunchVO.getLesson().getNextTraining();
        Lesson lesson = null;
        if (nextTraining != null && nextTraining instanceof Lesson) {
            lesson = (Lesson) nextTraining;
        }

        return lesson;
    }

    /**
     * Chooses the punch step only when the result asks for one; with a null result or no punch
     * needed it goes to the activity's post step, so the delay applies only to the punch branch.
     */
    private void enterNextProcess(int delay) {
        if (mResult != null && mResult.needPunch()) {
            enterPunchProcess(delay);
        } else {
            enterPostProcess();
        }
    }

    /**
     * PUNCH is recorded before the fade, so state saved during the fade restores straight to the
     * punch button.
     */
    private void enterPunchProcess(int delay) {
        mCurrentOperation = PUNCH;
        fadeOut(mTvMsg, delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startPunchBtnAnim(0);
            }
        });
    }

    /**
     * The button may be unbound if the view was destroyed during the fade, hence the null checks.
     * It starts at scale 0 and is made visible only when the 600 ms bounce starts, so it never
     * appears at full size during the start delay.
     */
    private void startPunchBtnAnim(int delayMillSecond) {
        if (mTvUploadOrPunch != null) {
            mTvUploadOrPunch.setText(R.string.punch);
            mTvUploadOrPunch.setScaleX(0);
            mTvUploadOrPunch.setScaleY(0);
            mTvUploadOrPunch.animate().scaleX(1).scaleY(1).setInterpolator(new BounceInterpolator())
                    .setDuration(600).setStartDelay(delayMillSecond)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (mTvUploadOrPunch != null) {
                                mTvUploadOrPunch.setVisibility(View.VISIBLE);
                            }
                        }
                    }).start();
        }
    }

    private void enterPostProcess() {
        if (mActivity != null) {
            mActivity.enterPostProcess();
        }
    }

    @Override
    public void onUploadFailed(Throwable error) {
        eventLog("训练结果页 - 结果上传 - 失败");

        if (mActivity != null) {
            mActivity.showCloseButton();
        }
        updateUploadOrPunchTv(R.string.reupload);
        updateMsgTv(null, RequestErrorMessageUtils.getMessage(getActivity(), error));
    }

    @Override
    public void onPunchSuccess(NewPunchResult result) {
        eventLog("训练结果页 - 打卡 - 成功");

        mTvMsg.setVisibility(View.GONE);
        mCustomPunchSuccessView.postDelayed(() -> {
            if (mCustomPunchSuccessView != null) {
                mCustomPunchSuccessView.setVisibility(View.VISIBLE);
                mCustomPunchSuccessView.startAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mActivity != null) {
                            //通知LessonTrainingResultActivity该页面中打卡成功的动画已经播放完了
                            mActivity.onPunchSuccess(result);
                            mActivity.enterPostProcess();
                        }
                    }
                });
            }
        }, ANIM_DURATION);
    }


    /**
     * The repunch label set here is what onBackPressed checks before asking to confirm skipping
     * the punch, and what onUploadOrPunchClick uses to log a retry.
     */
    @Override
    public void onPunchFailed(Throwable error) {
        if (mActivity != null) {
            mActivity.showCloseButton();
        }
        updateUploadOrPunchTv(R.string.repunch);
        updateMsgTv(null, RequestErrorMessageUtils.getMessage(getActivity(), error));
    }

    /**
     * Stops any running or pending fade before showing the view, so an earlier fade cannot later
     * hide the text set here; a null drawable removes the icon.
     */
    private void updateMsgTv(Drawable left, String text) {
        mTvMsg.animate().cancel();
        mTvMsg.clearAnimation();
        mTvMsg.setVisibility(View.VISIBLE);
        mTvMsg.setText(text);
        mTvMsg.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Cancels first for the same reason as updateMsgTv, so an earlier fade cannot hide the new
     * label.
     */
    private void updateUploadOrPunchTv(int strRes) {
        mTvUploadOrPunch.animate().cancel();
        mTvUploadOrPunch.clearAnimation();
        mTvUploadOrPunch.setText(strRes);
        mTvUploadOrPunch.setVisibility(View.VISIBLE);
    }

    private void fadeIn(View view, int startDelay) {
        fadeIn(view, startDelay, null);
    }

    /**
     * Starts from visible at alpha 0, so a view that was GONE fades in rather than appearing at
     * once; the listener goes straight to the animator.
     */
    private void fadeIn(View view, int startDelay, Animator.AnimatorListener listener) {
        if (view != null) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
            startAlphaAnim(view, 1, startDelay, listener);
        }
    }

    private void fadeOut(View view, int startDelay) {
        fadeOut(view, startDelay, null);
    }

    /**
     * The view is unclickable while fading, so the button cannot be tapped as it disappears. At
     * the end it is hidden and its alpha reset to 1, so a later plain setVisibility(VISIBLE) shows
     * it fully opaque, then the caller's listener runs. On cancel only clickability is restored.
     */
    private void fadeOut(final View view, int startDelay, final Animator.AnimatorListener endListener) {
        if (view != null) {
            view.setClickable(false);
            view.setAlpha(1);
            startAlphaAnim(view, 0, startDelay, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setClickable(true);
                    view.setVisibility(View.GONE);
                    view.setAlpha(1);

                    if (endListener != null) {
                        endListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setClickable(true);
                }
            });
        }
    }

    /**
     * setListener replaces the listener on the view's shared animator, and passing null clears it,
     * so a fadeIn without a listener cannot re-run an earlier fadeOut's end step.
     */
    private void startAlphaAnim(View view, float toAlpha, int startDelay, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().alpha(toAlpha).setDuration(ANIM_DURATION).setStartDelay(startDelay)
                .setListener(listener).start();
    }

    /**
     * Returns true to consume the press. While the loading text is shown the press is always
     * swallowed; before a successful upload it asks to confirm leaving, and after a failed punch
     * it asks to confirm skipping it. Otherwise it returns false, leaving the press unconsumed.
     */
    public boolean onBackPressed() {
        boolean consumedEvent = true;
        if (!mLoadingTv.isShown()) {
            if (mResult == null) {
                showNotUploadResultDialog();
            } else if (mTvUploadOrPunch.isShown() && TextUtils.equals(mTvUploadOrPunch.getText(), getString(R.string.repunch))) {
                showNotPunchDialog();
            } else {
                consumedEvent = false;
            }
        }
        return consumedEvent;
    }

    private void showNotUploadResultDialog() {
        createDialog(R.string.confirm_not_upload, R.string.exit, R.string.cancel).show();
    }

    private void showNotPunchDialog() {
        createDialog(R.string.confirm_not_punch, R.string.not_punch, R.string.think_again).show();
    }

    /**
     * The positive button finishes the host activity; the negative button only closes the dialog.
     */
    private AlertDialog createDialog(int titleResId, int positiveResId, int negativeResId) {
        return new AlertDialog.Builder(getActivity()).setTitle(titleResId)
                .setPositiveButton(positiveResId, (dialog, which) -> getActivity().finish())
                .setNegativeButton(negativeResId, null)
                .create();
    }


    /**
     * Clearing mActivity makes pending animation and dialog callbacks, which each check it, skip
     * activity calls once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * The result is null here whenever no upload has succeeded, which onViewCreated's UPLOAD
     * branch handles by uploading again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_OPERATION, mCurrentOperation);
        outState.putSerializable(UPLOAD_RESULT, mResult);
        super.onSaveInstanceState(outState);
    }
}
