/*
 * Part of the app's API server (stubs/server, README "API server"): the app's online
 * configuration and its version check (the latest and minimum versions of the seed's configs), the splash, the plaza's banners and
 * selections, the reading tab's themes, the questions and answers, short links, and uploads: an
 * upload token and the upload protocol of the app's Qiniu SDK (form and block uploads), each file
 * stored and served back at the URL it gets.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

final class Misc {

    private Misc() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("config", c -> {
            JsonObject out = new JsonObject();
            for (JsonObject entry : c.store.table("configs")) {
                out.add(J.s(entry, "key"), entry.get("value"));
            }
            return out;
        });
        h.put("version", c -> J.o("latest_version", config(c.store, "latest_version"),
                "min_version", config(c.store, "min_version"), "changelog", config(c.store, "changelog")));
        h.put("splash", c -> {
            JsonObject ad = c.store.table("splashes").where(x -> J.l(x, "ed") == 0 || J.l(x, "ed") > Store.now())
                    .stream().findFirst().orElse(null);
            JsonObject out = ad == null ? J.o() : J.o("id", J.l(ad, "id"), "type", J.l(ad, "type"), "image", c.store.url(J.s(ad, "image")),
                    "url", J.s(ad, "url", ""), "duration", J.l(ad, "duration"), "sd", J.l(ad, "sd"), "ed", J.l(ad, "ed"),
                    "click", J.l(ad, "click"), "channel", J.s(ad, "channel", ""), "param", J.s(ad, "param", ""),
                    "uid", J.s(ad, "uid", ""), "feed_uid", J.s(ad, "feed_uid", ""));
            JsonObject data = J.o("ad", ad == null ? null : J.o("id", J.l(ad, "id"), "type", J.l(ad, "type"), "source_type", J.l(ad, "source_type"),
                    "source", c.store.url(J.s(ad, "image")), "custom", J.s(ad, "url", ""), "sd", J.l(ad, "sd"), "ed", J.l(ad, "ed"),
                    "duration", J.l(ad, "duration"), "param", J.s(ad, "param", ""), "channel", J.s(ad, "channel", ""),
                    "ad_type", J.l(ad, "ad_type"), "splash_name", J.s(ad, "name", "")));
            if (c.user != null) {
                data.add("user", Views.user(c.store, c.user, c.user));
            }
            if (c.volley()) {
                return out;
            }
            out.add("user", data.get("user"));
            out.add("ad", data.get("ad"));
            return out;
        });
        h.put("banners", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : c.store.table("banners").where(b -> c.arg.equals(J.s(b, "place")))) {
                out.add(banner(c.store, b));
            }
            return out;
        });
        h.put("plaza.selections", c -> {
            JsonArray banners = new JsonArray();
            for (JsonObject b : c.store.table("banners").where(b -> "plaza".equals(J.s(b, "place")))) {
                banners.add(banner(c.store, b));
            }
            JsonArray lives = new JsonArray();
            for (JsonObject l : c.store.table("lives")) {
                lives.add(Running.live(c.store, l));
            }
            List<JsonObject> selected = Feeds.scope(c, "selected");
            return J.o("live", lives, "banners", J.o("banners", banners), "star_feeds",
                    Views.feeds(c.store, J.page(selected, 0, 6), c.user));
        });
        h.put("plaza.covers", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : c.store.table("topics")) {
                JsonArray images = new JsonArray();
                for (JsonObject f : J.page(Feeds.topicFeeds(c.store, J.l(t, "id")), 0, 4)) {
                    if (f.has("image")) {
                        images.add(J.o("id", J.l(f, "id"), "feed_uid", J.s(f, "id"), "msg_type", J.l(f, "feed_type"),
                                "image", c.store.url(J.s(f, "image")), "uid", J.s(c.store.userById(J.l(f, "uid")), "uid")));
                    }
                }
                out.add(J.o("id", J.l(t, "id"), "name", J.s(t, "title"), "images", images));
            }
            return out;
        });
        h.put("plaza.camp", c -> {
            JsonArray camps = new JsonArray();
            for (JsonObject t : c.store.table("topics").where(t -> J.l(t, "type") == 1)) {
                long daysLeft = Math.max(0, (J.l(t, "end_at") - Store.now() + 86399) / 86400);
                camps.add(J.o("id", J.l(t, "id"), "title", J.s(t, "title"), "banner", c.store.url(J.s(t, "image")),
                        "days_left", daysLeft, "task_desc", J.s(t, "description", ""), "url", c.store.url(J.s(t, "url", ""))));
            }
            List<JsonObject> feeds = c.store.table("feeds").newest(f -> J.arr(f, "theme_ids").size() > 0 && Views.visible(c.store, f, c.user));
            return J.o("camps", camps, "feeds", Views.feeds(c.store, J.page(feeds, 0, 10), c.user));
        });
        h.put("read.themes", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : c.store.table("blog_themes")) {
                out.add(J.o("id", J.s(t, "id"), "name", J.s(t, "name")));
            }
            return out;
        });
        h.put("read.recommend", c -> {
            JsonArray latest = new JsonArray();
            for (JsonObject f : Feeds.page(c, c.store.table("feeds").newest(f -> (J.l(f, "feed_type") == Feeds.BLOG
                    || J.l(f, "feed_type") == Feeds.VIDEO) && Views.visible(c.store, f, c.user)))) {
                latest.add(J.o("type", J.l(f, "feed_type") == Feeds.VIDEO ? 1 : 0, "size", latest.size() == 0 ? 0 : 1,
                        "data", Views.feed(c.store, f, c.user)));
            }
            JsonArray rec = new JsonArray();
            for (JsonObject t : c.store.table("blog_themes")) {
                rec.add(J.o("type", 3, "size", 0, "data", J.o("album_id", J.s(t, "id"), "title", J.s(t, "name"),
                        "image", c.store.url(J.s(t, "image")), "description", J.s(t, "description", ""),
                        "url", "solsator://feed_album?id=" + J.l(t, "id"))));
            }
            return J.o("latest", latest, "rec", rec);
        });
        h.put("whitelist", c -> J.v(c.user != null && J.l(c.user, "is_admin") == 1));
        h.put("qiniu.token", c -> J.o("token", uploadToken(c)));
        h.put("qiniu.token.v2", c -> J.o("token", encrypt(uploadToken(c))));
        h.put("qiniu.form", c -> {
            checkUploadToken(c);
            String key = c.saveFile();
            if (key == null) {
                throw new ApiError(400, "没有上传文件");
            }
            return J.o("key", key, "hash", key, "url", c.store.base + "/media/" + key);
        });
        h.put("qiniu.block", Misc::block);
        h.put("qiniu.file", Misc::makeFile);
        h.put("short.shorten", c -> {
            String longUrl = c.need("url_long");
            JsonObject row = c.store.table("short_urls").find("url_long", longUrl);
            if (row == null) {
                row = c.store.table("short_urls").insert(J.o("url_long", longUrl, "code", c.store.token(4)));
            }
            JsonArray out = new JsonArray();
            out.add(J.o("type", 0, "url_short", c.store.base + "/s/" + J.s(row, "code"), "url_long", longUrl));
            return out;
        });
        h.put("short.open", c -> {
            JsonObject row = c.store.table("short_urls").find("code", c.need("code"));
            if (row == null) {
                throw new ApiError(404, "链接不存在");
            }
            throw new ApiError(302, J.s(row, "url_long"));
        });
        h.put("qa.questions", Misc::questions);
        h.put("qa.mine", c -> {
            JsonObject me = c.me();
            JsonArray out = new JsonArray();
            for (JsonObject q : J.page(c.store.table("questions").newest(q -> J.l(q, "user") == J.l(me, "id")), c.offset(), c.limit(20))) {
                int answers = c.store.table("answers").count(a -> J.l(a, "question") == J.l(q, "id"));
                out.add(J.o("question_id", J.l(q, "id"), "reading_status", answers > J.l(q, "answers_seen") ? "1" : "0"));
            }
            return out;
        });
        h.put("qa.info", c -> {
            JsonObject q = question(c);
            JsonObject asker = c.store.userById(J.l(q, "user"));
            boolean anonymous = J.l(q, "anonymous") == 1;
            if (c.user != null && J.l(c.user, "id") == J.l(q, "user")) {
                q.addProperty("answers_seen", c.store.table("answers").count(a -> J.l(a, "question") == J.l(q, "id")));
            }
            JsonObject out = J.o("question", J.o("question", J.s(q, "title"), "question_info", J.s(q, "content", ""),
                    "question_image", c.store.url(J.s(q, "image", "")), "username", anonymous ? "" : J.s(asker, "username"),
                    "user_id", anonymous ? 0 : J.l(asker, "id"), "uid", anonymous ? "" : J.s(asker, "uid"),
                    "uniqid", anonymous ? "" : J.s(asker, "uid"), "verify", anonymous ? "" : J.s(asker, "verify", ""),
                    "avatar", c.store.url(J.s(asker, "avatar", "/media/avatar.png")),
                    "created_at", J.l(q, "created_at"), "anonymous", J.l(q, "anonymous"),
                    "following_count", follows(c.store, "question", J.l(q, "id")), "following_status", followed(c, "question", J.l(q, "id"))));
            for (JsonObject a : c.store.table("answers").where(a -> J.l(a, "question") == J.l(q, "id"))) {
                JsonObject coach = c.store.userById(J.l(a, "user"));
                if (!J.s(coach, "verify", "").isEmpty()) {
                    JsonArray lines = new JsonArray();
                    lines.add(J.s(a, "content"));
                    out.add("coachanswer", J.o("coach_name", J.s(coach, "username"), "coach_id", J.l(coach, "id"), "uid", J.s(coach, "uid"),
                            "question_id", J.l(q, "id"), "answer_id", J.l(a, "id"), "coach_answer_time", J.l(a, "created_at"),
                            "coach_avatar", c.store.url(J.s(coach, "avatar", "/media/avatar.png")), "coach_answer", lines,
                            "answer_following_count", follows(c.store, "answer", J.l(a, "id")), "following_status", followed(c, "answer", J.l(a, "id"))));
                    break;
                }
            }
            return out;
        });
        h.put("qa.answers", c -> {
            JsonObject q = question(c);
            JsonArray out = new JsonArray();
            for (JsonObject a : J.page(c.store.table("answers").where(a -> J.l(a, "question") == J.l(q, "id")), c.offset(), c.limit(20))) {
                JsonObject u = c.store.userById(J.l(a, "user"));
                out.add(J.o("answer_id", J.l(a, "id"), "answer", J.s(a, "content"), "answer_time", J.l(a, "created_at"),
                        "name", J.s(u, "username"), "userid", J.l(u, "id"), "uid", J.s(u, "uid"), "verify", J.s(u, "verify", ""),
                        "avatar", c.store.url(J.s(u, "avatar", "/media/avatar.png")),
                        "following_status", followed(c, "answer", J.l(a, "id")), "answer_following_count", follows(c.store, "answer", J.l(a, "id"))));
            }
            return out;
        });
        h.put("qa.answer", c -> {
            JsonObject me = Accounts.writer(c);
            JsonObject q = question(c);
            String content = c.need("content").trim();
            JsonObject a = c.store.table("answers").insert(J.o("question", J.l(q, "id"), "user", J.l(me, "id"),
                    "content", content, "created_at", Store.now()));
            return J.o("answer_id", J.l(a, "id"), "if_coach", J.s(me, "verify", "").isEmpty() ? 0 : 1);
        });
        h.put("qa.ask", c -> {
            JsonObject me = Accounts.writer(c);
            String title = c.need("title").trim();
            c.store.table("questions").insert(J.o("user", J.l(me, "id"), "title", title, "content", c.or("content", ""),
                    "image", c.or("image_url", ""), "effect_id", c.num("effect_id", 0), "category_id", c.num("category_id", 0),
                    "anonymous", c.num("anonymous", 0), "created_at", Store.now()));
            return null;
        });
        h.put("qa.similar", c -> {
            String title = c.or("title", "").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject q : c.store.table("questions").where(q -> !title.isEmpty() && (J.s(q, "title", "").toLowerCase().contains(title)
                    || title.contains(J.s(q, "title", "").toLowerCase())))) {
                out.add(J.o("question_id", J.l(q, "id"), "title", J.s(q, "title")));
            }
            return out;
        });
        h.put("qa.follow", c -> {
            JsonObject me = c.me();
            String type = c.or("type", "answer");
            long target = c.num("follow_id", 0);
            Table follows = c.store.table("qa_follows");
            if (follows.delete(f -> J.l(f, "user") == J.l(me, "id") && type.equals(J.s(f, "type")) && J.l(f, "target") == target) == 0) {
                follows.insert(J.o("user", J.l(me, "id"), "type", type, "target", target));
            }
            return null;
        });
        h.put("qa.lesson", c -> {
            long effect = c.num("effect_id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject q : c.store.table("questions").newest(q -> effect == 0 || J.l(q, "effect_id") == effect)) {
                JsonObject u = c.store.userById(J.l(q, "user"));
                out.add(J.o("question_id", J.s(q, "id"), "title", J.s(q, "title"), "username", J.l(q, "anonymous") == 1 ? "" : J.s(u, "username")));
            }
            return out;
        });
    }

    /** A value of the seed's configs, "" when it has none. */
    static String config(Store s, String key) {
        JsonObject entry = s.table("configs").find("key", key);
        return entry == null ? "" : J.s(entry, "value");
    }

    private static JsonObject banner(Store s, JsonObject b) {
        return J.o("id", J.s(b, "id"), "image", s.url(J.s(b, "image")), "name", J.s(b, "name"), "title", J.s(b, "name"),
                "info", J.s(b, "info", ""), "label", J.s(b, "label", ""), "type", J.s(b, "type", "url"),
                "custom", link(s, J.s(b, "custom", "")), "starttime", J.l(b, "starttime"), "endtime", J.l(b, "endtime"),
                "feed_uid", J.s(b, "feed_uid", ""), "uid", J.s(b, "uid", ""), "market", J.s(b, "market", ""), "msg_type", J.l(b, "msg_type"));
    }

    /** A link of the seed as the app's router reads it: a web link's page, a path here, made whole and encoded. */
    private static String link(Store s, String custom) {
        String web = "solsator://web?url=";
        try {
            return custom.startsWith(web) ? web + URLEncoder.encode(s.url(custom.substring(web.length())), "UTF-8") : custom;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- uploads (the Qiniu SDK's protocol) ----

    private static String uploadToken(Call c) {
        c.me();
        long deadline = Store.now() + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                J.o("scope", "fitzero", "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
        // The token's middle part is a random string that checkUploadToken only looks up in
        // upload_tokens, unlike a Qiniu upload token, whose middle part is an HMAC-SHA1 signature
        // of the encoded policy made with the account's secret key.
        String token = "fitzero:" + c.store.token(10) + ":" + policy;
        c.store.table("upload_tokens").insert(J.o("token", token, "deadline", deadline));
        return token;
    }

    /**
     * The newer upload screens' token as util/CryptoUtils.decrypt reads it: AES under the key that a
     * SHA1PRNG seeded with the app's seed gives, as upper-case hex.
     */
    private static String encrypt(String text) {
        try {
            SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG", "SUN");
            seeded.setSeed("YOUR_AES_SEED".getBytes(StandardCharsets.UTF_8));
            KeyGenerator keys = KeyGenerator.getInstance("AES");
            keys.init(256, seeded);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keys.generateKey());
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A token passes here when it is a stored row whose stored deadline is still ahead; the scope
     * and deadline encoded in the token are never read, unlike Qiniu, which checks the signature
     * and the put policy itself.
     */
    private static void checkUploadToken(Call c) {
        String token = c.str("token");
        if (token == null) {
            String auth = c.authorization;
            token = auth != null && auth.startsWith("UpToken ") ? auth.substring("UpToken ".length()) : null;
        }
        final String given = token;
        if (given == null || c.store.table("upload_tokens").count(t -> given.equals(J.s(t, "token"))
                && J.l(t, "deadline") > Store.now()) == 0) {
            throw new ApiError(401, "上传凭证无效");
        }
    }

    /** mkblk and bput: a block's first chunk, or the next chunk of a block. */
    private static JsonElement block(Call c) {
        checkUploadToken(c);
        byte[] chunk = c.rawBody;
        JsonObject block;
        if (c.has("ctx")) {
            block = c.store.table("upload_blocks").find("ctx", c.str("ctx"));
            if (block == null || c.num("offset", -1) != J.l(block, "offset")) {
                throw new ApiError(400, "上传数据有误");
            }
        } else {
            block = c.store.table("upload_blocks").insert(J.o("ctx", c.store.token(12), "offset", 0, "data", ""));
        }
        byte[] before = Base64.getDecoder().decode(J.s(block, "data"));
        byte[] all = new byte[before.length + chunk.length];
        System.arraycopy(before, 0, all, 0, before.length);
        System.arraycopy(chunk, 0, all, before.length, chunk.length);
        block.addProperty("data", Base64.getEncoder().encodeToString(all));
        block.addProperty("offset", all.length);
        CRC32 crc = new CRC32();
        crc.update(chunk);
        // The checksum here repeats ctx, unlike Qiniu, whose mkblk and bput replies give the
        // block's SHA1 in URL-safe Base64 as checksum; crc32 is of this chunk alone, as in Qiniu.
        return J.o("ctx", J.s(block, "ctx"), "checksum", J.s(block, "ctx"), "crc32", crc.getValue(),
                "offset", all.length, "host", c.store.base);
    }

    /** mkfile: joins the blocks the body lists into the file. */
    private static JsonElement makeFile(Call c) {
        checkUploadToken(c);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        for (String ctx : new String(c.rawBody, StandardCharsets.UTF_8).split(",")) {
            JsonObject block = c.store.table("upload_blocks").find("ctx", ctx.trim());
            if (block == null) {
                throw new ApiError(400, "上传数据有误");
            }
            byte[] data = Base64.getDecoder().decode(J.s(block, "data"));
            file.write(data, 0, data.length);
            c.store.table("upload_blocks").delete(b -> ctx.trim().equals(J.s(b, "ctx")));
        }
        String key = c.str("key");
        key = key == null ? c.store.token(8) : new String(Base64.getUrlDecoder().decode(key), StandardCharsets.UTF_8);
        // Keys with a slash or ".." are refused here, unlike Qiniu, where a slash is an ordinary
        // character of a key.
        if (key.contains("/") || key.contains("..")) {
            throw new ApiError(400, "文件名有误");
        }
        c.store.putMedia(key, file.toByteArray());
        // The hash repeats the key, here and in the form upload's reply, unlike Qiniu, whose hash
        // is a digest of the file's content (its etag).
        return J.o("key", key, "hash", key, "url", c.store.base + "/media/" + key);
    }

    // ---- questions and answers ----

    private static JsonObject question(Call c) {
        JsonObject q = c.store.table("questions").get(c.num("question_id", 0));
        if (q == null) {
            throw new ApiError(404, "问题不存在");
        }
        return q;
    }

    private static int follows(Store s, String type, long target) {
        return s.table("qa_follows").count(f -> type.equals(J.s(f, "type")) && J.l(f, "target") == target);
    }

    private static int followed(Call c, String type, long target) {
        return c.user != null && c.store.table("qa_follows").count(f -> J.l(f, "user") == J.l(c.user, "id")
                && type.equals(J.s(f, "type")) && J.l(f, "target") == target) > 0 ? 1 : 0;
    }

    private static JsonElement questions(Call c) {
        long effect = c.num("effect_id", 0);
        String type = c.or("questiontype", "new");
        List<JsonObject> rows = c.store.table("questions").newest(q -> effect == 0 || J.l(q, "effect_id") == effect);
        if ("hot".equals(type)) {
            rows.sort(java.util.Comparator.comparingInt((JsonObject q) -> -follows(c.store, "question", J.l(q, "id"))));
        }
        JsonArray data = new JsonArray();
        for (JsonObject q : J.page(rows, c.offset(), c.limit(20))) {
            JsonObject u = c.store.userById(J.l(q, "user"));
            boolean anonymous = J.l(q, "anonymous") == 1;
            data.add(J.o("question_id", J.l(q, "id"), "title", J.s(q, "title"), "time", J.l(q, "created_at"),
                    "like_count", follows(c.store, "question", J.l(q, "id")), "like_status", followed(c, "question", J.l(q, "id")),
                    "anonymous", J.l(q, "anonymous"), "username", anonymous ? "" : J.s(u, "username"),
                    "userid", anonymous ? 0 : J.l(u, "id"), "uid", anonymous ? "" : J.s(u, "uid"),
                    "avatar", c.store.url(J.s(u, "avatar", "/media/avatar.png")), "verify", J.s(u, "verify", "")));
        }
        return J.o("count", rows.size(), "data", data);
    }
}
