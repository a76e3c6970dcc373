/*
 * Shows a loading indicator in a transparent dialog, then flips to a success or failure view and
 * dismisses itself. Static helpers find the one current instance by its tag through the
 * FragmentManager. The back-key listener and the last show id are static, so they belong to
 * whichever dialog is current. A success or failure call swaps the content and starts a flip
 * animation whose end calls dismiss, which scales the view out and then runs finishDismiss. A
 * dismissal requested while the fragment is not resumed is recorded in state and carried out by
 * onResume.
 */
package com.solsator.fitzero.ui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProgressDialog extends DialogFragment {

    private static final String TAG = "PROGRESS_DIALOG";

    public static final int STATE_PROGRESS = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILURE = 2;
    public static final int STATE_DISMISSED = 3;

    private static final int SHOW_DURATION = 300;
    /**
     * Integer math multiplies first, so this is 2400 / 3 = 800 ms, the length of the success or
     * failure flip.
     */
    private static final int ROTATE_DURATION = SHOW_DURATION * 8 / 3;
    private static final int DISMISS_DELAY = 1000;

    private View progressView;
    private View successView;
    private View failureView;
    /**
     * The view that dismissAnimated scales out; it is set in onCreateDialog and replaced by
     * showContent.
     */
    private View currentView;

    /**
     * Set to STATE_DISMISSED by every finishDismiss, even one that could not close the dialog, so
     * onResume can finish the job.
     */
    private int state = STATE_PROGRESS;

    /**
     * One square size shared by all three views, computed in createViews.
     */
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Static, so each newly shown dialog overwrites the transaction id of the one before.
     */
    private static int fragmentId;

    /**
     * Static and read only when a key is pressed, so the listener in force is whichever was set
     * last, not the one given to this instance.
     */
    private static CancelListener cancelListener;
    private CompleteListener completeListener;

    /**
     * True for as long as a tagged fragment is in the manager, including one whose dismissal is
     * still animating.
     */
    public static boolean isProgressShowing(FragmentManager fm) {
        return fm.findFragmentByTag(TAG) != null;
    }

    // 一般弹出窗口，Back 键不取消
    public static ProgressDialog showNewProgress(FragmentManager fm) {
        // With no listener, the key listener returns false for back, and setCancelable(false)
        // keeps back from closing the dialog.
        cancelListener = null;
        return showProgress(fm, cancelListener);
    }

    // 支持取消的窗口
    public static ProgressDialog showProgress(FragmentManager fm, CancelListener cancelListener) {
        // Dismisses any earlier tagged dialog, with its own back-stack entry, before the new show,
        // so two never stack.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            ((ProgressDialog) prev).dismissAllowingStateLoss();
        }
        ft.addToBackStack(null);
        ProgressDialog newFragment = new ProgressDialog();
        newFragment.addToTransaction(ft);
        // Assigned after the previous dialog was dismissed, so that dialog's later finishDismiss
        // cannot clear it (see the isAdded check there).
        ProgressDialog.cancelListener = cancelListener;
        return newFragment;
    }

    private void addToTransaction(FragmentTransaction ft) {
        // show adds the fragment under TAG and commits the transaction, including the back-stack
        // entry, returning the commit id.
        fragmentId = show(ft, TAG);
    }

    /**
     * Does nothing when no tagged ProgressDialog is present.
     */
    public static void dismissProgress(FragmentManager fm, boolean animate) {
        Fragment progress = fm.findFragmentByTag(TAG);
        if (progress != null && progress instanceof ProgressDialog) {
            ((ProgressDialog) progress).dismissAnimated(animate);
        }
    }

    public static void hideProgress(FragmentManager fm) {
        dismissProgress(fm, true);
    }

    @Override
    public void dismiss() {
        dismissAnimated(true);
    }

    /**
     * Needs currentView, which is set only once onCreateDialog has run; the animated path scales
     * to 1.5 and fades out with the default duration before finishDismiss.
     */
    public void dismissAnimated(boolean animate) {
        if (!animate) {
            finishDismiss();
        } else {
            currentView.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishDismiss();
                }
            }).start();
        }
    }

    private void finishDismiss() {
        if (completeListener != null) {
            completeListener.onComplete();
            // Cleared after the call so a second finishDismiss cannot fire the same listener
            // twice.
            completeListener = null;
        }
        // A dialog that a newer one replaced is no longer added, and leaves the newer listener.
        if (isAdded()) {
            cancelListener = null;
        }
        // A dialog that is not resumed is left open here; the state set below lets onResume close
        // it later.
        if (isResumed() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
        state = STATE_DISMISSED;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (state == STATE_DISMISSED) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns true only when the success view is shown. Otherwise the listener runs at once and
     * false is returned. If the fragment exists but onCreateDialog has not yet inflated its views
     * and the listener is null, nothing runs and the method falls through to false.
     */
    public static boolean showSuccess(FragmentManager fm, CompleteListener listener) {
        ProgressDialog progressDialog = (ProgressDialog) fm.findFragmentByTag(TAG);
        if (progressDialog == null) {
            if (listener != null) {
                listener.onComplete();
            }
            return false;
        } else {
            if (progressDialog.successView == null) {
                if (listener != null) {
                    listener.onComplete();
                    return false;
                }
            } else {
                progressDialog.completeListener = listener;
                progressDialog.showContent(progressDialog.successView);
                // Set after the swap; the flip's end then calls dismiss, which fires
                // completeListener after the scale-out.
                progressDialog.state = STATE_SUCCESS;
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors showSuccess with the failure view and STATE_FAILURE.
     */
    public static boolean showFailure(FragmentManager fm, CompleteListener listener) {
        ProgressDialog progressDialog = (ProgressDialog) fm.findFragmentByTag(TAG);
        if (progressDialog == null) {
            if (listener != null) {
                listener.onComplete();
            }
            return false;
        } else {
            if (progressDialog.failureView == null) {
                if (listener != null) {
                    listener.onComplete();
                    return false;
                }
            } else {
                progressDialog.completeListener = listener;
                progressDialog.showContent(progressDialog.failureView);
                progressDialog.state = STATE_FAILURE;
                return true;
            }
        }
        return false;
    }

    /**
     * The pre-draw listener is registered before the view is attached, so the first frame after
     * the swap starts at rotationY -180 and alpha 0. The listener removes itself, so the flip runs
     * once. If there is no dialog, the view is never attached and currentView keeps its old value.
     */
    private void showContent(final View view) {

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                view.getViewTreeObserver().removeOnPreDrawListener(this);

                OvershootInterpolator interpolator = new OvershootInterpolator();

                view.setRotationY(-180);
                view.setAlpha(0f);

                view.animate().rotationY(0f).alpha(1f).setDuration(ROTATE_DURATION).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                }).start();

                // Returning true lets the pending frame draw with the starting values just set.
                return true;
            }
        });

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setContentView(view, layoutParams);
            currentView = view;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        createViews();

        Dialog progressDialog = new Dialog(getActivity(), R.style.TransparentDialog);
        progressDialog.setContentView(progressView, layoutParams);

        // Neither outside touches nor back close the dialog; back is handled only through the key
        // listener below.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With a listener, both the down and up of back are consumed, but onCancel runs
                // only on up, so it fires once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && cancelListener != null) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        cancelListener.onCancel();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        progressView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                progressView.getViewTreeObserver().removeOnPreDrawListener(this);

                progressView.setAlpha(0f);
                progressView.setScaleX(0.5f);
                progressView.setScaleY(0.5f);
                // Grows from half size and transparent to full over SHOW_DURATION;
                // setListener(null) drops any listener left on the view's animator.
                progressView.animate().scaleX(1.0f).alpha(1.0f).scaleY(1.0f).setListener(null).setDuration(SHOW_DURATION).setInterpolator(new DecelerateInterpolator()).start();

                return true;
            }
        });

        currentView = progressView;
        return progressDialog;
    }

    /**
     * All three views are inflated without a parent. The size comes from the success view alone,
     * measured with no limits: a 120 px wide success view gives (int)(120 * 1.5) = 180, so every
     * content view is 180 by 180.
     */
    private void createViews() {
        progressView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_view_progress, null);
        successView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_view_success, null);
        failureView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_view_failure, null);
        View contentView = successView;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(unspecified, unspecified);
        int width = (int) (successView.getMeasuredWidth() * 1.5);
        layoutParams = new ViewGroup.LayoutParams(width, width);
    }

    /**
     * Called once when the success or failure sequence ends, or at once when no dialog can show
     * it.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Called on release of the back key while the dialog is up.
     */
    public interface CancelListener {
        void onCancel();
    }
}
