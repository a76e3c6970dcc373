/*
 * Shares a training plan. The constructor takes the plan's name and share link and stamps the logo
 * onto the supplied image before storing it. getModelBuilder picks the title and summary per
 * platform: Weibo gets an empty title and a summary with an @-mention, while the others get a
 * formatted title and a fixed summary. Both analytics getters build a fresh event with the same id
 * on every call.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class PlanShareModel extends BaseShareModel {

    private final String mPlanName;
    private final String mShareUrl;
    private final Bitmap mImageBitmap;

    public PlanShareModel(Context context, PlanInfo planInfo, Bitmap imageBitmap) {
        super(context);
        mPlanName = planInfo.getName();
        mShareUrl = planInfo.getShareLink();

        // The caller's bitmap is drawn on directly, so the caller sees the logo too. The bitmap
        // must be mutable, or the Canvas constructor throws.
        mImageBitmap = createImageBitmap(imageBitmap);
    }

    // Draws the logo onto the top-left corner of the given bitmap
    private Bitmap createImageBitmap(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);

        Bitmap logoBitmap = getBitmap(R.drawable.ic_share_running_data_logo);
        // The 12 dp margin is converted to pixels and places the logo that far from the top and
        // left edges; for example, it is 36 px on a 3x density screen.
        int margin = DisplayUtils.dp2px(getContext(), 12.0F);
        canvas.drawBitmap(logoBitmap, margin, margin, null);

        return bitmap;
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(getTitle(shareType))
                .summary(getSummary(shareType))
                .imageBitmap(mImageBitmap)
                .webUrl(mShareUrl);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return ZhuGeIO.Event.id("分享计划");
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return ZhuGeIO.Event.id("分享计划");
    }

    private String getTitle(ShareType shareType) {
        String title = "";
        switch (shareType) {
            case WEIBO:
                title = "";
                break;
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
            case QZONE:
            default:
                // This default branch covers the three named non-Weibo types and any other type;
                // all of them get the plan title with an empty first argument.
                title = getString(R.string.share_plan_title, "", mPlanName);
                break;
        }
        return title;
    }

    private String getSummary(ShareType shareType) {
        String summary = "";
        switch (shareType) {
            case WEIBO:
                // Uses the same resource as the title, but passes the @-mention as the first
                // argument so the Weibo post carries it.
                summary = getString(R.string.share_plan_title, " @火辣健身 ", mPlanName);
                break;
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
            case QZONE:
            default:
                summary = "火辣健身计划";
                break;

        }
        return summary;
    }
}
