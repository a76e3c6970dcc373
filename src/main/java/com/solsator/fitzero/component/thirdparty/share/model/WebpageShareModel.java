package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.vo.WebpageShareData;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

/**
 * A web page as shared: by default its title and address; the share data the page hands over
 * (setData) gives each platform its own title, summary, link and thumbnail, and may forbid
 * sharing. Plain pages track no events.
 */
public class WebpageShareModel extends BaseShareModel {

    private final String mDefaultTitle;
    private final String mDefaultUrl;
    protected WebpageShareData mData;

    public WebpageShareModel(Context context, String defaultTitle, String defaultUrl) {
        super(context);
        mDefaultTitle = defaultTitle;
        mDefaultUrl = defaultUrl;
    }

    /** Takes the page's share data and starts loading its thumbnails. */
    public void setData(Context context, WebpageShareData data) {
        mData = data;
        if (data != null) {
            data.loadThumbBitmap(context);
        }
    }

    /** Pages may be shared unless their share data says not. */
    public boolean isShareable() {
        return mData == null || mData.isShareable();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        WebpageShareData.Platform platform = mData == null ? null : mData.getPlatform(shareType);
        String title = platform == null || TextUtils.isEmpty(platform.getTitle()) ? mDefaultTitle : platform.getTitle();
        String summary = platform == null || TextUtils.isEmpty(platform.getSummary()) ? title : platform.getSummary();
        String url = platform == null || TextUtils.isEmpty(platform.getUrl()) ? mDefaultUrl : platform.getUrl();
        return new ShareModel.Builder(shareType)
                .title(title)
                .summary(summary)
                .thumbBitmap(getThumbBitmap(shareType))
                .webUrl(url);
    }

    /** The platform's thumbnail once loaded; null before, or when the page gives none. */
    protected Bitmap getThumbBitmap(ShareType shareType) {
        WebpageShareData.Platform platform = mData == null ? null : mData.getPlatform(shareType);
        return platform == null ? null : platform.getThumbBitmap();
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return null;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return null;
    }
}
