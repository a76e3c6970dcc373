/*
 * Shares a discussion topic. The constructor precomputes a summary for each platform family, an
 * image URL with a fallback from resources, a thumbnail from the given drawable, and the topic
 * page link. It also builds two events tagged with the topic title. getModelBuilder chooses the
 * summary by type, blanks the title for Weibo, and sends the same bitmap as both image and
 * thumbnail.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class TopicShareModel extends BaseShareModel {

    /**
     * The number of visible characters kept from the HTML-stripped description before "..." is
     * appended.
     */
    private static final int WECHAT_SUMMARY_MAX_LENGTH = 21;

    private final String mTitle;
    private final String mWeiboSummary;
    private final String mWeChatSummary;
    private final String mQzoneSummary;
    private final String mImageUrl;
    private final String mWebUrl;
    private final Bitmap mThumbBitmap;

    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    public TopicShareModel(Context context, ThemeDetailModel topic, Drawable thumbDrawable) {
        super(context);
        mTitle = topic.getShareTitle();
        // WeChat gets a shortened plain-text form of the description, while QZone receives the raw
        // description unchanged.
        mWeChatSummary = createWechatSummary(topic.getDescription());
        mQzoneSummary = topic.getDescription();
        mWeiboSummary = getString(R.string.share_topic_summary_weibo, topic.getShareTitle(), topic.getTopic(), topic.getAt());
        // A null or empty topic image falls back to a logo URL from resources.
        mImageUrl = !TextUtils.isEmpty(topic.getTopicImage()) ? topic.getTopicImage() : getString(R.string.share_logo_url);
        mThumbBitmap = getThumbBitmap(thumbDrawable);
        // Builds the page link from the base web URL and the topic id as text.
        mWebUrl = getString(R.string.share_topic_url, getBaseWebUrl(), String.valueOf(topic.getTopicId()));

        mPreviousEvent = ZhuGeIO.Event.id("分享话题 - 第三方平台选择")
                .put("话题名称", topic.getTitle());
        mSuccessEvent = ZhuGeIO.Event.id("分享话题成功")
                .put("话题名称", topic.getTitle());
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(shareType == ShareType.WEIBO ? "" : mTitle)
                .summary(getSummary(shareType))
                .imageBitmap(mThumbBitmap)
                .thumbBitmap(mThumbBitmap)
                .imageUrl(mImageUrl)
                .webUrl(mWebUrl);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mPreviousEvent;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mSuccessEvent;
    }

    private String getSummary(ShareType shareType) {
        String summary;
        switch (shareType) {
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                summary = mWeChatSummary;
                break;
            case QZONE:
                summary = mQzoneSummary;
                break;
            case WEIBO:
                summary = mWeiboSummary;
                break;
            // Any type beyond the four handled gets an empty summary.
            default:
                summary = "";
                break;
        }
        return summary;
    }

    private String createWechatSummary(String description) {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        // Html.fromHtml turns the markup into text, so the length counts visible characters only.
        // For example, a 30-character description becomes its first 21 characters plus "...", 24
        // in all, while 21 characters or fewer pass unchanged.
        CharSequence text = Html.fromHtml(description);
        if (text.length() > WECHAT_SUMMARY_MAX_LENGTH) {
            text = String.format("%s...", text.subSequence(0, WECHAT_SUMMARY_MAX_LENGTH));
        }
        return text.toString();
    }

    /**
     * Only a BitmapDrawable yields its own bitmap; null or any other drawable type gets the
     * default thumbnail.
     */
    private Bitmap getThumbBitmap(Drawable drawable) {
        return drawable != null && drawable instanceof BitmapDrawable ?
                ((BitmapDrawable) drawable).getBitmap() : getDefaultThumbBitmap();
    }
}
