/*
 * Builds the share content for a finished training plan card. The constructor formats a Weibo text
 * from the plan's name, duration, calories and ratio, keeps the supplied card bitmap, and prepares
 * an analytics success event. getModelBuilder then attaches these for the chosen platform. No
 * event is reported before the platform choice, because the previous event is null.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class FinishedPlanShareModel extends BaseShareModel {

    private final String mWeiboSummary;
    private final Bitmap mBitmap;
    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    public FinishedPlanShareModel(Context context, TrainingPlanHistory planInfo, Bitmap bitmap) {
        super(context);
        // The four values go in the order name, duration, calorie, ratio, so the string resource
        // must take its placeholders in that order.
        mWeiboSummary = getString(R.string.share_finished_plan_summary_weibo, planInfo.getName(), planInfo.getDuration(), planInfo.getCalorie(), planInfo.getRatio());
        mBitmap = bitmap;
        mPreviousEvent = null;
        mSuccessEvent = createEvent("计划结束 - 完成卡片 - 分享 - 成功", planInfo);
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .summary(shareType == ShareType.WEIBO ? mWeiboSummary : "")
                .imageBitmap(mBitmap);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mPreviousEvent;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mSuccessEvent;
    }

    /**
     * Tags the event with the plan's name and id so that successes can be grouped per plan.
     */
    private ZhuGeIO.Event createEvent(String id, TrainingPlanHistory planInfo) {
        return ZhuGeIO.Event.id(id)
                .put("训练计划名", planInfo.getName())
                .put("训练计划 id", planInfo.getPlanId());
    }
}
