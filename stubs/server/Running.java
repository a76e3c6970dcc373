/*
 * Part of the app's API server (stubs/server, README "API server"): runs, steps and the step goal,
 * indoor cycling records, and the live training videos of the seed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Running {

    private static final int DEFAULT_STEP_TARGET = 8000;

    private Running() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("run.post", Running::post);
        h.put("run.list", c -> {
            JsonObject me = c.me();
            List<JsonObject> runs = c.store.table("runs").newest(r -> J.l(r, "user") == J.l(me, "id"));
            double distance = 0;
            long duration = 0;
            long calorie = 0;
            for (JsonObject r : runs) {
                distance += J.d(r, "distance");
                duration += J.l(r, "duration");
                calorie += J.l(r, "calorie");
            }
            JsonArray tracks = new JsonArray();
            for (JsonObject r : J.page(runs, c.offset(), c.limit(20))) {
                tracks.add(track(c.store, r));
            }
            return J.o("total_distance", String.format(Locale.US, "%.2f", distance), "total_count", String.valueOf(runs.size()),
                    "total_duration", String.valueOf(duration), "total_calorie", String.valueOf(calorie), "tracks", tracks);
        });
        h.put("run.get", c -> {
            JsonObject run = c.store.table("runs").get(c.num("id", 0));
            if (run == null || (J.l(run, "user") != J.l(c.me(), "id"))) {
                throw new ApiError(404, "跑步记录不存在");
            }
            return track(c.store, run);
        });
        h.put("cycling", c -> {
            JsonObject me = c.me();
            if ("POST".equals(c.method)) {
                JsonObject live = c.store.table("lives").get(c.num("live_id", 0));
                JsonObject ride = J.o("user", J.l(me, "id"), "live_id", c.or("live_id", ""), "created_at", Store.now(),
                        "name", live == null ? "室内骑行" : J.s(live, "name"), "course_name", live == null ? "" : J.s(live, "course_name"));
                for (String field : new String[]{"calorie", "resistance", "distance", "rotating", "duration", "power"}) {
                    ride.addProperty(field, c.dec(field, 0));
                }
                ride.addProperty("speed", J.d(ride, "duration") > 0 ? J.d(ride, "distance") / (J.d(ride, "duration") / 3600.0) : 0);
                c.store.table("rides").insert(ride);
                return null;
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : c.store.table("rides").newest(r -> J.l(r, "user") == J.l(me, "id"))) {
                JsonObject o = r.deepCopy();
                o.remove("user");
                out.add(o);
            }
            return out;
        });
        h.put("walk.step", c -> {
            JsonObject me = c.me();
            long today = Views.day(Store.now());
            JsonObject day = c.store.table("steps").where(s -> J.l(s, "user") == J.l(me, "id") && J.l(s, "day") == today)
                    .stream().findFirst().orElse(null);
            if (day == null) {
                day = c.store.table("steps").insert(J.o("user", J.l(me, "id"), "day", today, "step", 0, "created_at", Store.now()));
            }
            day.addProperty("step", Math.max(J.l(day, "step"), c.num("step", 0)));
            Training.checkBadges(c.store, me);
            return J.o("step", J.l(day, "step"), "target", target(me));
        });
        h.put("walk.target", c -> {
            long target = c.num("target", 0);
            if (target <= 0) {
                throw new ApiError(400, "目标步数必须大于0");
            }
            c.me().addProperty("step_target", target);
            return null;
        });
        h.put("walk.history", c -> {
            JsonObject me = c.me();
            long since = c.num("timestamp", 0);
            JsonArray history = new JsonArray();
            long total = 0;
            long first = Views.day(Store.now());
            List<JsonObject> days = c.store.table("steps").newest(s -> J.l(s, "user") == J.l(me, "id") && J.l(s, "day") * 86400L >= since);
            for (JsonObject s : days) {
                history.add(walkDay(s, me));
                total += J.l(s, "step");
                first = Math.min(first, J.l(s, "day"));
            }
            return J.o("info", J.o("target", target(me), "min_date", first * 86400L, "step_avg", days.isEmpty() ? 0 : total / days.size()),
                    "history", history);
        });
        h.put("live.list", c -> {
            JsonArray out = new JsonArray();
            java.util.Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
            for (JsonObject l : c.store.table("lives")) {
                byType.computeIfAbsent(J.s(l, "type", "live"), k -> new JsonArray()).add(live(c.store, l));
            }
            for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
                out.add(J.o("type", e.getKey(), "list", e.getValue()));
            }
            return out;
        });
        h.put("live.get", c -> {
            JsonObject l = c.store.table("lives").get(c.num("id", 0));
            if (l == null) {
                throw new ApiError(404, "视频不存在");
            }
            return live(c.store, l);
        });
    }

    static long target(JsonObject me) {
        return me.has("step_target") ? J.l(me, "step_target") : DEFAULT_STEP_TARGET;
    }

    /** A day's steps as PacerData's history reads it (0.6 m and 0.03 kcal a step, as the Pacer screens count them). */
    static JsonObject walkDay(JsonObject s, JsonObject me) {
        long step = J.l(s, "step");
        return J.o("step", step, "date", J.l(s, "day") * 86400L, "target", target(me),
                "distance", (float) (step * 0.0006), "calories", (int) (step * 0.03));
    }

    static JsonObject live(Store s, JsonObject l) {
        long start = J.l(l, "starts_at");
        long length = J.l(l, "duration");
        SimpleDateFormat day = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.US);
        String classTime = day.format(new Date(start * 1000)) + "-" + hour.format(new Date((start + length) * 1000));
        return J.o("id", J.s(l, "id"), "name", J.s(l, "name"), "uid", J.s(l, "uid", ""), "coach", J.s(l, "coach", ""),
                "avatar", s.url(J.s(l, "avatar", "/media/avatar.png")), "description", J.s(l, "description", ""),
                "course_name", J.s(l, "course_name", ""), "course_description", J.s(l, "description", ""),
                "course_scope", "", "course_precautions", "", "course_time_description", classTime,
                "difficulty", J.l(l, "difficulty"), "stream", s.url(J.s(l, "stream", "/media/video.mp4")),
                "image", s.url(J.s(l, "image", "/media/cover.png")),
                "time_to_start", (int) Math.max(0, start - Store.now()), "time_to_live", (int) (start + length - Store.now()), "replay_status", start < Store.now() ? 1 : 0);
    }

    /** A run as RunningResultData reads it. */
    static JsonObject track(Store s, JsonObject r) {
        return J.o("trackId", J.l(r, "id"), "track_id", J.l(r, "id"), "id", J.l(r, "id"), "created_at", J.l(r, "created_at"),
                "distance", J.d(r, "distance"), "duration", J.l(r, "duration"), "pace", J.l(r, "pace"), "calorie", J.l(r, "calorie"),
                "trace", s.url(J.s(r, "trace", "")), "trace_image", s.url(J.s(r, "trace_image", "")), "hide_map", J.l(r, "hide_map"),
                "map_type", J.s(r, "map_type", ""), "experience", J.l(r, "experience"), "steps", J.l(r, "steps"));
    }

    private static JsonElement post(Call c) {
        JsonObject me = Accounts.writer(c);
        double distance = c.dec("distance", 0);
        long duration = c.num("duration", 0);
        if (distance <= 0 || duration <= 0) {
            throw new ApiError(400, "跑步需要距离和时长");
        }
        JsonObject run = J.o("user", J.l(me, "id"), "distance", distance, "duration", duration,
                "pace", c.num("pace", Math.round(duration / distance)), "calorie", c.num("calorie", Math.round(distance * 60)),
                "steps", c.num("steps", 0), "experience", c.num("experience", 10), "hide_map", c.num("hide_map", 0),
                "map_type", c.or("map_type", ""), "trace", c.or("trace", ""), "trace_image", c.or("trace_image", ""),
                "created_at", c.num("create_at", Store.now()));
        c.store.table("runs").insert(run);
        List<JsonObject> granted = Training.checkBadges(c.store, me);
        JsonArray badges = new JsonArray();
        for (JsonObject g : granted) {
            badges.add(Views.badge(c.store, c.store.table("badges").get(J.l(g, "badge")), g));
        }
        JsonObject training = Views.training(c.store, me);
        double total = 0;
        List<JsonObject> runs = c.store.table("runs").where(r -> J.l(r, "user") == J.l(me, "id"));
        for (JsonObject r : runs) {
            total += J.d(r, "distance");
        }
        return J.o("track_id", J.l(run, "id"), "is_punched", J.l(training, "today_ispunched"), "total_count", runs.size(),
                "distance", (float) total, "punch", J.l(training, "punch"), "badges", badges);
    }
}
