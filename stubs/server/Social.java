/*
 * Part of the app's API server (stubs/server, README "API server"): follows (idols, fans,
 * friends), recommendations among the users one does not follow, users near one, the users one
 * may @, user search, and likes of users ("ulike") with their ranking.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    private Social() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("social.follow", c -> {
            JsonObject me = Accounts.writer(c);
            for (JsonObject target : targets(c)) {
                follow(c.store, me, target);
            }
            return null;
        });
        h.put("social.unfollow", c -> {
            JsonObject me = c.me();
            for (JsonObject target : targets(c)) {
                unfollow(c.store, me, target);
            }
            return null;
        });
        h.put("social.removeFan", c -> {
            unfollow(c.store, c.userOf("uid", "userId"), c.me());
            return null;
        });
        h.put("social.fans", c -> list(c, Views.fans(c.store, J.l(c.userOf("uid", "user_id"), "id"))));
        h.put("social.idols", c -> {
            if (c.has("list")) {
                return findByPhones(c, c.str("list"));
            }
            return list(c, Views.idols(c.store, J.l(c.userOf("uid", "user_id"), "id")));
        });
        h.put("social.recommend", Social::recommend);
        h.put("social.recUsers", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : J.page(notFollowed(c.store, c.user), 0, c.limit(10))) {
                JsonObject o = Views.recommended(c.store, u, c.user);
                o.addProperty("is_following", J.l(o, "is_following") == 1);
                o.addProperty("is_follower", J.l(o, "is_follower") == 1);
                out.add(o);
            }
            return out;
        });
        h.put("social.dontBother", c -> {
            JsonObject target = c.userOf("uid");
            J.arr(c.me(), "not_recommend").add(J.s(target, "uid"));
            return null;
        });
        h.put("social.query", c -> {
            if (c.has("q")) {
                return page(c, search(c.store, c.str("q"), c.user));
            }
            if (c.has("weibo_ids")) {
                List<String> ids = Arrays.asList(c.str("weibo_ids").split(","));
                List<JsonObject> found = c.store.table("users").where(u -> ids.contains(J.s(u, "weibo_id", "")));
                return page(c, found);
            }
            return findByPhones(c, c.or("phones", ""));
        });
        h.put("social.around", Social::around);
        h.put("social.atList", c -> J.o("hasnew", false, "users", atUsers(c, null)));
        h.put("social.atSearch", c -> atUsers(c, c.need("username")));
        h.put("social.masters", c -> {
            List<JsonObject> users = c.store.table("users").where(u -> !J.s(u, "verify", "").isEmpty());
            users.sort(Comparator.comparingInt((JsonObject u) -> -Views.fans(c.store, J.l(u, "id")).size()));
            JsonArray out = new JsonArray();
            for (JsonObject u : users) {
                out.add(Views.recommended(c.store, u, c.user));
            }
            return out;
        });
        h.put("social.ulike", c -> {
            JsonObject me = Accounts.writer(c);
            JsonObject target = c.userOf("to", "uid");
            long from = J.l(me, "id");
            long to = J.l(target, "id");
            Table likes = c.store.table("user_likes");
            if ("delete".equals(c.arg)) {
                likes.delete(l -> J.l(l, "from") == from && J.l(l, "to") == to);
            } else if (likes.count(l -> J.l(l, "from") == from && J.l(l, "to") == to) == 0) {
                likes.insert(J.o("from", from, "to", to, "created_at", Store.now()));
            }
            return null;
        });
        h.put("social.ulikes", c -> {
            long me = J.l(c.me(), "id");
            List<JsonObject> likes = c.store.table("user_likes").newest(l -> J.l(l, "to") == me);
            JsonArray users = new JsonArray();
            for (JsonObject l : J.page(likes, c.offset(), c.limit(20))) {
                JsonObject u = Views.user(c.store, c.store.userById(J.l(l, "from")), c.user);
                u.addProperty("created_at", J.l(l, "created_at"));
                users.add(u);
            }
            return J.o("total", likes.size(), "users", users);
        });
        h.put("social.ulikeRanking", c -> {
            JsonObject me = c.me();
            List<JsonObject> people = new ArrayList<>();
            people.add(me);
            for (long id : Views.idols(c.store, J.l(me, "id"))) {
                people.add(c.store.userById(id));
            }
            people.sort(Comparator.comparingLong((JsonObject u) -> -J.l(Views.training(c.store, u), "calorie_count")));
            JsonArray users = new JsonArray();
            int myIndex = 0;
            for (int i = 0; i < people.size(); i++) {
                JsonObject u = people.get(i);
                long to = J.l(u, "id");
                JsonObject row = Views.user(c.store, u, me);
                row.addProperty("calorie", J.l(Views.training(c.store, u), "calorie_count"));
                row.addProperty("is_liked", c.store.table("user_likes").count(l -> J.l(l, "from") == J.l(me, "id") && J.l(l, "to") == to) > 0 ? 1 : 0);
                if (to == J.l(me, "id")) {
                    myIndex = i + 1;
                }
                users.add(row);
            }
            return J.o("me", J.o("calorie", J.l(Views.training(c.store, me), "calorie_count"), "index", myIndex),
                    "users", users);
        });
    }

    /** The users a follow request names: to_uniqid, to_id (a comma list), uid or userId. */
    private static List<JsonObject> targets(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : c.need("to_uniqid", "to_id", "uid", "userId").split(",")) {
            JsonObject u = c.store.user(key.trim());
            if (u == null) {
                throw new ApiError(404, "用户不存在");
            }
            out.add(u);
        }
        return out;
    }

    static void follow(Store s, JsonObject me, JsonObject target) {
        long from = J.l(me, "id");
        long to = J.l(target, "id");
        if (from == to) {
            throw new ApiError(400, "不能关注自己");
        }
        if (Views.blocked(target, me) || Views.blocked(me, target)) {
            throw new ApiError(403, "无法关注此人");
        }
        if (!Views.follows(s, from, to)) {
            s.table("follows").insert(J.o("from", from, "to", to, "created_at", Store.now()));
            Notices.notify(s, target, me, Notices.FOLLOWER, null, null, "");
        }
    }

    static void unfollow(Store s, JsonObject me, JsonObject target) {
        long from = J.l(me, "id");
        long to = J.l(target, "id");
        s.table("follows").delete(f -> J.l(f, "from") == from && J.l(f, "to") == to);
    }

    private static JsonArray list(Call c, List<Long> ids) {
        return Views.users(c.store, J.page(ids, c.offset(), c.limit(20)), c.user);
    }

    private static JsonArray page(Call c, List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : J.page(users, c.offset(), c.limit(20))) {
            out.add(Views.recommended(c.store, u, c.user));
        }
        return out;
    }

    /** Users by nickname (or signature) containing the words. */
    static List<JsonObject> search(Store s, String q, JsonObject viewer) {
        String needle = q.trim().toLowerCase();
        return s.table("users").where(u -> !Views.blocked(viewer, u)
                && (J.s(u, "username", "").toLowerCase().contains(needle) || needle.equals(J.s(u, "uid"))));
    }

    private static JsonArray findByPhones(Call c, String phones) {
        Set<String> wanted = new HashSet<>();
        for (String phone : phones.split(",")) {
            wanted.add(phone.replaceAll("[^0-9]", ""));
        }
        List<JsonObject> found = c.store.table("users").where(u -> wanted.contains(J.s(u, "phone", "-")));
        JsonArray out = page(c, found);
        for (JsonElement e : out) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("phone", J.s(c.store.user(J.s(u, "uid")), "phone"));
        }
        return out;
    }

    /** Users the viewer does not follow, and has not asked not to see, most followed first. */
    static List<JsonObject> notFollowed(Store s, JsonObject viewer) {
        List<JsonObject> users = s.table("users").where(u -> viewer == null
                || (J.l(u, "id") != J.l(viewer, "id") && !Views.follows(s, J.l(viewer, "id"), J.l(u, "id"))
                && !Views.blocked(viewer, u) && !J.contains(J.arr(viewer, "not_recommend"), J.s(u, "uid"))));
        users.sort(Comparator.comparingInt((JsonObject u) -> -Views.fans(s, J.l(u, "id")).size()));
        return users;
    }

    private static JsonElement recommend(Call c) {
        JsonObject me = c.user;
        List<JsonObject> users = notFollowed(c.store, me);
        Set<String> phones = new HashSet<>();
        for (String phone : c.or("phones", "").split(",")) {
            if (!phone.trim().isEmpty()) {
                phones.add(phone.replaceAll("[^0-9]", ""));
            }
        }
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject u : users) {
            if (phones.contains(J.s(u, "phone", "-"))) {
                contacts.add(u);
            }
        }
        users.removeAll(contacts);
        contacts.addAll(users);
        JsonArray list = new JsonArray();
        for (JsonObject u : J.page(contacts, c.offset(), c.limit(20))) {
            JsonObject o = Views.user(c.store, u, me);
            o.add("images", Views.imageList(c.store, J.l(u, "id")));
            o.addProperty("checked", phones.contains(J.s(u, "phone", "-")) ? 1 : 0);
            list.add(o);
        }
        int friends = me == null ? 0 : (int) Views.idols(c.store, J.l(me, "id")).stream()
                .filter(id -> Views.follows(c.store, id, J.l(me, "id"))).count();
        int contactCount = contacts.size() - users.size();
        return J.o("time", Store.now(), "phone", contactCount, "weibo", 0, "friends", friends, "users", list,
                "notificationFriendsCount", contactCount, "unFollowedWeiboFriendsCount", 0,
                "unFollowedContactsFriendCount", contactCount);
    }

    private static JsonElement around(Call c) {
        JsonObject me = c.me();
        double lat = J.d(me, "lat");
        double lgt = J.d(me, "lgt");
        if (!me.has("lat")) {
            return new JsonArray();
        }
        List<JsonObject> near = c.store.table("users").where(u -> u.has("lat") && J.l(u, "id") != J.l(me, "id")
                && !Views.blocked(me, u));
        near.sort(Comparator.comparingDouble(u -> distance(lat, lgt, J.d(u, "lat"), J.d(u, "lgt"))));
        JsonArray out = new JsonArray();
        for (JsonObject u : J.page(near, c.offset(), c.limit(20))) {
            JsonObject o = Views.recommended(c.store, u, me);
            o.addProperty("distance", (float) distance(lat, lgt, J.d(u, "lat"), J.d(u, "lgt")));
            out.add(o);
        }
        return out;
    }

    /** Kilometres between two points. */
    static double distance(double lat1, double lgt1, double lat2, double lgt2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLgt = Math.toRadians(lgt2 - lgt1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLgt / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The users one may @: those one follows and one's fans, by name when a name is given. */
    private static JsonArray atUsers(Call c, String name) {
        JsonObject me = c.me();
        Set<Long> ids = new java.util.LinkedHashSet<>(Views.idols(c.store, J.l(me, "id")));
        ids.addAll(Views.fans(c.store, J.l(me, "id")));
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject u = c.store.userById(id);
            String username = J.s(u, "username", "");
            if (name != null && !username.toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            out.add(J.o("uid", J.s(u, "uid"), "username", username, "avatar", c.store.url(J.s(u, "avatar", "/media/avatar.png")),
                    "verify", J.s(u, "verify", ""), "first_char", username.isEmpty() ? "#" : username.substring(0, 1).toUpperCase(),
                    "is_following", Views.follows(c.store, J.l(me, "id"), id) ? 1 : 0,
                    "is_follower", Views.follows(c.store, id, J.l(me, "id")) ? 1 : 0));
        }
        return out;
    }
}
