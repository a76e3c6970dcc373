/*
 * Share content for the data-center summary. A CommonShareView combines the background, the avatar
 * and a URL for the logged-in user into one image. Only Weibo gets text: a summary with the user's
 * punch-day total and total calories, plus the URL as link. Messages are built lazily per platform
 * and cached in a map, so each one shows the values read at construction.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.widget.CommonShareView;
import com.solsator.fitzero.data.bean.model.ShareMessage;
import com.solsator.fitzero.data.bean.model.DataCenterModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

import java.util.HashMap;
import java.util.Map;

public class DataCenterShareModel extends BaseShareModel {

    private Bitmap mBitmap;
    private int mTotalCalories;
    private int mPunchDayCount;
    private String mUrl;
    private Map<ShareType, ShareMessage> mShareMessageMap;

    public DataCenterShareModel(Context context, Bitmap background, Bitmap avatarBitmap, DataCenterModel dataCenterModel) {
        super(context);

        // A capacity of 4 only presizes the cache; more share types still fit.
        mShareMessageMap = new HashMap<>(4);
        mUrl = "https://share-links.example/AAmq?params=solsator%3A%2F%2Fuser_detail%3Fuser_uid%3D" + LoggedInUser.getUserId();
        mBitmap = new CommonShareView(context)
                .setShareBitmap(background)
                .setAvatarBitmap(avatarBitmap)
                .setQRCodeUrl(mUrl)
                .setUserDesc("扫描来和我一起打卡训练吧")
                .getBitmap();

        // If the total is fractional, the cast drops the fraction; for example, 1234.9 becomes
        // 1234.
        mTotalCalories = (int) dataCenterModel.getTotalCalories();
        UserResult userResult = LoggedInUser.getUserInfo();
        // Without a logged-in user the count stays 0, so the Weibo text reports 0 days.
        if (userResult != null) {
            mPunchDayCount = userResult.getPunchTotal();
        }
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        ShareMessage message = getShareMessage(shareType);
        return new ShareModel.Builder(shareType)
                .title(message.title)
                .summary(message.subtitle)
                .imageBitmap(mBitmap)
                .webUrl(shareType == ShareType.WEIBO ? mUrl : "");
    }

    private ShareMessage getShareMessage(ShareType shareType) {
        // The first call for a type builds and stores its message; later calls return that same
        // object.
        ShareMessage message = mShareMessageMap.get(shareType);
        if (message == null) {
            message = new ShareMessage();
            message.text = "";
            message.title = "";
            message.subtitle = "";
            switch (shareType) {
                case WEIBO:
                    // The two %d slots take days and then calories; with 12 days and 3400
                    // calories, those numbers appear in that order.
                    message.subtitle = String.format("我在@火辣健身 训练了%d天，燃脂%d千卡，快来和我一起健身", mPunchDayCount, mTotalCalories);
                    break;
                default:
                    break;
            }
            mShareMessageMap.put(shareType, message);
        }
        return message;
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        // No selection event is tracked here; only success is tracked.
        return null;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("数据中心 - 分享 - 成功");
    }

}
