/*
 * Builds and shows a bottom popup that lists report reasons for a feed, a comment or a user
 * profile, and sends the tapped reason through a ReportPresenter. The Builder collects the target
 * ids and type, and construction attaches the presenter and inflates one row per reason for that
 * type. showReportItems opens the popup and dims the host window. A tapped row shows a loading
 * dialog and calls the presenter, which answers through reportSuccess or reportFailed. dismiss
 * closes the popup and detaches the presenter, and the dismiss listener restores the window
 * brightness.
 */
package com.solsator.fitzero.ui.module.main.explore.report;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.data.bean.config.ReportReason;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import java.util.List;

public class ReportController implements ReportContract.View {

    /**
     * Report type codes pick both the reason list and the presenter call. Any other value takes
     * the profile branch in both places, including the default 0 when setReportType is never
     * called.
     */
    public static final int FEED_REPORT = 1;
    public static final int COMMENT_REPORT = 2;
    public static final int PROFILE_REPORT = 3;

    /**
     * Tags setReportType's parameter only; it declares no members or meta-annotations, so it
     * checks nothing at compile time.
     */
    @interface ReportType {
    }

    private Activity mActivity;
    private View mAuthorView;
    private View mRootView;
    private LinearLayout mLlReportItemViews;

    private PopupWindow mPopWindow;
    private ReportPresenter mReportPresenter;

    private int mTextColor;
    private int mLineColor;
    private int mReportType;
    private long mCommentId;
    private String mUserId;
    private String mFeedUid;
    private int mFeedType;
    /**
     * Reasons for the current report type, in the same order as the rows in mLlReportItemViews, so
     * a row's child index selects its reason.
     */
    private List<String> mReportReasonList;

    private ReportController(Builder builder) {
        mActivity = builder.mActivity;
        mAuthorView = builder.mAuthorView;
        mReportType = builder.mReportType;
        mCommentId = builder.mCommentId;
        mUserId = builder.mUserId;
        mFeedUid = builder.mFeedUid;
        mFeedType = builder.mFeedType;
        // The presenter must be attached before initView, because building the rows calls
        // fetchReportReason, which reads the context through the attached view.
        initReportPresenter();
        initView();
    }

    private void initReportPresenter() {
        mReportPresenter = new ReportPresenter();
        mReportPresenter.attachView(this);
    }

    private void initView() {
        mTextColor = mActivity.getResources().getColor(R.color.general1_666666);
        mLineColor = mActivity.getResources().getColor(R.color.line);
        // The author view is passed only for layout params, since attachToRoot is false; the cast
        // requires it to be a ViewGroup.
        mRootView = mActivity.getLayoutInflater().inflate(R.layout.report_popwindow, (ViewGroup) mAuthorView, false);
        mRootView.findViewById(R.id.tv_report_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initReportReasonItemViews();
    }

    private void initReportReasonItemViews() {
        // When this is null, no rows are added and the popup shows only its cancel view.
        ReportReason reportReason = mReportPresenter.fetchReportReason();
        if (reportReason != null) {
            if (mReportType == FEED_REPORT) {
                mReportReasonList = reportReason.getFeed();
            } else if (mReportType == COMMENT_REPORT) {
                mReportReasonList = reportReason.getComment();
            } else {
                mReportReasonList = reportReason.getProfile();
            }
            if (mReportReasonList != null && !mReportReasonList.isEmpty()) {
                mLlReportItemViews = (LinearLayout) mRootView.findViewById(R.id.ll_report_item_views);
                for (int i = 0; i < mReportReasonList.size(); i++) {
                    // Every row but the last gets a divider: with three reasons, rows 0 and 1 get
                    // one and row 2 does not.
                    boolean hasLine = i < mReportReasonList.size() - 1;
                    mLlReportItemViews.addView(createReportItemView(hasLine, mReportReasonList.get(i)));
                }
            }
        }
    }

    /**
     * Each row is a vertical LinearLayout holding a 48dp centered label and, when hasLine is set,
     * a 1dp divider in the line color; the row itself is the click target.
     */
    private View createReportItemView(boolean hasLine, String reasonStr) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setBackgroundResource(R.drawable.bg_button_selector);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(mActivity);
        textView.setTextSize(14);
        textView.setText(reasonStr);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mTextColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mActivity, 48.0f));
        textView.setLayoutParams(layoutParams);
        linearLayout.addView(textView);

        if (hasLine) {
            View line = new View(mActivity);
            line.setBackgroundColor(mLineColor);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mActivity, 1.0f));
            line.setLayoutParams(lineLayoutParams);
            linearLayout.addView(line);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportReasonList == null || mReportReasonList.isEmpty()) {
                    return;
                }
                // The loading dialog stays up until reportSuccess replaces it or reportFailed
                // closes it.
                BlockLoadingDialog.showLoading(mActivity, R.string.reporting);
                // indexOfChild maps the tapped row back to its reason: the third row added gives
                // index 2 and so the third reason.
                String reportReason = mReportReasonList.get(mLlReportItemViews.indexOfChild(v));
                if (mReportType == FEED_REPORT) {
                    mReportPresenter.reportFeed(mFeedUid, reportReason);
                } else if (mReportType == COMMENT_REPORT) {
                    mReportPresenter.reportComment(mFeedType, mCommentId, reportReason, mFeedUid);
                } else {
                    mReportPresenter.reportUser(mUserId, reportReason);
                }
            }
        });
        return linearLayout;
    }

    public void showReportItems() {
        // The window alpha is set to 0 here and then animated from 1 down to 0.5 over 320 ms once
        // the popup is showing.
        backgroundAlpha(0f);
        mPopWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(mAuthorView, Gravity.BOTTOM, 0, 0);
        backgroundAlphaAnimation(1f, 0.5f);
        // Touches that no row consumes reach the root view and close the popup, and each one is
        // consumed; clearing mPopWindow makes later touches do nothing.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                    mPopWindow = null;
                }
                return true;
            }
        });
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key closes the popup, but every key delivered to the root view is
                // consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                }
                return true;
            }
        });
        // Runs on each dismissal path (cancel, outside touch, back key, success) and animates the
        // dim from 0.5 back to full brightness.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlphaAnimation(0.5f, 1f);
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private void backgroundAlphaAnimation(float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current animated value into the window attributes; halfway
                // through the 1 to 0.5 run the alpha is about 0.75.
                float alpha = (float) animation.getAnimatedValue();
                backgroundAlpha(alpha);
            }
        });
        animator.setDuration(320);
        animator.start();
    }

    public void dismiss() {
        // Each step is null-guarded, so repeated calls are harmless; the presenter is detached and
        // dropped here, so its lifetime ends with this popup.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        if (mReportPresenter != null) {
            mReportPresenter.detachView();
            mReportPresenter = null;
        }
    }

    @Override
    public void reportSuccess() {
        // On success the popup closes and the loading dialog switches to a success message.
        dismiss();
        BlockLoadingDialog.showSuccess(R.string.report_success);
    }

    @Override
    public void reportFailed() {
        // Only the loading dialog is closed; the popup stays open so another reason can be tapped.
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Only the fields used by the chosen type matter: the feed uid for feeds; the feed type,
     * comment id and feed uid for comments; the user id for profiles.
     */
    public static final class Builder {

        private Activity mActivity;
        private View mAuthorView;
        private int mReportType;
        private long mCommentId;
        private String mUserId;
        private String mFeedUid;
        private int mFeedType;

        public Builder(Activity activity, View authorView) {
            mActivity = activity;
            mAuthorView = authorView;
        }

        public Builder setReportType(@ReportType int reportType) {
            mReportType = reportType;
            return this;
        }

        public Builder setCommentId(long commentId) {
            mCommentId = commentId;
            return this;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setFeedUid(String feedUid) {
            mFeedUid = feedUid;
            return this;
        }

        public Builder setFeedType(@FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType) {
            mFeedType = feedType;
            return this;
        }

        /**
         * Construction inflates the view and reads the reasons at once, so the activity must be
         * usable when build is called.
         */
        public ReportController build() {
            return new ReportController(this);
        }
    }

}
