/*
 * Routes in-app links from ads, push payloads or plain strings to the matching screen. Each jump
 * overload extracts a link string and hands it to linkInApplicationJump. That method asks
 * LinkInAppUtils whether the link is supported, reads its type and parameter map, and then starts
 * a screen, posts a bus event or opens a view intent. Empty or unsupported links do nothing, and
 * exceptions raised while parsing or starting a screen are caught and printed rather than passed
 * to the caller.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.bean.AdvertisementResult;
import com.solsator.fitzero.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.fragment.AddSubjectFragment;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailCommentFragment;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;
import com.solsator.fitzero.rebirth.ui.fragment.ClassificationCategoryListFragment;
import com.solsator.fitzero.rebirth.ui.fragment.FriendRankListFragment;
import com.solsator.fitzero.rebirth.ui.fragment.LatestCategoryListFragment;
import com.solsator.fitzero.rebirth.ui.fragment.TotalRankListFragment;
import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.fragment.AlertFragment;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.fragment.PlanDetailFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.PromotionDetailFragment2;
import com.solsator.fitzero.ui.fragment.SettingsFragment;
import com.solsator.fitzero.ui.fragment.StickerFragment;
import com.solsator.fitzero.ui.fragment.V3CategoryListFragment;
import com.solsator.fitzero.ui.fragment.WebViewFragment;

import java.util.Map;

public final class JumpUtils {

    private JumpUtils() {

    }

    /**
     * A null ad result is ignored; otherwise its custom field is the link string.
     */
    public static void jump(Context context, AdvertisementResult resultData) {
        if (resultData != null) {
            linkInApplicationJump(context, resultData.custom);
        }
    }

    /**
     * A null push payload is ignored; otherwise its link field is used.
     */
    public static void jump(Context context, UmengPushService.Custom custom) {
        if (custom != null) {
            linkInApplicationJump(context, custom.link);
        }
    }

    public static void jump(Context context, String linkString) {
        linkInApplicationJump(context, linkString);
    }


    /**
     * The whole dispatch runs inside one try, so a missing parameter or a non-numeric id fails
     * quietly instead of crashing the caller.
     */
    private static void linkInApplicationJump(Context context, String linkDiagramString) {
        try {
            if (TextUtils.isEmpty(linkDiagramString)) {
                return;
            }

            // Unsupported links return before parsing, so getUriType and getParams only see links
            // that LinkInAppUtils accepts.
            if (!LinkInAppUtils.getInstance().isSupportUriType(linkDiagramString)) {
                return;
            }

            String type = LinkInAppUtils.getInstance().getUriType(linkDiagramString);
            Map<String, String> params = LinkInAppUtils.getInstance().getParams(linkDiagramString);

            // Types are compared in this order and the first match wins. A supported type with no
            // branch here falls through and does nothing.
            if (LinkInAppUtils.TOAST.equals(type)) {
                ToastUtils.show("link in application , debug toast");
            } else if (LinkInAppUtils.FEED_DETAIL.equals(type)) {
                FeedDetailFragment.start(context, params.get("feed_uid"), "其他");
            } else if (LinkInAppUtils.WEB.equals(type)) {
                WebViewFragment.start(context, params.get("url"), true);
            } else if (LinkInAppUtils.ACTIVITY.equals(type)) {
                // Integer.parseInt throws on a missing or non-numeric id, such as id=abc. The
                // outer catch absorbs it and no screen is started.
                PromotionDetailFragment2.startPromotionDetail(context, Integer.parseInt(params.get("id")));
            } else if (LinkInAppUtils.CATEGORY_DETAIL.equals(type)) {
                TutorialUtils.startTutorialActivity(context, Integer.parseInt(params.get("id")), "其他");
            } else if (LinkInAppUtils.CATEGORY_LIST.equals(type)) {
                V3CategoryListFragment.start(context);
            }else if(LinkInAppUtils.PLAN_DETAIL.equals(type)){
                PlanDetailFragment.start(context, Integer.parseInt(params.get("id")),false);
                // The log is sent only after the plan screen was started, because a parse failure
                // jumps to the catch first.
                addLog(params);
            }
            else if (LinkInAppUtils.FRIENDS_RANKING.equals(type)) {
                FriendRankListFragment.launch(context);
            } else if (LinkInAppUtils.POPULARITY_RANKING.equals(type)) {
                TotalRankListFragment.start(context, 2);
            } else if (LinkInAppUtils.TRAINING_RANKING.equals(type)) {
                TotalRankListFragment.start(context, 0);
            } else if (LinkInAppUtils.RECOMMEND_RANKING.equals(type)) {
                TotalRankListFragment.start(context, 1);
            } else if (LinkInAppUtils.USER_DETAIL.equals(type)) {
                ProfileFragment2.launch(context, params.get("user_uid"));
            } else if (LinkInAppUtils.STICKER_PAGE.equals(type)) {
                StickerFragment.start(context, Integer.parseInt(params.get("k")));
            } else if (LinkInAppUtils.TRAINING_HOME_PAGE.equals(type)) {
                // Home tabs are switched by posting an event rather than starting a screen, so the
                // switch is left to whichever bus subscriber handles it.
                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToTraining());
            } else if (LinkInAppUtils.DISCOVER_HOME_PAGE.equals(type)) {
                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToDiscovery());
            } else if (LinkInAppUtils.SETTING.equals(type)) {
                SettingsFragment.start(context);
            } else if (LinkInAppUtils.NOTIFICATION.equals(type)) {
                AlertFragment.start(context);
            } else if (LinkInAppUtils.ADD_CATEGORY.equals(type)) {
                AddSubjectFragment.start(context, "其他");
            } else if (LinkInAppUtils.CLASSIFICATION.equals(type)) {
                ClassificationCategoryListFragment.openById(context, params.get("id"),"应用内连接跳转");
            } else if (LinkInAppUtils.NEW_CATEGORY.equals(type)) {
                LatestCategoryListFragment.launch(context, "其他", true);
            } else if (LinkInAppUtils.BLOG.equals(type)) {
                BlogDetailFragment.start(context, params.get("feed_uid"));
            } else if (LinkInAppUtils.FEED_COMMENT.equals(type)) {
                BlogDetailCommentFragment.start(context, params.get("feed_uid"), false);
            } else if (LinkInAppUtils.DOWNLOAD_FILE.endsWith(type)) {
                // Opens the url parameter with ACTION_VIEW and lets the system choose the app. If
                // no app can handle it, the exception is caught below.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(params.get("url")));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加日志
     */
    private static void addLog(Map<String, String> params) {
        // Concatenating with an empty string turns a missing id into the text "null" instead of
        // throwing.
        Analytics2.EventBuilder.create("训练计划详情页 - 展示")
                .put("来源", "Feed")
                .put("训练计划 ID", params.get("id")+"")
                .send();
    }
}
