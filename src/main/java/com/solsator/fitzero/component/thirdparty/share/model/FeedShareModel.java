/*
 * Builds the text, images and links used to share one feed item to the WeChat, QZone and Weibo
 * ShareTypes, and supplies two analytics events to send with the share. The constructor reads the
 * feed's author, builds both events from the feed's metadata and requests the share image, which
 * is kept when the callback runs. getModelBuilder then puts together the title, summary, bitmap,
 * image URL and page URL for the chosen ShareType. Each text is chosen by testing the feed type
 * against fixed sets of type numbers, and some of those sets overlap.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class FeedShareModel extends BaseShareModel {

    /**
     * Feed being shared; every title, summary, URL and event field is read from it.
     */
    private final FeedTimeLineItemModelWrapper mData;

    private final FeedUser mUser;
    /**
     * Stays null until the callback given to fetchImageBitmap runs; getModelBuilder passes
     * whatever it holds at that moment as both the thumbnail and the full image.
     */
    private Bitmap mImageBitmap;

    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    public FeedShareModel(Context context, FeedTimeLineItemModelWrapper data) {
        super(context);
        // mData must be assigned first, because createEvent and getImageUrl below both read it.
        mData = data;
        mUser = data.getFeedUser();
        // Both events are built once here, so their fields reflect the feed as it was at
        // construction.
        mPreviousEvent = createEvent("feed详情页 - 分享 feed - 第三方平台选择");
        mSuccessEvent = createEvent("feed详情页 - 分享 feed 成功");
        fetchImageBitmap(getImageUrl(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // Each call recomputes title, summary and URLs from the feed; only the bitmap is cached.
        return new ShareModel.Builder(shareType)
                .title(getTitle(shareType))
                .summary(getSummary(shareType))
                .thumbBitmap(mImageBitmap)
                .imageBitmap(mImageBitmap)
                .imageUrl(getImageUrl())
                .webUrl(getShareUrl());
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mPreviousEvent;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mSuccessEvent;
    }

    private String getTitle(ShareType shareType) {
        // Checked first, so Weibo gets an empty title for every feed type.
        if (shareType == ShareType.WEIBO) {
            // 分享微博不需要 title
            return "";
        }
        if (isNormalFeed()) {
            return getString(R.string.share_normal_feed_title, getUserTitle());
        } else if (isPunchFeed()) {
            // Punch feeds: QZone has its own title, while the other non-Weibo types use the Weibo
            // punch text followed by the lesson names from createShareTitle.
            if (shareType == ShareType.QZONE) {
                return getString(R.string.share_punch_feed_title_qzone, getUserTitle());
            } else {
                return createShareTitle(getString(R.string.share_punch_feed_summary_weibo, getUserTitle()));
            }
        } else if (isMedalFeed()) {
            return getString(R.string.share_medal_feed_title, getUserTitle());
        } else if (isVideoOrBlogFeed()) {
            return mData.getMeta().getTitle();
        } else if (isRunningFeed()) {
            // A run by the logged-in user shows distance and duration; a run by anyone else shows
            // only the author's name.
            if (isLoggedInUser()) {
                return getString(R.string.share_running_feed_title, String.valueOf(mData.getMeta().getDistanceKilometre()), mData.getMeta().getDurationString());
            } else {
                return getString(R.string.share_training_feed_title, mUser.getUserName());
            }
        }
        // Feed types outside every tested set get an empty title.
        return "";
    }

    private String getSummary(ShareType shareType) {
        String summary;
        // Both WeChat targets share one summary; any ShareType not listed gets an empty one.
        switch (shareType) {
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                summary = getWeChatSummary();
                break;
            case QZONE:
                summary = getQZoneSummary();
                break;
            case WEIBO:
                summary = getWeiBoSummary();
                break;
            default:
                summary = "";
                break;
        }
        return summary;
    }

    private String getShareUrl() {
        // Medal feeds link by the meta's ub id; every other feed links by feed id plus the current
        // user's id.
        if (isMedalFeed()) {
            return getString(R.string.share_medal_url, getBaseUrl(), mData.getMeta().getUbId());
        } else {
            return getString(R.string.share_feed_url, getBaseUrl(), mData.getFeedId(), LoggedInUser.getUserId());
        }
    }

    private String getImageUrl() {
        // Type 15 uses the detail image; other types use the meta image, or the share logo URL
        // resource when that image is null or empty.
        if (mData.getFeedType() == 15) {
            return mData.getMeta().getImageDetail();
        } else if (!TextUtils.isEmpty(mData.getMeta().getImage())) {
            return mData.getMeta().getImage();
        } else {
            return getString(R.string.share_logo_url);
        }
    }

    private String getWeChatSummary() {
        String summary = "";
        // isTextFeed is tested first and also matches types 1, 8, 17 and 18, so those feeds get
        // plain text here; each result is then passed through getLimitLengthString.
        if (isTextFeed()) {
            summary = mData.getMeta().getPlainText();
        } else if (isMedalFeed()) {
            summary = getString(R.string.share_medal_feed_summary, mData.getMeta().getName(), String.valueOf(mData.getMeta().getBadgeRank()));
        } else if (isVideoOrBlogFeed()) {
            summary = mData.getMeta().getDescription();
        }
        return getLimitLengthString(summary);
    }

    private String getQZoneSummary() {
        String summary;
        // Punch feeds give their text only when the logged-in user is the author; other users'
        // punch feeds fall through to an empty summary.
        if (isNormalFeed() || (isPunchFeed() && isLoggedInUser())) {
            StringBuilder sb = new StringBuilder();
            String stickerName = mData.getMeta().getStickerName();
            // With sticker name "Run" and text "hi" the summary becomes "#Run# hi"; with an empty
            // sticker name it is just the text.
            if (!TextUtils.isEmpty(stickerName)) {
                sb.append("#");
                sb.append(stickerName);
                sb.append("# ");
            }
            sb.append(mData.getMeta().getPlainText());
            summary = sb.toString();
        } else if (isMedalFeed()) {
            summary = getString(R.string.share_medal_feed_summary, mData.getMeta().getName(), String.valueOf(mData.getMeta().getBadgeRank()));
        } else if (isVideoOrBlogFeed()) {
            summary = mData.getMeta().getDescription();
        } else {
            summary = "";
        }
        return summary;
    }

    private String getWeiBoSummary() {
        if (isNormalFeed()) {
            return getString(R.string.share_normal_feed_summary_weibo, getUserTitle());
        } else if (isPunchFeed()) {
            return createShareTitle(getString(R.string.share_punch_feed_summary_weibo, getUserTitle()));
        } else if (isMedalFeed()) {
            return getString(R.string.share_medal_feed_summary_weibo, getUserTitle(), mData.getMeta().getName(), String.valueOf(mData.getMeta().getBadgeRank()));
        } else if (mData.getFeedType() == 15) {
            return mData.getMeta().getTitle();
        } else if (isRunningFeed()) {
            if (isLoggedInUser()) {
                return getString(R.string.share_running_feed_title, String.valueOf(mData.getMeta().getDistanceKilometre()), mData.getMeta().getDurationString());
            } else {
                return getString(R.string.share_training_feed_title, mUser.getUserName());
            }
        } else {
            return "";
        }
    }

    /**
     * Appends each lesson name in brackets: start "X" with lessons A and B gives "X [A]  [B] ",
     * with a double space between entries and a trailing space.
     */
    private String createShareTitle(String startContent) {
        StringBuilder shareTitleBuilder = new StringBuilder(startContent);
        for (MetaModel.LessonEntity lessonInfo : mData.getMeta().getLessons()) {
            shareTitleBuilder.append(" [");
            shareTitleBuilder.append(lessonInfo.getLessonName());
            shareTitleBuilder.append("] ");
        }
        return shareTitleBuilder.toString();
    }

    private boolean isLoggedInUser() {
        return LoggedInUser.isLoggedInUser(mUser.getUid());
    }

    private String getUserTitle() {
        // The logged-in author is named as "我"; any other author by user name.
        return isLoggedInUser() ? "我" : mUser.getUserName();
    }

    private boolean isNormalFeed() {
        int feedType = mData.getFeedType();
        return feedType == 1 || feedType == 8;
    }

    /**
     * Overlaps isNormalFeed, isRunningFeed and all of isPunchFeed except types 22 and 23.
     */
    private boolean isTextFeed() {
        int feedType = mData.getFeedType();
        return feedType == 2 || feedType == 3 ||
                feedType == 9 || feedType == 1 || feedType == 8 ||
                feedType == 10 || feedType == 11 || feedType == 12 ||
                feedType == 17 || feedType == 18;
    }

    private boolean isPunchFeed() {
        int feedType = mData.getFeedType();
        return feedType == 2 || feedType == 3 || feedType == 9 || feedType == 10 || feedType == 11 || feedType == 12 || feedType == 22 || feedType == 23;
    }

    // 视频或博客
    private boolean isVideoOrBlogFeed() {
        return mData.getFeedType() == 15 || mData.getFeedType() == 13;
    }

    private boolean isMedalFeed() {
        return mData.getFeedType() == 4;
    }


    private boolean isRunningFeed() {
        int feedType = mData.getFeedType();
        return feedType == 17 || feedType == 18;
    }

    @SuppressWarnings("all")
    private ZhuGeIO.Event createEvent(String eventId) {
        // Flags are sent as "Y" or "N", the sticker name is wrapped in "#", and the lesson name is
        // sent only when the feed has a punch.
        MetaModelWrapper meta = mData.getMeta();
        return ZhuGeIO.Event.id(eventId)
                .put("feed 来源", "")
                .put("精选", mData.isSelected() ? "Y" : "N")
                .put("文字", meta.hasText() ? "Y" : "N")
                .put("图片", mData.hasImage() ? "Y" : "N")
                .put("贴纸主题", meta.hasSticker() ? "#" + meta.getStickerName() + "#" : "")
                .put("打卡信息", mData.hasPunch() ? "Y" : "N")
                .put("训练名称", mData.hasPunch() ? meta.getLessonName() : "");
    }

}
