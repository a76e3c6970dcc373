/*
 * Shows a bottom popup that lets the user choose how long to bar a given uid from posting comments
 * or feeds: 7 days, 15 days or the permanent option. Each choice opens a confirm dialog, and
 * confirming sends the restriction through the anti-spam repository. showProhibitDayNumItems must
 * run first, because it stores the uid and type that onClick and prohibitUser read later, and it
 * builds the PopupWindow that dismiss closes. While the popup is up, the activity window is
 * dimmed, and the popup's dismiss listener animates the dim back out.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.Observable;
import rx.functions.Action0;

public class SelectProhibitDayNumController implements View.OnClickListener {

    /**
     * The two restriction kinds; the IntDef lets lint flag any other int passed where ProhibitType
     * is required.
     */
    static final int PROHIBIT_TYPE_COMMENT = 1;
    static final int PROHIBIT_TYPE_POST_FEED = 2;
    @IntDef({PROHIBIT_TYPE_COMMENT, PROHIBIT_TYPE_POST_FEED})
    @interface ProhibitType{};

    private Activity mActivity;
    private View mAuthorView;
    private View mRootView;
    private PopupWindow mPopWindow;
    private String mUid;
    /**
     * Set on every show. Any value other than PROHIBIT_TYPE_COMMENT is treated as post-feed by
     * both onClick and prohibitUser.
     */
    private @ProhibitType int mProhibitType;

    SelectProhibitDayNumController(Activity activity, View authorView) {
        mActivity = activity;
        mAuthorView = authorView;
        initView();
    }

    private void initView() {
        // Inflated once, using the author view only as the layout parent (not attached), so every
        // PopupWindow built later reuses this same content view. The cast needs authorView to be a
        // ViewGroup.
        mRootView = mActivity.getLayoutInflater().inflate(R.layout.select_prohibit_day_num_popwindow, (ViewGroup) mAuthorView, false);
        mRootView.findViewById(R.id.ll_seven_day).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_fifteen_day).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_permanent).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    void showProhibitDayNumItems(String uid, @ProhibitType int prohibitType) {
        mUid = uid;
        mProhibitType = prohibitType;
        // Window alpha is set to 0 before the popup shows; the animation below then drives it from
        // 1.0 down to 0.5.
        backgroundAlpha(0.0f);
        // A new focusable PopupWindow is built on each call, so the root view can receive key
        // events such as back. Width fills the parent and height wraps the content.
        mPopWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(mAuthorView, Gravity.BOTTOM, 0, 0);
        backgroundAlphaAnimation(1.0f, 0.5f);
        // Touches that land on the root view itself close the popup and clear the field, so a
        // later dismiss() does nothing. Returning true consumes the event.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                    mPopWindow = null;
                }
                return true;
            }
        });

        // Back closes the popup. Returning true consumes every key, not only back.
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                }
                return true;
            }
        });

        // However the popup closes (touch, back, cancel or a successful request), the dim is
        // reversed from 0.5 back to 1.0.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlphaAnimation(0.5f, 1.0f);
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        if (mActivity != null && mActivity.getWindow() != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Animates window alpha from start to end over 320 ms, applying each frame through
     * backgroundAlpha. For example, 1.0 to 0.5 on show and 0.5 to 1.0 on dismiss.
     */
    private void backgroundAlphaAnimation(float start, float end) {
        ValueAnimator animator = ObjectAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                backgroundAlpha(alpha);
            }
        });
        animator.setDuration(320);
        animator.start();
    }

    /**
     * Does nothing before the first show, or after the touch listener has nulled the field.
     */
    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both labels are loaded up front. The chosen one fills the first placeholder of the
        // dialog message, and the day count fills the second.
        String postComment = mActivity.getResources().getString(R.string.post_comment);
        String postFeed = mActivity.getResources().getString(R.string.post_feed);
        // Example: tapping the seven-day row with PROHIBIT_TYPE_COMMENT formats
        // prohibit_user_dialog_msg with the comment label and 7, and the confirm dialog will then
        // send 7 days.
        switch (v.getId()) {
            case R.id.ll_seven_day:
                String sevenDayMsg;
                if (mProhibitType == PROHIBIT_TYPE_COMMENT) {
                    sevenDayMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postComment, 7);
                } else {
                    sevenDayMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postFeed, 7);
                }
                showConfirmProhibitDialog(sevenDayMsg, 7);
                break;
            case R.id.ll_fifteen_day:
                String fifteenDayMsg;
                if (mProhibitType == PROHIBIT_TYPE_COMMENT) {
                    fifteenDayMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postComment, 15);
                } else {
                    fifteenDayMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postFeed, 15);
                }
                showConfirmProhibitDialog(fifteenDayMsg, 15);
                break;
            case R.id.ll_permanent:
                String permanentMsg;
                if (mProhibitType == PROHIBIT_TYPE_COMMENT) {
                    // The permanent option uses 10000 as its day count, both in the message and in
                    // the request.
                    permanentMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postComment, 10000);
                } else {
                    permanentMsg = mActivity.getResources().getString(R.string.prohibit_user_dialog_msg, postFeed, 10000);
                }
                showConfirmProhibitDialog(permanentMsg, 10000);
                break;
            // Cancel only closes the popup; no request is sent.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * dayNum is final so the positive-button listener can capture it. The negative button has a
     * null listener, so it just closes the dialog.
     */
    private void showConfirmProhibitDialog(String message, final int dayNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message)
                .setPositiveButton(R.string.prohibit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prohibitUser(dayNum);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Chooses the comment or feed restriction call from mProhibitType and sends mUid with dayNum.
     */
    private void prohibitUser(int dayNum) {
        Observable<Void> apiObservable;
        if (mProhibitType == PROHIBIT_TYPE_COMMENT) {
            apiObservable = RepositoryFactory.getAntiSpamRepo().prohibitSendComment(mUid, dayNum);
        } else {
            apiObservable = RepositoryFactory.getAntiSpamRepo().prohibitPostFeed(mUid, dayNum);
        }
        apiObservable
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(mActivity, R.string.prohibit_loading);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // On success, the loading dialog switches to the success text and the day
                        // popup closes, which restores the dim through its dismiss listener. Only
                        // success is handled here.
                        BlockLoadingDialog.showSuccess(R.string.prohibit_success);
                        dismiss();
                    }
                });
    }
}
