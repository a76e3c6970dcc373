/*
 * Part of the app's API server (stubs/server, README "API server"): notifications. Follows,
 * likes, comments, replies, mentions, comment likes and recommendations make them (unless the
 * receiver's settings turn that kind off); the app lists them by type and asks how many are new
 * since it last looked; the official messages come from the seed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Notices {

    /** The app's notice types (data.bean.vo.NotifyMessageEnum). */
    static final String FOLLOWER = "1";
    static final String FEED_LIKED = "2";
    static final String COMMENT = "3";
    static final String REPLY = "4";
    static final String OFFICIAL = "6";
    static final String AT_IN_THEME = "7";
    static final String AT_IN_FEED = "8";
    static final String COMMENT_LIKED = "9";
    static final String RECOMMEND = "10";

    /**
     * The grouped lists (the message tabs and AlertLists) name a like or a mention by its kind
     * (NotificationMessageItemModel.isLikeFeed, isLikeComment, isFeedAT, isOfficialAT).
     */
    private static final Map<String, String> KIND_NAMES = new HashMap<>();

    static {
        KIND_NAMES.put(FEED_LIKED, "feed_like");
        KIND_NAMES.put(COMMENT_LIKED, "comment_like");
        KIND_NAMES.put(AT_IN_FEED, "feed_at");
        KIND_NAMES.put(AT_IN_THEME, "official_at");
    }

    private Notices() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("notices.list", c -> {
            List<String> types = types(c);
            JsonObject me = c.me();
            List<JsonObject> rows = c.store.table("notes").newest(n -> J.l(n, "to") == J.l(me, "id")
                    && (types == null || types.contains(J.s(n, "type"))));
            JsonArray out = new JsonArray();
            boolean named = "groups".equals(c.arg) || "alerts".equals(c.arg);
            for (JsonObject n : J.page(rows, c.offset(), c.limit(20))) {
                n.addProperty("read", 1);
                JsonObject o = view(c.store, n, me);
                if (named && KIND_NAMES.containsKey(J.s(n, "type"))) {
                    o.addProperty("type", KIND_NAMES.get(J.s(n, "type")));
                }
                out.add(o);
            }
            if ("alerts".equals(c.arg)) {
                return J.o("data", out);
            }
            return out;
        });
        h.put("notices.unread", Notices::unread);
        h.put("notices.official", c -> {
            List<JsonObject> rows = c.store.table("official").newest(o -> true);
            JsonArray out = new JsonArray();
            for (JsonObject o : J.page(rows, c.offset(), c.limit(20))) {
                out.add(J.o("id", J.l(o, "id"), "name", J.s(o, "name"), "content", J.s(o, "content"),
                        "custom", J.s(o, "custom", ""), "image", c.store.url(J.s(o, "image", "")),
                        "created_at", J.l(o, "created_at")));
            }
            return out;
        });
    }

    /** Records a notice for the receiver, unless it is the actor or has turned that kind off. */
    static void notify(Store s, JsonObject to, JsonObject from, String type, JsonObject feed, JsonObject comment, String text) {
        if (to == null || from == null || J.l(to, "id") == J.l(from, "id") || Views.blocked(to, from)) {
            return;
        }
        String setting;
        switch (type) {
            case FOLLOWER:
                setting = "recv_relation_notif";
                break;
            case FEED_LIKED:
            case COMMENT_LIKED:
            case RECOMMEND:
                setting = "recv_like_notif";
                break;
            default:
                setting = "recv_comment_notif";
        }
        if (!Accounts.wants(to, setting)) {
            return;
        }
        s.table("notes").insert(J.o("to", J.l(to, "id"), "from", J.l(from, "id"), "type", type,
                "feed", feed == null ? 0 : J.l(feed, "id"), "comment", comment == null ? 0 : J.l(comment, "id"),
                "text", text == null ? "" : text, "created_at", Store.now(), "read", 0));
    }

    /**
     * The notice types a list asks for: the NotifyMessageEnum type, or for the message tabs
     * (routes.txt "notices.list:groups") 1 likes, 2 comments, 3 mentions, 10 recommendations.
     */
    private static List<String> types(Call c) {
        String type = c.str("type");
        if (type == null) {
            return null;
        }
        if ("groups".equals(c.arg) || "alerts".equals(c.arg)) {
            switch (type) {
                case "1":
                    return Arrays.asList(FEED_LIKED, COMMENT_LIKED);
                case "2":
                    return Arrays.asList(COMMENT, REPLY);
                case "3":
                    return Arrays.asList(AT_IN_THEME, AT_IN_FEED);
                default:
                    return Arrays.asList(type);
            }
        }
        return Arrays.asList(type.split(","));
    }

    /** A notice as NotificationResult, NotificationFollowMessageModel, the message items and AlertLists read it. */
    static JsonObject view(Store s, JsonObject n, JsonObject me) {
        JsonObject from = s.userById(J.l(n, "from"));
        JsonObject feed = s.table("feeds").get(J.l(n, "feed"));
        JsonObject comment = s.table("comments").get(J.l(n, "comment"));
        JsonObject reply = comment == null ? null : s.table("comments").get(J.l(comment, "in_reply_to"));
        JsonObject replyUser = reply == null ? null : s.userById(J.l(reply, "user"));
        JsonObject o = J.o("id", J.l(n, "id"), "type", J.s(n, "type"), "text", J.s(n, "text", ""),
                "created_at", J.l(n, "created_at"), "activity_id", 0,
                "user_id", J.l(from, "id"), "uid", J.s(from, "uid"), "uniqid", J.s(from, "uid"),
                "from_id", J.s(from, "uid"), "to_id", J.s(me, "uid"),
                "username", J.s(from, "username", ""), "avatar", s.url(J.s(from, "avatar", "/media/avatar.png")),
                "verify", J.s(from, "verify", ""), "medal", "0",
                "is_following", Views.follows(s, J.l(me, "id"), J.l(from, "id")) ? 1 : 0,
                "is_follower", Views.follows(s, J.l(from, "id"), J.l(me, "id")) ? 1 : 0,
                "comment_id", J.l(n, "comment"), "story_id", J.l(n, "feed"),
                "in_reply_to", reply == null ? 0 : J.l(reply, "id"),
                "in_reply_to_text", reply == null ? "" : J.s(reply, "text", ""),
                "in_reply_to_username", replyUser == null ? "" : J.s(replyUser, "username", ""),
                "in_reply_to_user_uid", replyUser == null ? "" : J.s(replyUser, "uid"));
        if (feed != null) {
            JsonObject feedView = Views.feed(s, feed, me);
            o.addProperty("feed_uid", J.s(feed, "id"));
            o.addProperty("msg_type", J.l(feed, "feed_type"));
            o.addProperty("image", J.s(feedView, "image"));
            o.addProperty("feed_user_uid", J.s(s.userById(J.l(feed, "uid")), "uid"));
            o.add("meta", feedView.get("meta"));
        } else {
            o.addProperty("feed_uid", "");
            o.addProperty("image", "");
        }
        return o;
    }

    /**
     * The counts of new notices by type: since{type} is when the app last looked at that type
     * (the Volley TestWithGroup asks for 1 to 6 and reads them under "result").
     */
    private static JsonElement unread(Call c) {
        JsonObject me = c.me();
        JsonObject counts = new JsonObject();
        List<String> types = new ArrayList<>();
        for (int type = 1; type <= 10; type++) {
            types.add(String.valueOf(type));
        }
        for (String type : types) {
            String since = c.str("since" + type);
            long after = since == null ? -1 : c.num("since" + type, 0);
            int count;
            if (OFFICIAL.equals(type)) {
                count = c.store.table("official").count(o -> J.l(o, "created_at") > Math.max(after, J.l(me, "created_at")));
            } else {
                count = c.store.table("notes").count(n -> J.l(n, "to") == J.l(me, "id") && type.equals(J.s(n, "type"))
                        && (after < 0 ? J.l(n, "read") == 0 : J.l(n, "created_at") > after));
            }
            counts.addProperty(type, count);
        }
        if (c.volley()) {
            JsonObject result = new JsonObject();
            for (int type = 1; type <= 6; type++) {
                result.add(String.valueOf(type), counts.get(String.valueOf(type)));
            }
            return J.o("timestamp", Store.now(), "result", result, "user_type", J.l(me, "is_admin"));
        }
        return counts;
    }
}
