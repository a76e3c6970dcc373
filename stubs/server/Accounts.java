/*
 * Part of the app's API server (stubs/server, README "API server"): accounts. Sign-up and login
 * by phone and password, the verification code it makes, keeps and checks (its "SMS" is printed
 * on the server's console), password reset, sessions by cookie, profiles and their edits,
 * bindings, settings, the block list, certification, feedback and the admins' bans. Third-party
 * sign-in is refused: the app's WeChat, QQ and Weibo SDKs are stand-ins.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Handlers that register files under action names take a Call and answer with JSON, with null, or
 * by throwing ApiError with a status and message. A phone's verification code is its one row in
 * the sms table: a new request replaces it, is refused within 60 seconds of the last, and the code
 * holds for ten minutes; signup, resetPassword and bind consume it, while account.checkCode only
 * checks it. signup, login and resetPassword end in signedIn, which refuses a user banned until a
 * later time, then opens a session. Web-page form posts leave their answer text in c.answer,
 * whether accepted or refused.
 */
final class Accounts {

    private static final long CODE_SECONDS = 10 * 60;
    private static final String[] PROFILE_FIELDS = {"username", "avatar", "background_image", "signature",
            "gender", "birthday", "height", "weight", "province", "city", "level", "purpose", "target_count",
            "weibo_id", "source", "shape", "bodypart"};
    private static final String[] NUMERIC_FIELDS = {"gender", "birthday", "height", "weight", "level", "purpose",
            "target_count"};
    private static final String[] SETTINGS = {"recv_like_notif", "recv_comment_notif", "recv_relation_notif",
            "recv_training_notif", "recv_global_notif", "slient_at_night", "remind_at"};

    private Accounts() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("account.sms", Accounts::requestSms);
        h.put("account.checkCode", c -> {
            checkCode(c, c.need("phone"), false);
            return null;
        });
        h.put("account.signup", Accounts::signup);
        h.put("account.login", Accounts::login);
        h.put("account.thirdParty", c -> {
            throw new ApiError(400, "暂不支持第三方登录");
        });
        h.put("account.phoneTest", c -> J.o("exists", c.store.user(c.need("phone")) != null ? 1 : 0));
        h.put("account.checkPhone", c -> {
            if (c.store.user(c.need("phone")) != null) {
                throw new ApiError(400, "手机号码已注册");
            }
            return null;
        });
        h.put("account.resetPassword", Accounts::resetPassword);
        h.put("account.logout", c -> {
            c.store.closeSessions(c.me());
            return null;
        });
        h.put("account.modify", Accounts::modify);
        h.put("account.registerStep", c -> {
            JsonObject me = c.me();
            if ("GET".equals(c.method)) {
                return J.o("step", J.l(me, "register_step"));
            }
            me.addProperty("register_step", c.num(c.has("step") ? "step" : "session_status", 0));
            return null;
        });
        h.put("account.checkUsername", c -> {
            checkUsername(c.store, c.need("username"), c.user);
            return null;
        });
        h.put("account.detail", c -> Views.user(c.store, c.userOf("uid", "user_id"), c.user));
        h.put("account.bindInfo", Accounts::bindInfo);
        h.put("account.bind", Accounts::bind);
        h.put("account.unbind", Accounts::unbind);
        h.put("account.location", c -> {
            JsonObject me = c.me();
            me.addProperty("lat", c.dec("lat", 0));
            me.addProperty("lgt", c.dec("lgt", 0));
            me.addProperty("located_at", Store.now());
            return null;
        });
        h.put("account.settings", Accounts::settings);
        h.put("account.blocklist", c -> {
            JsonArray out = new JsonArray();
            for (String uid : J.strings(J.arr(c.me(), "blocks"))) {
                JsonObject u = c.store.user(uid);
                if (u != null) {
                    out.add(J.o("uniqid", J.s(u, "uid"), "uid", J.s(u, "uid"), "username", J.s(u, "username"),
                            "avatar", c.store.url(J.s(u, "avatar", "/media/avatar.png")), "verify", J.s(u, "verify", "")));
                }
            }
            return out;
        });
        h.put("account.block", c -> {
            JsonObject target = c.userOf("uid", "userId");
            JsonObject me = c.me();
            if (J.l(target, "id") == J.l(me, "id")) {
                throw new ApiError(400, "不能把自己加入黑名单");
            }
            if ("unblock".equals(c.arg)) {
                J.remove(J.arr(me, "blocks"), J.s(target, "uid"));
            } else if (!Views.blocked(me, target)) {
                J.arr(me, "blocks").add(J.s(target, "uid"));
                Social.unfollow(c.store, me, target);
                Social.unfollow(c.store, target, me);
            }
            return null;
        });
        h.put("account.certStatus", c -> J.o("status", certStatus(c.me())));
        h.put("account.certInfo", c -> {
            JsonObject u = c.userOf("user_id", "userId");
            String verify = J.s(u, "verify", "");
            return J.o("user_id", J.l(u, "id"), "name", J.s(u, "username"), "profile_photo",
                    c.store.url(J.s(u, "avatar", "/media/avatar.png")), "verifyinfo", verify, "verification", verify,
                    "specialty", "", "city", J.s(u, "city", ""), "region", J.s(u, "province", ""), "corp", "",
                    "personprize", "", "status", certStatus(u), "number", verify.isEmpty() ? "" : "FZ" + J.l(u, "id"),
                    "numid", J.l(u, "id"), "image", c.store.url("/media/cover.png"), "created_at", J.l(u, "created_at"),
                    "updated_at", J.l(u, "updated_at"), "verifydate", 0);
        });
        h.put("account.certApply", c -> {
            JsonObject me = c.me();
            long id = J.l(me, "id");
            boolean fans = Views.fans(c.store, id).size() >= Long.parseLong(Misc.config(c.store, "cert_min_fans"));
            boolean stories = c.store.table("feeds").count(f -> J.l(f, "uid") == id) >= Long.parseLong(Misc.config(c.store, "cert_min_feeds"));
            return J.o("follower", fans ? 1 : 0, "avatar", me.has("avatar") ? 1 : 0, "story", stories ? 1 : 0,
                    "status", fans && stories && me.has("avatar") ? 1 : 0);
        });
        h.put("account.certSubmit", c -> form(c, "申请已提交，等待审核", () -> {
            // the certification page's form: the application waits for review (status 1)
            c.user = pageUser(c);
            JsonObject me = c.me();
            if (!c.has("name")) {
                throw new ApiError(400, "请填写真实姓名");
            }
            me.add("cert_application", J.o("name", c.need("name"), "specialty", c.or("specialty", ""),
                    "created_at", Store.now()));
        }));
        h.put("account.feedback", c -> {
            JsonObject me = c.user = pageUser(c);
            if ("GET".equals(c.method)) {
                long id = J.l(c.me(), "id");
                return J.o("msg_count", c.store.table("feedback").count(f -> J.l(f, "user") == id && f.has("reply")));
            }
            return form(c, "反馈已提交，谢谢你的意见", () -> {
                if (!c.has("text")) {
                    throw new ApiError(400, "请先写下你的意见或建议");
                }
                c.store.table("feedback").insert(J.o("user", me == null ? 0 : J.l(me, "id"), "text", c.need("text"),
                        "email", c.or("email", ""), "device_type", c.or("device_type", ""), "created_at", Store.now()));
            });
        });
        h.put("account.ban", Accounts::ban);
        h.put("account.weekInfo", c -> {
            // last week's (Monday to Sunday) training days, and whether they reached the user's target (one with none has reached none)
            JsonObject me = c.me();
            long today = Views.day(Store.now());
            long monday = today - ((today + 3) % 7) - 7;
            long days = c.store.table("logs").where(l -> J.l(l, "user") == J.l(me, "id")).stream()
                    .map(l -> Views.day(J.l(l, "created_at"))).filter(d -> d >= monday && d < monday + 7).distinct().count();
            return J.o("day", days, "status", me.has("target_count") && days >= J.l(me, "target_count"));
        });
        h.put("account.score", c -> {
            long score = J.l(Views.training(c.store, c.me()), "score");
            long bar = Long.parseLong(Misc.config(c.store, "qa_ask_score"));
            return J.o("score", score, "needscore", Math.max(0, bar - score), "type", String.valueOf(score >= bar));
        });
        // the feedback and certification web pages among the media; their forms post to feedback/add
        // and certapply/apply
        h.put("account.page", c -> {
            throw new ApiError(302, c.store.url("/media/" + c.arg + ".html"));
        });
    }

    /** A web page's form post: its answer in words (sent, or why it was refused), which FitServer shows the page. */
    private static JsonElement form(Call c, String sent, Runnable post) {
        try {
            post.run();
        } catch (ApiError e) {
            c.answer = e.getMessage();
            throw e;
        }
        c.answer = sent;
        return null;
    }

    /** 0 none, 1 an application under review, 2 certified (the app's CertStatus). */
    private static int certStatus(JsonObject u) {
        return !J.s(u, "verify", "").isEmpty() ? 2 : u.has("cert_application") ? 1 : 0;
    }

    /**
     * The user of a web page's request: the session's, else the one that the app's web views name
     * in their user agent (UserAgent.newWebView: "... u:UID").
     */
    private static JsonObject pageUser(Call c) {
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("\\bu:(\\w+)").matcher(String.valueOf(c.userAgent));
        return c.user != null ? c.user : named.find() ? c.store.user(named.group(1)) : null;
    }

    private static JsonElement requestSms(Call c) {
        String phone = c.need("phone");
        if (!phone.matches("\\d{6,15}")) {
            throw new ApiError(400, "手机号码格式不正确");
        }
        Table codes = c.store.table("sms");
        JsonObject last = codes.find("phone", phone);
        if (last != null && Store.now() - J.l(last, "created_at") < 60) {
            throw new ApiError(429, "验证码已发送，请一分钟后再试");
        }
        codes.delete(row -> phone.equals(J.s(row, "phone")));
        String code = String.format("%06d", c.store.randomInt(1000000));
        codes.insert(J.o("phone", phone, "code", code, "created_at", Store.now()));
        System.out.println("FitZero API server: SMS to " + phone + ": your verification code is " + code);
        if (c.volley()) {
            return null;
        }
        return J.o("type", "sms", "code", 0, "message", "sent", "description", "verification code sent to " + phone);
    }

    /** Checks the code sent to the phone; a used code goes. */
    private static void checkCode(Call c, String phone, boolean use) {
        String given = c.need("sms", "phone_code", "code");
        Table codes = c.store.table("sms");
        JsonObject sent = codes.find("phone", phone);
        if (sent == null || Store.now() - J.l(sent, "created_at") > CODE_SECONDS) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (!given.equals(J.s(sent, "code"))) {
            throw new ApiError(400, "验证码错误");
        }
        if (use) {
            codes.delete(row -> phone.equals(J.s(row, "phone")));
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(400, "密码不能少于6位");
        }
    }

    private static void checkUsername(Store s, String name, JsonObject me) {
        if (name.trim().isEmpty() || name.length() > 30) {
            throw new ApiError(400, "昵称需为 1 到 30 个字符");
        }
        for (JsonObject u : s.table("users")) {
            if (name.equalsIgnoreCase(J.s(u, "username")) && (me == null || J.l(u, "id") != J.l(me, "id"))) {
                throw new ApiError(400, "该昵称已被占用");
            }
        }
    }

    private static JsonElement signup(Call c) {
        String phone = c.need("phone");
        String password = c.need("password");
        if (c.store.user(phone) != null) {
            throw new ApiError(400, "手机号码已注册");
        }
        checkPassword(password);
        checkCode(c, phone, true);
        long now = Store.now();
        JsonObject user = c.store.table("users").insert(J.o("phone", phone, "password", Store.hash(password),
                "created_at", now, "updated_at", now, "register_step", 0, "source", c.or("source", "phone")));
        user.addProperty("uid", String.valueOf(J.l(user, "id")));
        user.addProperty("username", "user" + J.l(user, "id"));
        return signedIn(c, user);
    }

    private static JsonElement login(Call c) {
        JsonObject user = c.store.user(c.need("phone"));
        if (user == null || !J.s(user, "phone", "").equals(c.str("phone")) || !Store.hash(c.need("password")).equals(J.s(user, "password"))) {
            ApiError wrong = new ApiError(400, "手机号或密码错误");
            if (user != null) {
                // the failed tries in a row, which the app counts to offer the password's retrieval
                user.addProperty("login_fails", J.l(user, "login_fails") + 1);
                wrong.extra = J.o("times", J.l(user, "login_fails"));
            }
            throw wrong;
        }
        user.addProperty("login_fails", 0);
        return signedIn(c, user);
    }

    private static JsonElement resetPassword(Call c) {
        String phone = c.need("phone");
        JsonObject user = c.store.user(phone);
        if (user == null) {
            throw new ApiError(404, "手机号码未注册");
        }
        String password = c.need("password");
        checkPassword(password);
        checkCode(c, phone, true);
        user.addProperty("password", Store.hash(password));
        user.addProperty("updated_at", Store.now());
        c.store.closeSessions(user);
        return signedIn(c, user);
    }

    private static JsonElement signedIn(Call c, JsonObject user) {
        if (J.l(user, "banned_until") > Store.now()) {
            throw new ApiError(403, "该帐户违反用户协议，已被封禁处理");
        }
        c.newSession = c.store.openSession(user);
        c.user = user;
        return Views.user(c.store, user, user);
    }

    private static JsonElement modify(Call c) {
        JsonObject me = c.me();
        for (String field : PROFILE_FIELDS) {
            String value = c.str(field);
            if (value == null) {
                continue;
            }
            if ("username".equals(field)) {
                checkUsername(c.store, value, me);
            }
            if (java.util.Arrays.asList(NUMERIC_FIELDS).contains(field)) {
                me.addProperty(field, c.num(field, 0));
            } else {
                me.addProperty(field, value);
            }
        }
        me.addProperty("updated_at", Store.now());
        return Views.user(c.store, me, me);
    }

    private static JsonElement bindInfo(Call c) {
        JsonObject me = c.me();
        JsonArray accounts = new JsonArray();
        String phone = J.s(me, "phone");
        accounts.add(J.o("type", 0, "id", phone == null ? "" : phone, "isbind", phone == null ? 0 : 1,
                "nick", phone == null ? "" : phone));
        // the account signed up with (its source) is the main one; a third-party one stays bound, with
        // its id and nickname on that platform (the user's source_account)
        int main = mainAccount(me);
        JsonObject source = me.has("source_account") ? me.getAsJsonObject("source_account") : null;
        for (int type = 1; type <= 3; type++) {
            accounts.add(J.o("type", type, "id", type == main ? J.s(source, "id", "") : "", "isbind", type == main ? 1 : 0,
                    "nick", type == main ? J.s(source, "nick", "") : ""));
        }
        return J.o("accounts", accounts, "main_account", main);
    }

    private static JsonElement bind(Call c) {
        JsonObject me = c.me();
        if (c.num("type", 0) != 0 || !c.has("phone")) {
            throw new ApiError(400, "第三方帐号不能绑定手机号");
        }
        String phone = c.need("phone");
        JsonObject owner = c.store.user(phone);
        if (owner != null && J.l(owner, "id") != J.l(me, "id")) {
            throw new ApiError(400, "手机号码已注册");
        }
        String password = c.need("password");
        checkPassword(password);
        checkCode(c, phone, true);
        me.addProperty("phone", phone);
        me.addProperty("password", Store.hash(password));
        return null;
    }

    private static JsonElement unbind(Call c) {
        JsonObject me = c.me();
        if (c.num("type", 0) != 0 || !me.has("phone")) {
            throw new ApiError(400, "该帐号未绑定");
        }
        if (mainAccount(me) == 0) {
            throw new ApiError(400, "手机号是主帐号，不能解绑");
        }
        if (!Store.hash(c.need("password")).equals(J.s(me, "password"))) {
            throw new ApiError(400, "密码错误");
        }
        me.remove("phone");
        return null;
    }

    /** The index of the account signed up with among bindInfo's accounts: 0 the phone, 1 WeChat, 2 QQ, 3 Weibo. */
    private static int mainAccount(JsonObject me) {
        return Math.max(0, java.util.Arrays.asList("phone", "wechat", "qq", "weibo").indexOf(J.s(me, "source", "phone")));
    }


    private static JsonObject settingsOf(JsonObject me) {
        JsonObject settings = J.obj(me, "settings");
        for (String key : SETTINGS) {
            if (!settings.has(key)) {
                if ("remind_at".equals(key)) {
                    settings.addProperty(key, "");
                } else {
                    settings.addProperty(key, "slient_at_night".equals(key) ? 0 : 1);
                }
            }
        }
        settings.addProperty("id", J.l(me, "id"));
        return settings;
    }

    private static JsonElement settings(Call c) {
        JsonObject settings = settingsOf(c.me());
        if ("GET".equals(c.method)) {
            return settings;
        }
        for (String key : SETTINGS) {
            if (c.params.containsKey(key)) {
                if ("remind_at".equals(key)) {
                    settings.addProperty(key, c.params.get(key));
                } else {
                    settings.addProperty(key, c.num(key, 0));
                }
            }
        }
        return null;
    }

    /** Whether the user takes notifications of this kind (settings "recv_*_notif"). */
    static boolean wants(JsonObject user, String setting) {
        return J.l(settingsOf(user), setting) != 0 && J.l(settingsOf(user), "recv_global_notif") != 0;
    }

    private static JsonElement ban(Call c) {
        JsonObject me = c.me();
        if (J.l(me, "is_admin") != 1) {
            throw new ApiError(403, "帐号状态异常，无法正常进行该操作");
        }
        JsonObject target = c.userOf("uid");
        boolean unban = "0".equals(c.str("is_blocked")) || "unban".equals(c.str("oper"));
        long days = c.num("days", 36500);
        target.addProperty("banned_until", unban ? 0 : Store.now() + days * 86400L);
        if (!unban) {
            c.store.closeSessions(target);
        }
        return null;
    }

    /** The signed-in user, who must not be banned, for a request that writes. */
    static JsonObject writer(Call c) {
        JsonObject me = c.me();
        if (J.l(me, "banned_until") > Store.now()) {
            throw new ApiError(403, "该帐户违反用户协议，已被封禁处理");
        }
        return me;
    }
}
