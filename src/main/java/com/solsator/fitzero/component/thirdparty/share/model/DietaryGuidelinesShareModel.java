/*
 * Share content for a dietary guideline. The URL, title and summary come from formatted resources,
 * the supplied view is rendered through a DietaryGuidelinesShareView into the image, and both
 * events carry the guideline's id and name. All of this is computed once in the constructor and
 * reused on every share.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.widget.DietaryGuidelinesShareView;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class DietaryGuidelinesShareModel extends BaseShareModel {

    private final String mUrl;
    private final String mTitle;
    private final String mSummary;
    private final Bitmap mBitmap;
    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    public DietaryGuidelinesShareModel(Context context, DietaryGuidelines dietaryGuidelines, View shareView) {
        super(context);
        // getBaseUrl is inherited; the format takes the base URL and then the guideline id.
        mUrl = getString(R.string.share_dietary_guidelines_url, getBaseUrl(), dietaryGuidelines.getId());
        mTitle = getString(R.string.share_dietary_guidelines_title, dietaryGuidelines.getName());
        mSummary = getString(R.string.share_dietary_guidelines_summary);
        mBitmap = new DietaryGuidelinesShareView(context).setData(shareView).getBitmap();
        // Both events are built eagerly, so the getters always return the same objects, and the
        // presenter adds the platform to them on each share.
        mPreviousEvent = createEvent("饮食指南 - 分享 - 点击", dietaryGuidelines);
        mSuccessEvent = createEvent("饮食指南 - 分享 - 成功", dietaryGuidelines);
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(shareType == ShareType.WEIBO ? "" : mTitle)
                .summary(shareType == ShareType.WEIBO ? mTitle : mSummary)
                .imageBitmap(mBitmap)
                .webUrl(mUrl);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mPreviousEvent;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mSuccessEvent;
    }

    private ZhuGeIO.Event createEvent(String eventId, DietaryGuidelines guidelines) {
        return ZhuGeIO.Event.id(eventId)
                .put("ID", guidelines.getId())
                .put("标题", guidelines.getName());
    }

}
