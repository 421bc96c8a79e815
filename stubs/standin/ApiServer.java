// Stands in for the app's own backend: every TLApi path, the favourite URL it hands out and the update check.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Answers JSON posts under /assist/ with BaseResponse {code, msg, data} (code 0 = success). Courses,
 * lessons, schools and regions come from api-data.json beside this class; users, reservations and
 * favourites live in memory. A user is found by the Cookie tal_token that the sign-in server issued.
 */
public class ApiServer extends StandInServer {
    public static final String API_PATH = "/assist/";
    public static final String UPDATE_PATH = "/shendun/upgrade/api/app/v1/checkUpdate";
    static final int TYPE_LIVE = 1, TYPE_COURSE = 2, TYPE_LESSON = 3, ENABLED = 22;
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final SignInServer signIn;
    private final JsonObject data;
    private final Map<Integer, JsonObject> plans = new LinkedHashMap<>();      // live plans and lessons
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> teachers = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();             // tal id -> user
    private final Map<Integer, Integer> reserves = new HashMap<>();            // planId -> reserveId
    private final Map<String, Integer> favourites = new LinkedHashMap<>();     // "type:id" -> favouriteId
    private int nextId = 1000;
    private volatile String latestVersion;
    private volatile int upgradeMode;

    public ApiServer(SignInServer signIn) {
        this.signIn = signIn;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("api-data.json", e);
        }
        for (JsonElement t : data.getAsJsonArray("teachers")) teachers.put(num(t, "Id"), t.getAsJsonObject());
        for (JsonElement p : data.getAsJsonArray("plans")) {
            p.getAsJsonObject().addProperty("type", TYPE_LIVE);
            plans.put(num(p, "planId"), p.getAsJsonObject());
        }
        for (JsonElement c : data.getAsJsonArray("courses")) {
            courses.put(num(c, "courseId"), c.getAsJsonObject());
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                lesson.addProperty("type", TYPE_LESSON);
                lesson.addProperty("courseId", num(c, "courseId"));
                lesson.addProperty("teacher", num(c, "teacher"));
                plans.put(num(lesson, "planId"), lesson);
            }
        }
        JsonObject update = data.getAsJsonObject("update");
        setLatestVersion(str(update, "version"), num(update, "upgradeMode"));

        api("app/config", (b, a) -> versioned(data.getAsJsonObject("config"), num(b, "version"), "part"));
        api("config/getRegions", (b, a) -> versioned(regions(), num(b, "version"), "provinceList"));
        api("config/getSchools", (b, a) -> ok(obj("schoolList", schools(num(b, "areaId")))));
        api("teacher/login", (b, a) -> login(str(b, "code")));
        api("teacher/get", (b, a) -> a == null ? notSignedIn() : ok(userInfo(a)));
        api("teacher/edit", this::editTeacher);
        api("homepage/index", (b, a) -> ok(home()));
        api("course/list", (b, a) -> courseList(b));
        api("course/detail", (b, a) -> courses.containsKey(num(b, "courseId"))
                ? ok(courseDetail(courses.get(num(b, "courseId")))) : error(10003, "课程不存在"));
        api("plan/detail", (b, a) -> plans.containsKey(num(b, "planId"))
                ? ok(obj("planInfo", planInfo(plans.get(num(b, "planId"))))) : error(10003, "课程不存在"));
        api("teacher/reserve", this::reserve);
        api("favorite/set", (b, a) -> favourite(b));
        api("plan/getShareInfo", (b, a) -> shareInfo(b));
        api("plan/enterlive", (b, a) -> enterRoom(b, a, 2, "直播未开始或已结束"));
        api("plan/enterPlayback", (b, a) -> enterRoom(b, a, 4, "暂无回放"));
        api("plan/enterVideo", this::enterVideo);
        route(UPDATE_PATH, r -> checkUpdate(body(r)));
        routePrefix("/img/", r -> image(r.path));
        start();
    }

    /** The base URL the app's Retrofit uses: http://127.0.0.1:port/assist/ */
    public String apiBase() {
        return base() + API_PATH.substring(1);
    }

    /** The full update-check URL. */
    public String updateUrl() {
        return base() + UPDATE_PATH.substring(1);
    }

    /** The version the update check offers, and its mode (3 = forced); MainJobTest sets it. */
    public void setLatestVersion(String version, int mode) {
        latestVersion = version;
        upgradeMode = mode;
    }

    /** An app API route: the JSON body, and the signed-in account (Cookie tal_token) or null. */
    private interface ApiRoute {
        Object answer(JsonObject body, SignInServer.Account account) throws Exception;
    }

    private void api(String path, ApiRoute route) {
        route(API_PATH + path, r -> {
            SignInServer.Account account = signIn.accountOfToken(r.cookie("tal_token"));
            return route.answer(body(r), account != null && users.containsKey(account.talId) ? account : null);
        });
    }

    // ---- answers ----

    private static JsonObject ok(JsonElement data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    private static JsonObject error(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JsonObject notSignedIn() {
        return error(10001, "请先登录");
    }

    /** The whole set when the client's version differs from ours; else only the version and an empty list. */
    private static JsonObject versioned(JsonObject set, int clientVersion, String listKey) {
        return ok(clientVersion == num(set, "version") ? obj("version", clientVersion, listKey, new JsonArray()) : set);
    }

    private JsonObject regions() {
        JsonArray provinces = new JsonArray();
        JsonObject cities = new JsonObject(), areas = new JsonObject();
        for (JsonElement p : data.getAsJsonObject("regions").getAsJsonArray("provinces")) {
            provinces.add(obj("id", num(p, "id"), "name", str(p, "name")));
            JsonArray cityList = new JsonArray();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                cityList.add(obj("id", num(c, "id"), "name", str(c, "name")));
                areas.add(String.valueOf(num(c, "id")), c.getAsJsonObject().get("areas"));
            }
            cities.add(String.valueOf(num(p, "id")), cityList);
        }
        return obj("version", num(data.getAsJsonObject("regions"), "version"), "provinceList", provinces,
                "cityList", cities, "areasList", areas);
    }

    /** Schools of one area grouped by first letter, letters in order. */
    private JsonObject schools(int areaId) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement s : data.getAsJsonArray("schools")) {
            if (num(s, "areaId") == areaId) byLetter.computeIfAbsent(str(s, "first"), k -> new JsonArray()).add(s);
        }
        return GSON.toJsonTree(byLetter).getAsJsonObject();
    }

    private Object login(String code) {
        SignInServer.Account account = signIn.tradeCode(code);
        if (account == null) return error(10002, "登录凭证无效，请重新登录");
        users.computeIfAbsent(account.talId, k -> newUser(account));
        return ok(userInfo(account));
    }

    private JsonObject newUser(SignInServer.Account account) {
        JsonObject user = obj("userType", 1, "userName", "");
        for (JsonElement preset : data.getAsJsonArray("users")) {
            if (account.phone.equals(str(preset, "phone"))) user = preset.getAsJsonObject().deepCopy();
        }
        user.remove("phone");
        user.addProperty("userId", nextId++);
        user.addProperty("talId", account.talId);
        return user;
    }

    /** The user as UserInfoResult, with the sign-in token and its lifetime in seconds. */
    private JsonObject userInfo(SignInServer.Account account) {
        JsonObject info = users.get(account.talId).deepCopy();
        info.addProperty("talToken", account.token);
        info.addProperty("expire", 7 * 24 * 3600);
        return info;
    }

    /** Takes each field the request sets (not null, 0 or empty) into the user. */
    private Object editTeacher(JsonObject b, SignInServer.Account account) {
        if (account == null) return notSignedIn();
        JsonObject user = users.get(account.talId);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            JsonElement v = e.getValue();
            boolean unset = v.isJsonNull() || (v.isJsonPrimitive() && (v.getAsString().isEmpty()
                    || (v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == 0)));
            if (!unset && !List.of("userId", "talId", "phone", "talToken", "expire", "lastLoginTime", "isSuccess",
                    "errorInfo").contains(e.getKey()) && v.isJsonPrimitive()) {
                user.add(e.getKey(), v);
            }
        }
        for (JsonElement part : data.getAsJsonObject("config").getAsJsonArray("part")) {
            if (num(part, "partId") == num(user, "partId")) user.addProperty("partName", str(part, "partName"));
        }
        // A profile with name, stage and school is a teacher's (userType 2), as the app marks it after the edit.
        if (!str(user, "userName").isEmpty() && num(user, "partId") > 0 && num(user, "schoolId") > 0) user.addProperty("userType", 2);
        return ok(userInfo(account));
    }

    private JsonArray home() {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray sections = new JsonArray(), banners = new JsonArray(), functions = new JsonArray();
        for (JsonElement b : home.getAsJsonArray("banners")) {
            JsonObject item = b.getAsJsonObject().has("planId") ? planItem(plans.get(num(b, "planId")))
                    : courseItem(courses.get(num(b, "courseId")));
            item.addProperty("title", str(b, "title"));
            banners.add(item);
        }
        sections.add(obj("templateId", 101, "content", obj("list", banners)));
        int i = 1;
        for (JsonElement f : home.getAsJsonArray("functions")) {
            functions.add(obj("itemId", i, "title", str(f, "title"), "imageUrl", img("function", i++),
                    "status", ENABLED, "schema", courseListSchema(0, 0, num(f, "tab"))));
        }
        sections.add(obj("templateId", 102, "content", obj("list", functions)));
        for (JsonElement m : home.getAsJsonArray("modules")) {
            List<JsonObject> items = list(num(m, "tab"), 1, num(m, "itemId"));
            int size = Math.min(num(m, "size"), items.size());
            sections.add(obj("templateId", num(m, "templateId"), "content", obj("list", items.subList(0, size),
                    "more", items.size() > size, "moreSchema", courseListSchema(1, num(m, "itemId"), num(m, "tab")),
                    "itemId", num(m, "itemId"), "title", str(m, "title"))));
        }
        return sections;
    }

    private Object courseList(JsonObject b) {
        List<JsonObject> items = list(num(b, "tab"), num(b, "listType"), num(b, "itemId"));
        int page = Math.max(1, num(b, "page")), size = num(b, "pageSize") > 0 ? num(b, "pageSize") : 20;
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        long timestamp = b.has("timestamp") && b.get("timestamp").getAsLong() > 0
                ? b.get("timestamp").getAsLong() : System.currentTimeMillis() / 1000;
        return ok(obj("page", page, "more", to < items.size(), "timestamp", timestamp,
                "templateId", num(b, "tab") == 3 ? 103 : 104, "title", listTitle(num(b, "tab"), num(b, "listType"),
                num(b, "itemId")), "courseList", items.subList(from, to)));
    }

    /** List type 3: the favourites' name. Else the title of the home module the itemId names, or the tab's name. */
    private String listTitle(int tab, int listType, int itemId) {
        JsonObject titles = data.getAsJsonObject("listTitles");
        if (listType == 3) return str(titles, "favourites");
        for (JsonElement m : data.getAsJsonObject("home").getAsJsonArray("modules")) {
            if (itemId > 0 && num(m, "itemId") == itemId) return str(m, "title");
        }
        return str(titles.getAsJsonObject("tabs"), String.valueOf(tab));
    }

    /**
     * List type 3: the favourites, latest first. Else tab 1 the live plans not yet played back, tab 2
     * those with a playback, tab 3 the recorded courses; an itemId above 0 keeps the ones of that module.
     */
    private List<JsonObject> list(int tab, int listType, int itemId) {
        List<JsonObject> items = new ArrayList<>();
        if (listType == 3) {
            for (String key : favourites.keySet()) {
                String[] typeId = key.split(":");
                int id = Integer.parseInt(typeId[1]);
                items.add(0, Integer.parseInt(typeId[0]) == TYPE_COURSE ? courseItem(courses.get(id)) : planItem(plans.get(id)));
            }
            return items;
        }
        if (tab == 3) {
            for (JsonObject c : courses.values()) {
                if (itemId <= 0 || num(c, "module") == itemId) items.add(courseItem(c));
            }
            return items;
        }
        for (JsonObject p : plans.values()) {
            if (num(p, "type") == TYPE_LIVE && (num(p, "liveStatus") == 4) == (tab == 2)
                    && (itemId <= 0 || num(p, "module") == itemId)) items.add(planItem(p));
        }
        return items;
    }

    // ---- beans ----

    private JsonObject planItem(JsonObject p) {
        JsonObject t = teachers.get(num(p, "teacher"));
        int id = num(p, "planId"), status = liveStatus(p);
        return obj("itemId", id, "title", str(p, "name"), "imageUrl", img("plan", id), "teacher", str(t, "userName"),
                "teacherTitle", str(t, "title"), "studies", num(p, "studies"), "timeRange", timeRange(p),
                "liveStatus", status, "liveStatusName", liveStatusName(status), "live", num(p, "type") == TYPE_LIVE,
                "status", ENABLED, "schema", schema("liveDetail", obj("planId", id)));
    }

    private JsonObject courseItem(JsonObject c) {
        JsonObject t = teachers.get(num(c, "teacher"));
        int id = num(c, "courseId");
        return obj("itemId", id, "title", str(c, "name"), "imageUrl", img("course", id), "teacher", str(t, "userName"),
                "teacherTitle", str(t, "title"), "studies", num(c, "studies"), "live", false,
                "status", num(c, "status"), "statusMsg", str(c, "statusMsg"),
                "schema", schema("courseDetail", obj("courseId", id)));
    }

    private JsonObject planInfo(JsonObject p) {
        int id = num(p, "planId"), type = num(p, "type"), status = liveStatus(p);
        JsonObject course = courses.get(num(p, "courseId"));
        JsonObject info = obj("planId", id, "courseId", num(p, "courseId"), "teacherId", num(p, "teacher"),
                "name", str(p, "name"), "type", type, "status", course == null ? ENABLED : num(course, "status"),
                "headImg", img("plan", id), "duration", num(p, "minutes") * 60, "studies", num(p, "studies"),
                "teacherInfo", teachers.get(num(p, "teacher")), "content", obj("type", "img", "imgList",
                        List.of(img("plan-intro", id))), "favoriteId", favourites.getOrDefault(type + ":" + id, 0),
                "favoriteUrl", apiBase() + "favorite/set");
        if (type == TYPE_LIVE) {
            LocalDateTime start = LocalDateTime.parse(str(p, "start"), IN);
            info.addProperty("startTime", start.toString().replace('T', ' ') + ":00");
            info.addProperty("endTime", start.plusMinutes(num(p, "minutes")).toString().replace('T', ' ') + ":00");
            info.addProperty("timeRange", timeRange(p));
            info.addProperty("liveStatus", status);
            info.addProperty("liveStatusName", liveStatusName(status));
            info.addProperty("reserveId", reserves.getOrDefault(id, 0));
        } else {
            info.addProperty("timeRange", num(p, "minutes") + "分钟");
        }
        return info;
    }

    private JsonObject courseDetail(JsonObject c) {
        int id = num(c, "courseId");
        JsonArray lessons = new JsonArray();
        for (JsonElement l : c.getAsJsonArray("lessons")) lessons.add(planInfo(plans.get(num(l, "planId"))));
        return obj("courseId", id, "name", str(c, "name"), "description", str(c, "description"), "type", TYPE_COURSE,
                "status", num(c, "status"), "statusMsg", str(c, "statusMsg"), "teacherId", num(c, "teacher"),
                "teacherInfo", teachers.get(num(c, "teacher")), "headImg", img("course", id),
                "listImg", img("course", id), "studies", num(c, "studies"), "planNum", lessons.size(),
                "planList", lessons, "content", obj("type", "img", "imgList", List.of(img("course-intro", id))),
                "favoriteId", favourites.getOrDefault(TYPE_COURSE + ":" + id, 0), "favoriteUrl", apiBase() + "favorite/set");
    }

    /** The plan's status from the data, 6 (reserved) instead of 5 once reserved. */
    private int liveStatus(JsonObject p) {
        int status = num(p, "liveStatus");
        return status == 5 && reserves.containsKey(num(p, "planId")) ? 6 : status;
    }

    private String liveStatusName(int status) {
        return str(data.getAsJsonObject("liveStatusNames"), String.valueOf(status));
    }

    private static String timeRange(JsonObject p) {
        if (!p.has("start")) return "";
        LocalDateTime start = LocalDateTime.parse(str(p, "start"), IN);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM-dd HH:mm"), hour = DateTimeFormatter.ofPattern("HH:mm");
        return start.format(day) + "-" + start.plusMinutes(num(p, "minutes")).format(hour);
    }

    // ---- state changes ----

    private Object reserve(JsonObject b, SignInServer.Account account) {
        if (account == null) return notSignedIn();
        int planId = num(b, "objectId");
        JsonObject plan = plans.get(planId);
        if (plan == null || num(plan, "liveStatus") != 5) return error(10004, "该课程暂不可预约");
        String tip;
        if (num(b, "status") == 1) {
            reserves.putIfAbsent(planId, nextId++);
            tip = "预约成功";
        } else if (num(b, "status") == 3 && reserves.getOrDefault(planId, -1) == num(b, "reserveId")) {
            reserves.remove(planId);
            tip = "已取消预约";
        } else {
            return error(10005, "预约记录不存在");
        }
        int status = liveStatus(plan);
        return ok(obj("reserveId", reserves.getOrDefault(planId, 0), "liveStatus", status,
                "liveStatusName", liveStatusName(status), "tipMsg", tip));
    }

    private Object favourite(JsonObject b) {
        int type = num(b, "objectType"), id = num(b, "objectId");
        if (type == TYPE_COURSE ? !courses.containsKey(id) : !plans.containsKey(id)) return error(10003, "课程不存在");
        String key = type + ":" + id;
        if (num(b, "status") == 1) {
            favourites.putIfAbsent(key, nextId++);
        } else if (num(b, "status") == 3) {
            favourites.remove(key);
        } else {
            return error(10006, "参数错误");
        }
        return ok(obj("favouriteId", favourites.getOrDefault(key, 0)));
    }

    // ---- share, rooms, update ----

    private Object shareInfo(JsonObject b) {
        int id = num(b, "objectId"), type = num(b, "shareType");
        JsonObject o = type == 1 ? plans.get(id) : type == 2 ? courses.get(id) : null;
        if (o == null) return error(10003, "课程不存在");
        String kind = type == 1 ? "plan" : "course";
        JsonArray channels = new JsonArray();
        for (int c = 1; c <= 5; c++) channels.add(obj("id", c));
        return ok(obj("objectId", id, "type", type, "title", str(o, "name"), "description",
                o.has("description") ? str(o, "description") : timeRange(o), "url", base() + "share/" + kind + "/" + id,
                "image", img(kind, id), "thumbImage", img(kind, id), "channelList", channels));
    }

    private Object enterRoom(JsonObject b, SignInServer.Account account, int wantedStatus, String refusal) {
        if (account == null) return notSignedIn();
        JsonObject user = users.get(account.talId), plan = plans.get(num(b, "planId"));
        if (plan == null || num(plan, "type") != TYPE_LIVE || liveStatus(plan) != wantedStatus) return error(10007, refusal);
        String roomId = String.valueOf(9_000_000_000L + num(plan, "planId")), who = roomId + ":" + num(user, "userId");
        JsonObject play = obj("type", TYPE_LIVE, "planId", num(plan, "planId"), "roomId", roomId,
                "studentCode", SignInServer.md5("student:" + who).substring(0, 8));
        play.addProperty(wantedStatus == 2 ? "bjySign" : "playbackToken", SignInServer.md5(wantedStatus + ":" + who));
        return ok(obj("playInfo", play, "stuInfo", user, "planInfo", planInfo(plan),
                "teacherInfo", teachers.get(num(plan, "teacher"))));
    }

    private Object enterVideo(JsonObject b, SignInServer.Account account) {
        JsonObject lesson = plans.get(num(b, "planId"));
        if (lesson == null || num(lesson, "type") != TYPE_LESSON) return error(10003, "课程不存在");
        if (num(courses.get(num(lesson, "courseId")), "status") != ENABLED) {
            return error(10008, str(courses.get(num(lesson, "courseId")), "statusMsg"));
        }
        int id = num(lesson, "planId");
        JsonObject plan = planInfo(lesson);
        plan.addProperty("playUrl", base() + "video/" + id + ".mp4");
        return ok(obj("playInfo", obj("type", TYPE_LESSON, "planId", id, "fid", SignInServer.md5("video:" + id)),
                "planInfo", plan, "stuInfo", account == null ? new JsonObject() : users.get(account.talId),
                "teacherInfo", teachers.get(num(lesson, "teacher"))));
    }

    /** code 0 with the package when the client's version is older than ours, 9999 when it is not. */
    private Object checkUpdate(JsonObject b) {
        String client = str(b, "shendunClientVersion");
        if (client.isEmpty()) return obj("code", 1001, "msg", "缺少客户端版本号", "stat", 0);
        if (compareVersions(client, latestVersion) >= 0) return obj("code", 9999, "msg", "已是最新版本", "stat", 1);
        JsonObject update = data.getAsJsonObject("update");
        return obj("code", 0, "msg", "success", "stat", 1, "data", obj("version", latestVersion,
                "versionNumber", versionNumber(latestVersion), "upgradeMode", upgradeMode,
                "upgradeMsg", str(update, "upgradeMsg"), "releaseType", 1,
                "url", base() + "download/app-" + latestVersion + ".apk"));
    }

    private static int compareVersions(String a, String b) {
        return Integer.compare(versionNumber(a), versionNumber(b));
    }

    /** "1.2.3" as 10203 (three parts of up to two digits each). */
    private static int versionNumber(String version) {
        int number = 0;
        String[] parts = (version + ".0.0").split("\\.");
        for (int i = 0; i < 3; i++) number = number * 100 + Integer.parseInt("0" + parts[i].replaceAll("\\D", ""));
        return number;
    }

    // ---- helpers ----

    private String img(String kind, int id) {
        return base() + "img/" + kind + "-" + id + ".png";
    }

    /** A plain 160x90 PNG whose colour follows its name. */
    private static byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String courseListSchema(int listType, int itemId, int tab) {
        return schema("courseList", obj("listType", listType, "itemId", itemId, "tab", tab));
    }

    /** xiaoyuan://xyApp?m=module&d={"p":"<params JSON>"} as SchemaConstant.handleSchema reads it. */
    private static String schema(String module, JsonObject params) {
        String d = GSON.toJson(obj("p", GSON.toJson(params)));
        return "xiaoyuan://xyApp?m=" + module + "&d=" + URLEncoder.encode(d, StandardCharsets.UTF_8);
    }

    private static JsonObject body(Request r) {
        String text = r.text().trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    static int num(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
