/*
 * Shares the card the user picked after a training session. The constructor keeps the card bitmap
 * and the style tab name. It builds a Weibo summary listing the lessons just trained, read from
 * TrainingManager's current result, and a profile link from the logged-in user id. Both analytics
 * events are built fresh on every call and carry the tab name as the style.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

import java.util.List;

public class TrainingFinishShareModel extends BaseShareModel {

    private String mWeiBoSummary;
    private final Bitmap mBitmap;
    private final String mWebUrl;
    private final String mTabName;

    public TrainingFinishShareModel(Context context, Bitmap bitmap, String tabName) {
        super(context);

        mBitmap = bitmap;

        mTabName = tabName;

        mWeiBoSummary = getString(R.string.share_punch_summary_weibo, buildLessonNamesString());

        mWebUrl = "https://awhhzv.mlinks.cc/AAmq?params=solsator%3A%2F%2Fuser_detail%3Fuser_uid%3D"
                + LoggedInUser.getUserId();
    }

    /**
     * Each lesson adds " [name] ", so two lessons A and B give " [A]  [B] ", with a double space
     * between them. An empty result gives an empty string. The list is read during construction,
     * so TrainingManager must already hold this session's results.
     */
    private String buildLessonNamesString() {
        StringBuilder builder = new StringBuilder();
        List<CustomPunchVO> result = TrainingManager.getInstance().getLessonTrainingResult();
        for (CustomPunchVO custom : result) {
            builder.append(" [").append(custom.getLesson().getName()).append("] ");
        }
        return builder.toString();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .summary(shareType == ShareType.WEIBO ? mWeiBoSummary : "")
                .imageBitmap(mBitmap)
                .webUrl(shareType == ShareType.WEIBO ? mWebUrl : "");
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return ZhuGeIO.Event.id("选择分享卡片 - 分享 - 第三方平台选择")
                .put("样式", mTabName);
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("选择分享卡片 - 分享 - 成功")
                .put("样式", mTabName);
    }

}
