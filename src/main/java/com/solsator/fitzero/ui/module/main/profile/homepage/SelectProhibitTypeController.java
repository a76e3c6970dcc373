/*
 * Shows the first bottom popup of the restriction flow, where the user chooses whether to bar a
 * uid from comments or from posting feeds. Picking one closes this popup and hands the uid and
 * chosen type to a SelectProhibitDayNumController, which asks for the duration. That controller is
 * created on first use and reused afterwards. showProhibitDayNumItems stores the uid and builds
 * the PopupWindow, so it must run before any click. While the popup is shown, the activity window
 * is dimmed, and it is restored on dismiss.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SelectProhibitTypeController implements View.OnClickListener {

    private Activity mActivity;
    private View mAuthorView;
    private View mRootView;
    private PopupWindow mPopWindow;
    /**
     * Created lazily and then kept, so repeat choices reuse one day-number popup and its inflated
     * view.
     */
    private SelectProhibitDayNumController mSelectProhibitDayNumController;
    private String mUid;

    public SelectProhibitTypeController(Activity activity, View authorView) {
        mActivity = activity;
        mAuthorView = authorView;
        initView();
    }

    private void initView() {
        // Inflated once and reused by every PopupWindow built on show. The cast needs authorView
        // to be a ViewGroup.
        mRootView = mActivity.getLayoutInflater().inflate(R.layout.select_prohibit_type_popwindow, (ViewGroup) mAuthorView, false);
        mRootView.findViewById(R.id.ll_prohibit_comment).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_prohibit_post_feed).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void showProhibitDayNumItems(String uid) {
        mUid = uid;
        // Alpha is set to 0, and the animation below then moves it from 1.0 to 0.5.
        backgroundAlpha(0.0f);
        // A new focusable popup is built per call so the root view can receive the back key.
        mPopWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(mAuthorView, Gravity.BOTTOM, 0, 0);
        backgroundAlphaAnimation(1.0f, 0.5f);
        // Touches reaching the root view itself close the popup and null the field, making later
        // dismiss calls no-ops.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                    mPopWindow = null;
                }
                return true;
            }
        });

        // Back closes the popup. Returning true swallows all keys.
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                }
                return true;
            }
        });

        // Every close path restores window alpha from 0.5 to 1.0.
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
     * Animates window alpha over 320 ms, setting each frame through backgroundAlpha.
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

    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_prohibit_comment:
                // This popup closes first, so only one popup is on screen when the day-number
                // popup opens.
                dismiss();
                showSelectProhibitDayNumDialog(SelectProhibitDayNumController.PROHIBIT_TYPE_COMMENT);
                break;
            case R.id.ll_prohibit_post_feed:
                dismiss();
                showSelectProhibitDayNumDialog(SelectProhibitDayNumController.PROHIBIT_TYPE_POST_FEED);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Passes the uid stored by showProhibitDayNumItems. The day controller keeps its own copy of
     * it for the later request.
     */
    private void showSelectProhibitDayNumDialog(@SelectProhibitDayNumController.ProhibitType int prohibitType) {
        if (mSelectProhibitDayNumController == null) {
            mSelectProhibitDayNumController = new SelectProhibitDayNumController(mActivity, mAuthorView);
        }
        mSelectProhibitDayNumController.showProhibitDayNumItems(mUid, prohibitType);
    }
}
