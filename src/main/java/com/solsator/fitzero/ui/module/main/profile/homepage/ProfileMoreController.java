/*
 * Builds and runs the bottom action popup shown on another user's profile, with rows to remove a
 * follower, join or leave the blacklist, report, and, for admins viewing someone else, prohibit or
 * ban. showOperateViews stores the target user, makes sure a presenter is attached, refreshes the
 * rows, shows a new PopupWindow around one reused root view and dims the activity window. Row
 * clicks either hand off to the host through OperateListener or start a request. Remove-follower
 * and blacklist requests go through the presenter, which calls back into the success and failure
 * methods here, while banning calls the repository directly. Every click handler reads
 * mUserResult, so showOperateViews must run before any row is clicked.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.RefreshBlacklistEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.functions.Action0;

public class ProfileMoreController implements View.OnClickListener, ProfileMoreContract.View {

    /**
     * Host callbacks: showReportReasonsView runs after the popup closes on a report click, and
     * updateUserData runs after each successful remove-follower, join-blacklist or
     * remove-blacklist.
     */
    public interface OperateListener {

        void showReportReasonsView();

        void updateUserData();

    }

    private Activity mActivity;
    private View mAuthorView;

    private PopupWindow mPopWindow;
    private View mRootView;

    private TextView mTvOperateBlacklist;

    private ProfileMorePresenter mProfileMorePresenter;
    /**
     * Set on each showOperateViews call; it is null before the first one, and its uid is what
     * every request targets.
     */
    private UserResult mUserResult;

    private OperateListener mOperateListener;

    /**
     * Created on the first prohibit click and reused for later ones.
     */
    private SelectProhibitTypeController mSelectProhibitTypeController;

    /**
     * The presenter is created here. dismiss() detaches and clears it, and showOperateViews
     * creates another when needed.
     */
    public ProfileMoreController(Activity activity, View view) {
        this.mActivity = activity;
        this.mAuthorView = view;

        initView();
        initPresenter();
    }

    private void initView() {
        // Inflated once with mAuthorView's layout params but not attached to it, so mAuthorView
        // must be a ViewGroup; each popup wraps this same view, which is why updateViews rewrites
        // its state.
        mRootView = mActivity.getLayoutInflater().inflate(R.layout.profile_more_popwindow, (ViewGroup) mAuthorView, false);
        mRootView.findViewById(R.id.ll_remove_fans).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_join_blacklist).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_report).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        mTvOperateBlacklist = (TextView) mRootView.findViewById(R.id.tv_operate_blacklist);
    }

    private void initPresenter() {
        mProfileMorePresenter = new ProfileMorePresenter();
        mProfileMorePresenter.attachView(this);
    }

    public void showOperateViews(UserResult userResult) {
        this.mUserResult = userResult;

        // dismiss() detaches the presenter and nulls it, so reopening the popup needs a fresh one.
        if (mProfileMorePresenter == null) {
            initPresenter();
        }

        updateViews(userResult);

        backgroundAlpha(0f);

        // A new focusable popup each time, so it receives key events and outside touches; the root
        // view is reused.
        mPopWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(mAuthorView, Gravity.BOTTOM, 0, 0);

        // Eases the window alpha from 1 to 0.5 over 320 ms; the dismiss listener below runs the
        // reverse.
        backgroundAlphaAnimation(1f, 0.5f);

        // Touches that no child row consumes, on the popup's own background, close it; returning
        // true consumes them all.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    dismiss();
                    // Clearing the field makes later touches on this root view a no-op until the
                    // next show.
                    mPopWindow = null;
                }
                return true;
            }
        });

        // Returns true for every key, so no key event passes through while the popup has focus;
        // only back closes it.
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Runs however the popup closes, through dismiss(), an outside touch or back, so the
        // dimming is always undone.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlphaAnimation(0.5f, 1f);
            }
        });
    }

    /**
     * These set the row visibility and the text from the given user on every call, so a later
     * call on the same root view does not keep what earlier calls set.
     */
    private void updateViews(UserResult userResult) {
        if (!userResult.isFollower()) {
            mRootView.findViewById(R.id.ll_remove_fans).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.ll_remove_fans).setVisibility(View.VISIBLE);
        }

        if (userResult.isInMyBlacklist()) {
            mTvOperateBlacklist.setText(R.string.remove_blacklist);
        } else {
            mTvOperateBlacklist.setText(R.string.join_blacklist);
        }

        // Called after mUserResult is set, since the admin check needs the target uid.
        initProhibitUserView();
    }

    private void initProhibitUserView() {
        // Shown only when an admin views someone other than themselves; this branch only makes the
        // layout visible and wires its two rows, and nothing here hides it.
        if (!LoggedInUser.isLoggedInUser(mUserResult.uid) && LoggedInUser.isAdminUser()) {
            mRootView.findViewById(R.id.prohibit_user_layout).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.ll_prohibit_user).setOnClickListener(this);
            mRootView.findViewById(R.id.ll_ban_user).setOnClickListener(this);
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        // Skipped without an activity or window, which keeps animator ticks after teardown
        // harmless.
        if (mActivity != null && mActivity.getWindow() != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0 ~ 1.0
            mActivity.getWindow().setAttributes(lp);
        }
    }

    private void backgroundAlphaAnimation(float startAlpha, float endAlpha) {
        // ofFloat without a target just produces values; the update listener applies each one as
        // the window alpha.
        ValueAnimator animator = ObjectAnimator.ofFloat(startAlpha, endAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                backgroundAlpha(animatedValue);
            }
        });
        animator.setDuration(320);
        animator.start();
    }

    /**
     * Can be called more than once; after it the presenter is null, so showOperateViews must run
     * again before a presenter-backed row is used.
     */
    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        // detach view
        if (mProfileMorePresenter != null) {
            mProfileMorePresenter.detachView();
            mProfileMorePresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the whole switch for click instrumentation.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.ll_remove_fans: {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(R.string.remove_fans_dialog_msg)
                        .setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The request runs only once the user confirms; removeFansSuccess
                                // or removeFansFailed later closes this loading dialog.
                                BlockLoadingDialog.showLoading(v.getContext(), R.string.remove_fans_loading);

                                mProfileMorePresenter.removeFans(mUserResult.uid);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            }

            case R.id.ll_join_blacklist: {
                joinOrRemoveBlacklist();
                break;
            }

            case R.id.ll_report: {
                // The popup closes and the presenter detaches before the host takes over with its
                // report view.
                dismiss();
                if (mOperateListener != null) {
                    mOperateListener.showReportReasonsView();
                }
                break;
            }

            case R.id.ll_prohibit_user: {
                dismiss();
                showSelectProhibitTypeDialog();
                break;
            }

            case R.id.ll_ban_user: {
                // Unlike prohibit, the popup stays open here until banUser succeeds, and its
                // success handler dismisses it.
                showConfirmBanUserDialog();
                break;
            }

            case R.id.tv_cancel: {
                dismiss();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void joinOrRemoveBlacklist() {
        // Leaving the blacklist starts at once, while joining first asks for confirmation.
        if (mUserResult.isInMyBlacklist()) {
            BlockLoadingDialog.showLoading(mActivity, R.string.remove_loading);

            mProfileMorePresenter.removeFromBlacklist(mUserResult.uid);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(R.string.join_blacklist_dialog_msg)
                    .setPositiveButton(R.string.join_blacklist, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            BlockLoadingDialog.showLoading(mActivity, R.string.join_blacklist_loading);

                            mProfileMorePresenter.joinBlacklist(mUserResult.uid);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    private void showSelectProhibitTypeDialog() {
        if (mSelectProhibitTypeController == null) {
            mSelectProhibitTypeController = new SelectProhibitTypeController(mActivity, mAuthorView);
        }


        mSelectProhibitTypeController.showProhibitDayNumItems(mUserResult.uid);
    }

    private void showConfirmBanUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.ban_user_dialog_msg)
                .setPositiveButton(R.string.ban, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        banUser();
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void banUser() {
        // Goes straight to the repository, not through the presenter; only success is handled
        // here, so failures get ApiSubscriber's default handling and the popup stays open.
        RepositoryFactory.getAntiSpamRepo().banned(mUserResult.uid)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(mActivity, R.string.ban_loading);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        dismiss();
                        BlockLoadingDialog.showSuccess(R.string.ban_success);
                    }
                });
    }

    // callback

    @Override
    public void removeFansSuccess() {
        // Presenter callback on success: shows the result, closes the popup and detaches the
        // presenter, then asks the host to reload the user.
        BlockLoadingDialog.showSuccess(R.string.remove_fans_success);

        dismiss();

        if (mOperateListener != null) {
            mOperateListener.updateUserData();
        }

        ZhuGeIO.Event.id("移除粉丝 - 成功").track();
    }

    @Override
    public void removeFansFailed() {
        // Failure only closes the loading dialog; the popup stays open so the action can be
        // retried.
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void joinBlacklistSuccess() {
        BlockLoadingDialog.showSuccess(R.string.join_blacklist_success);

        dismiss();

        if (mOperateListener != null) {
            mOperateListener.updateUserData();
        }

        ZhuGeIO.Event.id("加入黑名单 - 成功").track();
    }

    @Override
    public void joinBlacklistFailed() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void removeFromBlacklistSuccess() {
        BlockLoadingDialog.showSuccess(R.string.remove_success);

        dismiss();

        // Only leaving the blacklist posts this event on the main thread, so other screens that
        // listen for it can reload their lists; joining posts none.
        BusUtils.mainThreadPost(new RefreshBlacklistEvent());

        if (mOperateListener != null) {
            mOperateListener.updateUserData();
        }

        ZhuGeIO.Event.id("移出黑名单 - 成功").track();
    }

    @Override
    public void removeFromBlacklistFailed() {
        BlockLoadingDialog.dismissDialog();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }
}
