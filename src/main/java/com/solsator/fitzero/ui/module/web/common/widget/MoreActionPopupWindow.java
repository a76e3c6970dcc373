/*
 * Builds a bottom popup panel with a row of four share targets plus open-in-browser, copy-link,
 * refresh and cancel actions, and routes taps to two optional listener interfaces. The constructor
 * inflates the layout, binds and wires every clickable view, then sets the popup to full width and
 * content height. showAtBottom toggles the panel, and the hide/show methods change row visibility
 * and call update() so an open popup relayouts. In onClick every action with a listener calls it
 * and then dismisses; when that listener is null the tap is ignored and the panel stays open. Each
 * exit path from onClick pairs NBSEventTraceEngine.onClickEventEnter with onClickEventExit.
 */
package com.solsator.fitzero.ui.module.web.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.web.feedback.OnWebViewMoreClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MoreActionPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Outermost view of the layout; tapping it dismisses the popup, which gives
     * tap-outside-the-panel dismissal inside the full-width window.
     */
    private RelativeLayout mRlRoot;

    private LinearLayout mLlShareContainer;

    private LinearLayout mLlWechat;

    private LinearLayout mLlWechatMoment;

    private LinearLayout mLlWeibo;

    private LinearLayout mLlQzone;

    private LinearLayout mLlOpenBrowser;

    private LinearLayout mLlCopyLink;

    private LinearLayout mLlRefresh;

    private Button mBtnCancel;

    private Context mContext;

    /**
     * Handles the browser, copy-link and refresh rows; may be null, in which case those rows do
     * nothing when tapped.
     */
    private OnWebViewMoreClickListener.Other mOtherListener;

    /**
     * Handles the four share rows; null when built through the two-argument constructor.
     */
    private OnWebViewMoreClickListener.Share mShareListener;

    /**
     * Passes a null share listener, so share taps are ignored; callers using this form can hide
     * the share row with hideShare.
     */
    public MoreActionPopupWindow(Context context, OnWebViewMoreClickListener.Other otherListener) {
        this(context, null, otherListener);
    }

    public MoreActionPopupWindow(Context context, OnWebViewMoreClickListener.Share shareListener, OnWebViewMoreClickListener.Other otherListener) {
        // mContext must be assigned before createRootView, which inflates through it.
        mContext = context;
        mShareListener = shareListener;
        mOtherListener = otherListener;
        View rootView = createRootView();
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled lets a touch outside the window or the back key
        // close it; the transparent ColorDrawable gives PopupWindow the non-null background it
        // needs for outside-touch dismissal on older platform versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        update();
    }

    private void initView(View view) {
        mRlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        mLlShareContainer = (LinearLayout) view.findViewById(R.id.ll_share_container);
        mLlWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        mLlWechatMoment = (LinearLayout) view.findViewById(R.id.ll_wechat_moment);
        mLlWeibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        mLlQzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        mLlOpenBrowser = (LinearLayout) view.findViewById(R.id.ll_open_browser);
        mLlCopyLink = (LinearLayout) view.findViewById(R.id.ll_copy_link);
        mLlRefresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);

        // rl_root and ll_share_container both have listeners; the share container has no case in
        // onClick, so registering it only stops taps on its empty space from reaching the root and
        // dismissing the panel.
        mRlRoot.setOnClickListener(this);
        mLlShareContainer.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
        mLlWechatMoment.setOnClickListener(this);
        mLlWeibo.setOnClickListener(this);
        mLlQzone.setOnClickListener(this);
        mLlOpenBrowser.setOnClickListener(this);
        mLlCopyLink.setOnClickListener(this);
        mLlRefresh.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    private View createRootView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popwindow_webview_more_action, null, false);
    }

    /**
     * Acts as a toggle: a second call while showing closes the panel instead of showing it twice.
     */
    public void showAtBottom(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * update() after the visibility change makes an already showing popup resize to the new
     * content height.
     */
    public void hideShare() {
        mLlShareContainer.setVisibility(View.GONE);
        update();
    }

    public void showShare() {
        mLlShareContainer.setVisibility(View.VISIBLE);
        update();
    }

    /**
     * Both rows are always hidden or shown together.
     */
    public void hideUseBrowserOpenAndCopyLink() {
        mLlOpenBrowser.setVisibility(View.GONE);
        mLlCopyLink.setVisibility(View.GONE);
        update();
    }

    public void showUseBrowserOpenAndCopyLink() {
        mLlOpenBrowser.setVisibility(View.VISIBLE);
        mLlCopyLink.setVisibility(View.VISIBLE);
        update();
    }

    @Override
    public void onClick(View v) {
        // Must be matched by onClickEventExit on every return path, which is why each early return
        // below calls it first.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_root:
                dismiss();
                break;
            case R.id.ll_wechat:
                // With no share listener the popup stays open; the exit call keeps the trace
                // enter/exit pair balanced.
                if (mShareListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mShareListener.shareToWeChat();
                dismiss();
                break;
            case R.id.ll_wechat_moment:
                if (mShareListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mShareListener.shareToWeChatMoment();
                dismiss();
                break;
            case R.id.ll_weibo:
                if (mShareListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mShareListener.shareToWeibo();
                dismiss();
                break;
            case R.id.ll_qzone:
                if (mShareListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mShareListener.shareToQZone();
                dismiss();
                break;
            case R.id.ll_open_browser:
                // Same rule for the other actions: a null listener leaves the panel open and skips
                // dismiss().
                if (mOtherListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mOtherListener.useBrowserOpenUrl();
                dismiss();
                break;
            case R.id.ll_copy_link:
                if (mOtherListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mOtherListener.copyLink();
                dismiss();
                break;
            case R.id.ll_refresh:
                if (mOtherListener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mOtherListener.refresh();
                dismiss();
                break;
            // Cancel only dismisses and never reaches a listener.
            case R.id.btn_cancel:
                dismiss();
                break;
            // Reached by the share container and any view without a case, so such taps neither act
            // nor dismiss.
            default:
                //ignore
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
