/*
 * Part of the app's API server (stubs/server, README "API server"): training. Courses ("categories"
 * in the old screens, "lessons" in the new ones) with their lessons and actions, enrolment and
 * progress, the player's script and the files to download, finishing a training (a training log),
 * the day's punch, plans, the data center filled from the logs, ranks, and the badges earned by
 * the rules the seed gives each one.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Training {

    /** A level's name, as the app words a level (L1 零基础 ... L5 挑战). */
    private static final String[] LEVEL_NAMES = {"零基础", "初级", "中级", "高级", "挑战"};

    private Training() {
    }

    static void register(Map<String, FitServer.Handler> h) {
        h.put("training.categories", Training::categories);
        h.put("training.category", Training::category);
        h.put("training.enroll", c -> {
            JsonObject me = c.me();
            JsonObject course = course(c, c.need("lesson_id", "id", "category_id"));
            String id = J.s(course, "id");
            JsonArray enrolled = J.arr(me, "enrollings");
            if ("remove".equals(c.arg)) {
                J.remove(enrolled, id);
            } else if (!J.contains(enrolled, id)) {
                enrolled.add(id);
                c.store.table("enrolments").insert(J.o("user", J.l(me, "id"), "category", J.l(course, "id"), "created_at", Store.now()));
            }
            return null;
        });
        h.put("training.enrolled", c -> {
            JsonArray out = new JsonArray();
            for (String id : J.strings(J.arr(c.me(), "enrollings"))) {
                JsonObject course = c.store.table("categories").get(Long.parseLong(id));
                if (course != null) {
                    out.add(courseView(c, course));
                }
            }
            return out;
        });
        h.put("training.sort", c -> {
            JsonObject me = c.me();
            JsonArray enrolled = J.arr(me, "enrollings");
            JsonArray sorted = new JsonArray();
            for (String id : c.need("enrollings").replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (J.contains(enrolled, id) && !J.contains(sorted, id)) {
                    sorted.add(id);
                }
            }
            for (String id : J.strings(enrolled)) {
                if (!J.contains(sorted, id)) {
                    sorted.add(id);
                }
            }
            me.add("enrollings", sorted);
            return "define_category_sort".equals(c.arg) ? J.o("status", "ok") : null;
        });
        h.put("training.reset", c -> {
            JsonObject me = c.me();
            J.obj(me, "progress").addProperty(J.s(course(c, c.need("category_id", "id")), "id"), 0);
            return J.o("status", "ok");
        });
        h.put("training.trainees", c -> {
            long id = J.l(course(c, c.need("id", "category_id")), "id");
            Set<Long> users = new LinkedHashSet<>();
            Map<Long, Long> last = new LinkedHashMap<>();
            for (JsonObject l : c.store.table("logs").newest(l -> J.l(l, "category") == id)) {
                if (users.add(J.l(l, "user"))) {
                    last.put(J.l(l, "user"), J.l(l, "created_at"));
                }
            }
            JsonArray out = new JsonArray();
            for (long uid : J.page(new ArrayList<>(users), c.offset(), c.limit(20))) {
                JsonObject u = Views.recommended(c.store, c.store.userById(uid), c.user);
                u.addProperty("updated_at", last.get(uid));
                out.add(u);
            }
            return out;
        });
        h.put("training.actions", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : actionsOf(c.store, J.l(course(c, c.need("category_id", "id")), "id"))) {
                out.add(action(c.store, a, null));
            }
            return out;
        });
        h.put("training.script", Training::script);
        h.put("training.resources", Training::resources);
        h.put("training.finish", Training::finish);
        h.put("training.punch", Training::punch);
        h.put("training.punchAfter", c -> {
            JsonObject me = c.me();
            JsonObject log = c.store.table("logs").get(c.num("id", c.num("ul_id", 0)));
            if (log == null || J.l(log, "user") != J.l(me, "id")) {
                throw new ApiError(404, "训练不存在");
            }
            if ("feed".equals(c.arg) || c.has("text") || c.has("image")) {
                JsonObject feed = J.o("uid", J.l(me, "id"), "text", c.or("text", ""), "created_at", Store.now());
                if (c.has("image")) {
                    feed.addProperty("image", c.str("image").replace(c.store.base, ""));
                }
                feed.addProperty("feed_type", feed.has("image") ? Feeds.PUNCH_STORY : Feeds.PUNCH_TEXT);
                describe(c.store, feed, log);
                c.store.table("feeds").insert(feed);
            }
            if ("share".equals(c.arg)) {
                log.addProperty("shared", 1);
                return null;
            }
            return "feed".equals(c.arg) ? null : J.o("share_token", J.s(log, "share_token"), "punch", J.l(Views.training(c.store, me), "punch"));
        });
        h.put("training.history", c -> {
            JsonObject me = c.me();
            JsonArray out = new JsonArray();
            for (JsonObject l : J.page(c.store.table("logs").newest(l -> J.l(l, "user") == J.l(me, "id")), 0, c.limit(20))) {
                out.add(J.o("name", J.s(l, "name"), "calorie", J.l(l, "calorie"), "bonus", J.l(l, "experience"),
                        "created_at", J.l(l, "created_at")));
            }
            return out;
        });
        h.put("training.checkUpdate", c -> {
            long since = c.num("timestamp", 0);
            return J.o("timestamp", Store.now(), "has_new",
                    c.store.table("categories").count(x -> J.l(x, "created_at") > since) > 0);
        });
        h.put("training.advice", c -> {
            // the seed's advice for the highest level that the user has reached
            long level = J.l(c.me(), "level");
            JsonObject advice = null;
            for (JsonObject a : c.store.table("advices").where(a -> J.l(a, "level") <= level)) {
                advice = advice == null || J.l(a, "level") > J.l(advice, "level") ? a : advice;
            }
            if (advice == null) {
                throw new ApiError(404, "暂无建议");
            }
            return J.o("introduction", J.s(advice, "introduction"), "warmup", J.s(advice, "warmup"),
                    "stretch", J.s(advice, "stretch"), "diet", J.s(advice, "diet"), "rest", J.s(advice, "rest"),
                    "period", J.s(advice, "period"));
        });
        h.put("training.ctags", c -> {
            long gender = c.num("gender", -1);
            JsonArray out = new JsonArray();
            for (JsonObject t : J.page(c.store.table("ctags").where(t -> gender < 0 || J.l(t, "gender") == gender
                    || J.l(t, "gender") == 0), 0, c.limit(20))) {
                out.add(J.o("id", J.l(t, "id"), "gender", J.l(t, "gender"), "name", J.s(t, "name")));
            }
            return out;
        });
        h.put("training.ctagRegister", c -> {
            JsonObject me = c.me();
            JsonArray tags = new JsonArray();
            for (String id : c.need("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    tags.add(id.trim());
                }
            }
            me.add("ctags", tags);
            return null;
        });
        h.put("training.newCategories", c -> {
            JsonObject me = c.me();
            long seen = J.l(me, "categories_seen_at");
            List<JsonObject> fresh = c.store.table("categories").newest(x -> J.l(x, "created_at") > seen);
            me.addProperty("categories_seen_at", Store.now());
            String content = fresh.isEmpty() ? "" : fresh.size() + " 个新课程：" + J.s(fresh.get(0), "name");
            long createdAt = fresh.isEmpty() ? 0 : J.l(fresh.get(0), "created_at");
            return J.o("count", fresh.size(), "content", content, "created_at", "old".equals(c.arg) ? String.valueOf(createdAt) : createdAt);
        });
        h.put("training.index", Training::index);
        h.put("training.classification", Training::classification);
        h.put("training.filters", c -> {
            JsonObject filters = J.o("apparatus", new JsonArray(), "bodypart", new JsonArray(), "level", new JsonArray());
            for (JsonObject course : filter(c, c.store.table("categories").where(x -> true))) {
                addOnce(filters.getAsJsonArray("apparatus"), J.s(course, "equipment", ""));
                addOnce(filters.getAsJsonArray("bodypart"), J.s(course, "bodypart", ""));
                addOnce(filters.getAsJsonArray("level"), J.s(course, "level"));
            }
            return filters;
        });
        h.put("training.recommend", Training::recommend);
        h.put("plan.list", c -> {
            JsonObject mine = myPlan(c.store, c.me());
            JsonArray out = new JsonArray();
            for (JsonObject p : c.store.table("plans")) {
                boolean current = mine != null && J.l(mine, "plan") == J.l(p, "id");
                out.add(J.o("id", J.l(p, "id"), "lesson_id", J.l(p, "id"), "name", J.s(p, "name"),
                        "plan_desc", J.s(p, "description"), "training_status", current ? 1 : 0));
            }
            return out;
        });
        h.put("plan.detail", c -> oldPlan(c, plan(c, c.need("id")), myPlan(c.store, c.me())));
        h.put("plan.mine", c -> {
            JsonObject mine = myPlan(c.store, c.me());
            if (mine == null) {
                return J.o("id", 0, "status", "none", "mIsMyPlan", false);
            }
            return oldPlan(c, c.store.table("plans").get(J.l(mine, "plan")), mine);
        });
        h.put("plan.manage", c -> {
            JsonObject me = c.me();
            JsonObject mine = myPlan(c.store, me);
            if ("delete".equals(c.arg)) {
                if (mine == null) {
                    throw new ApiError(400, "你还没有计划");
                }
                mine.addProperty("status", "quit");
                me.addProperty("plan_id", 0);
            } else {
                JsonObject plan = plan(c, c.need("id"));
                if (mine != null) {
                    mine.addProperty("status", "quit");
                }
                startPlan(c, me, plan);
            }
            return J.o("status", "ok");
        });
        h.put("plan.featured", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : J.page(c.store.table("plans").where(p -> J.l(p, "is_featured") == 1), c.offset(), c.limit(20))) {
                out.add(planInfo(c, p));
            }
            return out;
        });
        h.put("plan.info", c -> planInfo(c, plan(c, c.need("id"))));
        h.put("plan.add", c -> {
            JsonObject me = c.me();
            JsonObject plan = plan(c, c.need("id"));
            JsonObject mine = myPlan(c.store, me);
            if (mine != null && J.l(mine, "plan") == J.l(plan, "id")) {
                throw new ApiError(409, "你已经加入了这个计划");
            }
            if (mine != null) {
                mine.addProperty("status", "quit");
            }
            startPlan(c, me, plan);
            return planInfo(c, plan);
        });
        h.put("plan.current", Training::currentPlan);
        h.put("plan.change", c -> {
            JsonObject me = c.me();
            JsonObject mine = myPlan(c.store, me);
            if ("delete".equals(c.arg)) {
                if (mine == null || J.l(mine, "plan") != c.num("id", J.l(mine, "plan"))) {
                    throw new ApiError(400, "这不是你的计划");
                }
                mine.addProperty("status", "quit");
                me.addProperty("plan_id", 0);
            } else if ("put".equals(c.arg)) {
                JsonObject plan = plan(c, c.need("id"));
                if (mine != null) {
                    mine.addProperty("status", "quit");
                }
                startPlan(c, me, plan);
            } else if ("pause".equals(c.arg)) {
                if (mine == null) {
                    throw new ApiError(400, "你还没有计划");
                }
                // num days of leave from today: today's plan day and the later ones move on
                J.arr(mine, "pauses").add(J.o("from", planDay(mine), "days", Math.max(1, c.num("num", 1))));
            } else if ("resume".equals(c.arg)) {
                JsonObject pause = pause(mine);
                if (pause == null) {
                    throw new ApiError(400, "你的计划没有暂停");
                }
                // the leave ends today: its days still to come are dropped
                pause.addProperty("days", Views.day(Store.now()) - (dayOf(mine, (int) J.l(pause, "from")) - J.l(pause, "days")));
            }
            return J.o("status", "ok");
        });
        h.put("plan.finish", c -> {
            JsonObject me = c.me();
            JsonObject mine = myPlan(c.store, me);
            if (mine == null) {
                throw new ApiError(400, "你还没有计划");
            }
            mine.addProperty("status", "finished");
            mine.addProperty("ended_at", Store.now());
            return planHistory(c.store, mine);
        });
        h.put("plan.history", c -> {
            long me = J.l(c.me(), "id");
            JsonArray out = new JsonArray();
            for (JsonObject up : J.page(c.store.table("user_plans").newest(p -> J.l(p, "user") == me
                    && !"running".equals(J.s(p, "status"))), c.offset(), c.limit(20))) {
                out.add(planHistory(c.store, up));
            }
            return out;
        });
        h.put("plan.resourcesOf", Training::planResources);
        h.put("data.center", Training::dataCenter);
        h.put("data.log", Training::trainingLog);
        h.put("data.calendar", Training::calendar);
        h.put("data.records", Training::records);
        h.put("data.timeline", Training::timeline);
        h.put("data.ranks", Training::ranks);
        h.put("data.punchRank", c -> {
            // the last range days (7, 30), all time without one
            long since = c.num("range", 0) > 0 ? Store.now() - c.num("range", 0) * 86400L : 0;
            List<JsonObject> courses = c.store.table("categories").where(x -> true);
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (JsonObject course : courses) {
                counts.put(J.l(course, "id"), c.store.table("logs").count(l -> J.l(l, "category") == J.l(course, "id")
                        && J.l(l, "created_at") >= since));
            }
            courses.sort(Comparator.comparingInt((JsonObject x) -> -counts.get(J.l(x, "id"))));
            JsonArray out = new JsonArray();
            int rank = 1;
            for (JsonObject course : courses) {
                JsonObject o = courseView(c, course);
                o.addProperty("ranking", rank++);
                o.addProperty("punch_count", counts.get(J.l(course, "id")));
                out.add(o);
            }
            return out;
        });
        h.put("data.badges", Training::badges);
        h.put("diet.guide", Training::dietGuide);
        h.put("diet.change", c -> {
            JsonObject me = c.me();
            List<JsonObject> meals = c.store.table("meals").where(m -> true);
            if (meals.isEmpty()) {
                throw new ApiError(404, "暂无饮食建议");
            }
            JsonObject current = c.store.table("meals").get(c.num("id", 0));
            String type = current == null ? J.s(meals.get(0), "type") : J.s(current, "type");
            List<JsonObject> same = c.store.table("meals").where(m -> type.equals(J.s(m, "type")));
            int at = current == null ? 0 : same.indexOf(current);
            JsonObject next = same.get((at + 1) % same.size());
            J.obj(me, "meals").addProperty(type, J.l(next, "id"));
            return meal(c.store, next);
        });
    }

    // ---- courses ----

    static JsonObject course(Call c, String id) {
        JsonObject course = null;
        try {
            course = c.store.table("categories").get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not one of ours
        }
        if (course == null) {
            throw new ApiError(404, "课程不存在");
        }
        return course;
    }

    static List<JsonObject> lessonsOf(Store s, long course) {
        List<JsonObject> lessons = s.table("lessons").where(l -> J.l(l, "category_id") == course);
        lessons.sort(J.by("index"));
        return lessons;
    }

    static List<JsonObject> actionsOf(Store s, long course) {
        List<JsonObject> out = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (JsonObject lesson : lessonsOf(s, course)) {
            for (JsonElement step : J.arr(lesson, "actions")) {
                JsonObject a = s.table("actions").get(J.l(step.getAsJsonObject(), "action"));
                if (a != null && seen.add(J.l(a, "id"))) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** The index (from 1) of the lesson the user takes next in a course. */
    static int nextIndex(Store s, JsonObject user, JsonObject course) {
        int count = Math.max(1, lessonsOf(s, J.l(course, "id")).size());
        long done = user == null ? 0 : J.l(J.obj(user, "progress"), J.s(course, "id"));
        return (int) (done % count) + 1;
    }

    private static List<JsonObject> filter(Call c, List<JsonObject> courses) {
        String bodypart = c.str("body_part", "bodypart");
        String level = c.str("level");
        String apparatus = c.str("apparatus");
        String effect = c.str("effect");
        courses.removeIf(x -> (bodypart != null && !"0".equals(bodypart) && !J.s(x, "bodypart", "").contains(bodypart))
                || (level != null && !"0".equals(level) && !level.equals(J.s(x, "level")))
                || (apparatus != null && !"0".equals(apparatus) && !J.s(x, "equipment", "").contains(apparatus))
                || (effect != null && !"0".equals(effect) && !effect.equals(J.s(x, "effect"))));
        return courses;
    }

    /** A course as CategoryResult, CategoryV3.DataEntity and the new Lesson read it. */
    static JsonObject courseView(Call c, JsonObject x) {
        Store s = c.store;
        long id = J.l(x, "id");
        List<JsonObject> lessons = lessonsOf(s, id);
        int trainees = (int) s.table("logs").where(l -> J.l(l, "category") == id).stream().map(l -> J.l(l, "user")).distinct().count();
        int punches = s.table("logs").count(l -> J.l(l, "category") == id);
        boolean enrolled = c.user != null && J.contains(J.arr(c.user, "enrollings"), String.valueOf(id));
        int next = nextIndex(s, c.user, x);
        boolean isNew = J.l(x, "created_at") > Store.now() - 14 * 86400L;
        JsonObject o = J.o("id", id, "type", 0, "name", J.s(x, "name"), "english_name", J.s(x, "english_name", ""),
                "icon", s.url(J.s(x, "icon")), "image", s.url(J.s(x, "icon")),
                "background_image", s.url(J.s(x, "background_image", J.s(x, "icon"))),
                "description", J.s(x, "description", ""), "sub_desc", J.s(x, "sub_desc", ""),
                "instruction", J.s(x, "instruction", ""), "suggest", J.s(x, "suggest", ""), "notice", J.s(x, "notice", ""),
                "bodypart", J.s(x, "bodypart", ""), "equipment", J.s(x, "equipment", ""), "level", J.l(x, "level"),
                "difficulty", J.l(x, "level") + 1, "level_description",
                "L" + (J.l(x, "level") + 1) + " " + LEVEL_NAMES[(int) J.l(x, "level")],
                "effect", J.l(x, "effect"), "effect_name", J.s(x, "effect_name", ""),
                "calorie_count", J.l(x, "calorie_count"), "duration_in_minute", J.l(x, "duration_in_minute"),
                "duration", String.valueOf(J.l(x, "duration_in_minute")), "duration_text", J.l(x, "duration_in_minute") + " min",
                "crowd", J.l(x, "crowd"), "crowd_text", J.s(x, "crowd_text", ""), "is_yoga", J.l(x, "is_yoga"),
                "warm_up", J.l(x, "warm_up"), "is_relaxed", 0, "is_looping", 1, "is_test", 0, "ship", 0, "is_hot", punches > 2 ? 1 : 0,
                "is_new", isNew ? 1 : 0, "index", next, "lesson_count", lessons.size(), "bonus", 10, "bonus_count", lessons.size() * 10,
                "trainee_count", trainees, "enrolling_count", trainees, "train_count", punches, "punch_count", String.valueOf(punches),
                "is_enrolling", enrolled ? 1 : 0, "player_version", playerVersion(x), "created_at", J.l(x, "created_at"),
                "updated_at", J.l(x, "created_at"), "duration_count", 0, "isPlan", 0, "is_plan", 0,
                "script_url", s.base + "/api/home/lesson/get_script?id=" + id);
        return o;
    }

    private static JsonObject courseFull(Call c, JsonObject x, int index) {
        JsonObject o = courseView(c, x);
        List<JsonObject> lessons = lessonsOf(c.store, J.l(x, "id"));
        JsonArray all = new JsonArray();
        for (JsonObject lesson : lessons) {
            all.add(lessonView(c, lesson));
        }
        o.add("lessons", all);
        if (!lessons.isEmpty()) {
            int at = Math.max(1, Math.min(lessons.size(), index > 0 ? index : J.l(o, "index") > 0 ? (int) J.l(o, "index") : 1));
            o.add("lesson", lessonView(c, lessons.get(at - 1)));
            o.add("actions", o.getAsJsonObject("lesson").get("actions"));
        }
        long id = J.l(x, "id");
        o.add("punch_feeds", Views.query(c.store, J.page(c.store.table("feeds").newest(f -> J.l(f, "category_id") == id
                && Views.visible(c.store, f, c.user)), 0, 3), c.user));
        return o;
    }

    /** 3 for a course that the player plays from a script; an older course (seed "player_version") has none. */
    private static long playerVersion(JsonObject course) {
        return course.has("player_version") ? J.l(course, "player_version") : 3;
    }

    /** A lesson (one day of a course) as LessonResult reads it, with its actions. */
    static JsonObject lessonView(Call c, JsonObject lesson) {
        long trainedBy = c.user == null ? -1 : J.l(c.user, "id");
        boolean trained = c.store.table("logs").count(l -> J.l(l, "lesson") == J.l(lesson, "id") && J.l(l, "user") == trainedBy) > 0;
        JsonArray actions = new JsonArray();
        for (JsonElement step : J.arr(lesson, "actions")) {
            JsonObject a = c.store.table("actions").get(J.l(step.getAsJsonObject(), "action"));
            if (a != null) {
                actions.add(action(c.store, a, step.getAsJsonObject()));
            }
        }
        return J.o("id", J.l(lesson, "id"), "category_id", J.l(lesson, "category_id"), "index", J.l(lesson, "index"),
                "name", J.s(lesson, "name"), "description", J.s(lesson, "description", ""),
                "equipment", J.s(lesson, "equipment", ""), "image", c.store.url(J.s(lesson, "image", "/media/cover.png")),
                "duration_in_minute", J.l(lesson, "duration_in_minute"), "duration", J.l(lesson, "duration_in_minute") * 60,
                "is_rest", 0, "player_version", playerVersion(c.store.table("categories").get(J.l(lesson, "category_id"))), "bonus", 10, "calorie", J.l(lesson, "calorie"),
                "is_trained", trained ? 1 : 0, "actions", actions);
    }

    static JsonObject action(Store s, JsonObject a, JsonObject step) {
        return J.o("id", J.l(a, "id"), "name", J.s(a, "name"), "description", J.s(a, "description", ""),
                "icon", s.url(J.s(a, "icon", "/media/action.png")), "image", s.url(J.s(a, "icon", "/media/action.png")),
                "preview_image1", s.url(J.s(a, "icon", "/media/action.png")), "preview_image2", s.url(J.s(a, "icon", "/media/action.png")),
                "video", s.url(J.s(a, "video", "/media/video.mp4")), "preview_video", s.url(J.s(a, "video", "/media/video.mp4")),
                "sound", s.url(J.s(a, "sound", "/media/sound.mp3")), "action_explain_video", s.url(J.s(a, "video", "/media/video.mp4")),
                "action_explain_video_size", size(s, J.s(a, "video", "/media/video.mp4")),
                "muscle", J.s(a, "muscle", ""), "equipment", J.s(a, "equipment", ""), "level", J.s(a, "level", "1"),
                "type", J.s(a, "type", "time"), "trainer_name", J.s(a, "trainer_name", ""), "trainer_gender", J.l(a, "trainer_gender"),
                "preview_duration_in_second", 5, "duration_in_second", step == null ? 30 : J.l(step, "duration_in_second"),
                "reps", step == null ? "" : J.s(step, "reps", ""), "is_break", step == null ? 0 : J.l(step, "is_break"),
                "detail", new JsonArray());
    }

    /** The size of one of the server's media files. */
    static long size(Store s, String path) {
        try {
            byte[] bytes = path.startsWith("/media/") ? s.media(path.substring("/media/".length())) : null;
            return bytes == null ? 0 : bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }

    private static JsonElement categories(Call c) {
        String view = c.arg == null ? "v3" : c.arg;
        List<JsonObject> courses = c.store.table("categories").newest(x -> true);
        if (c.has("classification")) {
            return classificationList(c, c.str("classification"));
        }
        if (c.has("id") && "query".equals(view)) {
            courses.removeIf(x -> !J.s(x, "id").equals(c.str("id")));
        } else if ("related".equals(view)) {
            JsonObject of = course(c, c.need("id"));
            courses.removeIf(x -> J.l(x, "id") == J.l(of, "id") || (J.l(x, "effect") != J.l(of, "effect")
                    && !J.s(x, "bodypart", "").equals(J.s(of, "bodypart", ""))));
        } else if ("search".equals(view)) {
            String keyword = c.need("keyword").toLowerCase();
            courses.removeIf(x -> !J.s(x, "name", "").toLowerCase().contains(keyword)
                    && !J.s(x, "description", "").toLowerCase().contains(keyword));
        } else if ("new".equals(view) || "1".equals(c.str("is_new"))) {
            courses.removeIf(x -> J.l(x, "created_at") < Store.now() - 30 * 86400L);
        } else {
            filter(c, courses);
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : J.page(courses, c.offset(), c.limit(20))) {
            list.add("list".equals(view) || "query".equals(view) ? courseFull(c, x, 0) : courseView(c, x));
        }
        if ("query".equals(view)) {
            // CategoriesResult: a course with its variants; here each course stands alone
            JsonArray out = new JsonArray();
            for (JsonElement course : list) {
                JsonArray variants = new JsonArray();
                variants.add(course);
                out.add(J.o("categories", variants));
            }
            return out;
        }
        if ("v3".equals(view) || "related".equals(view)) {
            return J.o("data", list);
        }
        return list;
    }

    private static JsonElement category(Call c) {
        String view = c.arg;
        if ("lesson".equals(view) && c.has("plan_id")) {
            JsonObject plan = plan(c, c.str("plan_id"));
            JsonObject course = c.has("lesson_id") ? course(c, c.str("lesson_id")) : dayCourses(c.store, plan, (int) c.num("index", 1)).get(0);
            JsonObject o = courseFull(c, course, 0);
            o.addProperty("isPlan", 1);
            o.addProperty("planLessonId", J.l(plan, "id"));
            return o;
        }
        JsonObject course = course(c, c.need("category_id", "lesson_id", "id"));
        if ("lesson".equals(view) && c.volley()) {
            return courseFull(c, course, (int) c.num("index", 0)).get("lesson");
        }
        JsonObject o = courseFull(c, course, (int) c.num("index", 0));
        if ("info".equals(view)) {
            return J.o("data", o);
        }
        return o;
    }

    static JsonArray searchLessons(Call c, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonObject x : c.store.table("categories").where(x -> J.s(x, "name", "").toLowerCase().contains(keyword)
                || J.s(x, "description", "").toLowerCase().contains(keyword))) {
            out.add(courseView(c, x));
        }
        return out;
    }

    private static void addOnce(JsonArray array, String value) {
        if (!value.isEmpty() && !J.contains(array, value)) {
            array.add(value);
        }
    }

    // ---- the player ----

    /**
     * The old lesson page (getLessonV3, always with its cache's hb_data_version) names a lesson, the
     * one it shows; the newer one (getPlayScript) and a course's script_url name a course, whose next lesson it plays.
     */
    private static JsonElement script(Call c) {
        JsonObject day = c.has("hb_data_version") ? c.store.table("lessons").get(c.num("id", 0)) : null;
        if (c.has("hb_data_version") && day == null) {
            throw new ApiError(404, "课程不存在");
        }
        JsonObject course = course(c, day == null ? c.need("id") : String.valueOf(J.l(day, "category_id")));
        JsonObject lesson = courseFull(c, course, day == null ? 0 : (int) J.l(day, "index")).getAsJsonObject("lesson");
        JsonArray videos = new JsonArray();
        JsonArray audios = new JsonArray();
        JsonObject nodes = new JsonObject();
        long at = 0;
        long calorieLeft = J.l(lesson, "calorie");
        JsonArray actions = lesson.getAsJsonArray("actions");
        for (int i = 0; i < actions.size(); i++) {
            JsonObject a = actions.get(i).getAsJsonObject();
            JsonObject own = c.store.table("actions").get(J.l(a, "id"));
            long due = J.l(a, "duration_in_second") * 1000L;
            long calorie = actions.size() == 0 ? 0 : calorieLeft / (actions.size() - i);
            calorieLeft -= calorie;
            videos.add(J.o("name", J.s(a, "name"), "url", J.s(a, "video"), "start_at", at, "deu", String.valueOf(due),
                    "calorie", calorie, "md5", "", "size", size(c.store, J.s(own, "video", "/media/video.mp4")), "action_id", J.l(a, "id"),
                    "action_video_due", due, "type", "video"));
            audios.add(J.o("name", J.s(a, "name"), "url", J.s(a, "sound"), "start_at", at, "deu", due, "md5", "",
                    "size", size(c.store, J.s(own, "sound", "/media/sound.mp3")), "type", "video", "is_rest", J.l(a, "is_break") == 1,
                    "stop_bg_music", false));
            nodes.add(String.valueOf(at), J.o("calorie", calorie, "due", due, "is_rest", J.l(a, "is_break") == 1,
                    "type", "video", "previousStartTime", at, "title", J.s(a, "name"), "action_id", J.l(a, "id")));
            at += due;
        }
        JsonObject course2 = courseView(c, course);
        return J.o("due", at, "node", nodes, "video", videos, "audio", audios, "widget", new JsonObject(),
                "title_films", new JsonArray(), "explain_video", new JsonObject(), "title_film_repeat_num", 0,
                "music", J.o("play_to_complete", false, "album", J.o("songs", new JsonArray())),
                "finish_audio", J.o("url", c.store.url("/media/sound.mp3"), "size", size(c.store, "/media/sound.mp3")),
                "mLesson", course2, "hb_data_version", J.l(course, "created_at"), "status", cacheStatus(c, course));
    }

    /** "ok" when the app's cached script or files (its hb_data_version) are of the course as it is now. */
    private static String cacheStatus(Call c, JsonObject course) {
        return c.num("hb_data_version", 0) == J.l(course, "created_at") ? "ok" : "update";
    }

    /** The files a course's lessons play, with their sizes. */
    private static JsonArray files(Call c, JsonObject course) {
        JsonArray files = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject a : actionsOf(c.store, J.l(course, "id"))) {
            for (String path : new String[]{J.s(a, "video", "/media/video.mp4"), J.s(a, "sound", "/media/sound.mp3"),
                    J.s(a, "icon", "/media/action.png")}) {
                if (seen.add(path)) {
                    files.add(J.o("url", c.store.url(path), "size", size(c.store, path)));
                }
            }
        }
        return files;
    }

    private static JsonElement resources(Call c) {
        JsonObject course;
        if (c.has("plan_id")) {
            course = dayCourses(c.store, plan(c, c.str("plan_id")), (int) c.num("index", 1)).get(0);
        } else {
            course = course(c, c.need("category_id", "id"));
        }
        return J.o("data", files(c, course), "hb_data_version", J.l(course, "created_at"), "status", cacheStatus(c, course),
                "category", courseFull(c, course, 0));
    }

    private static JsonElement planResources(Call c) {
        JsonObject plan = plan(c, c.need("plan_id", "id"));
        JsonArray lessons = new JsonArray();
        int count = 0;
        long total = 0;
        Set<Long> seen = new HashSet<>();
        for (JsonElement day : J.arr(plan, "days")) {
            for (String id : J.strings(J.arr(day.getAsJsonObject(), "categories"))) {
                JsonObject course = c.store.table("categories").get(Long.parseLong(id));
                if (course == null || !seen.add(J.l(course, "id"))) {
                    continue;
                }
                JsonArray files = files(c, course);
                long size = 0;
                for (JsonElement f : files) {
                    size += J.l(f.getAsJsonObject(), "size");
                }
                lessons.add(J.o("lesson_id", id, "total_count", files.size(), "total_size", size, "resources", files));
                count += files.size();
                total += size;
            }
        }
        return J.o("total_count", count, "total_size", total, "resources", lessons);
    }

    // ---- finishing a training, the day's punch ----

    /** Writes a training log: progress in the course, the plan's day, the figures and the badges. */
    private static JsonElement finish(Call c) {
        JsonObject me = Accounts.writer(c);
        Store s = c.store;
        JsonObject course = course(c, c.need("lesson_id", "category_id", "id"));
        List<JsonObject> lessons = lessonsOf(s, J.l(course, "id"));
        // a plan lesson's index is its day in the plan: the course goes on with its next lesson
        int index = (int) (c.has("plan_id") ? nextIndex(s, me, course) : c.num("index", nextIndex(s, me, course)));
        JsonObject lesson = lessons.isEmpty() ? null : lessons.get(Math.max(0, Math.min(lessons.size(), index) - 1));
        long calorie = c.num("calorie", lesson == null ? 0 : J.l(lesson, "calorie"));
        long duration = c.num("duration_in_second", lesson == null ? 0 : J.l(lesson, "duration_in_minute") * 60);
        JsonObject mine = myPlan(s, me);
        long planId = c.num("plan_id", 0);
        if (planId == 0 && mine != null && "running".equals(J.s(mine, "status"))) {
            planId = J.l(mine, "plan");
        }
        String token = s.token(8);
        JsonObject log = s.table("logs").insert(J.o("user", J.l(me, "id"), "category", J.l(course, "id"),
                "lesson", lesson == null ? 0 : J.l(lesson, "id"), "index", index, "name", J.s(course, "name"),
                "calorie", calorie, "duration", duration, "experience", c.num("experience", 10),
                "group_num", c.num("group_num", 1), "plan_id", planId, "share_token", token, "created_at", Store.now()));
        JsonObject progress = J.obj(me, "progress");
        progress.addProperty(J.s(course, "id"), J.l(progress, J.s(course, "id")) + 1);
        if (!J.contains(J.arr(me, "enrollings"), J.s(course, "id"))) {
            J.arr(me, "enrollings").add(J.s(course, "id"));
        }
        List<JsonObject> granted = checkBadges(s, me);
        JsonObject training = Views.training(s, me);
        JsonArray badges = new JsonArray();
        for (JsonObject g : granted) {
            badges.add(Views.badge(s, s.table("badges").get(J.l(g, "badge")), g));
        }
        List<JsonObject> enrolled = new ArrayList<>();
        for (String id : J.strings(J.arr(me, "enrollings"))) {
            JsonObject x = s.table("categories").get(Long.parseLong(id));
            if (x != null && J.l(x, "id") != J.l(course, "id")) {
                enrolled.add(x);
            }
        }
        JsonObject next = enrolled.isEmpty() ? course : enrolled.get(0);
        return J.o("id", J.l(log, "id"), "punch", J.l(training, "punch"), "training_count", J.l(training, "training_count"),
                "duration_count", J.l(training, "duration_count"), "calorie_count", J.l(training, "calorie_count"),
                "is_punched", J.l(training, "today_ispunched"), "active_count", J.l(training, "active_count"),
                "keep_count", J.l(training, "keep_count"), "score", J.l(training, "score"), "share_token", token,
                "lottery", "", "badges", badges, "next_category", courseFull(c, next, 0));
    }

    /** The day's punch: open once a day, after a training, run or walk of that day. */
    private static JsonElement punch(Call c) {
        JsonObject me = Accounts.writer(c);
        Store s = c.store;
        long today = Views.day(Store.now());
        long id = J.l(me, "id");
        if (s.table("punches").count(p -> J.l(p, "user") == id && Views.day(J.l(p, "created_at")) == today) > 0) {
            throw new ApiError(400, "1001", "今天已经打过卡了");
        }
        List<JsonObject> logs = s.table("logs").where(l -> J.l(l, "user") == id && Views.day(J.l(l, "created_at")) == today);
        List<JsonObject> runs = s.table("runs").where(r -> J.l(r, "user") == id && Views.day(J.l(r, "created_at")) == today);
        if (logs.isEmpty() && runs.isEmpty()) {
            throw new ApiError(400, "1002", "请先完成一次训练");
        }
        s.table("punches").insert(J.o("user", id, "created_at", Store.now()));
        List<JsonObject> granted = checkBadges(s, me);
        JsonObject day = punchDay(s, me, today);
        JsonArray badges = new JsonArray();
        for (JsonObject g : granted) {
            badges.add(Views.badge(s, s.table("badges").get(J.l(g, "badge")), g));
        }
        day.add("badges", badges);
        return day;
    }

    /** One day as NewPunchResult reads it: its trainings and runs and the punch figures. */
    private static JsonObject punchDay(Store s, JsonObject me, long day) {
        long id = J.l(me, "id");
        JsonArray lessons = new JsonArray();
        for (JsonObject l : s.table("logs").where(l -> J.l(l, "user") == id && Views.day(J.l(l, "created_at")) == day)) {
            lessons.add(J.o("category_id", J.s(l, "category"), "category_name", J.s(l, "name"),
                    "created_at", J.s(l, "created_at"), "duration_in_second", J.l(l, "duration"), "calorie", J.l(l, "calorie"),
                    "is_looping", 1, "is_plan", J.l(l, "plan_id") > 0 ? 1 : 0, "is_track", 0, "distance", 0,
                    "lesson_date", J.l(l, "created_at")));
        }
        for (JsonObject r : s.table("runs").where(r -> J.l(r, "user") == id && Views.day(J.l(r, "created_at")) == day)) {
            lessons.add(J.o("category_id", "0", "category_name", "跑步", "created_at", J.s(r, "created_at"),
                    "duration_in_second", J.l(r, "duration"), "calorie", J.l(r, "calorie"), "is_looping", 0, "is_plan", 0,
                    "is_track", 1, "distance", J.d(r, "distance"), "lesson_date", J.l(r, "created_at")));
        }
        JsonObject training = Views.training(s, me);
        long monthStart = Views.startOfMonth();
        return J.o("user_lessons", lessons, "active_count", J.l(training, "active_count"), "keep_count", J.l(training, "keep_count"),
                "is_punched", Views.punched(s, id, day) ? 1 : 0,
                "date", day * 86400L, "month_punch", s.table("punches").count(p -> J.l(p, "user") == id && J.l(p, "created_at") >= monthStart),
                "punch_total", s.table("punches").count(p -> J.l(p, "user") == id), "badges", new JsonArray());
    }

    /** A training's figures on a feed that tells of it. */
    static void describe(Store s, JsonObject feed, JsonObject log) {
        JsonObject course = s.table("categories").get(J.l(log, "category"));
        feed.addProperty("ul_id", J.l(log, "id"));
        feed.addProperty("category_id", J.l(log, "category"));
        feed.addProperty("category_name", J.s(course, "name", ""));
        feed.addProperty("lesson_id", J.l(log, "category"));
        feed.addProperty("lesson_name", J.s(course, "name", ""));
        feed.addProperty("calorie", J.l(log, "calorie"));
        feed.addProperty("duration_in_second", J.l(log, "duration"));
        feed.addProperty("experience", J.l(log, "experience"));
        feed.addProperty("group_num", J.l(log, "group_num"));
        feed.addProperty("plan_index", J.l(log, "index"));
        feed.addProperty("is_plan", J.l(log, "plan_id") > 0 ? 1 : 0);
        feed.addProperty("punch_date", s.table("logs").count(l -> J.l(l, "user") == J.l(log, "user")
                && J.l(l, "category") == J.l(log, "category")));
    }

    // ---- badges ----

    /**
     * Grants the badges whose rule the user now meets (seed "rule" and "amount": trainings,
     * punch_days, streak, calorie, feeds, runs, run_km, followers) and tells of each on the feed.
     */
    static List<JsonObject> checkBadges(Store s, JsonObject user) {
        long id = J.l(user, "id");
        JsonObject training = Views.training(s, user);
        List<JsonObject> granted = new ArrayList<>();
        double km = 0;
        for (JsonObject r : s.table("runs").where(r -> J.l(r, "user") == id)) {
            km += J.d(r, "distance");
        }
        for (JsonObject b : s.table("badges")) {
            long badge = J.l(b, "id");
            if (s.table("user_badges").count(g -> J.l(g, "user") == id && J.l(g, "badge") == badge) > 0) {
                continue;
            }
            double have;
            switch (J.s(b, "rule", "")) {
                case "trainings":
                    have = J.l(training, "training_count");
                    break;
                case "punch_days":
                    have = J.l(training, "punch");
                    break;
                case "streak":
                    have = J.l(training, "keep_count");
                    break;
                case "calorie":
                    have = J.l(training, "calorie_count");
                    break;
                case "feeds":
                    have = s.table("feeds").count(f -> J.l(f, "uid") == id && J.l(f, "feed_type") != Feeds.BADGE);
                    break;
                case "runs":
                    have = J.l(training, "runningCount");
                    break;
                case "run_km":
                    have = km;
                    break;
                case "followers":
                    have = Views.fans(s, id).size();
                    break;
                default:
                    have = -1;
            }
            if (have >= J.l(b, "amount")) {
                int rank = s.table("user_badges").count(g -> J.l(g, "badge") == badge) + 1;
                JsonObject g = s.table("user_badges").insert(J.o("user", id, "badge", badge, "rank", rank, "created_at", Store.now()));
                granted.add(g);
                s.table("feeds").insert(J.o("uid", id, "feed_type", Feeds.BADGE, "text", J.s(b, "description", ""),
                        "image", J.s(b, "image"), "badge_id", J.s(b, "id"), "ub_id", J.l(g, "id"), "rank", rank,
                        "name", J.s(b, "name"), "created_at", Store.now()));
            }
        }
        return granted;
    }

    private static JsonElement badges(Call c) {
        JsonObject u = c.userOf("uid", "user_id");
        long id = J.l(u, "id");
        Store s = c.store;
        JsonArray grantedList = new JsonArray();
        JsonArray ungranted = new JsonArray();
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JsonObject b : s.table("badges")) {
            long badge = J.l(b, "id");
            JsonObject g = s.table("user_badges").where(x -> J.l(x, "user") == id && J.l(x, "badge") == badge)
                    .stream().findFirst().orElse(null);
            JsonObject view = Views.badge(s, b, g);
            (g == null ? ungranted : grantedList).add(view);
            String type = J.s(b, "type", "training");
            byType.computeIfAbsent(type, k -> new JsonArray()).add(view);
            amounts.put(type, amounts.getOrDefault(type, 0) + (g == null ? 0 : 1));
        }
        if ("query".equals(c.arg)) {
            return J.o("granted", grantedList, "ungranted", ungranted);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            groups.add(J.o("name", J.s(s.table("badge_types").find("type", e.getKey()), "name"), "amount", amounts.get(e.getKey()),
                    "list", e.getValue()));
        }
        return groups;
    }

    // ---- plans ----

    static JsonObject plan(Call c, String id) {
        JsonObject plan = null;
        try {
            plan = c.store.table("plans").get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not one of ours
        }
        if (plan == null) {
            throw new ApiError(404, "计划不存在");
        }
        return plan;
    }

    static JsonObject myPlan(Store s, JsonObject me) {
        for (JsonObject up : s.table("user_plans").newest(p -> J.l(p, "user") == J.l(me, "id"))) {
            return "running".equals(J.s(up, "status")) ? up : null;
        }
        return null;
    }

    /** The plan runs from the day the user chose (client_time: today or tomorrow). */
    private static void startPlan(Call c, JsonObject me, JsonObject plan) {
        c.store.table("user_plans").insert(J.o("user", J.l(me, "id"), "plan", J.l(plan, "id"), "status", "running",
                "started_at", c.num("client_time", Store.now())));
        me.addProperty("plan_id", J.l(plan, "id"));
    }

    /** The courses of a plan's day (from 1); a rest day has none, and then the first course stands in. */
    private static List<JsonObject> dayCourses(Store s, JsonObject plan, int index) {
        JsonArray days = J.arr(plan, "days");
        List<JsonObject> out = new ArrayList<>();
        if (days.size() > 0) {
            JsonObject day = days.get(Math.max(0, Math.min(days.size(), index) - 1)).getAsJsonObject();
            for (String id : J.strings(J.arr(day, "categories"))) {
                JsonObject course = s.table("categories").get(Long.parseLong(id));
                if (course != null) {
                    out.add(course);
                }
            }
        }
        if (out.isEmpty()) {
            out.add(s.table("categories").iterator().next());
        }
        return out;
    }

    /** The day of a running plan (from 1): the last one that has begun, the one before a leave during it. */
    private static int planDay(JsonObject up) {
        int day = 1;
        while (dayOf(up, day + 1) <= Views.day(Store.now())) {
            day++;
        }
        return day;
    }

    /** The date (days since the epoch) of a plan's day (from 1), after the leaves taken before it. */
    private static long dayOf(JsonObject up, int index) {
        long day = Views.day(J.l(up, "started_at")) + index - 1;
        for (JsonElement pause : J.arr(up, "pauses")) {
            day += index >= J.l(pause.getAsJsonObject(), "from") ? J.l(pause.getAsJsonObject(), "days") : 0;
        }
        return day;
    }

    /** The leave that today falls in, or null. */
    private static JsonObject pause(JsonObject up) {
        for (JsonElement e : J.arr(up, "pauses")) {
            JsonObject pause = e.getAsJsonObject();
            long end = dayOf(up, (int) J.l(pause, "from"));
            if (Views.day(Store.now()) >= end - J.l(pause, "days") && Views.day(Store.now()) < end) {
                return pause;
            }
        }
        return null;
    }

    private static boolean dayDone(Store s, JsonObject up, int index) {
        long dayNumber = dayOf(up, index);
        return s.table("logs").count(l -> J.l(l, "user") == J.l(up, "user") && J.l(l, "plan_id") == J.l(up, "plan")
                && Views.day(J.l(l, "created_at")) == dayNumber) > 0;
    }

    private static JsonObject planInfo(Call c, JsonObject plan) {
        long id = J.l(plan, "id");
        JsonArray days = new JsonArray();
        long calories = 0;
        long minutes = 0;
        int trainingDays = 0;
        JsonArray planDays = J.arr(plan, "days");
        for (int i = 0; i < planDays.size(); i++) {
            JsonArray lessons = new JsonArray();
            for (String cid : J.strings(J.arr(planDays.get(i).getAsJsonObject(), "categories"))) {
                JsonObject course = c.store.table("categories").get(Long.parseLong(cid));
                if (course != null) {
                    JsonObject view = courseView(c, course);
                    view.addProperty("planId", id);
                    view.addProperty("planName", J.s(plan, "name"));
                    view.addProperty("is_plan", 1);
                    lessons.add(view);
                    calories += J.l(course, "calorie_count");
                    minutes += J.l(course, "duration_in_minute");
                }
            }
            trainingDays += lessons.size() > 0 ? 1 : 0;
            days.add(J.o("index", i + 1, "lessons", lessons, "type", lessons.size() > 0 ? 0 : 1));
        }
        boolean mine = c.user != null && myPlan(c.store, c.user) != null && J.l(myPlan(c.store, c.user), "plan") == id;
        return J.o("id", String.valueOf(id), "name", J.s(plan, "name"), "image", c.store.url(J.s(plan, "image")),
                "desc", J.s(plan, "description", ""), "equipment", J.s(plan, "equipment", ""), "training_days", trainingDays,
                "avg_daily_duration", trainingDays == 0 ? 0 : minutes / trainingDays, "calorie_count", calories,
                "guide_count", 0, "feed_count", c.store.table("logs").count(l -> J.l(l, "plan_id") == id),
                "enrolling_count", c.store.table("user_plans").count(p -> J.l(p, "plan") == id),
                "is_featured", J.l(plan, "is_featured"), "add_disable", mine ? 1 : 0,
                "add_disable_desc", mine ? "你已经加入了这个计划" : "", "unsupport_diet", noDiet(c.store), "cur_image", 0,
                "days", days, "share_link", c.store.base + "/media/plan.html");
    }

    /** The plan as the old TrainingPlan reads it, with the user's place in it when it is theirs. */
    private static JsonObject oldPlan(Call c, JsonObject plan, JsonObject mine) {
        boolean current = mine != null && J.l(mine, "plan") == J.l(plan, "id");
        int day = current ? planDay(mine) : 1;
        JsonArray weeks = new JsonArray();
        JsonArray days = J.arr(plan, "days");
        JsonArray week = null;
        for (int i = 0; i < days.size(); i++) {
            if (i % 7 == 0) {
                week = new JsonArray();
                weeks.add(J.o("desc", "Week " + (i / 7 + 1), "lessons", week));
            }
            List<JsonObject> courses = dayCourses(c.store, plan, i + 1);
            JsonObject lesson = lessonsOf(c.store, J.l(courses.get(0), "id")).isEmpty() ? J.o()
                    : lessonView(c, lessonsOf(c.store, J.l(courses.get(0), "id")).get(0));
            boolean rest = J.arr(days.get(i).getAsJsonObject(), "categories").size() == 0;
            lesson.addProperty("is_rest", rest ? 1 : 0);
            lesson.addProperty("index", i + 1);
            lesson.addProperty("is_trained", current && dayDone(c.store, mine, i + 1) ? 1 : 0);
            week.add(lesson);
        }
        JsonObject today = dayCourses(c.store, plan, day).get(0);
        JsonObject tomorrow = dayCourses(c.store, plan, day + 1).get(0);
        boolean tomorrowRest = day < days.size() && J.arr(days.get(day).getAsJsonObject(), "categories").size() == 0;
        int next = day;
        while (next <= days.size() && (J.arr(days.get(next - 1).getAsJsonObject(), "categories").size() == 0
                || current && dayDone(c.store, mine, next))) {
            next++;
        }
        next = next > days.size() ? day : next;
        return J.o("id", J.l(plan, "id"), "plan_id", J.s(plan, "id"), "name", J.s(plan, "name"), "image", c.store.url(J.s(plan, "image")),
                "description", J.s(plan, "description", ""), "desc_v2", J.s(plan, "description", ""), "sub_desc", J.s(plan, "equipment", ""),
                "plan_count", days.size(), "total", days.size(), "status", current ? "running" : "none",
                "created_at", String.valueOf(J.l(plan, "created_at")), "updated_at", String.valueOf(J.l(plan, "created_at")),
                "enrolling_count", String.valueOf(c.store.table("user_plans").count(p -> J.l(p, "plan") == J.l(plan, "id"))),
                "week_desc", "", "weight", "", "tips", "", "suggest", "", "notice", "", "crowd_text", "",
                "user_id", c.user == null ? "" : J.s(c.user, "uid"), "training_status", current ? 1 : 0,
                "current_index", day, "training_at", current ? String.valueOf(J.l(mine, "started_at")) : "",
                "lesson_id", J.l(today, "id"), "lesson_name", J.s(today, "name"), "next_lesson_name", J.s(tomorrow, "name"),
                "calorie", J.l(today, "calorie_count"), "duration_in_minute", J.l(today, "duration_in_minute"),
                "today_status", current && dayDone(c.store, mine, day) ? 1 : 0, "tomorrow_is_rest", tomorrowRest ? 1 : 0,
                "distance_to_the_next_training", next - day, "delay", current ? dayOf(mine, days.size()) - dayOf(mine, 1) - days.size() + 1 : 0,
                "mIsMyPlan", current, "week_list", weeks);
    }

    private static JsonElement currentPlan(Call c) {
        JsonObject me = c.me();
        JsonObject mine = myPlan(c.store, me);
        if (mine == null) {
            return J.o("status", 0, "diet_summarys", dietSummaries(c, me));
        }
        JsonObject plan = c.store.table("plans").get(J.l(mine, "plan"));
        JsonArray days = J.arr(plan, "days");
        JsonArray shown = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
        long calories = 0;
        for (int i = 0; i < days.size(); i++) {
            for (JsonElement pause : J.arr(mine, "pauses")) {
                for (long d = J.l(pause.getAsJsonObject(), "days"); J.l(pause.getAsJsonObject(), "from") == i + 1 && d > 0; d--) {
                    long date = (dayOf(mine, i + 1) - d) * 86400L;
                    shown.add(J.o("date", date, "data_str", format.format(new Date(date * 1000L)), "date_type", 2, "tasks", new JsonArray()));
                }
            }
            List<String> ids = J.strings(J.arr(days.get(i).getAsJsonObject(), "categories"));
            JsonArray tasks = new JsonArray();
            for (String id : ids) {
                JsonObject course = c.store.table("categories").get(Long.parseLong(id));
                if (course == null) {
                    continue;
                }
                calories += J.l(course, "calorie_count");
                tasks.add(J.o("index", i + 1, "task_type", 0, "task_info", J.s(course, "name"),
                        "is_finished", dayDone(c.store, mine, i + 1) ? 1 : 0,
                        "url", "solsator://lesson_detail?id=" + id + "&plan_id=" + J.l(plan, "id"),
                        "meta", J.o("id", id, "name", J.s(course, "name"), "duration_in_minute", J.s(course, "duration_in_minute"),
                                "calorie", J.s(course, "calorie_count"), "image", c.store.url(J.s(course, "icon")),
                                "is_rest", "0", "view_count", c.store.table("logs").count(l -> J.l(l, "category") == J.l(course, "id")))));
            }
            long date = dayOf(mine, i + 1) * 86400L;
            shown.add(J.o("date", date, "data_str", format.format(new Date(date * 1000L)), "date_type", ids.isEmpty() ? 1 : 0,
                    "date_finished", dayDone(c.store, mine, i + 1) ? 1 : 0, "tasks", tasks));
        }
        JsonArray stages = new JsonArray();
        for (int i = 0; i < shown.size(); i += 7) {
            JsonArray week = new JsonArray();
            for (int d = i; d < Math.min(shown.size(), i + 7); d++) {
                week.add(shown.get(d));
            }
            stages.add(J.o("id", i / 7 + 1, "desc", J.s(plan, "name"), "days", week));
        }
        return J.o("plan", J.o("id", J.l(plan, "id"), "name", J.s(plan, "name"), "image", c.store.url(J.s(plan, "image")),
                "plan_desc", J.s(plan, "description", ""), "leave_count", J.arr(mine, "pauses").size(), "unsupport_diet", noDiet(c.store), "calorie_count", calories,
                "stages", stages), "status", 1, "diet_summarys", dietSummaries(c, me));
    }

    private static JsonObject planHistory(Store s, JsonObject up) {
        JsonObject plan = s.table("plans").get(J.l(up, "plan"));
        List<JsonObject> logs = s.table("logs").where(l -> J.l(l, "user") == J.l(up, "user") && J.l(l, "plan_id") == J.l(up, "plan")
                && J.l(l, "created_at") >= J.l(up, "started_at"));
        long calorie = 0;
        long duration = 0;
        for (JsonObject l : logs) {
            calorie += J.l(l, "calorie");
            duration += J.l(l, "duration");
        }
        int days = J.arr(plan, "days").size();
        return J.o("id", J.l(up, "id"), "name", J.s(plan, "name"), "image", s.url(J.s(plan, "image")), "duration", duration / 60,
                "count", logs.size(), "calorie", calorie, "ratio", days == 0 ? 0 : Math.min(100, logs.size() * 100 / days),
                "start_time", J.l(up, "started_at"), "end_time", up.has("ended_at") ? J.l(up, "ended_at") : Store.now());
    }

    /** category/recommend: the old screens' recommended courses, or the new screens' plan made to measure. */
    private static JsonElement recommend(Call c) {
        JsonObject me = c.user;
        if (me != null) {
            for (String field : new String[]{"gender", "purpose", "level", "birthday", "height", "weight"}) {
                if (c.has(field)) {
                    me.addProperty(field, c.num(field, 0));
                }
            }
        }
        long level = Math.max(1, c.num("level", me == null ? 1 : J.l(me, "level")));
        List<JsonObject> courses = c.store.table("categories").where(x -> J.l(x, "level") <= level);
        if (courses.isEmpty()) {
            courses = c.store.table("categories").where(x -> true);
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : courses) {
            list.add(courseView(c, x));
        }
        if (!c.has("client_time")) {
            return J.o("data", list);
        }
        JsonObject plan = null;
        for (JsonObject p : c.store.table("plans")) {
            if (plan == null || J.l(p, "level") <= level) {
                plan = p;
            }
        }
        JsonArray plans = new JsonArray();
        if (plan != null) {
            plans.add(J.o("id", J.l(plan, "id"), "name", J.s(plan, "name"), "image", c.store.url(J.s(plan, "image")),
                    "plan_desc", J.s(plan, "description", ""), "leave_count", J.arr(plan, "days").size(), "unsupport_diet", noDiet(c.store),
                    "calorie_count", 0, "stages", new JsonArray()));
        }
        return J.o("status", "ok", "data", J.o("plan", plans, "category", list));
    }

    // ---- the course index and its groups ----

    private static JsonElement index(Call c) {
        JsonArray classifications = new JsonArray();
        for (JsonObject cl : c.store.table("classifications")) {
            long id = J.l(cl, "id");
            classifications.add(J.o("id", J.s(cl, "id"), "name", J.s(cl, "name"), "image", c.store.url(J.s(cl, "image")),
                    "amount", String.valueOf(c.store.table("categories").count(x -> J.l(x, "classification") == id)),
                    "link", "", "link_description", ""));
        }
        JsonArray banner = new JsonArray();
        for (JsonObject b : c.store.table("banners").where(b -> "training".equals(J.s(b, "place")))) {
            banner.add(J.o("type", J.s(b, "type", "url"), "name", J.s(b, "name"), "image", c.store.url(J.s(b, "image")),
                    "custom", J.s(b, "custom", "")));
        }
        JsonArray most = new JsonArray();
        List<JsonObject> courses = c.store.table("categories").where(x -> true);
        courses.sort(Comparator.comparingInt((JsonObject x) -> -c.store.table("logs").count(l -> J.l(l, "category") == J.l(x, "id"))));
        for (JsonObject x : J.page(courses, 0, 5)) {
            most.add(J.o("id", J.s(x, "id"), "name", J.s(x, "name"), "background_image", c.store.url(J.s(x, "background_image", J.s(x, "icon")))));
        }
        return J.o("classification", classifications, "banner", banner, "most_punch", most);
    }

    private static JsonElement classificationList(Call c, String id) {
        JsonObject cl = c.store.table("classifications").get(Long.parseLong(id));
        if (cl == null) {
            throw new ApiError(404, "分类不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : c.store.table("categories").where(x -> J.s(x, "classification", "").equals(id))) {
            list.add(courseView(c, x));
        }
        return J.o("data", J.o("classification", J.o("id", id, "name", J.s(cl, "name"), "image", c.store.url(J.s(cl, "image")),
                "amount", String.valueOf(list.size()), "link", "", "link_description", ""), "list", list));
    }

    private static JsonElement classification(Call c) {
        if ("map".equals(c.arg)) {
            JsonObject map = new JsonObject();
            JsonArray read = new JsonArray();
            for (JsonObject t : c.store.table("blog_themes")) {
                read.add(J.o("id", J.s(t, "id"), "name", J.s(t, "name")));
            }
            map.add("read", read);
            for (String kind : new String[]{"knowledge", "experience"}) {
                JsonArray list = new JsonArray();
                for (JsonObject t : c.store.table("topics").where(t -> kind.equals(J.s(t, "category")))) {
                    list.add(J.o("id", J.s(t, "id"), "name", J.s(t, "title")));
                }
                map.add(kind, list);
            }
            return map;
        }
        if ("group".equals(c.arg)) {
            JsonObject g = c.store.table("groups").get(c.num("group_id", 0));
            if (g == null) {
                throw new ApiError(404, "分组不存在");
            }
            JsonObject group = group(c, g);
            return J.o("group", group, "list", group.get("lessons"));
        }
        JsonObject cl = c.store.table("classifications").get(c.num("classificationId", 0));
        if (cl == null) {
            throw new ApiError(404, "分类不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : c.store.table("groups").where(g -> J.l(g, "classification") == J.l(cl, "id"))) {
            groups.add(group(c, g));
        }
        return J.o("name", J.s(cl, "name"), "amount", String.valueOf(c.store.table("categories").count(x -> J.l(x, "classification") == J.l(cl, "id"))),
                "classifications", groups);
    }

    private static JsonObject group(Call c, JsonObject g) {
        JsonArray lessons = new JsonArray();
        for (JsonObject x : c.store.table("categories").where(x -> J.l(x, "group") == J.l(g, "id"))) {
            lessons.add(courseView(c, x));
        }
        return J.o("id", J.l(g, "id"), "name", J.s(g, "name"), "image", c.store.url(J.s(g, "image")),
                "description", J.s(g, "description", ""), "lessons", lessons);
    }

    // ---- the data center ----

    private static JsonElement dataCenter(Call c) {
        JsonObject me = c.me();
        Store s = c.store;
        long id = J.l(me, "id");
        JsonObject training = Views.training(s, me);
        if ("new".equals(c.arg)) {
            return dataCenterModel(c, me, training);
        }
        JsonArray calendar = new JsonArray();
        long today = Views.day(Store.now());
        for (long d = today - 27; d <= today; d++) {
            final long day = d;
            calendar.add(J.o("date", d * 86400L, "is_punched", Views.punched(s, id, day) ? 1 : 0));
        }
        JsonObject week = (JsonObject) trainingLogOf(c, me, 0);
        JsonArray badgeList = new JsonArray();
        for (JsonObject g : s.table("user_badges").where(g -> J.l(g, "user") == id)) {
            badgeList.add(Views.badge(s, s.table("badges").get(J.l(g, "badge")), g));
        }
        return J.o("calendar", calendar,
                "total", J.o("duration", String.valueOf(J.l(training, "duration_count")), "rate", "0",
                        "calorie", String.valueOf(J.l(training, "calorie_count")), "punch", String.valueOf(J.l(training, "punch")),
                        "score", String.valueOf(J.l(training, "score"))),
                "keep", J.o("active_count", String.valueOf(J.l(training, "active_count")), "keep_count", String.valueOf(J.l(training, "keep_count"))),
                "training_log", J.o("statistics", week.get("statistics"), "charts", week.get("charts")),
                "badges", J.o("amount", String.valueOf(badgeList.size()), "list", badgeList));
    }

    private static JsonObject accumulate(Store s, long id, long from, String desc) {
        long today = Views.day(Store.now());
        JsonArray durations = new JsonArray();
        JsonArray calories = new JsonArray();
        Set<Long> days = new HashSet<>();
        long totalDuration = 0;
        long totalCalorie = 0;
        for (long d = Views.day(from); d <= today; d++) {
            final long day = d;
            long duration = 0;
            long calorie = 0;
            for (JsonObject l : s.table("logs").where(l -> J.l(l, "user") == id && Views.day(J.l(l, "created_at")) == day)) {
                duration += J.l(l, "duration") / 60;
                calorie += J.l(l, "calorie");
            }
            if (Views.punched(s, id, day)) {
                days.add(day);
            }
            durations.add(J.o("date", day * 86400L, "value", duration));
            calories.add(J.o("date", day * 86400L, "value", calorie));
            totalDuration += duration;
            totalCalorie += calorie;
        }
        return J.o("punch", String.valueOf(days.size()), "desc", desc,
                "duration", J.o("total", totalDuration, "list", durations),
                "calorie", J.o("total", totalCalorie, "list", calories));
    }

    private static JsonObject dataCenterModel(Call c, JsonObject me, JsonObject training) {
        Store s = c.store;
        long id = J.l(me, "id");
        long weekStart = Store.now() - 6 * 86400L;
        JsonObject total = accumulate(s, id, J.l(me, "created_at"), "total");
        total.addProperty("cambo", J.l(training, "keep_count"));
        JsonArray calendar = new JsonArray();
        JsonArray trainings = new JsonArray();
        JsonArray runs = new JsonArray();
        JsonArray walks = new JsonArray();
        long today = Views.day(Store.now());
        for (long d = today - 29; d <= today; d++) {
            final long day = d;
            long duration = 0;
            double km = 0;
            for (JsonObject l : s.table("logs").where(l -> J.l(l, "user") == id && Views.day(J.l(l, "created_at")) == day)) {
                duration += J.l(l, "duration") / 60;
            }
            for (JsonObject r : s.table("runs").where(r -> J.l(r, "user") == id && Views.day(J.l(r, "created_at")) == day)) {
                km += J.d(r, "distance");
            }
            calendar.add(J.o("date", day * 86400L, "is_punched", Views.punched(s, id, day) ? 1 : 0));
            trainings.add(J.o("date", day * 86400L, "duration", duration));
            runs.add(J.o("date", day * 86400L, "distance", km));
        }
        // the week's seven days, oldest first (the last is today), as the steps chart shows them
        for (long d = today - 6; d <= today; d++) {
            final long day = d;
            List<JsonObject> steps = s.table("steps").newest(st -> J.l(st, "user") == id && J.l(st, "day") == day);
            walks.add(Running.walkDay(steps.isEmpty() ? J.o("day", day, "step", 0) : steps.get(0), me));
        }
        return J.o("month", accumulate(s, id, Views.startOfMonth(), "month"), "week", accumulate(s, id, weekStart, "week"),
                "total", total, "calendar", calendar, "training", trainings, "run", runs, "walk", walks);
    }

    private static JsonElement trainingLog(Call c) {
        return trainingLogOf(c, c.me(), (int) c.num("week", 0));
    }

    /** The week's log, weeks counted back from this one (0). */
    private static JsonElement trainingLogOf(Call c, JsonObject me, int weeksBack) {
        Store s = c.store;
        long id = J.l(me, "id");
        long today = Views.day(Store.now());
        long monday = today - ((today + 3) % 7) - 7L * Math.abs(weeksBack);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.US);
        JsonArray charts = new JsonArray();
        JsonArray list = new JsonArray();
        long calorie = 0;
        long duration = 0;
        double distance = 0;
        for (long d = monday; d < monday + 7; d++) {
            final long day = d;
            List<JsonObject> logs = s.table("logs").where(l -> J.l(l, "user") == id && Views.day(J.l(l, "created_at")) == day);
            List<JsonObject> runs = s.table("runs").where(r -> J.l(r, "user") == id && Views.day(J.l(r, "created_at")) == day);
            long dayCalorie = 0;
            long dayDuration = 0;
            double dayDistance = 0;
            JsonArray items = new JsonArray();
            for (JsonObject l : logs) {
                dayCalorie += J.l(l, "calorie");
                dayDuration += J.l(l, "duration") / 60;
                items.add(J.o("name", J.s(l, "name"), "calorie", J.l(l, "calorie"), "duration", J.l(l, "duration") / 60,
                        "created_at", J.l(l, "created_at"), "type", 0));
            }
            for (JsonObject r : runs) {
                dayCalorie += J.l(r, "calorie");
                dayDuration += J.l(r, "duration") / 60;
                dayDistance += J.d(r, "distance");
                items.add(J.o("name", "跑步", "calorie", J.l(r, "calorie"), "duration", J.l(r, "duration") / 60,
                        "distance", J.d(r, "distance"), "created_at", J.l(r, "created_at"), "type", 1));
            }
            String date = format.format(new Date(day * 86400000L));
            charts.add(J.o("date", date, "value", String.valueOf(dayDuration)));
            if (items.size() > 0) {
                list.add(J.o("date", date, "statistics", J.o("calorie", String.valueOf(dayCalorie), "duration", String.valueOf(dayDuration),
                        "distance", String.format(Locale.US, "%.2f", dayDistance)), "list", items));
            }
            calorie += dayCalorie;
            duration += dayDuration;
            distance += dayDistance;
        }
        String from = format.format(new Date(monday * 86400000L));
        String to = format.format(new Date((monday + 6) * 86400000L));
        return J.o("statistics", J.o("calorie", String.valueOf(calorie), "duration", String.valueOf(duration),
                "distance", String.format(Locale.US, "%.2f", distance)),
                "last_week", String.valueOf(Math.abs(weeksBack) + 1), "next_week", String.valueOf(Math.max(0, Math.abs(weeksBack) - 1)),
                "week_info", from + "-" + to, "charts", charts, "list", list);
    }

    private static JsonElement calendar(Call c) {
        JsonObject me = c.me();
        Calendar cal = Calendar.getInstance();
        int year = (int) c.num("year", cal.get(Calendar.YEAR));
        int month = (int) c.num("month", cal.get(Calendar.MONTH) + 1);
        cal.clear();
        cal.set(year, month - 1, 1);
        // the month's grid, as the app reads it: six weeks from the first day of the 1st's week
        while (cal.get(Calendar.DAY_OF_WEEK) != cal.getFirstDayOfWeek()) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonArray days = new JsonArray();
        int punched = 0;
        for (int i = 0; i < 42; i++, cal.add(Calendar.DAY_OF_MONTH, 1)) {
            long d = Views.day(cal.getTimeInMillis() / 1000);
            JsonObject day = punchDay(c.store, me, d);
            day.addProperty("date", cal.getTimeInMillis() / 1000);
            punched += cal.get(Calendar.MONTH) == month - 1 && Views.punched(c.store, J.l(me, "id"), d) ? 1 : 0;
            days.add(day);
        }
        return J.o("punch_by_month", punched, "punch_calendar", days);
    }

    /** Training or running records of a day (date "yyyy-MM-dd" or unix), all of them with no date. */
    private static JsonElement records(Call c) {
        JsonObject me = c.userOf("user_id");
        long id = J.l(me, "id");
        String date = c.str("date", "day_key");
        Long day = null;
        if (date != null) {
            try {
                day = date.matches("\\d{9,}") ? Views.day(Long.parseLong(date)) : Views.day(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime() / 1000);
            } catch (java.text.ParseException e) {
                throw new ApiError(400, "日期有误：" + date);
            }
        }
        boolean run = c.arg.startsWith("run");
        // "Days": the days up to the date, a record a day (its figures summed); else the day's records
        boolean days = c.arg.endsWith("Days");
        final Long want = day;
        List<JsonObject> rows = c.store.table(run ? "runs" : "logs").newest(r -> J.l(r, "user") == id
                && (want == null || (days ? Views.day(J.l(r, "created_at")) <= want : Views.day(J.l(r, "created_at")) == want)));
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject o = out.get(days ? Views.day(J.l(r, "created_at")) : J.l(r, "id"));
            if (o == null) {
                out.put(days ? Views.day(J.l(r, "created_at")) : J.l(r, "id"), J.o("name", run ? "跑步" : J.s(r, "name"),
                        "distance", J.d(r, "distance"), "date", J.l(r, "created_at"), "calorie", J.l(r, "calorie"), "duration", J.l(r, "duration")));
            } else {
                o.addProperty("distance", J.d(o, "distance") + J.d(r, "distance"));
                o.addProperty("calorie", J.l(o, "calorie") + J.l(r, "calorie"));
                o.addProperty("duration", J.l(o, "duration") + J.l(r, "duration"));
            }
        }
        return J.a(out.values());
    }

    private static JsonElement timeline(Call c) {
        JsonObject me = c.me();
        long id = J.l(me, "id");
        long today = Views.day(Store.now());
        JsonArray list = new JsonArray();
        JsonObject training = Views.training(c.store, me);
        int continuous = 0;
        long weekCalorie = 0;
        for (JsonObject l : c.store.table("logs").where(l -> J.l(l, "user") == id && J.l(l, "created_at") >= Store.now() - 7 * 86400L)) {
            weekCalorie += J.l(l, "calorie");
        }
        for (long d = today - 13; d <= today; d++) {
            final long day = d;
            boolean punched = Views.punched(c.store, id, day);
            continuous = punched ? continuous + 1 : 0;
            JsonObject node = J.o("date", new SimpleDateFormat("MM-dd", Locale.US).format(new Date(day * 86400000L)),
                    "is_punched", punched ? 1 : 0, "today", day == today ? 1 : 0, "type", 0, "continuousPunchCount", continuous);
            for (JsonObject g : c.store.table("user_badges").where(g -> J.l(g, "user") == id && Views.day(J.l(g, "created_at")) == day)) {
                node.add("badge_granted", Views.badge(c.store, c.store.table("badges").get(J.l(g, "badge")), g));
            }
            list.add(node);
        }
        return J.o("overall", weekCalorie, "active_count", J.l(training, "active_count"), "list", list);
    }

    /** Ranks (routes.txt "data.ranks:kind"): among one's friends, or all users, by a figure. */
    private static JsonElement ranks(Call c) {
        Store s = c.store;
        List<JsonObject> people;
        if ("friends".equals(c.arg) || "data_center".equals(c.arg)) {
            JsonObject me = c.me();
            people = new ArrayList<>();
            people.add(me);
            for (long id : Views.idols(s, J.l(me, "id"))) {
                people.add(s.userById(id));
            }
        } else {
            people = s.table("users").where(u -> true);
        }
        Map<Long, Long> counts = new LinkedHashMap<>();
        long weekStart = Store.now() - 7 * 86400L;
        for (JsonObject u : people) {
            long id = J.l(u, "id");
            long count;
            switch (c.arg) {
                case "popularity":
                    count = Views.fans(s, id).size();
                    break;
                case "recommend":
                    count = s.table("recs").count(r -> { JsonObject f = s.table("feeds").get(J.l(r, "feed"));
                        return f != null && J.l(f, "uid") == id; });
                    break;
                case "friends":
                case "training":
                    // this month's training minutes, as the own row's month_duration
                    count = J.l(Views.training(s, u), "month_duration");
                    break;
                default:
                    count = s.table("logs").count(l -> J.l(l, "user") == id && J.l(l, "created_at") >= weekStart);
            }
            counts.put(id, count);
        }
        people.sort(Comparator.comparingLong((JsonObject u) -> -counts.get(J.l(u, "id"))));
        JsonArray out = new JsonArray();
        int rank = 0;
        for (JsonObject u : J.page(people, c.offset(), c.limit(50))) {
            rank++;
            out.add(J.o("ranking", c.offset() + rank, "uid", J.s(u, "uid"), "username", J.s(u, "username"),
                    "avatar", s.url(J.s(u, "avatar", "/media/avatar.png")), "verify", J.s(u, "verify", ""),
                    "count", counts.get(J.l(u, "id")), "images", Views.imageList(s, J.l(u, "id"))));
        }
        return out;
    }

    // ---- diet ----

    static JsonObject meal(Store s, JsonObject m) {
        return J.o("type", J.s(m, "type"), "desc", J.s(m, "desc", ""), "recipe_id", J.s(m, "id"), "menu_id", J.s(m, "id"),
                "start_time", J.l(m, "start_time"), "stop_time", J.l(m, "stop_time"), "summary", J.s(m, "summary", ""),
                "menu_count", J.arr(m, "foods").size(), "theory", J.s(m, "theory", ""), "foods", J.arr(m, "foods"));
    }

    /** The user's meal of each type today: the one they changed to, else the type's first. */
    private static List<JsonObject> todayMeals(Call c, JsonObject me) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject m : c.store.table("meals")) {
            types.add(J.s(m, "type"));
        }
        JsonObject chosen = J.obj(me, "meals");
        List<JsonObject> out = new ArrayList<>();
        for (String type : types) {
            out.add(chosen.has(type) ? c.store.table("meals").get(J.l(chosen, type)) : c.store.table("meals").find("type", type));
        }
        return out;
    }

    /** A plan's diet advice (unsupport_diet 1) only while the store has meals. */
    private static int noDiet(Store s) {
        return s.table("meals").count(m -> true) > 0 ? 0 : 1;
    }

    /** Today's meals as the plan's diet advices (TrainingPlanDetail.DietaryAdvice). */
    private static JsonArray dietSummaries(Call c, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject m : todayMeals(c, me)) {
            out.add(J.o("recipe_id", J.s(m, "id"), "summary", J.s(m, "summary", ""), "stop_time", J.l(m, "stop_time")));
        }
        return out;
    }

    private static JsonElement dietGuide(Call c) {
        JsonObject me = c.me();
        JsonArray recipes = new JsonArray();
        for (JsonObject m : todayMeals(c, me)) {
            recipes.add(meal(c.store, m));
        }
        JsonObject guide = c.store.table("diet_guides").iterator().next();
        return J.o("id", J.s(me, "uid"), "image", c.store.url(J.s(guide, "image")), "title", J.s(guide, "title"),
                "desc", J.s(guide, "desc"), "precautions", J.s(guide, "precautions"),
                "tips", J.arr(guide, "tips"), "recipes", recipes, "custom", J.o("title", "", "url", ""), "feeds", new JsonArray());
    }
}
