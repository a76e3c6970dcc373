/*
 * Opens in-app screens either from a link string or from a feed item. Link jumps go through the
 * LinkInAppUtils singleton, which checks support, resolves a Link handler and hands it the parsed
 * params and the refer tag. Feed jumps pick the detail screen from the item's type, and the
 * shorter overloads fill in position 0 and isReply false.
 */
package com.solsator.fitzero.common.util.biz;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;

/**
 * Description:
 * 根据链接或动态跳转到应用内页面
 */
public final class JumpUtils {

    private JumpUtils() {
    }

    public static void jump(Context context, String link) {
        jump(context, link, null);
    }

    public static void jump(Context context, String link, @Nullable String refer) {
        // An empty or unsupported link is ignored without any error.
        if (!TextUtils.isEmpty(link) && LinkInAppUtils.getInstance().isSupportedUri(link)) {
            LinkInAppUtils.Link linkInAppUtils = LinkInAppUtils.getInstance().getLink(link);
            try {
                linkInAppUtils.jumpToLink(context, LinkInAppUtils.getParams(link), refer);
            } catch (Exception e) {
                CrashPlatform.postCatchedException(e);
            }
        }
    }

    public static void jump(Context context, FeedTimeLineItemModelWrapper feedModel, @Nullable String refer) {
        jump(context, feedModel, refer, 0);
    }

    public static void jump(Context context, FeedTimeLineItemModelWrapper feedModel, @Nullable String refer, int position) {
        jump(context, feedModel, refer, false, position);
    }

    public static void jump(Context context, FeedTimeLineItemModelWrapper feedModel, @Nullable String refer,
                            boolean isReply, int position) {
        // The blog check comes before the video check, and a blog page receives only the feed id,
        // so refer, isReply and position are dropped for blogs.
        if (feedModel.isBlogType()) {
            BlogDetailWebViewActivity.start(context, feedModel.getFeedId());
        } else if (feedModel.isVideoType()) {
            // refer is passed to FeedDetailActivity only, not to the video screen.
            VideoFeedDetailActivity.start(context, feedModel, isReply, position);
        } else {
            FeedDetailActivity.start(context, feedModel, refer, isReply, position);
        }
    }

}
