/*
 * Builds per-platform share content for a feed, taking its analytics fields from a FeedZhuGeIoInfo
 * and the image URL and lesson names from the caller. The constructor stores these, builds the two
 * events and requests the image bitmap. setFeed must then supply the feed, and with it the author,
 * before getModelBuilder is called: getShareUrl and getImageBitmap read that feed without checking
 * for null. Titles and summaries are chosen first by ShareType and then by a switch on feed type.
 * Most branches have one text for the logged-in author and another that names the author for other
 * viewers.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;

public class FinishPostShareModel extends BaseShareModel {

    /**
     * Null until setFeed; the title and summary builders return "" while it is null, but
     * getShareUrl and getImageBitmap read it directly.
     */
    private FeedTimeLineItemModelWrapper mFeedDetail;
    private FeedUser mUser;
    /**
     * Read by createShareTitle, which iterates it without a null check, so it must be non-null
     * before a punch-type title or Weibo summary is built for the logged-in author.
     */
    private List<String> mLessonNameList;
    private final String mPostFeedImageUrl;
    private Bitmap mImageBitmap;
    private final FeedZhuGeIoInfo mData;
    /**
     * Used to read resources and to pass to GlobalConfig.getString.
     */
    private final Context mContext;

    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    public FinishPostShareModel(Context context, FeedZhuGeIoInfo data, String postFeedImageUrl, List<String> lessonNameList) {
        super(context);
        mContext = context;
        mData = data;
        mPostFeedImageUrl = postFeedImageUrl;
        mLessonNameList = lessonNameList;

        // mData is assigned above because createEvent reads it.
        mPreviousEvent = createEvent("发布成功页面 - 分享 - 第三方平台点击");
        mSuccessEvent = createEvent("发布成功页面 - 分享 - 第三方平台成功");

        // Fetched from the caller's URL, independent of the feed later given to setFeed.
        fetchImageBitmap(postFeedImageUrl, new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
    }

    public FeedTimeLineItemModelWrapper getFeed() {
        return mFeedDetail;
    }

    /**
     * feed must not be null; its author becomes mUser, which every logged-in and visitor branch
     * reads.
     */
    public void setFeed(FeedTimeLineItemModelWrapper feed) {
        mFeedDetail = feed;
        mUser = feed.getFeedUser();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // The thumbnail is always the fetched bitmap, while the full image may be the bundled logo
        // instead, see getImageBitmap.
        return new ShareModel.Builder(shareType)
                .title(getTitle(shareType))
                .thumbBitmap(mImageBitmap)
                .summary(getSummary(shareType))
                .imageBitmap(getImageBitmap())
                .imageUrl(mPostFeedImageUrl)
                .webUrl(getShareUrl());
    }

    private Bitmap getImageBitmap() {
        // For feed type 18 the bundled share logo resource is decoded on every call in place of
        // the fetched bitmap.
        return mFeedDetail.getFeedType() == 18 ? NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.icon_solsator_share_logo) : mImageBitmap;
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
        if (shareType == ShareType.WEIBO) {
            // 分享微博不需要 title
            return "";
        }
        // Only WeChat timeline and QZone get titles; WeChat session and every other type keep "".
        String title = "";
        if (shareType == ShareType.WECHAT_TIMELINE) {
            title = getWeiXinTitle();
        } else if (shareType == ShareType.QZONE) {
            title = getShareQQZoneTitle();
        }
        return title;
    }


    @Nullable
    private String getWeiXinTitle() {
        if (mFeedDetail == null) {
            return "";
        }
        String title = "";
        // Types not listed leave the title as "". For punch types the logged-in author gets the
        // result title plus lesson names from createShareTitle.
        switch (mFeedDetail.getFeedType()) {
            case 1:
            case 8:
                title = isLogInUser() ? GlobalConfig.getString(mContext, R.string.feed_share_weixin_title) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weixin_title_visitor), mUser.getUserName());
                break;
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            case 22:
            case 23:
                title = isLogInUser() ? createShareTitle(mContext.getString(R.string.training_result_share_title)) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weixin_punch_title_visitor), mUser.getUserName());
                break;
            case 4:
                title = isLogInUser() ? String.format(GlobalConfig.getString(mContext, R.string.feed_share_weixin_medal_title)) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weixin_medal_title_visitor), mUser.getUserName());
                break;
            case 17:
            case 18:
                title = getRunningCommonShareTitle();
                break;
        }
        return title;
    }

    @NonNull
    private String getRunningCommonShareTitle() {
        String title;
        if (isLogInUser()) {
            // getDuration must hold an integer string, or Integer.parseInt throws
            // NumberFormatException; the parsed value is formatted by
            // TimeUtils.formatRunningDuration.
            title = mContext.getResources().getString(R.string.running_feed_share_des,
                    String.valueOf(mFeedDetail.getMeta().getDistanceKilometre()),
                    TimeUtils.formatRunningDuration(Integer.parseInt(mFeedDetail.getMeta().getDuration())));
        } else {
            // Other viewers get the same Weibo punch visitor string that punch feeds use.
            title = String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_punch_des_visitor), mUser.getUserName());
        }
        return title;
    }

    private String createShareTitle(String startContent) {
        StringBuilder shareTitleBuilder = new StringBuilder(startContent);
        // With start "X" and names A and B the result is "X [A]  [B] "; an empty list returns the
        // start text unchanged.
        for (String lessonName : mLessonNameList) {
            shareTitleBuilder.append(" [");
            shareTitleBuilder.append(lessonName);
            shareTitleBuilder.append("] ");
        }
        return shareTitleBuilder.toString();
    }

    private boolean isLogInUser() {
        return LoggedInUser.isLoggedInUser(mUser.getUid());
    }

    private String getSummary(ShareType shareType) {
        String summary;
        // WeChat targets and any other type get no summary.
        switch (shareType) {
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
        // Always links by feed id and current user id, with no separate URL for medal feeds.
        return getString(R.string.feed_share_url, BaseUrlUtil.getBaseUrl(), mFeedDetail.getFeedId(), LoggedInUser.getUserId());
    }

    private String getShareQQZoneTitle() {
        if (mFeedDetail == null) {
            return "";
        }
        String title = "";
        // Same type grouping as getWeiXinTitle, using the QZone strings; unlisted types leave "".
        switch (mFeedDetail.getFeedType()) {
            case 1:
            case 8:
                title = isLogInUser() ? GlobalConfig.getString(mContext, R.string.feed_share_qqzone_title) : String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_title_visitor), mUser.getUserName());
                break;
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            case 22:
            case 23:
                title = isLogInUser() ? createShareTitle(mContext.getString(R.string.training_result_share_title)) : String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_punch_title_visitor), mUser.getUserName());
                break;
            case 4:
                title = isLogInUser() ? GlobalConfig.getString(mContext, R.string.feed_share_qqzone_medal_title) : String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_medal_title_visitor), mUser.getUserName());
                break;
            case 17:
            case 18:
                title = getRunningCommonShareTitle();
                break;
        }
        return title;
    }


    private String getQZoneSummary() {
        if (mFeedDetail == null) {
            return "";
        }
        String summary = "";
        // Read once; when it is null or empty, "" is passed to the format strings in its place.
        String content = mFeedDetail.getMeta().getPlainText();
        switch (mFeedDetail.getFeedType()) {
            case 1:
            case 8:
                // A sticker counts as present when its sticker id is non-zero.
                if (mFeedDetail.getMeta().getStickerId() != 0) {
                    summary = String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_des_sticker), mFeedDetail.getMeta().getStickerName(), TextUtils.isEmpty(content) ? "" : content);
                } else {
                    summary = String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_des), TextUtils.isEmpty(content) ? "" : content);
                }
                break;
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
                // Punch types 2 to 12 give a summary only for the logged-in author; 22 and 23 are
                // not listed here and stay "".
                if (isLogInUser()) {
                    if (mFeedDetail.getMeta().getStickerId() != 0) {
                        summary = String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_des_sticker), mFeedDetail.getMeta().getStickerName(), TextUtils.isEmpty(content) ? "" : content);
                    } else {
                        summary = String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_des), TextUtils.isEmpty(content) ? "" : content);
                    }
                }
                break;
            case 4:
                summary = String.format(GlobalConfig.getString(mContext, R.string.feed_share_qqzone_medal_des), mFeedDetail.getMeta().getName(), String.valueOf(mFeedDetail.getMeta().getBadgeRank()));
                break;
            case 17:
            case 18:
                // Running feeds use a fixed literal rather than a resource string.
                summary = "火辣健身跑步";
                break;
        }
        return summary;
    }


    private String getWeiBoSummary() {
        if (mFeedDetail == null) {
            return "";
        }
        String summary = "";
        String stickerName = mFeedDetail.getMeta().getStickerName();
        switch (mFeedDetail.getFeedType()) {
            case 1:
            case 8:
                // For the logged-in author, the "#name# " prefix is added only when the sticker id
                // is non-zero, otherwise "".
                summary = isLogInUser() ? String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_des), mFeedDetail.getMeta().getStickerId() != 0 ? "#" + stickerName + "# " : "") :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_des_visitor), mUser.getUserName());
                break;
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            case 22:
            case 23:
                summary = isLogInUser() ? createShareTitle(mContext.getString(R.string.training_result_share_wei_bo_title)) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_punch_des_visitor), mUser.getUserName());
                break;
            case 4:
                // The medal rank here comes from getRank, while the QZone medal summary uses
                // getBadgeRank.
                summary = isLogInUser() ? String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_medal_des), mFeedDetail.getMeta().getName(), String.valueOf(mFeedDetail.getMeta().getRank())) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_medal_des_visitor), mUser.getUserName(), mFeedDetail.getMeta().getName(), String.valueOf(mFeedDetail.getMeta().getRank()));
                break;
            case 17:
            case 18:
                // Same integer-duration requirement as getRunningCommonShareTitle.
                summary = isLogInUser() ? mContext.getResources().getString(R.string.running_share_weibo_des,
                        String.valueOf(mFeedDetail.getMeta().getDistanceKilometre()),
                        TimeUtils.formatRunningDuration(Integer.parseInt(mFeedDetail.getMeta().getDuration()))) :
                        String.format(GlobalConfig.getString(mContext, R.string.feed_share_weibo_punch_des_visitor), mUser.getUserName());
                break;

        }
        return summary;
    }

    /**
     * Same check as isLogInUser, so it also needs mUser from setFeed.
     */
    private boolean isLoggedInUser() {
        return LoggedInUser.isLoggedInUser(mUser.getUid());
    }

    @SuppressWarnings("all")
    private ZhuGeIO.Event createEvent(String eventId) {
        // Values are passed on from FeedZhuGeIoInfo unchanged, with no conversion to "Y" or "N".
        return ZhuGeIO.Event.id(eventId)
                .put("feed 产生来源", mData.getFeedDetailFrom())
                .put("发布用户 ID", mData.getUserId())
                .put("发布用户名", mData.getUserName())
                .put("文字", mData.getHasText())
                .put("图片", mData.getHasImage())
                .put("贴纸主题", mData.getStickerName())
                .put("打卡信息", mData.getHasPunch())
                .put("训练名称", mData.getCategoryName());
    }
}
