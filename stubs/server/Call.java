/*
 * Part of the app's API server (stubs/server, README "API server"): one request as the handlers
 * read it, and the errors they answer with.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: its parameters from the query, the form, a multipart or a JSON body, and the session's user. */
final class Call {

    final Store store;
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> pathVars = new HashMap<>();
    /** Files of a multipart request: field name to file name and content. */
    final Map<String, String> fileNames = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    JsonElement body;
    /** The raw body, for the upload protocol's blocks. */
    byte[] rawBody = new byte[0];
    String userAgent;
    String authorization;
    /** The Accept header: a web view's page asks for text/html. */
    String accept;
    /** The answer in words to a web page's form, which the page is shown in place of the route's JSON, or null. */
    String answer;
    /** The route's argument (routes.txt "handler:arg"), or null. */
    String arg;
    /** The signed-in user of the session cookie, or null. */
    JsonObject user;
    /** A session this call opened; its cookie goes out with the reply. */
    String newSession;

    Call(Store store, String method, String path) {
        this.store = store;
        this.method = method;
        this.path = path;
    }

    /** The first of the names that the request carries with a value, from the path or the parameters. */
    String str(String... names) {
        for (String name : names) {
            String value = pathVars.containsKey(name) ? pathVars.get(name) : params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The named parameter, else the fallback. */
    String or(String name, String fallback) {
        String value = str(name);
        return value == null ? fallback : value;
    }

    /** A parameter the request must carry. */
    String need(String... names) {
        String value = str(names);
        if (value == null) {
            throw new ApiError(400, "缺少参数 " + names[0]);
        }
        return value;
    }

    long num(String name, long fallback) {
        String value = str(name);
        if (value == null) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    double dec(String name, double fallback) {
        String value = str(name);
        try {
            return value == null ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean has(String name) {
        return str(name) != null;
    }

    /** The signed-in user; a request without a session is answered 401, which signs the app out. */
    JsonObject me() {
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    /** The user a request names (uid, user_id ...), else the signed-in one. */
    JsonObject userOf(String... names) {
        String uid = str(names);
        if (uid == null) {
            return me();
        }
        JsonObject found = store.user(uid);
        if (found == null) {
            throw new ApiError(404, "用户不存在");
        }
        return found;
    }

    int offset() {
        return (int) Math.max(0, num("offset", 0));
    }

    int limit(int fallback) {
        long limit = num("limit", fallback);
        return (int) (limit <= 0 ? fallback : Math.min(limit, 100));
    }

    /** Stores the request's first file, under its "key" field if it names one; returns the key. */
    String saveFile() {
        if (files.isEmpty()) {
            return null;
        }
        Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
        String key = str("key");
        if (key == null || key.contains("/") || key.contains("..")) {
            String name = fileNames.get(file.getKey()).replaceAll("[^A-Za-z0-9._-]", "_");
            key = store.token(8) + "-" + (name.isEmpty() ? "file" : name);
        }
        store.putMedia(key, file.getValue());
        return key;
    }

    /** True when the request comes through the old Volley layer, which signs nothing. */
    boolean volley() {
        return !params.containsKey("sign");
    }
}

/** An error reply: its HTTP status and a message that every layer of the app reads. */
final class ApiError extends RuntimeException {

    final int status;
    final String code;
    /** What the app reads beside the message (the login's failed tries), or null. */
    JsonObject extra;

    ApiError(int status, String message) {
        this(status, String.valueOf(status), message);
    }

    /** An error with the app's own error code (10005 for "a captcha is needed" ...). */
    ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("status", getMessage());
        body.addProperty("code", code);
        body.addProperty("message", getMessage());
        if (extra != null) {
            body.add("extra", extra);
        }
        return body;
    }
}
