/*
 * Builds share texts from the user's name and a fixed training string, and sends them with the
 * official site link to WeChat, Weibo or QQ zone through util.ShareHelper.
 */
package com.solsator.fitzero.ui.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.util.ShareHelper;

/**
 * Shares a user's training totals, with the user's round avatar as the picture.
 */
public class TrainingShareHelper {

    private final Activity mActivity;
    private final UserResult mUser;

    public TrainingShareHelper(Activity activity, UserResult user) {
        mActivity = activity;
        mUser = user;
    }

    private String getTitle() {
        // The user's username fills the title's format string.
        return mActivity.getString(R.string.share_training_feed_title, mUser.username);
    }

    private String getSummary() {
        return mActivity.getString(R.string.training_result_share_title);
    }

    /** To WeChat: scene 0 is a chat, 1 the moments. */
    public void shareToWechat(int scene, Bitmap avatar) {
        ShareHelper.getInstance().shareWebToWX(ShareHelper.getOfficeUrl(), getTitle(), getSummary(), avatar, scene);
    }

    public void shareToWeibo(Bitmap avatar) {
        // Weibo gets a single text: the title, a space, then the summary.
        ShareHelper.getInstance().shareToWeibo(mActivity, getTitle() + " " + getSummary(), ShareHelper.getOfficeUrl(), avatar);
    }

    public void shareToQzone() {
        // QQ zone gets the user's avatar address instead of a bitmap.
        ShareHelper.getInstance().shareFeedToQZone(mActivity, getTitle(), ShareHelper.getOfficeUrl(), getSummary(), mUser.avatar);
    }
}
