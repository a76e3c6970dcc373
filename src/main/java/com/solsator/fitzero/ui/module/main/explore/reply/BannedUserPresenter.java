/*
 * Drives the admin flows for restricting one user. A post restriction is a two-step bottom-sheet
 * pick of restriction kind and then duration, followed by a confirm dialog. A full ban is a single
 * confirm dialog. Each chain ends in an anti-spam repository call made on the IO scheduler with
 * the result delivered on the main thread; a blocking loading dialog appears on subscribe and is
 * replaced by a success message. The context and target user id are fixed at construction and
 * shared by every step, and the kind picked in the first sheet travels as a plain int through the
 * later callbacks.
 */
package com.solsator.fitzero.ui.module.main.explore.reply;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.dialog.BottomDialogFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.Observable;
import rx.functions.Action0;

/**
 * 禁止某人发表评论、发送动态、将此人列为黑名单
 *
 */
public class BannedUserPresenter {

    /**
     * Order matters: the index tapped here is passed on unchanged as the restriction type, so
     * entry 0 must stay aligned with TYPE_BANNED_COMMENT and entry 1 with TYPE_BANNED_POST.
     */
    private static final String[] BANNED_POST_OPTIONS = {"禁止评论", "禁止发布状态"};
    /**
     * Indexes map to day counts in showBannedPostDaysOptions; any index past 1 falls into the last
     * branch there.
     */
    private static final String[] DAYS_OPTIONS = {"7天", "15天", "永久"};

    private static final int TYPE_BANNED_COMMENT = 0;
    private static final int TYPE_BANNED_POST = 1;

    private final Context mContext;
    private final String mUserId;

    public BannedUserPresenter(@NonNull Context context, @NonNull String userId) {
        mContext = context;
        mUserId = userId;
    }

    /**
     * Entry point for post restrictions; the same manager is captured so the duration sheet opens
     * on it after a pick.
     */
    public void showBannedPostOptions(final FragmentManager manager) {
        final BottomDialogFragment fragment = BottomDialogFragment.newInstance(BANNED_POST_OPTIONS);

        fragment.setOnItemClickListener(new BottomDialogFragment.OnItemClickListener() {
            @Override
            public void onItemOptionClick(String option, int position) {
                // The clicked position is used directly as the type constant, relying on the array
                // order above.
                showBannedPostDaysOptions(manager, position);
            }
        });
        fragment.show(manager);
    }

    private void showBannedPostDaysOptions(FragmentManager manager, final int bannedPostType) {
        final BottomDialogFragment fragment = BottomDialogFragment.newInstance(DAYS_OPTIONS);

        fragment.setOnItemClickListener(new BottomDialogFragment.OnItemClickListener() {
            @Override
            public void onItemOptionClick(String option, int position) {
                // Position 0 gives 7, 1 gives 15, and every other position, including the third
                // entry, gives 10000; that number is what reaches both the confirmation text and
                // the API call.
                int days;

                if (position == 0) {
                    days = 7;
                } else if (position == 1) {
                    days = 15;
                } else {
                    days = 10000;
                }

                showBannedPostDialog(bannedPostType, days);
            }
        });
        fragment.show(manager);
    }

    private void showBannedPostDialog(final int bannedPostType, final int days) {
        // Any type other than TYPE_BANNED_COMMENT is worded as the post restriction, matching the
        // else branch in bannedPost; for example, type 1 with 15 days puts that label and 15 into
        // the message.
        String opt = bannedPostType == TYPE_BANNED_COMMENT ? "发布评论" : "发布动态";
        new AlertDialog.Builder(mContext)
                .setMessage(String.format("确认禁止此人%s%s天吗？", opt, days))
                .setPositiveButton(R.string.prohibit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request starts only from the positive button; the negative button
                        // has no listener and just dismisses.
                        bannedPost(bannedPostType, days);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Picks one of two repository calls by type; both take the same user id and day count and emit
     * Void, so only success or failure matters.
     */
    private void bannedPost(int bannedPostType, final int days) {
        Observable<Void> apiObservable;
        if (bannedPostType == TYPE_BANNED_COMMENT) {
            apiObservable = RepositoryFactory.getAntiSpamRepo().prohibitSendComment(mUserId, days);
        } else {
            apiObservable = RepositoryFactory.getAntiSpamRepo().prohibitPostFeed(mUserId, days);
        }

        // doOnSubscribe fires when subscribe is called, so the loading dialog is up before the
        // request goes out; only the success callback is overridden here, and it runs on the main
        // thread.
        apiObservable.compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(mContext, R.string.prohibit_loading);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        BlockLoadingDialog.showSuccess(R.string.prohibit_success);
                    }
                });
    }

    /**
     * A full ban needs only this one confirmation, with no kind or duration choice.
     */
    public void showBannedUserDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.ban_user_dialog_msg)
                .setPositiveButton(R.string.ban, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bannedUser();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void bannedUser() {
        // Same request shape as bannedPost, here with an explicit type witness on the scheduler
        // transformer.
        RepositoryFactory.getAntiSpamRepo().banned(mUserId)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(mContext, R.string.ban_loading);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        BlockLoadingDialog.showSuccess(R.string.ban_success);
                    }
                });
    }
}
