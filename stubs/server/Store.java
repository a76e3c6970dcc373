/*
 * Part of the app's API server (stubs/server, README "API server"): the in-memory store, one
 * generic table per kind of record, filled from seed.json at start; sessions; media files.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** All the server keeps: tables of JSON records by kind, the open sessions and the media files. */
final class Store {

    static final String SESSION_COOKIE = "sid";
    /** The seed's times are seconds from the server's start (negative: before it). */
    private static final String[] RELATIVE_TIMES = {"created_at", "updated_at", "reced_at", "starts_at", "started_at", "end_at", "sd", "ed"};

    /** The server's own base URL; media paths ("/media/...") in the records become URLs under it. */
    final String base;
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, byte[]> media = java.util.Collections.synchronizedMap(new HashMap<>());
    private final SecureRandom random = new SecureRandom();

    Store(String base) throws IOException {
        this.base = base;
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path beside server.Store");
        }
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        long now = now();
        for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
            Table table = table(kind.getKey());
            for (JsonElement row : kind.getValue().getAsJsonArray()) {
                JsonObject record = row.getAsJsonObject();
                for (String field : RELATIVE_TIMES) {
                    if (record.has(field)) {
                        record.addProperty(field, now + J.l(record, field));
                    }
                }
                table.insert(record);
            }
        }
        for (JsonObject user : table("users")) {
            if (user.has("password")) {
                user.addProperty("password", hash(J.s(user, "password")));
            }
        }
    }

    Table table(String kind) {
        Table table = tables.get(kind);
        if (table == null) {
            table = new Table();
            tables.put(kind, table);
        }
        return table;
    }

    /** Unix time in seconds, as the app reads every created_at. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A media path of the records ("/media/a.png") as a URL of this server; other text stays. */
    String url(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    /** A user by uid, numeric id or phone. */
    JsonObject user(String key) {
        if (key == null) {
            return null;
        }
        for (JsonObject user : table("users")) {
            if (key.equals(J.s(user, "uid")) || key.equals(J.s(user, "id")) || key.equals(J.s(user, "phone"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject userById(long id) {
        return table("users").get(id);
    }

    String openSession(JsonObject user) {
        String token = token(16);
        sessions.put(token, J.l(user, "id"));
        return token;
    }

    void closeSessions(JsonObject user) {
        sessions.values().removeIf(id -> id == J.l(user, "id"));
    }

    JsonObject sessionUser(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String cookie : cookieHeader.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && SESSION_COOKIE.equals(pair[0]) && sessions.containsKey(pair[1])) {
                return userById(sessions.get(pair[1]));
            }
        }
        return null;
    }

    String token(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores an uploaded file under its name; returns its URL. */
    String putMedia(String name, byte[] bytes) {
        media.put(name, bytes);
        return base + "/media/" + name;
    }

    /** An uploaded file, else one of the placeholder files of media/ beside this class. */
    byte[] media(String name) throws IOException {
        if (media.containsKey(name)) {
            return media.get(name);
        }
        if (name.contains("..") || name.contains("/")) {
            return null;
        }
        InputStream in = Store.class.getResourceAsStream("media/" + name);
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".json")) {
            return "application/json";
        }
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }
}

/** One kind of record: rows by their numeric id, in the order they came. */
final class Table implements Iterable<JsonObject> {

    private final LinkedHashMap<Long, JsonObject> rows = new LinkedHashMap<>();
    private long next = 1;

    /** Adds a row; one without an id gets the next. */
    JsonObject insert(JsonObject row) {
        long id;
        if (row.has("id") && row.get("id").isJsonPrimitive()) {
            id = row.get("id").getAsLong();
        } else {
            id = next;
            row.addProperty("id", id);
        }
        next = Math.max(next, id + 1);
        rows.put(id, row);
        return row;
    }

    JsonObject get(long id) {
        return rows.get(id);
    }

    /** The first row whose field reads as the value. */
    JsonObject find(String field, Object value) {
        String text = String.valueOf(value);
        for (JsonObject row : rows.values()) {
            if (text.equals(J.s(row, field))) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows, newest first: by created_at when they have one, then by id. */
    List<JsonObject> newest(Predicate<JsonObject> test) {
        List<JsonObject> found = where(test);
        Collections.reverse(found);
        found.sort(Comparator.comparingLong((JsonObject o) -> -J.l(o, "created_at")));
        return found;
    }

    int count(Predicate<JsonObject> test) {
        return where(test).size();
    }

    int delete(Predicate<JsonObject> test) {
        int removed = 0;
        for (Iterator<JsonObject> it = rows.values().iterator(); it.hasNext(); ) {
            if (test.test(it.next())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Sets (on) or takes back a user's mark on a target (a like, a favourite ...); true when it is new. */
    boolean mark(String key, long target, long user, boolean on) {
        Predicate<JsonObject> mine = r -> J.l(r, key) == target && J.l(r, "user") == user;
        if (!on) {
            delete(mine);
            return false;
        }
        if (count(mine) > 0) {
            return false;
        }
        insert(J.o(key, target, "user", user, "created_at", Store.now()));
        return true;
    }

    /** The users who marked a target, the latest first. */
    List<Long> users(String key, long target) {
        List<Long> users = new ArrayList<>();
        for (JsonObject r : newest(r -> J.l(r, key) == target)) {
            users.add(J.l(r, "user"));
        }
        return users;
    }

    @Override
    public Iterator<JsonObject> iterator() {
        return new ArrayList<>(rows.values()).iterator();
    }
}

/** Small helpers to read and build JSON records. */
final class J {

    private J() {
    }

    /** An object of name, value pairs. */
    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], v(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(v(item));
        }
        return array;
    }

    static JsonElement v(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Iterable) {
            return a((Iterable<?>) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String name, String fallback) {
        String value = s(o, name);
        return value == null ? fallback : value;
    }

    static long l(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The array under name, added empty when missing. */
    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            o.add(name, e);
        }
        return e.getAsJsonObject();
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray array, String value) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                it.remove();
            }
        }
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A copy of the object with the named fields set over it. */
    static JsonObject with(JsonObject o, Object... pairs) {
        JsonObject copy = o.deepCopy();
        JsonObject add = o(pairs);
        for (Map.Entry<String, JsonElement> e : add.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    static Comparator<JsonObject> by(String field) {
        return Comparator.comparingDouble(o -> d(o, field));
    }

    /** One page of a list: after the cursor row when the request names one, else from its offset. */
    static <T> List<T> page(List<T> items, int offset, int limit) {
        if (offset >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + limit)));
    }
}

/** A multipart/form-data body: its fields as parameters, its files kept on the call. */
final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Call call) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, "multipart without boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    call.files.put(name, data);
                    call.fileNames.put(name, fileName);
                } else {
                    call.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
