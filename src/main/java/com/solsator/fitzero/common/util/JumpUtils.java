package com.solsator.fitzero.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.model.AdvertisementResult;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.service.PushMessage;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.explore.activity.RecommendAndLikeUserListActivity;
import com.solsator.fitzero.ui.explore.fragment.AlertFragment;
import com.solsator.fitzero.ui.explore.fragment.AlertListFollowFragment;
import com.solsator.fitzero.ui.explore.fragment.AlertListFragment;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailCommentFragment;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.explore.fragment.FeaturedReadFragment;
import com.solsator.fitzero.ui.explore.fragment.StickerFragment;
import com.solsator.fitzero.ui.explore.fragment.ThemeDetailFragment;
import com.solsator.fitzero.ui.explore.fragment.TotalRankListFragment;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.settings.fragment.SettingsFragment;
import com.solsator.fitzero.ui.training.fragment.AddSubjectFragment;
import com.solsator.fitzero.ui.training.fragment.ClassificationCategoryListFragment;
import com.solsator.fitzero.ui.training.fragment.FriendRankListFragment;
import com.solsator.fitzero.ui.training.fragment.LatestCategoryListFragment;
import com.solsator.fitzero.ui.training.fragment.PlanDetailFragment;
import com.solsator.fitzero.ui.training.fragment.V3CategoryListFragment;
import com.solsator.fitzero.ui.web.activity.CommonWebViewActivity;

import java.util.Map;

public final class JumpUtils {

    private JumpUtils() {
    }

    /**
     * A null advertisement or payload (see the next overload) is ignored; its custom or link field
     * may itself be null or empty, and the dispatch below ignores that as well.
     */
    public static void jump(Context context, AdvertisementResult advertisement) {
        if (advertisement != null) {
            linkInApplicationJump(context, advertisement.custom);
        }
    }

    public static void jump(Context context, PushMessage.Payload payload) {
        if (payload != null) {
            linkInApplicationJump(context, payload.link);
        }
    }

    /**
     * link must not be null here, because getLink is called on it without a check.
     */
    public static void jump(Context context, LinkInAppUtils.Link link) {
        linkInApplicationJump(context, link.getLink());
    }

    public static void jump(Context context, String link) {
        linkInApplicationJump(context, link, null);
    }

    /**
     * fromWhere is read only by the course-detail branch; for every other link type it has no
     * effect.
     */
    public static void jump(Context context, String link, String fromWhere) {
        linkInApplicationJump(context, link, fromWhere);
    }

    private static void linkInApplicationJump(Context context, String link) {
        linkInApplicationJump(context, link, null);
    }

    private static void linkInApplicationJump(Context context, String link, String fromWhere) {
        try {
            // The support check runs before the parsing calls, so an unregistered link is dropped
            // without its query being parsed.
            if (!TextUtils.isEmpty(link) && LinkInAppUtils.getInstance().isSupportUriType(link)) {
                String uriType = LinkInAppUtils.getInstance().getUriType(link);
                // Values come back percent-decoded. A missing key yields null, and a branch that
                // passes it to Integer.parseInt then throws NumberFormatException, which the catch
                // below absorbs.
                Map<String, String> paramsMap = LinkInAppUtils.getInstance().getParams(link);
                if (LinkInAppUtils.TOAST.getLink().equals(uriType)) {
                    // link in application , debug toast
                    ToastUtils.showToast("link in application , debug toast");
                } else if (LinkInAppUtils.FEED_DETAIL.getLink().equals(uriType)) {
                    // feed 详情页
                    FeedDetailActivity.start(context, paramsMap.get("feed_uid"), "其他");
                } else if (LinkInAppUtils.WEB.getLink().equals(uriType)) {
                    // 加载 web 页
                    CommonWebViewActivity.startWithUrl(context, paramsMap.get("url"));
                } else if (LinkInAppUtils.ACTIVITY.getLink().equals(uriType)) {
                    // 活动详情页
                    ThemeDetailFragment.start(context, Integer.parseInt(paramsMap.get("id")));
                } else if (LinkInAppUtils.THEME.getLink().equals(uriType)) {
                    // 话题详情页
                    ThemeDetailFragment.startForShare(context, Integer.parseInt(paramsMap.get("id")));
                } else if (LinkInAppUtils.CATEGORY_DETAIL.getLink().equals(uriType)) {
                    // 课程详情页
                    String fromWhereStr = TextUtils.isEmpty(fromWhere) ? "其他" : fromWhere;
                    // Every overload except jump(context, link, fromWhere) passes a null
                    // fromWhere, so the course screen then receives the default source label.
                    TutorialUtils.startTutorialActivity(context, Integer.parseInt(paramsMap.get("id")), fromWhereStr);
                } else if (LinkInAppUtils.CATEGORY_LIST.getLink().equals(uriType)) {
                    // 课程列表页
                    V3CategoryListFragment.start(context);
                } else if (LinkInAppUtils.PLAN_DETAIL.getLink().equals(uriType)) {
                    // 训练计划详情页
                    PlanDetailFragment.start(context, Integer.parseInt(paramsMap.get("id")), false);
                } else if (LinkInAppUtils.FRIENDS_RANKING.getLink().equals(uriType)) {
                    // 好友榜
                    FriendRankListFragment.launch(context, null);
                } else if (LinkInAppUtils.POPULARITY_RANKING.getLink().equals(uriType)) {
                    // 人气榜
                    TotalRankListFragment.start(context, 2);
                } else if (LinkInAppUtils.TRAINING_RANKING.getLink().equals(uriType)) {
                    // 训练榜
                    TotalRankListFragment.start(context, 0);
                } else if (LinkInAppUtils.RECOMMEND_RANKING.getLink().equals(uriType)) {
                    // 贡献榜
                    TotalRankListFragment.start(context, 1);
                } else if (LinkInAppUtils.USER_DETAIL.getLink().equals(uriType)) {
                    // 个人详情页
                    ProfileActivity.start(context, paramsMap.get("user_uid"));
                } else if (LinkInAppUtils.STICKER_PAGE.getLink().equals(uriType)) {
                    // 贴纸聚合页
                    StickerFragment.start(context, Integer.parseInt(paramsMap.get("k")));
                } else if (LinkInAppUtils.TRAINING_HOME_PAGE.getLink().equals(uriType)) {
                    // 训练首页
                    BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToTraining());
                } else if (LinkInAppUtils.DISCOVER_HOME_PAGE.getLink().equals(uriType)) {
                    // 发现首页
                    BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToDiscovery());
                } else if (LinkInAppUtils.SETTING.getLink().equals(uriType)) {
                    // 设置
                    SettingsFragment.launch(context);
                } else if (LinkInAppUtils.NOTIFICATION.getLink().equals(uriType)) {
                    // 消息通知
                    AlertFragment.launchAlerts(context);
                } else if (LinkInAppUtils.ADD_CATEGORY.getLink().equals(uriType)) {
                    // 添加课程页面
                    AddSubjectFragment.launch(context, "其他");
                } else if (LinkInAppUtils.CLASSIFICATION.getLink().equals(uriType)) {
                    // 课程分类
                    ClassificationCategoryListFragment.start(context, paramsMap.get("id"), "应用内连接跳转");
                } else if (LinkInAppUtils.NEW_CATEGORY.getLink().equals(uriType)) {
                    // 最新课程
                    LatestCategoryListFragment.launch(context, "其他", true);
                } else if (LinkInAppUtils.BLOG.getLink().equals(uriType)) {
                    // 干货详情页
                    BlogDetailFragment.startDetail(context, paramsMap.get("feed_uid"));
                } else if (LinkInAppUtils.FEED_COMMENT.getLink().equals(uriType)) {
                    // FEED 的二级评论页面
                    BlogDetailCommentFragment.start(context, paramsMap.get("feed_uid"), false);
                } else if (LinkInAppUtils.DOWNLOAD_FILE.getLink().equals(uriType)) {
                    // 浏览器打开下载
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // getParams has already decoded the url parameter, so an encoded target such
                    // as the one built by getUnSupportTypeHtmlLink arrives here as an ordinary
                    // address.
                    i.setData(Uri.parse(paramsMap.get("url")));
                    // The app that handles ACTION_VIEW for this URI opens it; if no app does, the
                    // resulting ActivityNotFoundException is caught below.
                    context.startActivity(i);
                } else if (LinkInAppUtils.CHECK_APP_UPGRADE.getLink().equals(uriType)) {
                    // 检测应用升级
                    UpgradeService.checkUpgrade(context);
                } else if (LinkInAppUtils.BLOG_THEME.getLink().equals(uriType)) {
                    // feed 精选阅读
                    FeaturedReadFragment.start(context, paramsMap.get("id"));
                } else if (LinkInAppUtils.NOTIFICATION_LIKE.getLink().equals(uriType)) {
                    // 通知 - 赞
                    AlertListFragment.open(context, AlertLists.ALERT_TYPE.LIKE);
                } else if (LinkInAppUtils.NOTIFICATION_FOLLOW.getLink().equals(uriType)) {
                    // 通知 - 关注
                    AlertListFollowFragment.launchFollowAlerts(context);
                } else if (LinkInAppUtils.NOTIFICATION_REPLY.getLink().equals(uriType)) {
                    // 通知 - 评论
                    AlertListFragment.open(context, AlertLists.ALERT_TYPE.COMMENT);
                } else if (LinkInAppUtils.NOTIFICATION_MENTION.getLink().equals(uriType)) {
                    // 通知 - 提到
                    AlertListFragment.open(context, AlertLists.ALERT_TYPE.AT);
                } else if (LinkInAppUtils.NOTIFICATION_RECOMMEND.getLink().equals(uriType)) {
                    // 通知 - 推荐
                    AlertListFragment.open(context, AlertLists.ALERT_TYPE.RECOMMEND);
                } else if (LinkInAppUtils.FEED_RECOMMENDERS.getLink().equals(uriType)) {
                    // feed 推荐用户列表
                    RecommendAndLikeUserListActivity.start(context, paramsMap.get("feed_uid"), 0);
                } else if (LinkInAppUtils.FEED_LIKERS.getLink().equals(uriType)) {
                    // feed 赞用户列表
                    RecommendAndLikeUserListActivity.start(context, paramsMap.get("feed_uid"), 1);
                }
            }
        } catch (Exception e) {
            // Parse failures, decoding errors and screen-start failures all end here; the jump is
            // abandoned and only the stack trace is printed.
            e.printStackTrace();
        }
    }
}
