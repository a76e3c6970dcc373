/*
 * Part of the app's API server (stubs/server, README "API server"): the feed. Posts with text,
 * a photo, topics, tags and a location; the timeline of those one follows, a user's posts and
 * photos, the latest, the plaza's selection, topics, tags, a city, favourites, a lesson's punches,
 * what friends liked, videos and articles; likes, comments and their likes, recommendations,
 * favourites, shares, views, reports and deletes; topics and sticker sets; search.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Feeds {

    static final int STORY = 1;
    static final int PUNCH = 2;
    static final int PUNCH_STORY = 3;
    static final int BADGE = 4;
    static final int TEXT = 8;
    static final int PUNCH_TEXT = 9;
    static final int PLAN_STORY = 11;
    static final int PLAN_TEXT = 12;
    static final int BLOG = 13;
    static final int VIDEO = 15;
    static final int RUNNING_STORY = 17;
    static final int RUNNING_TEXT = 18;

    private static final Pattern MENTION = Pattern.compile("@([^\\s@#]+)");
    private static final Pattern HASHTAG = Pattern.compile("#([^#]+)#");

    private Feeds() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("feeds.list", Feeds::list);
        h.put("feeds.detail", Feeds::detail);
        h.put("feeds.post", Feeds::post);
        h.put("feeds.delete", c -> {
            JsonObject me = c.me();
            JsonObject feed = feed(c);
            if (J.l(feed, "uid") != J.l(me, "id") && J.l(me, "is_admin") != 1) {
                throw new ApiError(403, "只能删除自己的动态");
            }
            delete(c.store, feed);
            return null;
        });
        h.put("feeds.mark", c -> {
            // routes.txt "feeds.mark:likes" or "recs", "/delete" to take it back
            JsonObject me = Accounts.writer(c);
            JsonObject feed = feed(c);
            String[] arg = c.arg.split("/");
            if (c.store.table(arg[0]).mark("feed", J.l(feed, "id"), J.l(me, "id"), arg.length == 1)) {
                Notices.notify(c.store, c.store.userById(J.l(feed, "uid")), me,
                        "likes".equals(arg[0]) ? Notices.FEED_LIKED : Notices.RECOMMEND, feed, null, "");
            }
            return null;
        });
        h.put("feeds.markers", c -> Views.users(c.store,
                J.page(c.store.table(c.arg).users("feed", J.l(feed(c), "id")), c.offset(), c.limit(20)), c.user));
        h.put("feeds.fav", c -> {
            Table favs = c.store.table("favs");
            long id = J.l(feed(c), "id");
            long me = J.l(c.me(), "id");
            favs.mark("feed", id, me, false);
            favs.mark("feed", id, me, !"delete".equals(c.arg));
            return null;
        });
        h.put("feeds.share", c -> {
            JsonObject feed = feed(c);
            feed.addProperty("share_count", J.l(feed, "share_count") + 1);
            return J.v(J.l(feed, "share_count"));
        });
        h.put("feeds.view", c -> {
            JsonObject feed = feed(c);
            feed.addProperty("view_count", J.l(feed, "view_count") + 1);
            return null;
        });
        h.put("feeds.report", c -> {
            JsonObject me = c.me();
            String type = c.or("type", "comment".equals(c.arg) ? "comment" : "feed");
            String target = "comment".equals(type) ? c.need("comment_id", "id") : c.need("feed_uid", "feed_id", "id", "story_id");
            c.store.table("reports").insert(J.o("user", J.l(me, "id"), "type", type, "target", target,
                    "feed", c.or("feed_uid", ""), "reason", c.or("reason", c.or("text", "")), "created_at", Store.now()));
            return null;
        });
        h.put("feeds.hide", c -> {
            admin(c);
            JsonObject feed = feed(c);
            feed.addProperty("is_private", "0".equals(c.str("is_blocked")) ? 0 : 1);
            return null;
        });
        h.put("feeds.comments", c -> {
            long id = J.l(feed(c), "id");
            List<JsonObject> rows = c.store.table("comments").newest(x -> J.l(x, "feed") == id);
            return Views.comments(c.store, J.page(rows, c.offset(), c.limit(20)), c.user);
        });
        h.put("feeds.dialog", Feeds::dialog);
        h.put("feeds.comment", Feeds::comment);
        h.put("feeds.deleteComment", Feeds::deleteComment);
        h.put("feeds.commentLike", c -> {
            JsonObject me = Accounts.writer(c);
            JsonObject comment = c.store.table("comments").get(c.num("comment_id", 0));
            if (comment == null) {
                throw new ApiError(404, "该评论已删除");
            }
            if (c.store.table("comment_likes").mark("comment", J.l(comment, "id"), J.l(me, "id"), !"delete".equals(c.arg))) {
                Notices.notify(c.store, c.store.userById(J.l(comment, "user")), me, Notices.COMMENT_LIKED,
                        c.store.table("feeds").get(J.l(comment, "feed")), comment, J.s(comment, "text"));
            }
            return null;
        });
        h.put("topics.hot", c -> {
            List<JsonObject> topics = c.store.table("topics").where(t -> true);
            topics.sort(Comparator.comparingInt((JsonObject t) -> -topicFeeds(c.store, J.l(t, "id")).size()));
            JsonArray out = new JsonArray();
            for (JsonObject t : J.page(topics, 0, c.limit(20))) {
                out.add(topic(c, t));
            }
            return out;
        });
        h.put("topics.detail", c -> {
            JsonObject t = c.store.table("topics").get(c.num("id", c.num("k", 0)));
            if (t == null) {
                throw new ApiError(404, "话题不存在");
            }
            return topic(c, t);
        });
        h.put("topics.categories", c -> {
            Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
            for (JsonObject t : c.store.table("topics")) {
                byCategory.computeIfAbsent(categoryName(c.store, t), k -> new JsonArray())
                        .add(J.o("id", J.l(t, "id"), "title", J.s(t, "title"), "description", J.s(t, "description", ""),
                                "type", J.l(t, "type")));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
                out.add(J.o("name", e.getKey(), "list", e.getValue()));
            }
            return out;
        });
        h.put("stickers.groups", c -> {
            JsonObject me = c.user;
            JsonArray out = new JsonArray();
            List<JsonObject> groups = c.store.table("sticker_groups").where(g -> c.arg == null || c.arg.equals(J.s(g, "kind")));
            for (JsonObject g : J.page(groups, c.offset(), c.limit(50))) {
                out.add(stickerGroup(c.store, g, me));
            }
            return out;
        });
        h.put("stickers.all", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : c.store.table("stickers")) {
                out.add(sticker(c.store, st));
            }
            return out;
        });
        h.put("stickers.collect", c -> {
            JsonObject me = c.me();
            String id = c.need("theme_id");
            if (c.store.table("sticker_groups").get(Long.parseLong(id)) == null) {
                throw new ApiError(404, "贴纸不存在");
            }
            if (!J.contains(J.arr(me, "sticker_groups"), id)) {
                J.arr(me, "sticker_groups").add(id);
            }
            return null;
        });
        h.put("search.all", Feeds::search);
    }

    // ---- lists ----

    /** The feeds of a scope (routes.txt "feeds.list:scope/view"), newest first, that the viewer may see. */
    static List<JsonObject> scope(Call c, String scope) {
        Store s = c.store;
        JsonObject me = c.user;
        Predicate<JsonObject> test;
        switch (scope) {
            case "timeline": {
                JsonObject viewer = c.me();
                Set<Long> ids = new LinkedHashSet<>(Views.idols(s, J.l(viewer, "id")));
                ids.add(J.l(viewer, "id"));
                test = f -> ids.contains(J.l(f, "uid"));
                break;
            }
            case "user": {
                long uid = J.l(c.userOf("uid", "user_id", "author_id"), "id");
                boolean photos = "image".equals(c.str("type"));
                test = f -> J.l(f, "uid") == uid && (!photos || f.has("image"));
                break;
            }
            case "stories": {
                long author = c.num("author_id", 0);
                long sticker = c.num("sticker_id", 0);
                test = f -> (author <= 0 || J.l(f, "uid") == author) && (sticker <= 0 || J.l(f, "sticker_id") == sticker);
                break;
            }
            case "photos": {
                long uid = J.l(c.userOf("uid", "user_id", "author_id"), "id");
                test = f -> J.l(f, "uid") == uid && f.has("image") && J.l(f, "feed_type") != BADGE;
                break;
            }
            case "new":
                test = f -> c.num("type", 0) <= 0 || J.l(f, "feed_type") == c.num("type", 0);
                break;
            case "selected": {
                List<JsonObject> rows = s.table("feeds").where(f -> J.l(f, "selected") > 0 && Views.visible(s, f, me));
                rows.sort(Comparator.comparingLong((JsonObject f) -> -J.l(f, "reced_at")));
                return rows;
            }
            case "firstShow":
                test = f -> J.l(f, "first_show") > 0;
                break;
            case "weekSelected": {
                long since = Store.now() - 7 * 86400L;
                test = f -> J.l(f, "selected") > 0 && J.l(f, "created_at") >= since;
                break;
            }
            case "tag": {
                String tag = c.need("k", "tags");
                test = f -> tags(s, f).contains(tag);
                break;
            }
            case "topic":
            case "topicHot": {
                String topic = c.need("theme_id", "topic_id", "id", "k");
                test = f -> J.contains(J.arr(f, "theme_ids"), topic);
                if ("topicHot".equals(scope)) {
                    List<JsonObject> rows = s.table("feeds").newest(f -> test.test(f) && Views.visible(s, f, me));
                    rows.sort(Comparator.comparingInt((JsonObject f) -> -s.table("likes").count(l -> J.l(l, "feed") == J.l(f, "id"))));
                    return rows;
                }
                break;
            }
            case "city": {
                String city = c.str("citycode", "adcode");
                test = f -> city == null || city.equals(J.s(f, "citycode")) || city.equals(J.s(f, "adcode"));
                break;
            }
            case "fav": {
                long uid = J.l(c.userOf("uid"), "id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject fav : s.table("favs").newest(x -> J.l(x, "user") == uid)) {
                    JsonObject f = s.table("feeds").get(J.l(fav, "feed"));
                    if (Views.visible(s, f, me)) {
                        rows.add(f);
                    }
                }
                return rows;
            }
            case "lesson": {
                long id = c.num("lesson_id", c.num("id", c.num("category_id", 0)));
                test = f -> id == 0 ? J.l(f, "category_id") > 0 : J.l(f, "category_id") == id || J.l(f, "lesson_id") == id;
                break;
            }
            case "friendLiked": {
                JsonObject viewer = c.userOf("user_uid");
                Set<Long> friends = new LinkedHashSet<>(Views.idols(s, J.l(viewer, "id")));
                test = f -> J.l(f, "uid") != J.l(viewer, "id") && s.table("likes")
                        .count(l -> J.l(l, "feed") == J.l(f, "id") && friends.contains(J.l(l, "user"))) > 0;
                break;
            }
            case "experience": {
                String theme = c.str("theme_id");
                test = f -> J.l(f, "experience_share") > 0 && (theme == null || J.contains(J.arr(f, "theme_ids"), theme));
                break;
            }
            case "knowledge": {
                String theme = c.need("id");
                test = f -> J.l(f, "feed_type") == BLOG && J.contains(J.arr(f, "theme_ids"), theme);
                break;
            }
            case "video":
            case "blog": {
                int type = "video".equals(scope) ? VIDEO : BLOG;
                String theme = c.str("theme_id", "id");
                test = f -> J.l(f, "feed_type") == type && (theme == null || theme.equals(J.s(f, "blog_theme")));
                break;
            }
            case "sticker": {
                long sticker = c.num("sticker_id", 0);
                test = f -> sticker == 0 ? J.l(f, "sticker_id") > 0 : J.l(f, "sticker_id") == sticker;
                break;
            }
            case "related": {
                JsonObject of = feed(c);
                Set<String> tags = tags(s, of);
                test = f -> J.l(f, "id") != J.l(of, "id") && (J.l(f, "uid") == J.l(of, "uid")
                        || tags.stream().anyMatch(tags(s, f)::contains)
                        || (J.l(of, "feed_type") == VIDEO && J.l(f, "feed_type") == VIDEO));
                break;
            }
            default:
                throw new IllegalStateException("routes.txt names an unknown feed scope: " + scope);
        }
        return s.table("feeds").newest(f -> test.test(f) && Views.visible(s, f, me));
    }

    private static JsonElement list(Call c) {
        String[] arg = c.arg.split("/");
        List<JsonObject> rows = page(c, scope(c, arg[0]));
        String view = arg.length > 1 ? arg[1] : "list";
        switch (view) {
            case "punch":
                if (!c.has("id")) {
                    return aggregation(c, arg[0], rows);
                }
                return Views.query(c.store, rows, c.user);
            case "query":
                return Views.query(c.store, rows, c.user);
            case "both": {
                JsonObject query = Views.query(c.store, rows, c.user);
                query.addProperty("status", "ok");
                query.add("data", query.get("feeds"));
                return query;
            }
            case "friend":
                return friendLiked(c, rows);
            case "aggregation":
                return aggregation(c, arg[0], rows);
            case "album": {
                JsonObject theme = c.store.table("blog_themes").get(c.num("id", 0));
                if (theme == null) {
                    throw new ApiError(404, "专辑不存在");
                }
                return J.o("id", J.l(theme, "id"), "title", J.s(theme, "name"), "image", c.store.url(J.s(theme, "image")),
                        "description", J.s(theme, "description", ""), "feeds", Views.feeds(c.store, rows, c.user));
            }
            case "featured": {
                JsonObject theme = c.has("id") ? c.store.table("blog_themes").get(c.num("id", 0)) : null;
                JsonArray blogs = new JsonArray();
                for (JsonObject f : rows) {
                    JsonObject view2 = Views.feed(c.store, f, c.user);
                    view2.addProperty("description", J.s(f, "text", ""));
                    view2.addProperty("is_new", J.l(f, "is_new") > 0);
                    blogs.add(view2);
                }
                return J.o("blog_themes", theme == null ? null : blogTheme(c.store, theme), "blogs", blogs);
            }
            default:
                return Views.feeds(c.store, rows, c.user);
        }
    }

    /** The punches of a scope: how many and by how many users, and one page of them. */
    private static JsonObject aggregation(Call c, String scope, List<JsonObject> rows) {
        Set<Long> users = new LinkedHashSet<>();
        List<JsonObject> all = scope(c, scope);
        for (JsonObject f : all) {
            users.add(J.l(f, "uid"));
        }
        return J.o("count", J.o("user_count", users.size(), "punch_count", all.size()),
                "timeline", Views.query(c.store, rows, c.user));
    }

    /**
     * One page: after the feed a cursor names (last_feed_uid, last_id, since_id ...), else from the offset. On a
     * first page (offset 0) last_id is no cursor: the plaza's refresh (manrec) sends the newest feed it has seen, the
     * other lists send none or 0 there and last_id beside an offset only.
     */
    static List<JsonObject> page(Call c, List<JsonObject> rows) {
        String cursor = c.offset() > 0 ? c.str("last_feed_uid", "last_id", "last_msgid", "since_id", "feed_id")
                : c.str("last_feed_uid", "last_msgid", "since_id", "feed_id");
        int from = c.offset();
        if (cursor != null && !"0".equals(cursor)) {
            from = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (cursor.equals(J.s(rows.get(i), "id"))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return J.page(rows, from, c.limit(20));
    }

    private static JsonArray friendLiked(Call c, List<JsonObject> rows) {
        JsonObject viewer = c.userOf("user_uid");
        Set<Long> friends = new LinkedHashSet<>(Views.idols(c.store, J.l(viewer, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject f : rows) {
            long id = J.l(f, "id");
            List<JsonObject> likes = c.store.table("likes").newest(l -> J.l(l, "feed") == id && friends.contains(J.l(l, "user")));
            JsonObject author = c.store.userById(J.l(f, "uid"));
            JsonObject view = Views.feed(c.store, f, c.user);
            view.addProperty("story_id", String.valueOf(id));
            view.addProperty("user_uid", J.s(author, "uid"));
            view.addProperty("friend_name", J.s(c.store.userById(J.l(likes.get(0), "user")), "username"));
            view.addProperty("friend_count", likes.size());
            view.getAsJsonObject("meta").addProperty("friend_like_des",
                    J.s(view, "friend_name") + (likes.size() > 1 ? " 等 " + likes.size() + " 位好友" : "") + "赞过");
            out.add(view);
        }
        return out;
    }

    /** A feed's tags: its own and its topics' titles. */
    static Set<String> tags(Store s, JsonObject f) {
        Set<String> tags = new LinkedHashSet<>(J.strings(J.arr(f, "tags")));
        for (String topic : J.strings(J.arr(f, "theme_ids"))) {
            JsonObject t = s.table("topics").get(Long.parseLong(topic));
            if (t != null) {
                tags.add(J.s(t, "title"));
            }
        }
        return tags;
    }

    static JsonObject feed(Call c) {
        String id = c.need("feed_uid", "feed_id", "story_id", "uid", "id");
        JsonObject feed = null;
        try {
            feed = c.store.table("feeds").get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not one of ours
        }
        if (!Views.visible(c.store, feed, c.user)) {
            throw new ApiError(404, "此状态不存在");
        }
        return feed;
    }

    private static JsonElement detail(Call c) {
        JsonObject f = feed(c);
        long id = J.l(f, "id");
        JsonObject view = Views.feed(c.store, f, c.user);
        List<JsonObject> rows = c.store.table("comments").newest(x -> J.l(x, "feed") == id);
        JsonArray comments = Views.comments(c.store, J.page(rows, 0, 20), c.user);
        List<JsonObject> hot = new ArrayList<>(rows);
        hot.removeIf(x -> c.store.table("comment_likes").count(l -> J.l(l, "comment") == J.l(x, "id")) == 0);
        hot.sort(Comparator.comparingInt((JsonObject x) -> -c.store.table("comment_likes").count(l -> J.l(l, "comment") == J.l(x, "id"))));
        JsonArray hotComments = Views.comments(c.store, J.page(hot, 0, 3), c.user);
        for (JsonElement e : hotComments) {
            e.getAsJsonObject().addProperty("isHotType", true);
        }
        JsonArray likers = new JsonArray();
        for (JsonObject l : J.page(c.store.table("likes").newest(l -> J.l(l, "feed") == id), 0, 20)) {
            JsonObject liker = Views.user(c.store, c.store.userById(J.l(l, "user")), c.user);
            liker.addProperty("created_at", J.l(l, "created_at"));
            likers.add(liker);
        }
        view.add("comments", comments);
        view.add("hot_comments", hotComments);
        view.add("likes", likers);
        if ("feed".equals(c.arg)) {
            return view;
        }
        return J.o("feed", view, "user", view.get("user"), "likes", likers, "comments", comments, "hot_comments", hotComments);
    }

    // ---- posting and deleting ----

    private static JsonElement post(Call c) {
        JsonObject me = Accounts.writer(c);
        Store s = c.store;
        String text = c.or("text", "");
        String image = c.str("image");
        if (image == null && !c.files.isEmpty()) {
            image = "/media/" + c.saveFile();
        }
        if (image != null && image.startsWith(s.base)) {
            image = image.substring(s.base.length());
        }
        JsonObject log = c.has("ul_id") ? s.table("logs").get(c.num("ul_id", 0)) : null;
        JsonObject run = c.has("track_id") ? s.table("runs").get(c.num("track_id", 0)) : null;
        if (text.trim().isEmpty() && image == null && log == null && run == null) {
            throw new ApiError(400, "说点什么或添加照片吧");
        }
        long now = Store.now();
        JsonObject feed = J.o("uid", J.l(me, "id"), "text", text, "created_at", now,
                "is_private", c.num("is_private", 0), "image_ratio", c.num("image_ratio", 0));
        if (image != null) {
            feed.addProperty("image", image);
        }
        for (String field : new String[]{"address", "citycode", "adcode", "title", "video"}) {
            if (c.has(field)) {
                feed.addProperty(field, c.str(field));
            }
        }
        if (c.has("lat")) {
            feed.addProperty("lat", c.dec("lat", 0));
            feed.addProperty("lgt", c.dec("lgt", 0));
        }
        if (c.num("sticker_id", 0) > 0) {
            feed.addProperty("sticker_id", c.num("sticker_id", 0));
        }
        JsonArray topics = J.arr(feed, "theme_ids");
        for (String id : c.or("theme_ids", c.or("theme_id", "")).split(",")) {
            if (!id.trim().isEmpty() && s.table("topics").get(Long.parseLong(id.trim())) != null) {
                topics.add(id.trim());
            }
        }
        Matcher hashtag = HASHTAG.matcher(text);
        while (hashtag.find()) {
            JsonObject t = s.table("topics").find("title", hashtag.group(1));
            if (t != null && !J.contains(topics, J.s(t, "id"))) {
                topics.add(J.s(t, "id"));
            } else if (t == null) {
                J.arr(feed, "tags").add(hashtag.group(1));
            }
        }
        boolean photo = image != null;
        if (log != null) {
            if (J.l(log, "user") != J.l(me, "id")) {
                throw new ApiError(403, "这不是你的训练");
            }
            boolean plan = c.num("training_type", 0) == 1 || J.l(log, "plan_id") > 0;
            feed.addProperty("feed_type", plan ? (photo ? PLAN_STORY : PLAN_TEXT) : (photo ? PUNCH_STORY : PUNCH_TEXT));
            Training.describe(s, feed, log);
        } else if (run != null) {
            feed.addProperty("feed_type", photo ? RUNNING_STORY : RUNNING_TEXT);
            for (String field : new String[]{"distance", "pace", "duration", "calorie", "trace", "trace_image", "hide_map", "map_type"}) {
                if (run.has(field)) {
                    feed.add(field, run.get(field));
                }
            }
            feed.addProperty("duration", J.s(run, "duration"));
            feed.addProperty("punch_date", J.l(Views.training(s, me), "punch"));
        } else {
            feed.addProperty("feed_type", photo ? STORY : TEXT);
        }
        s.table("feeds").insert(feed);
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            JsonObject named = s.table("users").find("username", mention.group(1));
            if (named != null && J.l(named, "id") != J.l(me, "id")) {
                Notices.notify(s, named, me, topics.size() > 0 ? Notices.AT_IN_THEME : Notices.AT_IN_FEED, feed, null, text);
            }
        }
        Training.checkBadges(s, me);
        if (c.volley()) {
            return null;
        }
        return J.o("feed_uid", J.s(feed, "id"));
    }

    static void delete(Store s, JsonObject feed) {
        long id = J.l(feed, "id");
        s.table("feeds").delete(f -> J.l(f, "id") == id);
        s.table("likes").delete(l -> J.l(l, "feed") == id);
        s.table("favs").delete(l -> J.l(l, "feed") == id);
        s.table("recs").delete(l -> J.l(l, "feed") == id);
        for (JsonObject comment : s.table("comments").where(x -> J.l(x, "feed") == id)) {
            s.table("comment_likes").delete(l -> J.l(l, "comment") == J.l(comment, "id"));
        }
        s.table("comments").delete(x -> J.l(x, "feed") == id);
        s.table("notes").delete(n -> J.l(n, "feed") == id);
    }

    private static void admin(Call c) {
        if (J.l(c.me(), "is_admin") != 1) {
            throw new ApiError(403, "只有管理员可以这样做");
        }
    }

    // ---- comments ----

    private static JsonElement comment(Call c) {
        JsonObject me = Accounts.writer(c);
        JsonObject feed = feed(c);
        String text = c.need("text").trim();
        if (text.isEmpty()) {
            throw new ApiError(400, "评论不能为空");
        }
        long replyTo = c.num("in_reply_to", 0);
        if (replyTo > 0 && c.volley()) {
            // The old Volley layer names the user it answers: the answer goes to their latest comment here.
            long user = replyTo;
            replyTo = c.store.table("comments").newest(x -> J.l(x, "feed") == J.l(feed, "id") && J.l(x, "user") == user)
                    .stream().mapToLong(x -> J.l(x, "id")).findFirst().orElse(0);
        }
        JsonObject reply = replyTo > 0 ? c.store.table("comments").get(replyTo) : null;
        if (replyTo > 0 && (reply == null || J.l(reply, "feed") != J.l(feed, "id"))) {
            throw new ApiError(404, "回复的评论已删除");
        }
        JsonObject comment = c.store.table("comments").insert(J.o("feed", J.l(feed, "id"), "user", J.l(me, "id"),
                "text", text, "in_reply_to", replyTo, "created_at", Store.now()));
        Notices.notify(c.store, c.store.userById(J.l(feed, "uid")), me, Notices.COMMENT, feed, comment, text);
        if (reply != null && J.l(reply, "user") != J.l(feed, "uid")) {
            Notices.notify(c.store, c.store.userById(J.l(reply, "user")), me, Notices.REPLY, feed, comment, text);
        }
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            JsonObject named = c.store.table("users").find("username", mention.group(1));
            if (named != null && J.l(named, "id") != J.l(me, "id")) {
                Notices.notify(c.store, named, me, Notices.AT_IN_FEED, feed, comment, text);
            }
        }
        return J.o("comment_id", J.l(comment, "id"));
    }

    private static JsonElement deleteComment(Call c) {
        JsonObject me = c.me();
        JsonObject comment = c.store.table("comments").get(c.num("comment_id", c.num("id", 0)));
        if (comment == null) {
            throw new ApiError(404, "该评论已删除");
        }
        JsonObject feed = c.store.table("feeds").get(J.l(comment, "feed"));
        boolean mine = J.l(comment, "user") == J.l(me, "id") || (feed != null && J.l(feed, "uid") == J.l(me, "id"));
        if (!mine && J.l(me, "is_admin") != 1) {
            throw new ApiError(403, "只能删除自己的评论和自己动态下的评论");
        }
        long id = J.l(comment, "id");
        c.store.table("comments").delete(x -> J.l(x, "id") == id);
        c.store.table("comment_likes").delete(l -> J.l(l, "comment") == id);
        c.store.table("notes").delete(n -> J.l(n, "comment") == id);
        if (c.has("text")) {
            c.store.table("sensitive_words").insert(J.o("text", c.str("text"), "user", J.l(me, "id")));
        }
        if ("list".equals(c.arg)) {
            long feedId = J.l(comment, "feed");
            return Views.comments(c.store, c.store.table("comments").newest(x -> J.l(x, "feed") == feedId), c.user);
        }
        return null;
    }

    /** The conversation of a comment: the comments it answers and those that answer it, oldest first. */
    private static JsonElement dialog(Call c) {
        JsonObject feed = feed(c);
        Table comments = c.store.table("comments");
        long start = c.num("comment_id", c.num("id", c.num("reply_id", 0)));
        Set<Long> chain = new LinkedHashSet<>();
        for (JsonObject x = comments.get(start); x != null && chain.add(J.l(x, "id")); ) {
            x = comments.get(J.l(x, "in_reply_to"));
        }
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject x : comments.where(y -> J.l(y, "feed") == J.l(feed, "id"))) {
                if (chain.contains(J.l(x, "in_reply_to")) && chain.add(J.l(x, "id"))) {
                    grew = true;
                }
            }
        }
        List<JsonObject> rows = comments.where(x -> chain.contains(J.l(x, "id")));
        return Views.comments(c.store, rows, c.user);
    }

    // ---- topics, stickers, search ----

    static List<JsonObject> topicFeeds(Store s, long topic) {
        return s.table("feeds").where(f -> J.contains(J.arr(f, "theme_ids"), String.valueOf(topic)));
    }

    /** A topic's category in words (the seed's topic_categories): the topic picker's headings, the plaza's tags. */
    private static String categoryName(Store s, JsonObject t) {
        JsonObject category = s.table("topic_categories").find("key", J.s(t, "category", "topics"));
        return category == null ? J.s(t, "category", "topics") : J.s(category, "name");
    }

    private static JsonObject topic(Call c, JsonObject t) {
        long id = J.l(t, "id");
        List<JsonObject> feeds = topicFeeds(c.store, id);
        Set<Long> userIds = new LinkedHashSet<>();
        for (JsonObject f : feeds) {
            userIds.add(J.l(f, "uid"));
        }
        return J.o("id", id, "title", J.s(t, "title"), "description", J.s(t, "description", ""),
                "image", c.store.url(J.s(t, "image")), "topic_image", c.store.url(J.s(t, "image")),
                "count", feeds.size(), "type", J.l(t, "type"), "type_tag", categoryName(c.store, t),
                "custom", "solsator://theme_feed?id=" + id, "is_new", J.l(t, "is_new") > 0, "is_prized", J.l(t, "is_prized") > 0,
                "share_title", J.s(t, "title"), "topic", "#" + J.s(t, "title") + "#", "at", J.s(t, "at", ""),
                "users", Views.users(c.store, J.page(new ArrayList<>(userIds), 0, 5), c.user),
                "button", J.s(t, "button", ""), "created_at", String.valueOf(J.l(t, "created_at")),
                "updated_at", String.valueOf(J.l(t, "created_at")), "start_at", String.valueOf(J.l(t, "created_at")),
                "end_at", t.has("end_at") ? String.valueOf(J.l(t, "end_at")) : "", "target_id", String.valueOf(id));
    }

    static JsonObject blogTheme(Store s, JsonObject theme) {
        String id = J.s(theme, "id");
        return J.o("id", J.l(theme, "id"), "name", J.s(theme, "name"), "image", s.url(J.s(theme, "image")),
                "amount", s.table("feeds").count(f -> id.equals(J.s(f, "blog_theme"))));
    }

    static JsonObject sticker(Store s, JsonObject st) {
        // a theme sticker's theme is the topic that its group is made for, which a post with it joins
        JsonObject topic = s.table("topics").get(J.l(s.table("sticker_groups").get(J.l(st, "group")), "topic"));
        return J.o("id", J.l(st, "id"), "name", J.s(st, "name"), "url", s.url(J.s(st, "image")),
                "theme_id", topic == null ? "" : J.s(topic, "id"), "theme_title", topic == null ? "" : J.s(topic, "title"),
                "created_at", J.l(st, "created_at"));
    }

    private static JsonObject stickerGroup(Store s, JsonObject g, JsonObject me) {
        long id = J.l(g, "id");
        JsonArray stickers = new JsonArray();
        for (JsonObject st : s.table("stickers").where(x -> J.l(x, "group") == id)) {
            stickers.add(sticker(s, st));
        }
        boolean collected = me != null && J.contains(J.arr(me, "sticker_groups"), String.valueOf(id));
        // a series (the editor's 贴图) has a name and no title: the editor tells a theme from it by its title
        return J.o("id", id, "title", J.s(g, "title"), "name", J.s(g, "name", J.s(g, "title")), "description", J.s(g, "description", ""),
                "tips", J.s(g, "tips", ""), "state", collected ? 1 : 0, "is_collection", collected ? "1" : "0",
                "updated_at", J.l(g, "created_at"), "stickers", stickers);
    }

    private static JsonElement search(Call c) {
        String keyword = c.need("keyword", "q").trim().toLowerCase();
        int limit = c.limit(10);
        List<JsonElement> found = new ArrayList<>();
        Training.searchLessons(c, keyword).forEach(found::add);
        JsonArray lessons = new JsonArray();
        J.page(found, c.offset(), limit).forEach(lessons::add);
        JsonArray users = new JsonArray();
        for (JsonObject u : J.page(Social.search(c.store, keyword, c.user), c.offset(), limit)) {
            users.add(Views.user(c.store, u, c.user));
        }
        List<JsonObject> texts = c.store.table("feeds").newest(f -> Views.visible(c.store, f, c.user)
                && J.l(f, "feed_type") != VIDEO
                && (J.s(f, "text", "").toLowerCase().contains(keyword) || J.s(f, "title", "").toLowerCase().contains(keyword)));
        JsonArray feeds = new JsonArray();
        for (JsonObject f : J.page(texts, c.offset(), limit)) {
            feeds.add(J.o("image", c.store.url(J.s(f, "image", "/media/cover.png")), "title", J.s(f, "title", J.s(f, "text")),
                    "label", String.join(" ", tags(c.store, f)), "content", J.s(f, "text", ""),
                    "custom_url", (J.l(f, "feed_type") == BLOG ? "solsator://blog?feed_uid=" : "solsator://feed_detail?feed_uid=") + J.l(f, "id"),
                    "is_blog", J.l(f, "feed_type") == BLOG ? 1 : 0, "feed_uid", J.s(f, "id")));
        }
        List<JsonObject> videoRows = c.store.table("feeds").newest(f -> Views.visible(c.store, f, c.user) && J.l(f, "feed_type") == VIDEO
                && (J.s(f, "text", "").toLowerCase().contains(keyword) || J.s(f, "title", "").toLowerCase().contains(keyword)));
        JsonArray videos = new JsonArray();
        for (JsonObject f : J.page(videoRows, c.offset(), limit)) {
            JsonObject theme = c.store.table("blog_themes").get(J.l(f, "blog_theme"));
            videos.add(J.o("id", J.l(f, "id"), "image", c.store.url(J.s(f, "image", "/media/cover.png")),
                    "title", J.s(f, "title", ""), "label", String.join(" ", tags(c.store, f)),
                    "theme", theme == null ? "" : J.s(theme, "name"), "duration", J.s(f, "duration", "0"),
                    "custom_url", "solsator://feed_detail?type=video&feed_uid=" + J.l(f, "id")));
        }
        String type = c.or("type", "");
        JsonObject result = J.o("lesson", lessons, "user", users, "feed", feeds, "video", videos);
        if (!type.isEmpty() && !"all".equals(type)) {
            for (String kind : new String[]{"lesson", "user", "feed", "video"}) {
                if (!kind.equals(type)) {
                    result.add(kind, new JsonArray());
                }
            }
        }
        return result;
    }
}
