/*
 * Stand-in for the app's backend server (the API under HttpManager's base URL). A small HTTP server
 * on 127.0.0.1 that answers the calls of http/api/*.java (all but login/one_login and user/report)
 * with {code, msg, data}. Users, sign-in codes, sessions, favourites, sign-ups, search history,
 * resumes and uploaded images are kept in memory; areas, categories, businesses and tasks come from
 * seed.json beside this class. It calls no other address.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final String[] WELFARE = {"包住宿", "包工作餐", "交通补助", "加班补助", "有提成", "奖金奖励", "转正机会"};
    private static final List<String> NEEDS_USER = Arrays.asList("positions/collect", "positions/sign_up",
            "qiniuupload", "user/logout", "user/user_info", "user/resume_info", "user/resume", "user/collect",
            "user/sign_lists", "user/edit_username", "user/getUserSig");
    private static final List<String> RESUME_NUMBERS = Arrays.asList("sex", "age", "professionId", "education");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonArray areas;
    private final JsonArray categories;
    private final JsonArray tasks;
    private final Map<Integer, JsonObject> businesses = new HashMap<>();
    private final Map<String, String> areaNames = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<Integer, JsonObject> resumes = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> collects = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> signs = new HashMap<>();
    private final Map<Integer, LinkedList<String>> keywords = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1001;
    private HttpServer server;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        JsonObject seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        areas = seed.getAsJsonArray("areas");
        categories = seed.getAsJsonArray("categories");
        tasks = seed.getAsJsonArray("tasks");
        for (JsonElement p : areas) {
            areaNames.put(str(p, "sn"), str(p, "name"));
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                areaNames.put(str(c, "sn"), str(c, "name"));
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    areaNames.put(str(d, "sn"), str(d, "name"));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("businesses")) {
            JsonObject b = e.getAsJsonObject();
            businesses.put(b.get("id").getAsInt(), b);
            if (!str(b, "qrCode").isEmpty()) {
                files.put(str(b, "qrCode"), squareImage(new Color(40, 90, 160)));
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            byte[] file = files.get(path.substring(6));
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            ex.close();
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        String token = null;
        List<String> auth = ex.getRequestHeaders().get("Authorization");
        for (int i = 0; auth != null && i < auth.size(); i++) {
            if (sessions.containsKey(auth.get(i))) {
                token = auth.get(i);
            }
        }
        Integer uid = token == null ? null : sessions.get(token);
        JsonObject answer;
        try {
            answer = NEEDS_USER.contains(path) && uid == null ? reply(401, "请先登录", null)
                    : dispatch(ex, path, p, uid, token, type, body);
        } catch (RuntimeException e) {
            answer = reply(500, "服务器错误: " + e, null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject dispatch(HttpExchange ex, String path, Map<String, String> p, Integer uid, String token,
                                String type, byte[] body) {
        JsonObject task = p.containsKey("id") ? findTask(p.get("id")) : null;
        JsonArray list = new JsonArray();
        switch (path) {
            case "sendCode": {
                String phone = p.get("username");
                if (phone == null || phone.isEmpty()) {
                    return reply(400, "请输入手机号", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[BackendServer] code for " + phone + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "login": {
                String phone = p.get("username");
                if (!codeMatches(phone, p.get("verify_code"))) {
                    return reply(400, "验证码错误", null);
                }
                JsonObject user = userByPhone(phone);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", nextUserId);
                    user.addProperty("phone", phone);
                    user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                    user.addProperty("picture", "");
                    users.put(nextUserId++, user);
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                sessions.put(newToken, user.get("id").getAsInt());
                ex.getResponseHeaders().add("Authorization", newToken);
                ex.getResponseHeaders().add("Set-Cookie", "sid=" + newToken + "; Path=/");
                JsonObject data = user.deepCopy();
                data.addProperty("token", newToken);
                return reply(200, "登录成功", data);
            }
            case "logout":
                sessions.remove(token);
                return reply(200, "已退出登录", null);
            case "user/logout":
                sessions.values().removeIf(id -> id.equals(uid));
                users.remove(uid);
                resumes.remove(uid);
                collects.remove(uid);
                signs.remove(uid);
                keywords.remove(uid);
                return reply(200, "账号已注销", null);
            case "area_list":
                return reply(200, "ok", areas);
            case "area_list_one": {
                List<JsonObject> cities = new ArrayList<>();
                for (JsonElement prov : areas) {
                    for (JsonElement c : prov.getAsJsonObject().getAsJsonArray("children")) {
                        JsonObject city = new JsonObject();
                        city.addProperty("name", str(c, "name"));
                        city.addProperty("sn", str(c, "sn"));
                        city.addProperty("letter", str(c, "letter"));
                        cities.add(city);
                    }
                }
                cities.sort(Comparator.comparing(c -> str(c, "letter")));
                cities.forEach(list::add);
                return reply(200, "ok", list);
            }
            case "area_list_three_one":
                for (JsonElement prov : areas) {
                    for (JsonElement c : prov.getAsJsonObject().getAsJsonArray("children")) {
                        if (str(c, "sn").equals(p.get("city_sn"))) {
                            list = c.getAsJsonObject().getAsJsonArray("children");
                        }
                    }
                }
                return reply(200, "ok", list);
            case "qiniuupload": {
                String s = new String(body, StandardCharsets.ISO_8859_1);
                int at = s.indexOf("filename=\"");
                if (type == null || !type.contains("boundary=") || at < 0) {
                    return reply(400, "请选择图片", null);
                }
                String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
                int start = s.indexOf("\r\n\r\n", at) + 4;
                String fileName = s.indexOf("filename=\"", at) < 0 ? "" : s.substring(s.indexOf("filename=\"", at) + 10, s.indexOf('"', s.indexOf("filename=\"", at) + 10));
                String name = "upload_" + (files.size() + 1) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg");
                files.put(name, s.substring(start, s.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject file = new JsonObject();
                // The app drops the first character of url, so the full address follows a "/".
                file.addProperty("url", "/" + baseUrl() + "files/" + name);
                list.add(file);
                return reply(200, "上传成功", list);
            }
            case "positions/class_list":
                return reply(200, "ok", categories);
            case "positions/lists": {
                String title = p.get("title");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : tasks) {
                    JsonObject t = e.getAsJsonObject();
                    if ((title == null || str(t, "title").contains(title)) && same(t, "type", p, "type")
                            && (same(t, "areaSn", p, "area_sn") || same(t, "citySn", p, "area_sn"))
                            && same(t, "citySn", p, "city_sn") && same(t, "classOneId", p, "class_one_id")
                            && same(t, "classTwoId", p, "class_two_id") && same(t, "amountWay", p, "amount_way")
                            && (same(t, "sex", p, "sex") || t.get("sex").getAsInt() == 0)
                            && (!"1".equals(p.get("is_nearby")) || t.get("addressType").getAsInt() == 1)) {
                        found.add(t);
                    }
                }
                if ("1".equals(p.get("isHot"))) {
                    found.sort(Comparator.comparing((JsonObject t) -> t.get("hot").getAsInt()).reversed());
                } else if ("1".equals(p.get("is_new"))) {
                    found.sort(Comparator.comparing((JsonObject t) -> str(t, "createTime")).reversed());
                }
                int size = Integer.parseInt(p.getOrDefault("pre_page", "10"));
                int from = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * size;
                for (int i = from; i < found.size() && i < from + size; i++) {
                    list.add(taskJson(found.get(i)));
                }
                if (uid != null && title != null && !title.isEmpty()) {
                    LinkedList<String> history = keywords.computeIfAbsent(uid, k -> new LinkedList<>());
                    history.remove(title);
                    history.addFirst(title);
                }
                return reply(200, "ok", list);
            }
            case "positions/keyword_list":
                for (String keyword : uid == null ? new LinkedList<String>() : keywords.getOrDefault(uid, new LinkedList<>())) {
                    JsonObject k = new JsonObject();
                    k.addProperty("keyword", keyword);
                    list.add(k);
                }
                return reply(200, "ok", list);
            case "positions/keyword_del":
                keywords.remove(uid);
                return reply(200, "已清空", null);
            case "positions/info": {
                if (task == null) {
                    return reply(404, "任务不存在", null);
                }
                JsonObject data = taskJson(task);
                data.addProperty("collected", uid != null && collects.getOrDefault(uid, new HashMap<>()).containsKey(task.get("id").getAsInt()));
                return reply(200, "ok", data);
            }
            case "positions/collect": {
                if (task == null) {
                    return reply(404, "任务不存在", null);
                }
                Map<Integer, Long> mine = collects.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                boolean collected = mine.remove(task.get("id").getAsInt()) == null;
                if (collected) {
                    mine.put(task.get("id").getAsInt(), System.currentTimeMillis());
                }
                JsonObject data = new JsonObject();
                data.addProperty("collected", collected);
                return reply(200, collected ? "收藏成功" : "已取消收藏", data);
            }
            case "positions/sign_up": {
                if (task == null) {
                    return reply(404, "任务不存在", null);
                }
                Map<Integer, Long> mine = signs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                if (mine.containsKey(task.get("id").getAsInt())) {
                    return reply(400, "您已报名过该任务", null);
                }
                mine.put(task.get("id").getAsInt(), System.currentTimeMillis());
                return reply(200, "报名成功", null);
            }
            case "positions/recommend": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : tasks) {
                    if (same(e.getAsJsonObject(), "citySn", p, "city_sn")) {
                        found.add(e.getAsJsonObject());
                    }
                }
                found.sort(Comparator.comparing((JsonObject t) -> t.get("hot").getAsInt()).reversed());
                for (int i = 0; i < found.size() && i < 5; i++) {
                    list.add(taskJson(found.get(i)));
                }
                return reply(200, "ok", list);
            }
            case "user/user_info":
                return reply(200, "ok", users.get(uid));
            case "user/resume_info": {
                JsonObject resume = resumes.get(uid);
                if (resume == null) {
                    resume = new JsonObject();
                    resume.addProperty("name", str(users.get(uid), "nickname"));
                    resume.addProperty("headImg", str(users.get(uid), "picture"));
                    resume.addProperty("education", -1);
                }
                return reply(200, "ok", resume);
            }
            case "user/resume": {
                JsonObject resume = resumes.computeIfAbsent(uid, k -> new JsonObject());
                for (Map.Entry<String, String> e : p.entrySet()) {
                    StringBuilder key = new StringBuilder();
                    for (String part : e.getKey().split("_")) {
                        key.append(key.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                    }
                    if (RESUME_NUMBERS.contains(key.toString())) {
                        resume.addProperty(key.toString(), Integer.parseInt(e.getValue()));
                    } else {
                        resume.addProperty(key.toString(), e.getValue());
                    }
                }
                resume.addProperty("province", areaNames.get(str(resume, "provinceSn")));
                resume.addProperty("city", areaNames.get(str(resume, "citySn")));
                resume.addProperty("area", areaNames.get(str(resume, "areaSn")));
                if (!str(resume, "name").isEmpty()) {
                    users.get(uid).addProperty("nickname", str(resume, "name"));
                }
                if (!str(resume, "headImg").isEmpty()) {
                    users.get(uid).addProperty("picture", str(resume, "headImg"));
                }
                return reply(200, "保存成功", null);
            }
            case "user/collect":
                for (Map.Entry<Integer, Long> e : collects.getOrDefault(uid, new HashMap<>()).entrySet()) {
                    JsonObject t = taskJson(findTask(e.getKey() + ""));
                    t.addProperty("collectTime", time(e.getValue()));
                    list.add(t);
                }
                return reply(200, "ok", list);
            case "user/sign_lists": {
                int days = new int[]{0, 7, 30, 60}[Math.max(0, Math.min(3, Integer.parseInt(p.getOrDefault("time", "0"))))];
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                for (Map.Entry<Integer, Long> e : signs.getOrDefault(uid, new HashMap<>()).entrySet()) {
                    JsonObject t = findTask(e.getKey() + "");
                    int status = str(t, "endTime").compareTo(today) < 0 ? 3 : t.get("admit").getAsBoolean() ? 2 : 1;
                    if ((days == 0 || System.currentTimeMillis() - e.getValue() <= days * 86400000L)
                            && same(t, "type", p, "type") && ("0".equals(p.get("status")) || (status + "").equals(p.get("status")))) {
                        JsonObject row = taskJson(t);
                        row.addProperty("status", status);
                        row.addProperty("signTime", time(e.getValue()));
                        list.add(row);
                    }
                }
                return reply(200, "ok", list);
            }
            case "user/edit_username": {
                String phone = p.get("username");
                if (!codeMatches(phone, p.get("verify_code"))) {
                    return reply(400, "验证码错误", null);
                }
                JsonObject other = userByPhone(phone);
                if (other != null && other.get("id").getAsInt() != uid) {
                    return reply(400, "该手机号已被使用", null);
                }
                users.get(uid).addProperty("phone", phone);
                return reply(200, "修改成功", users.get(uid));
            }
            case "user/getUserSig": {
                JsonObject data = new JsonObject();
                data.addProperty("user_id", uid);
                data.addProperty("user_sig", Base64.getEncoder().encodeToString(("user" + uid + ":" + token).getBytes(StandardCharsets.UTF_8)));
                return reply(200, "ok", data);
            }
            default:
                return reply(404, "接口不存在: " + path, null);
        }
    }

    /**
     * A task as the app reads it: the seed fields plus its business (as a one-item list), the
     * welfare names (labelName) and full addresses of the QR images.
     */
    private JsonObject taskJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject business = businesses.get(t.get("businessId").getAsInt()).deepCopy();
        if (!str(business, "qrCode").isEmpty()) {
            business.addProperty("qrCode", baseUrl() + "files/" + str(business, "qrCode"));
        }
        JsonArray businessList = new JsonArray();
        businessList.add(business);
        o.add("business", businessList);
        JsonArray labels = new JsonArray();
        for (JsonElement w : t.getAsJsonArray("welfare")) {
            labels.add(WELFARE[w.getAsInt() - 1]);
        }
        o.add("labelName", labels);
        return o;
    }

    private JsonObject findTask(String id) {
        for (JsonElement e : tasks) {
            if (str(e, "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (str(user, "phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /**
     * True when the parameter is absent or -1/0 (no filter), or equals the task's field.
     */
    private static boolean same(JsonObject t, String field, Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("-1") || v.equals("0") || str(t, field).equals(v);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static Map<String, String> params(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] squareImage(Color color) {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 160, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
