/*
 * Shows a panel at the bottom of the screen. The Builder writes the share model, feed, recommend
 * switch and dismiss listener straight into a new instance and shows it. onCreateView reads those
 * fields once to choose which actions appear, and hands the share model to
 * ThirdPartySharePresenter. Share buttons then go through the presenter, while feed actions call
 * the feed or anti-spam repository through run. Every click path ends in dismiss, which also
 * reaches the caller's dismiss listener.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.BaseShareModel;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.module.main.explore.report.ReportController;
import com.solsator.thirdparty.share.ShareType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The share panel at the bottom of the screen: the platforms the share model shares to, and for a
 * feed the actions on it (recommend for an admin, report another's feed, block it for an admin,
 * delete one's own). Made through its Builder.
 */
public class ShareDialogFragment extends DialogFragment {

    private static final String TAG = "ShareDialogFragment";

    @BindView(R.id.share_root)
    LinearLayout mShareRoot;
    @BindView(R.id.share_to_wechat_session)
    TextView mShareToWechatSession;
    @BindView(R.id.share_to_wechat_timeline)
    TextView mShareToWechatTimeline;
    @BindView(R.id.share_to_weibo)
    TextView mShareToWeibo;
    @BindView(R.id.share_to_qzone)
    TextView mShareToQzone;
    /**
     * Views marked Nullable may be absent from the layout; setVisible skips them when they are
     * null.
     */
    @Nullable
    @BindView(R.id.action_root)
    LinearLayout mActionRoot;
    @BindView(R.id.action_recommend)
    TextView mActionRecommend;
    @Nullable
    @BindView(R.id.action_report)
    TextView mActionReport;
    @Nullable
    @BindView(R.id.action_block)
    TextView mActionBlock;
    @Nullable
    @BindView(R.id.action_delete)
    TextView mActionDelete;
    @Nullable
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * One presenter per panel. It receives the share model in onCreateView and does the sharing.
     */
    private final ThirdPartySharePresenter mSharePresenter = new ThirdPartySharePresenter();
    private BaseShareModel mShareModel;
    private FeedTimeLineItemModelWrapper mFeed;
    private boolean mShowRecommendView = true;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private Unbinder mUnbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar, so the layout fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        boolean hasFeed = mFeed != null;
        // A feed with no user counts as someone else's, so it offers report rather than delete.
        boolean ownFeed = hasFeed && mFeed.getFeedUser() != null && LoggedInUser.isCurrentUser(mFeed.getFeedUser().uid);
        if (mActionRoot != null) {
            mActionRoot.setVisibility(hasFeed ? View.VISIBLE : View.GONE);
        }
        // Example: an admin on another user's feed sees recommend (unless switched off), report
        // and block. On their own feed an admin sees recommend and delete. A non-admin sees only
        // report, or only delete.
        mActionRecommend.setVisibility(hasFeed && mShowRecommendView && LoggedInUser.isAdminUser() ? View.VISIBLE : View.GONE);
        if (hasFeed) {
            // The label follows the current state, matching the toggle in onClickRecommend.
            mActionRecommend.setText(mFeed.isRecommendBySelf() ? R.string.share_action_unrecommend : R.string.share_action_recommend);
        }
        setVisible(mActionReport, hasFeed && !ownFeed);
        setVisible(mActionBlock, hasFeed && !ownFeed && LoggedInUser.isAdminUser());
        setVisible(mActionDelete, ownFeed);
        // Without a model the presenter gets none, and share() does not call it.
        if (mShareModel != null) {
            mSharePresenter.setShareModel(mShareModel);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Set on each start, after super.onStart, so the panel spans the screen's width and
            // sits at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener hears every close: a share, a feed action, cancel, or a tap on the
        // root.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void onClickRoot() {
        dismiss();
    }

    void onClickCancel() {
        dismiss();
    }

    void onClickWechatSession() {
        share(ShareType.WECHAT_SESSION);
    }

    void onClickWechatTimeline() {
        share(ShareType.WECHAT_TIMELINE);
    }

    void onClickWeibo() {
        share(ShareType.WEIBO);
    }

    void onClickQzone() {
        share(ShareType.QZONE);
    }

    private void share(ShareType type) {
        // The panel closes even when there is no model to share.
        if (mShareModel != null) {
            mSharePresenter.share(getActivity(), type);
        }
        dismiss();
    }

    void onClickRecommend() {
        // Toggles: a feed already recommended by this user is un-recommended, otherwise it is
        // recommended. No events are posted.
        String feedId = mFeed.getFeedId();
        run(mFeed.isRecommendBySelf() ? RepositoryFactory.getFeedRepo().cancelRecommendFeed(feedId)
                : RepositoryFactory.getFeedRepo().recommendFeed(feedId), R.string.share_action_done);
    }

    void onClickReport() {
        // The report menu is built on the activity's window rather than on this panel, which
        // closes right after the menu is shown.
        new ReportController.Builder(getActivity(), getActivity().getWindow().getDecorView())
                .setReportType(ReportController.FEED_REPORT)
                .setFeedUid(mFeed.getFeedId())
                .build()
                .showReportItems();
        dismiss();
    }

    void onClickBlock() {
        run(RepositoryFactory.getAntiSpamRepo().blockFeed(mFeed.getFeedId()), R.string.share_action_done);
    }

    void onClickDelete() {
        // Only delete posts events: one FeedEvent and one FeedTimeLineEvent, both carrying the
        // feed id.
        run(RepositoryFactory.getFeedRepo().deleteFeedDetail(mFeed.getFeedId()), R.string.share_action_deleted,
                FeedEvent.createDeleteEvent(mFeed.getFeedId()), FeedTimeLineEvent.createDeleteFeedMessage(mFeed.getFeedId()));
    }

    /**
     * Runs the action on the feed, then toasts doneText and posts the events.
     */
    private void run(Observable<Void> action, final int doneText, final Object... doneEvents) {
        // The call runs on the io scheduler and its result is handled on the main thread. The
        // toast and events come only on success, after the panel has already closed.
        action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        ToastUtils.showToast(doneText);
                        // Each event goes to the bus in the given order; recommend and block pass
                        // none.
                        for (Object doneEvent : doneEvents) {
                            BusUtils.mainThreadPost(doneEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure shows a network-error toast and posts nothing.
                        ToastUtils.showNetworkError(throwable);
                    }
                });
        // Closes at once, without waiting for the call.
        dismiss();
    }

    public static class Builder {

        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private BaseShareModel mShareModel;
        private FeedTimeLineItemModelWrapper mFeed;
        private boolean mShowRecommendView = true;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
            // The context must be a FragmentActivity, or the cast throws ClassCastException.
            mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        public Builder(Fragment fragment) {
            mContext = fragment.getContext();
            // The panel is added through the fragment's child fragment manager rather than the
            // activity's.
            mFragmentManager = fragment.getChildFragmentManager();
        }

        public Builder setShareModel(BaseShareModel shareModel) {
            mShareModel = shareModel;
            return this;
        }

        /**
         * The feed the panel's actions act on; without one the panel only shares.
         */
        public Builder setFeed(FeedTimeLineItemModelWrapper feed) {
            mFeed = feed;
            return this;
        }

        /**
         * Whether an admin sees the recommend action (true unless said).
         */
        public Builder setIsShowRecommendView(boolean showRecommendView) {
            mShowRecommendView = showRecommendView;
            return this;
        }

        /**
         * Told when the panel closes, whether or not it shared.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public ShareDialogFragment show() {
            ShareDialogFragment dialog = new ShareDialogFragment();
            // These fields are set directly on the new instance before show, not passed as
            // arguments.
            dialog.mShareModel = mShareModel;
            dialog.mFeed = mFeed;
            dialog.mShowRecommendView = mShowRecommendView;
            dialog.mOnDismissListener = mOnDismissListener;
            // TAG names the panel in the fragment manager.
            dialog.show(mFragmentManager, TAG);
            return dialog;
        }
    }
}
