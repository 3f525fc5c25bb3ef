/*
 * Stand-in for the app's own backend (Url.HOST), which can't be had: a small working replacement
 * on the JDK alone (com.sun.net.httpserver), keeping its state in memory. It answers every path
 * the app calls with JSON shaped like the classes in network/result, and
 * "sends" SMS codes by printing "SMS <mobile> <code>" on its output.
 *
 * Start it alone (Java 17 single-file launch, from the repository root):
 *     java stubs/server/BackendServer.java [port]        (default port 8080, binds 127.0.0.1)
 * and point the app at it with the system property api.host=http://127.0.0.1:<port>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final int PAGE = 10;
    static final long START_MARKS = 1000;
    // what api/user/addInformation stores, as UserInfo names them
    static final String[] PROFILE = {"userName", "sex", "province", "city", "district", "payTimeYear",
            "payTimeMonth", "vhPosition", "lrHand", "avatar"};

    // respCode values other than "0"
    static final int BAD_TOKEN = 1001, NO_USER = 1002, BAD_CODE = 1003, BAD_PASSWORD = 1004,
            NOT_ALLOWED = 1005, BAD_REQUEST = 1006;

    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        long id;
        String mobile, password, longitude, latitude, activeTime, qrCode;
        Map<String, String> profile = new HashMap<>();           // the PROFILE fields given
        boolean privateGame = true;
        long marks = START_MARKS, win, loss;
        List<Map<String, Object>> games = new ArrayList<>();     // oldest first
        List<Map<String, Object>> collects = new ArrayList<>();  // oldest first
    }

    static class Room {
        long id;
        User owner, other;
        int status;          // 0 waiting, 1 ready, 2 playing
        boolean auto, open = true;
        double longitude, latitude;
        Date begun;
    }

    static class Upload {
        String type;
        byte[] data;
    }

    final int port;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> byMobile = new HashMap<>();
    final Map<Long, User> byId = new HashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();   // "type:mobile" -> code
    final List<Room> rooms = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    long nextUserId = 10001, nextRoomId = 1, nextGameId = 1, nextCollectId = 1, nextUploadId = 1;

    BackendServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer backend = new BackendServer(port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::serve);
        server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- HTTP

    synchronized void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, Object> reply;
            int status = 200;
            try {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> p = new HashMap<>();
                Upload file = null;
                if (type != null && type.startsWith("multipart/form-data")) {
                    file = parseMultipart(body, type, p);
                } else {
                    parseForm(ex.getRequestURI().getRawQuery(), p);
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                reply = route(path, p, file);
                if (reply == null) {
                    status = 404;
                    reply = answer(404, "no such path: " + path);
                }
            } catch (Fail f) {
                reply = answer(f.code, f.getMessage());
            } catch (NumberFormatException e) {
                reply = answer(BAD_REQUEST, "参数错误");
            }
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + reply.get("respCode"));
            send(ex, status, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    void serveFile(HttpExchange ex, String name) throws Exception {
        Upload u = uploads.get(name);
        if (u == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, u.type, u.data);
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    static void parseForm(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go into p; the part named "avatar" is returned as the file. */
    static Upload parseMultipart(byte[] body, String contentType, Map<String, String> p) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return null;
        String delim = "--" + bm.group(1);
        // ISO-8859-1 maps bytes to chars one to one, so the file's bytes survive the round trip
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Upload file = null;
        for (String part : all.split(Pattern.quote("\r\n" + delim))) {
            if (part.startsWith(delim)) part = part.substring(delim.length());
            if (part.startsWith("--")) break;
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            if ("avatar".equals(nm.group(1))) {
                Matcher tm = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                file = new Upload();
                file.type = tm.find() ? tm.group(1) : "application/octet-stream";
                file.data = data.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                p.put(nm.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    // ---------------------------------------------------------------- endpoints

    Map<String, Object> route(String path, Map<String, String> p, Upload file) throws Fail {
        switch (path) {
            case "api/common/code": return code(p);
            case "api/user/reg": return reg(p);
            case "api/user/login": return login(p);
            case "api/user/forgetPassword": return forgetPassword(p);
            case "api/user/addInformation": return addInformation(p);
            case "api/user/avatar": return avatar(p, file);
            case "api/user/getInformation": return getInformation(p);
            case "api/user/users": return users(p);
            case "api/user/resetPrivateType": return resetPrivateType(p);
            case "api/user/resetPassword": return resetPassword(p);
            case "api/user/history": return history(p);
            case "api/user/collectList": return collectList(p);
            case "api/user/addCollect": return addCollect(p);
            case "api/user/removeCollect": return removeCollect(p);
            case "api/game/homePage": return homePage(p);
            case "api/game/autoGame": return autoGame(p);
            case "api/game/scanGame": return scanGame(p);
            case "api/game/deleteGame": return deleteGame(p);
            case "api/game/beginGame": return beginGame(p);
            case "api/game/recordGame": return recordGame(p);
            case "api/game/privateList": return privateList(p);
            default: return null;
        }
    }

    Map<String, Object> code(Map<String, String> p) throws Fail {
        String mobile = need(p, "mobile");
        String type = need(p, "type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(BAD_REQUEST, "type 只能是 1 或 2");
        if (type.equals("2") && !byMobile.containsKey(mobile)) throw new Fail(NO_USER, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return ok("验证码已发送");
    }

    void checkCode(String type, String mobile, String code) throws Fail {
        if (!code.equals(codes.get(type + ":" + mobile))) throw new Fail(BAD_CODE, "验证码错误");
        codes.remove(type + ":" + mobile);
    }

    Map<String, Object> reg(Map<String, String> p) throws Fail {
        String mobile = need(p, "mobile");
        checkCode("1", mobile, need(p, "code"));
        User u = byMobile.get(mobile);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            u.qrCode = "pelrerio-user-" + u.id + "-" + UUID.randomUUID();
            byMobile.put(mobile, u);
            byId.put(u.id, u);
        }
        return loginResult(u, "登录成功");
    }

    Map<String, Object> login(Map<String, String> p) throws Fail {
        User u = byMobile.get(need(p, "mobile"));
        if (u == null) throw new Fail(NO_USER, "该手机号未注册");
        if (u.password == null || !u.password.equals(need(p, "password"))) throw new Fail(BAD_PASSWORD, "密码错误");
        return loginResult(u, "登录成功");
    }

    Map<String, Object> loginResult(User u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        u.activeTime = format("yyyy-MM-dd HH:mm:ss", new Date());
        Map<String, Object> r = ok(message);
        r.put("user", userInfo(u));
        r.put("token", token);
        r.put("type", complete(u));
        return r;
    }

    /** The fields CompleteInfoActivity insists on. */
    static boolean complete(User u) {
        for (String f : new String[]{"userName", "sex", "province", "payTimeYear", "vhPosition", "lrHand"}) {
            if (u.profile.get(f) == null || u.profile.get(f).isEmpty()) return false;
        }
        return true;
    }

    Map<String, Object> forgetPassword(Map<String, String> p) throws Fail {
        String mobile = need(p, "mobile");
        User u = byMobile.get(mobile);
        if (u == null) throw new Fail(NO_USER, "该手机号未注册");
        checkCode("2", mobile, need(p, "code"));
        u.password = need(p, "newPassword");
        return ok("密码已重置");
    }

    Map<String, Object> addInformation(Map<String, String> p) throws Fail {
        User u = me(p);
        for (String f : PROFILE) {
            if (p.containsKey(f)) u.profile.put(f, p.get(f));
        }
        Map<String, Object> r = ok("资料已保存");
        r.put("user", userInfo(u));
        r.put("type", complete(u));
        return r;
    }

    Map<String, Object> avatar(Map<String, String> p, Upload file) throws Fail {
        if (p.containsKey("token")) me(p);
        if (file == null || file.data.length == 0) throw new Fail(BAD_REQUEST, "缺少文件 avatar");
        String id = String.valueOf(nextUploadId++);
        uploads.put(id, file);
        Map<String, Object> r = ok("上传成功");
        r.put("avatarPath", "http://127.0.0.1:" + port + "/files/" + id);
        return r;
    }

    Map<String, Object> getInformation(Map<String, String> p) throws Fail {
        me(p);
        Map<String, Object> r = ok("ok");
        r.put("user", userInfo(user(need(p, "userId"))));
        return r;
    }

    /** userIds is a JSON array of ids (strings); ids of no user are left out. */
    Map<String, Object> users(Map<String, String> p) throws Fail {
        me(p);
        List<Object> list = new ArrayList<>();
        Matcher m = Pattern.compile("\"?(\\d+)\"?").matcher(need(p, "userIds"));
        while (m.find()) {
            User u = byId.get(Long.parseLong(m.group(1)));
            if (u == null) continue;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("username", String.valueOf(u.id));
            e.put("nickname", u.profile.get("userName"));
            e.put("avatar", u.profile.get("avatar"));
            list.add(e);
        }
        Map<String, Object> r = ok("ok");
        r.put("users", list);
        return r;
    }

    Map<String, Object> resetPrivateType(Map<String, String> p) throws Fail {
        User u = me(p);
        String type = need(p, "type");
        if (!type.equals("true") && !type.equals("false")) throw new Fail(BAD_REQUEST, "type 只能是 true 或 false");
        u.privateGame = Boolean.parseBoolean(type);
        return ok("设置成功");
    }

    Map<String, Object> resetPassword(Map<String, String> p) throws Fail {
        me(p).password = need(p, "newPassword");
        return ok("密码已修改");
    }

    Map<String, Object> history(Map<String, String> p) throws Fail {
        me(p);
        return paged(reversed(user(need(p, "userId")).games), p);
    }

    Map<String, Object> collectList(Map<String, String> p) throws Fail {
        return paged(reversed(me(p).collects), p);
    }

    Map<String, Object> addCollect(Map<String, String> p) throws Fail {
        User u = me(p);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextCollectId++);
        a.put("title", need(p, "title"));
        a.put("body", p.get("body"));
        a.put("author", p.get("author"));
        a.put("icon", p.get("icon"));
        a.put("createDate", format("yyyy-MM-dd HH:mm", new Date()));
        a.put("url", p.get("url"));
        u.collects.add(a);
        Map<String, Object> r = ok("收藏成功");
        r.put("id", a.get("id"));
        return r;
    }

    Map<String, Object> removeCollect(Map<String, String> p) throws Fail {
        long id = Long.parseLong(need(p, "collectId"));
        if (!me(p).collects.removeIf(a -> ((Long) a.get("id")) == id)) throw new Fail(NOT_ALLOWED, "没有这条收藏");
        return ok("已取消收藏");
    }

    Map<String, Object> homePage(Map<String, String> p) throws Fail {
        User u = me(p);
        Room room = roomOf(u);
        Map<String, Object> r = ok("ok");
        r.put("homeUser", userInfo(u));
        r.put("myUser", userInfo(u));
        if (room != null) {
            User opponent = room.owner == u ? room.other : room.owner;
            if (opponent != null) r.put("elseUser", userInfo(opponent));
            r.put("homepage", homepage(room));
        }
        r.put("win", String.valueOf(u.win));
        r.put("loss", String.valueOf(u.loss));
        r.put("rate", rate(u));
        r.put("marks", u.marks);
        return r;
    }

    /** Joins the oldest waiting room of another user, or opens one of the caller's. */
    Map<String, Object> autoGame(Map<String, String> p) throws Fail {
        User u = me(p);
        double lon = Double.parseDouble(need(p, "longitude")), lat = Double.parseDouble(need(p, "latitude"));
        u.longitude = String.valueOf(lon);
        u.latitude = String.valueOf(lat);
        if (roomOf(u) != null) throw new Fail(NOT_ALLOWED, "已在房间中");
        Room room = null;
        for (Room r : rooms) {
            if (r.open && r.auto && r.status == 0 && r.owner != u) {
                room = r;
                break;
            }
        }
        boolean joined = room != null;
        if (joined) {
            room.other = u;
            room.status = 1;
        } else {
            room = newRoom(u, null, 0, true);
        }
        Map<String, Object> r = ok(joined ? "匹配成功" : "等待匹配");
        r.put("mainorfollow", joined ? 1 : 0);
        r.put("homepageId", room.id);
        r.put("flag", joined ? 1 : 0);
        return r;
    }

    Map<String, Object> scanGame(Map<String, String> p) throws Fail {
        User u = me(p);
        String qr = need(p, "targetToken");
        User target = null;
        for (User t : byId.values()) {
            if (qr.equals(t.qrCode)) target = t;
        }
        if (target == null) throw new Fail(NO_USER, "无效的二维码");
        if (target == u) throw new Fail(NOT_ALLOWED, "不能邀请自己");
        if (roomOf(u) != null) throw new Fail(NOT_ALLOWED, "已在房间中");
        if (roomOf(target) != null) throw new Fail(NOT_ALLOWED, "对方已在房间中");
        Room room = newRoom(u, target, 1, false);
        Map<String, Object> r = ok("邀请成功");
        r.put("homepageId", room.id);
        return r;
    }

    Map<String, Object> deleteGame(Map<String, String> p) throws Fail {
        myRoom(p, me(p)).open = false;
        return ok("已退出房间");
    }

    Map<String, Object> beginGame(Map<String, String> p) throws Fail {
        User u = me(p);
        Room room = myRoom(p, u);
        if (room.owner != u) throw new Fail(NOT_ALLOWED, "只有房主可以开始比赛");
        if (room.status != 1) throw new Fail(NOT_ALLOWED, "当前状态不允许开始比赛");
        room.status = 2;
        room.begun = new Date();
        return ok("比赛开始");
    }

    /** mymarks are the caller's games won, elsemarks the opponent's: best of five. */
    Map<String, Object> recordGame(Map<String, String> p) throws Fail {
        User u = me(p);
        // both players' match screens send a result and close only on success: the second is told it is done
        for (Map<String, Object> g : u.games) {
            if ((Long) g.get("homePageId") == Long.parseLong(need(p, "homepageId"))) return ok("对手已结算");
        }
        Room room = myRoom(p, u);
        if (room.status != 2) throw new Fail(NOT_ALLOWED, "比赛尚未开始");
        int mine = Integer.parseInt(need(p, "mymarks")), theirs = Integer.parseInt(need(p, "elsemarks"));
        if (Math.max(mine, theirs) != 3 || Math.min(mine, theirs) < 0 || Math.min(mine, theirs) > 2) {
            throw new Fail(BAD_REQUEST, "该比分不符合五局三胜制");
        }
        User other = room.owner == u ? room.other : room.owner;
        User winner = mine == 3 ? u : other, loser = mine == 3 ? other : u;
        int loserGames = Math.min(mine, theirs);
        long change = 10 + 5 * (3 - loserGames);   // 3:0 25, 3:1 20, 3:2 15
        long loserChange = -Math.min(change, loser.marks);
        winner.marks += change;
        loser.marks += loserChange;
        winner.win++;
        loser.loss++;
        long gameId = nextGameId++;
        Date over = new Date();
        winner.games.add(game(gameId, room, over, winner, loser, true, change, 3, loserGames));
        loser.games.add(game(gameId, room, over, loser, winner, false, loserChange, loserGames, 3));
        room.open = false;
        return ok("结算成功");
    }

    Map<String, Object> game(long id, Room room, Date over, User me, User other, boolean won, long change,
                             int myGames, int otherGames) {
        Date start = room.begun != null ? room.begun : over;
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("gameId", id);
        g.put("homePageId", room.id);
        g.put("yearAndMonth", format("yyyy-MM", start));
        g.put("gameStartStr", format("yyyy-MM-dd HH:mm", start));
        g.put("gameOverStr", format("yyyy-MM-dd HH:mm", over));
        g.put("myUserid", me.id);
        g.put("elseUserid", other.id);
        g.put("myUsername", me.profile.get("userName"));
        g.put("elseUsername", other.profile.get("userName"));
        g.put("myAvatar", me.profile.get("avatar"));
        g.put("elseAvatar", other.profile.get("avatar"));
        g.put("result", won);
        g.put("gameStatus", 1);
        g.put("markChange", change);
        g.put("score", myGames + ":" + otherGames);
        g.put("curMark", me.marks);
        return g;
    }

    /** Other users who accept private games and have sent a position, nearest first. */
    Map<String, Object> privateList(Map<String, String> p) throws Fail {
        User u = me(p);
        double lon = Double.parseDouble(need(p, "longitude")), lat = Double.parseDouble(need(p, "latitude"));
        u.longitude = String.valueOf(lon);
        u.latitude = String.valueOf(lat);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User t : byId.values()) {
            if (t == u || !t.privateGame || t.longitude == null) continue;
            Map<String, Object> info = userInfo(t);
            double km = distanceKm(lat, lon, Double.parseDouble(t.latitude), Double.parseDouble(t.longitude));
            info.put("distance", Math.round(km * 100) / 100.0);
            list.add(info);
        }
        list.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return paged(list, p);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- helpers

    User me(Map<String, String> p) throws Fail {
        User u = byToken.get(p.get("token"));
        if (u == null) throw new Fail(BAD_TOKEN, "登录已失效，请重新登录");
        return u;
    }

    User user(String id) throws Fail {
        User u = byId.get(Long.parseLong(id));
        if (u == null) throw new Fail(NO_USER, "用户不存在");
        return u;
    }

    static String need(Map<String, String> p, String name) throws Fail {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, "缺少参数 " + name);
        return v;
    }

    Room roomOf(User u) {
        for (Room r : rooms) {
            if (r.open && (r.owner == u || r.other == u)) return r;
        }
        return null;
    }

    /** The caller's open room, which must be the one named by homepageId. */
    Room myRoom(Map<String, String> p, User u) throws Fail {
        Room room = roomOf(u);
        if (room == null || room.id != Long.parseLong(need(p, "homepageId"))) throw new Fail(NOT_ALLOWED, "不在该房间中");
        return room;
    }

    Room newRoom(User owner, User other, int status, boolean auto) {
        Room r = new Room();
        r.id = nextRoomId++;
        r.owner = owner;
        r.other = other;
        r.status = status;
        r.auto = auto;
        if (owner.longitude != null) { // the owner's last sent position
            r.longitude = Double.parseDouble(owner.longitude);
            r.latitude = Double.parseDouble(owner.latitude);
        }
        rooms.add(r);
        return r;
    }

    /** HomePage: the "my" side is the room's owner. myStatus/elseStatus true read as "not ready". */
    static Map<String, Object> homepage(Room room) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("homepageId", room.id);
        h.put("myUserid", room.owner.id);
        h.put("myStatus", false);
        h.put("elseUserid", room.other == null ? 0 : room.other.id);
        h.put("elseStatus", room.other == null);
        h.put("auto", room.auto);
        h.put("longitude", room.longitude);
        h.put("latiude", room.latitude);
        h.put("status", room.status);
        h.put("myMarks", room.owner.marks);
        h.put("elseMarks", room.other == null ? 0 : room.other.marks);
        h.put("mymarksChange", 0);
        h.put("elsemarksChange", 0);
        h.put("gameId", 0);
        return h;
    }

    static Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("mobile", u.mobile);
        for (String f : PROFILE) {
            m.put(f, u.profile.get(f));
        }
        m.put("danId", level(u.marks));
        m.put("marks", u.marks);
        m.put("longitude", u.longitude);
        m.put("latitude", u.latitude);
        m.put("privateGame", u.privateGame);
        m.put("activeTime", u.activeTime);
        m.put("hasPassword", u.password == null ? 0 : 1);
        m.put("qrCode", u.qrCode);
        m.put("level", level(u.marks));
        m.put("win", u.win);
        m.put("loss", u.loss);
        m.put("rate", rate(u));
        return m;
    }

    /** A level LevelUtils knows: tens digit the tier 1..6, units digit 1..4; 50 marks a step from 11. */
    static int level(long marks) {
        int step = (int) Math.max(0, Math.min(23, (marks - START_MARKS) / 50));
        return (step / 4 + 1) * 10 + step % 4 + 1;
    }

    static String rate(User u) {
        long games = u.win + u.loss;
        return (games == 0 ? 0 : Math.round(u.win * 100.0 / games)) + "%";
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        java.util.Collections.reverse(r);
        return r;
    }

    /** pageInfo of PAGE items from the item offset "index" (0 when absent). */
    static Map<String, Object> paged(List<?> all, Map<String, String> p) {
        int from = p.containsKey("index") ? Math.max(0, Integer.parseInt(p.get("index"))) : 0;
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", from < to ? new ArrayList<Object>(all.subList(from, to)) : new ArrayList<Object>());
        page.put("hasNextPage", to < all.size());
        Map<String, Object> r = ok("ok");
        r.put("pageInfo", page);
        return r;
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    static Map<String, Object> ok(String message) {
        return answer(0, message);
    }

    /** A reply with respCode (0 is success) and respMessage; the caller adds the result's fields. */
    static Map<String, Object> answer(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("respCode", String.valueOf(code));
        r.put("respMessage", message);
        return r;
    }

    // ---------------------------------------------------------------- JSON writer

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else {
            String s = o.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
