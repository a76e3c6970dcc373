/*
 * Part of the app's API server (stubs/server, README "API server"): the records as the app reads
 * them. The app's layers name one thing by the fields of several versions of a bean (old
 * bean/UserResult, data.bean.model.UserResult, the Volley StoryResult, the feed wrappers ...), so
 * each view carries the fields of all of them; Gson takes the ones a bean has.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

final class Views {

    private Views() {
    }

    // ---- users and relations ----

    static boolean follows(Store s, long from, long to) {
        return s.table("follows").where(f -> J.l(f, "from") == from && J.l(f, "to") == to).size() > 0;
    }

    static List<Long> idols(Store s, long uid) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject f : s.table("follows").newest(f -> J.l(f, "from") == uid)) {
            ids.add(J.l(f, "to"));
        }
        return ids;
    }

    static List<Long> fans(Store s, long uid) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject f : s.table("follows").newest(f -> J.l(f, "to") == uid)) {
            ids.add(J.l(f, "from"));
        }
        return ids;
    }

    static boolean blocked(JsonObject by, JsonObject user) {
        return by != null && user != null && J.contains(J.arr(by, "blocks"), J.s(user, "uid"));
    }

    /** A user as every user bean of the app reads it, seen by the viewer (who may be null). */
    static JsonObject user(Store s, JsonObject u, JsonObject viewer) {
        long id = J.l(u, "id");
        long viewerId = viewer == null ? -1 : J.l(viewer, "id");
        boolean following = viewer != null && follows(s, viewerId, id);
        boolean follower = viewer != null && follows(s, id, viewerId);
        JsonObject training = training(s, u);
        List<JsonObject> feeds = s.table("feeds").where(f -> J.l(f, "uid") == id);
        int likes = 0;
        int selected = 0;
        for (JsonObject feed : feeds) {
            long feedId = J.l(feed, "id");
            likes += s.table("likes").count(l -> J.l(l, "feed") == feedId);
            selected += J.l(feed, "selected") > 0 ? 1 : 0;
        }
        JsonArray badges = new JsonArray();
        for (JsonObject granted : s.table("user_badges").where(b -> J.l(b, "user") == id)) {
            badges.add(badge(s, s.table("badges").get(J.l(granted, "badge")), granted));
        }
        JsonObject o = J.o(
                "id", id, "uid", J.s(u, "uid"), "username", J.s(u, "username", ""),
                "avatar", s.url(J.s(u, "avatar", "/media/avatar.png")),
                "background_image", s.url(J.s(u, "background_image", "/media/cover.png")),
                "signature", J.s(u, "signature", ""), "desc", J.s(u, "signature", ""),
                "gender", J.l(u, "gender"), "birthday", J.l(u, "birthday"), "height", J.l(u, "height"),
                "weight", J.l(u, "weight"), "province", J.s(u, "province", ""), "city", J.s(u, "city", ""),
                "level", J.l(u, "level"), "purpose", J.l(u, "purpose"), "verify", J.s(u, "verify", ""),
                "vefiry_click", 0, "medal", badges.size(), "type", 0, "device_type", "android",
                "source", J.s(u, "source", ""), "created_at", J.l(u, "created_at"), "updated_at", J.l(u, "updated_at"),
                "punch_at", J.l(training, "punch_at"), "weibo_id", J.s(u, "weibo_id", ""),
                "follower_count", fans(s, id).size(), "following_count", idols(s, id).size(),
                "feed_count", feeds.size(), "like_count", likes, "selected_count", selected,
                "is_following", following ? 1 : 0, "add_following", following ? 1 : 0, "is_follower", follower ? 1 : 0,
                "is_blocked", blocked(viewer, u) ? 1 : 0, "in_my_blacklist", blocked(viewer, u) ? 1 : 0,
                "is_admin", J.l(u, "is_admin"), "is_banana", 0,
                "training_count", J.l(training, "training_count"), "punch", J.l(training, "punch"),
                "calorie_count", J.l(training, "calorie_count"), "score", J.l(training, "score"),
                "activity_frequency", J.l(training, "active_count"), "week_ranking", J.l(training, "week_ranking"),
                "ranking", String.valueOf(J.l(training, "week_ranking")), "ranking_trend", J.s(training, "ranking_trend"),
                "month_duration", String.valueOf(J.l(training, "month_duration")),
                "training", training, "badges", badges,
                "enrollings", J.arr(u, "enrollings"), "training_plan_id", J.l(u, "plan_id"),
                "target_count", J.l(u, "target_count"), "hb_data_version", 0);
        if (viewer != null && viewerId == id) {
            o.addProperty("phone", J.s(u, "phone", ""));
            o.addProperty("realPhone", J.s(u, "phone", ""));
        }
        return o;
    }

    static JsonArray users(Store s, Iterable<Long> ids, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject u = s.userById(id);
            if (u != null) {
                out.add(user(s, u, viewer));
            }
        }
        return out;
    }

    /** A user with their latest photos, as the recommendation beans read it. */
    static JsonObject recommended(Store s, JsonObject u, JsonObject viewer) {
        JsonObject o = user(s, u, viewer);
        o.addProperty("checked", 0);
        o.addProperty("duration_count", J.l(o.getAsJsonObject("training"), "duration_count"));
        JsonArray stories = new JsonArray();
        for (JsonObject f : J.page(s.table("feeds").newest(f -> J.l(f, "uid") == J.l(u, "id") && J.s(f, "image") != null), 0, 3)) {
            stories.add(J.o("feed_uid", J.s(f, "id"), "image", s.url(J.s(f, "image"))));
        }
        o.add("selected_stories", stories);
        o.add("images", imageList(s, J.l(u, "id")));
        o.add("image", imageList(s, J.l(u, "id")));
        return o;
    }

    /** A user's latest photos as ImageResult items. */
    static JsonArray imageList(Store s, long uid) {
        JsonArray images = new JsonArray();
        for (JsonObject f : J.page(s.table("feeds").newest(f -> J.l(f, "uid") == uid && J.s(f, "image") != null), 0, 3)) {
            images.add(J.o("id", J.l(f, "id"), "feed_uid", J.s(f, "id"), "msg_type", J.l(f, "feed_type"),
                    "image", s.url(J.s(f, "image")), "uid", J.s(s.userById(uid), "uid")));
        }
        return images;
    }

    // ---- training figures ----

    /** The training figures of a user, from the training logs, runs and steps. */
    static JsonObject training(Store s, JsonObject u) {
        long id = J.l(u, "id");
        List<JsonObject> logs = s.table("logs").where(l -> J.l(l, "user") == id);
        List<JsonObject> runs = s.table("runs").where(r -> J.l(r, "user") == id);
        long calorie = 0;
        long trainingCalorie = 0;
        long runCalorie = 0;
        long seconds = 0;
        long monthSeconds = 0;
        long punchAt = 0;
        long monthStart = startOfMonth();
        for (JsonObject l : logs) {
            trainingCalorie += J.l(l, "calorie");
            seconds += J.l(l, "duration");
            monthSeconds += J.l(l, "created_at") >= monthStart ? J.l(l, "duration") : 0;
        }
        for (JsonObject r : runs) {
            runCalorie += J.l(r, "calorie");
            seconds += J.l(r, "duration");
        }
        long walkCalorie = 0;
        for (JsonObject st : s.table("steps").where(st -> J.l(st, "user") == id)) {
            walkCalorie += (long) (J.l(st, "step") * 0.03);
        }
        calorie = trainingCalorie + runCalorie + walkCalorie;
        Set<Long> punched = new HashSet<>();
        for (JsonObject p : s.table("punches").where(p -> J.l(p, "user") == id)) {
            punched.add(day(J.l(p, "created_at")));
            punchAt = Math.max(punchAt, J.l(p, "created_at"));
        }
        boolean today = punched.contains(day(Store.now()));
        long place = place(s, u, Store.now() - 7 * 86400L, Store.now());
        long lastPlace = place(s, u, Store.now() - 14 * 86400L, Store.now() - 7 * 86400L);
        return J.o("training_count", logs.size(), "punch", punched.size(), "keep_count", streak(punched),
                "score", logs.size() * 10 + runs.size() * 10, "calorie_count", calorie,
                "duration_count", seconds / 60, "active_count", punched.size(), "dataVersion", 0,
                "today_ispunched", today ? 1 : 0, "total_training_calorie", trainingCalorie,
                "total_run_calorie", runCalorie, "total_walk_calorie", walkCalorie, "runningCount", runs.size(),
                "punch_at", punchAt, "month_duration", monthSeconds / 60, "week_ranking", place,
                "ranking_trend", place < lastPlace ? "up" : place > lastPlace ? "down" : "false");
    }

    /** The user's place among themself and those they follow by trainings in [from, to) (data.ranks:friends). */
    static long place(Store s, JsonObject u, long from, long to) {
        long id = J.l(u, "id");
        java.util.function.ToIntFunction<Long> count = uid -> s.table("logs").count(l -> J.l(l, "user") == uid
                && J.l(l, "created_at") >= from && J.l(l, "created_at") < to);
        int mine = count.applyAsInt(id);
        return 1 + idols(s, id).stream().filter(i -> count.applyAsInt(i) > mine).count();
    }

    /** The user punched on the day (days since the epoch). */
    static boolean punched(Store s, long id, long day) {
        return s.table("punches").count(p -> J.l(p, "user") == id && day(J.l(p, "created_at")) == day) > 0;
    }

    /** Days since the epoch, local time. */
    static long day(long unixSeconds) {
        long offset = TimeZone.getDefault().getOffset(unixSeconds * 1000L) / 1000L;
        return Math.floorDiv(unixSeconds + offset, 86400L);
    }

    /** Consecutive days up to today (or yesterday) on which the user trained. */
    static int streak(Set<Long> days) {
        long d = day(Store.now());
        if (!days.contains(d)) {
            d--;
        }
        int n = 0;
        while (days.contains(d)) {
            n++;
            d--;
        }
        return n;
    }

    static long startOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static JsonObject badge(Store s, JsonObject b, JsonObject granted) {
        // amount: how many of it the user holds; badge_rank: how many users hold it
        long badge = J.l(b, "id");
        JsonObject o = J.o("id", badge, "name", J.s(b, "name"), "image", s.url(J.s(b, "image")),
                "description", J.s(b, "description"), "type", J.s(b, "type"),
                "amount", granted == null ? 0 : s.table("user_badges").count(g -> J.l(g, "badge") == badge && J.l(g, "user") == J.l(granted, "user")),
                "badge_rank", s.table("user_badges").count(g -> J.l(g, "badge") == badge));
        if (granted != null) {
            o.addProperty("ub_id", J.l(granted, "id"));
            o.addProperty("granted_at", J.l(granted, "created_at"));
            o.addProperty("rank", J.l(granted, "rank"));
        }
        return o;
    }

    // ---- feeds and comments ----

    static boolean visible(Store s, JsonObject feed, JsonObject viewer) {
        if (feed == null) {
            return false;
        }
        if (J.l(feed, "is_private") == 1 && (viewer == null || J.l(viewer, "id") != J.l(feed, "uid"))) {
            return false;
        }
        JsonObject author = s.userById(J.l(feed, "uid"));
        return author != null && !blocked(viewer, author);
    }

    static JsonObject topic(Store s, long id) {
        return s.table("topics").get(id);
    }

    /** A feed as the old and new feed beans, the Volley StoryResult and the small feed beans read it. */
    static JsonObject feed(Store s, JsonObject f, JsonObject viewer) {
        long id = J.l(f, "id");
        long viewerId = viewer == null ? -1 : J.l(viewer, "id");
        JsonObject author = s.userById(J.l(f, "uid"));
        JsonObject user = user(s, author, viewer);
        int likeCount = s.table("likes").count(l -> J.l(l, "feed") == id);
        int commentCount = s.table("comments").count(c -> J.l(c, "feed") == id);
        int recCount = s.table("recs").count(r -> J.l(r, "feed") == id);
        boolean liked = s.table("likes").count(l -> J.l(l, "feed") == id && J.l(l, "user") == viewerId) > 0;
        JsonObject fav = s.table("favs").where(l -> J.l(l, "feed") == id && J.l(l, "user") == viewerId)
                .stream().findFirst().orElse(null);
        boolean reced = s.table("recs").count(r -> J.l(r, "feed") == id && J.l(r, "user") == viewerId) > 0;
        String image = f.has("image") ? s.url(J.s(f, "image")) : "";
        JsonArray tags = new JsonArray();
        String label = "";
        JsonObject theme = null;
        for (String topicId : J.strings(J.arr(f, "theme_ids"))) {
            JsonObject t = topic(s, Long.parseLong(topicId));
            if (t != null) {
                tags.add(J.o("id", J.l(t, "id"), "name", J.s(t, "title")));
                label = label.isEmpty() ? J.s(t, "title") : label;
                if (theme == null) {
                    theme = J.o("id", J.l(t, "id"), "name", J.s(t, "title"), "image", s.url(J.s(t, "image")),
                            "amount", s.table("feeds").count(x -> J.contains(J.arr(x, "theme_ids"), topicId)));
                }
            }
        }
        for (String tag : J.strings(J.arr(f, "tags"))) {
            tags.add(J.o("id", 0, "name", tag));
        }
        JsonObject sticker = f.has("sticker_id") ? s.table("stickers").get(J.l(f, "sticker_id")) : null;
        JsonObject attr = J.o("image_ratio", J.l(f, "image_ratio"));
        JsonArray lessons = new JsonArray();
        if (f.has("lesson_id")) {
            lessons.add(J.o("lesson_id", J.l(f, "lesson_id"), "lesson_name", J.s(f, "lesson_name", "")));
        }
        long categoryId = J.l(f, "category_id");
        boolean enrolling = viewer != null && J.contains(J.arr(viewer, "enrollings"), String.valueOf(categoryId));
        JsonObject meta = J.o("feed_uid", String.valueOf(id), "feed_type", J.l(f, "feed_type"),
                "text", J.s(f, "text", ""), "image", image, "image_list", image, "image_detail", image,
                "is_private", J.l(f, "is_private"), "created_at", J.l(f, "created_at"),
                "like_count", likeCount, "comment_count", commentCount, "share_count", J.l(f, "share_count"),
                "is_like", liked ? 1 : 0, "is_faved", fav != null ? 1 : 0, "faved_at", fav == null ? 0 : J.l(fav, "created_at"),
                "is_selected", J.l(f, "selected"), "recommend_count", recCount, "is_reced", reced ? 1 : 0,
                "sticker_id", J.l(f, "sticker_id"), "sticker_name", sticker == null ? "" : J.s(sticker, "name"),
                "title", J.s(f, "title", ""), "read_num", J.l(f, "view_count"), "label", label, "tags", tags,
                "attr", attr, "address", J.s(f, "address", ""), "source", "android",
                "category_id", categoryId, "category_name", J.s(f, "category_name", ""), "is_enrolling", enrolling ? 1 : 0,
                "lesson_name", J.s(f, "lesson_name", ""), "lessons", lessons, "lesson_date", J.l(f, "created_at"),
                "punch_date", J.l(f, "punch_date"), "duration_in_second", J.l(f, "duration_in_second"),
                "calorie", J.l(f, "calorie"), "experience", J.l(f, "experience"), "plan_index", J.l(f, "plan_index"),
                "group_num", J.l(f, "group_num"), "is_plan", J.l(f, "is_plan"),
                "video", f.has("video") ? s.url(J.s(f, "video")) : "", "video_size", J.s(f, "video_size", ""),
                "duration", J.s(f, "duration", ""), "blog_url", f.has("blog_url") ? s.url(J.s(f, "blog_url")) : "",
                "distance", J.d(f, "distance"), "pace", J.l(f, "pace"), "hide_map", J.l(f, "hide_map"),
                "map_type", J.s(f, "map_type", ""), "trace", J.s(f, "trace", ""),
                "trace_image", f.has("trace_image") ? s.url(J.s(f, "trace_image")) : "",
                "name", J.s(f, "name", ""), "rank", J.l(f, "rank"));
        if (theme != null) {
            meta.add("theme", theme);
        }
        JsonObject other = J.o("like_count", likeCount, "comment_count", commentCount,
                "share_count", J.l(f, "share_count"), "recommend_count", recCount,
                "is_selected", J.l(f, "selected"), "first_show", J.l(f, "first_show"), "is_reced", reced ? 1 : 0,
                "is_liked", liked ? 1 : 0, "source", "android", "recommend_from", "",
                "is_faved", fav != null ? 1 : 0, "view_count", J.l(f, "view_count"), "is_experience", J.l(f, "experience_share"));
        JsonArray likers = new JsonArray();
        for (JsonObject l : J.page(s.table("likes").newest(l -> J.l(l, "feed") == id), 0, 10)) {
            JsonObject liker = s.userById(J.l(l, "user"));
            if (liker != null) {
                JsonObject lu = user(s, liker, viewer);
                lu.addProperty("created_at", J.l(l, "created_at"));
                likers.add(lu);
            }
        }
        JsonArray recs = new JsonArray();
        for (JsonObject r : J.page(s.table("recs").newest(r -> J.l(r, "feed") == id), 0, 10)) {
            JsonObject recommender = s.userById(J.l(r, "user"));
            if (recommender != null) {
                recs.add(user(s, recommender, viewer));
            }
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : J.page(s.table("comments").newest(c -> J.l(c, "feed") == id), 0, 3)) {
            comments.add(comment(s, c, viewer));
        }
        return J.o(
                "id", id, "feed_uid", String.valueOf(id), "msg_type", J.l(f, "feed_type"), "msg_id", String.valueOf(id),
                "related_uid", J.s(author, "uid"), "created_at", J.l(f, "created_at"),
                "meta", meta, "user", user, "userResult", user, "other", other,
                "likes", likers, "recs", recs, "comments", comments, "hot_comments", new JsonArray(),
                "uid", J.s(author, "uid"), "author_id", J.l(author, "id"), "avatar", J.s(user, "avatar"),
                "username", J.s(user, "username"), "signature", J.s(user, "signature"), "verify", "",
                "medal", J.l(user, "medal"), "is_following", J.l(user, "is_following"),
                "image", image, "text", J.s(f, "text", ""), "title", J.s(f, "title", ""),
                "sticker_id", J.l(f, "sticker_id"), "sticker_name", J.s(meta, "sticker_name"),
                "is_liked", liked ? 1 : 0, "like_count", likeCount, "comment_count", commentCount,
                "label", label, "attr", attr, "reced_at", J.l(f, "reced_at"), "first_show", J.l(f, "first_show"),
                "description", J.s(f, "text", ""), "content", J.s(f, "text", ""), "is_blog", J.l(f, "feed_type") == Feeds.BLOG ? 1 : 0,
                "custom_url", J.l(f, "feed_type") == Feeds.BLOG ? "solsator://blog?feed_uid=" + id
                        : "solsator://feed_detail?feed_uid=" + id + (f.has("video") ? "&type=video" : ""),
                "image_list", image, "image_detail", image, "video", J.s(meta, "video"), "duration", J.s(f, "duration", ""),
                "tags", tags, "is_like", liked ? 1 : 0, "is_selected", J.l(f, "selected"), "is_faved", fav != null ? 1 : 0,
                "theme", blogTheme(s, f), "story_id", String.valueOf(id), "user_uid", J.s(author, "uid"));
    }

    /** The reading tab's theme of an article or video, as BlogTheme reads it. */
    private static JsonObject blogTheme(Store s, JsonObject f) {
        JsonObject theme = f.has("blog_theme") ? s.table("blog_themes").get(J.l(f, "blog_theme")) : null;
        return theme == null ? null : Feeds.blogTheme(s, theme);
    }

    static JsonArray feeds(Store s, List<JsonObject> rows, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject f : rows) {
            out.add(feed(s, f, viewer));
        }
        return out;
    }

    /** The old timeline answer: the feeds and their authors by uid. */
    static JsonObject query(Store s, List<JsonObject> rows, JsonObject viewer) {
        JsonArray feeds = feeds(s, rows, viewer);
        JsonObject users = new JsonObject();
        for (int i = 0; i < feeds.size(); i++) {
            JsonObject user = feeds.get(i).getAsJsonObject().getAsJsonObject("user");
            users.add(J.s(user, "uid"), user);
        }
        return J.o("feeds", feeds, "users", users);
    }

    static JsonObject comment(Store s, JsonObject c, JsonObject viewer) {
        long id = J.l(c, "id");
        long viewerId = viewer == null ? -1 : J.l(viewer, "id");
        JsonObject author = s.userById(J.l(c, "user"));
        JsonObject feed = s.table("feeds").get(J.l(c, "feed"));
        JsonObject reply = J.l(c, "in_reply_to") > 0 ? s.table("comments").get(J.l(c, "in_reply_to")) : null;
        JsonObject replyUser = reply == null ? null : s.userById(J.l(reply, "user"));
        return J.o("comment_id", id, "id", id, "text", J.s(c, "text", ""), "created_at", J.l(c, "created_at"),
                "uid", J.s(author, "uid"), "author_id", J.l(author, "id"), "username", J.s(author, "username", ""),
                "avatar", s.url(J.s(author, "avatar", "/media/avatar.png")), "verify", "", "signature", J.s(author, "signature", ""),
                "medal", 0, "type", 0, "story_id", J.l(c, "feed"), "feed_uid", J.s(c, "feed"),
                "feed_user_uid", feed == null ? "" : J.s(s.userById(J.l(feed, "uid")), "uid"),
                "in_reply_to", J.l(c, "in_reply_to"), "in_reply_to_text", reply == null ? "" : J.s(reply, "text", ""),
                "in_reply_to_username", replyUser == null ? "" : J.s(replyUser, "username", ""),
                "in_reply_to_user_uid", replyUser == null ? "" : J.s(replyUser, "uid"),
                "in_reply_to_user_id", replyUser == null ? "" : J.s(replyUser, "uid"),
                "comment_like_count", s.table("comment_likes").count(l -> J.l(l, "comment") == id),
                "comment_is_like", s.table("comment_likes").count(l -> J.l(l, "comment") == id && J.l(l, "user") == viewerId) > 0 ? 1 : 0);
    }

    static JsonArray comments(Store s, List<JsonObject> rows, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            out.add(comment(s, c, viewer));
        }
        return out;
    }
}
