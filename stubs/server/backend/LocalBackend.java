// Stand-in for the app's backend (its server can't be had here): a local HTTP server that speaks the app's protocol.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Requests are POSTs to {path}c={cmd}&v=9.0&a=andaimhxj&t={ts} (no "?") or /chat/api.php?...&c={cmd}
 * with the body {"cmd": name, "param": {...}}, plain or as DataEncryptInterceptor encrypts it (AES with
 * key and IV from cmd and t, or DES keyed by cmd). Answers are plain JSON {"code","msg","data"}; those
 * on /chat/api.php also carry "status" and "descinfo". Uploads (multipart parts folder and file to
 * /biz/upload/) are kept under /files/, as are the tools' results, which are derived from the uploaded
 * input. /img/{name}.png|gif|wav are made from their name; stubs/server/data.json holds templates,
 * styles, products, feature costs and config. A request's user is the one its top-level userid and sid
 * (the app's common parameters) name. State lives in memory; start(port) begins afresh.
 */
public final class LocalBackend {
    private static final Gson G = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> LOGIN = Set.of("10003", "10004", "10005", "10006", "10083", "10086", "10093",
            "10204", "10401", "10402", "10403", "1177", "80005", "80006");
    private static HttpServer server;
    private static String base;
    private static Path files;
    private static JsonObject data;
    private static List<User> users;
    private static Map<String, Integer> codes;
    private static Map<String, String> tokens;
    private static Map<String, Order> orders;
    private static Map<String, Task> tasks;
    private static List<JsonObject> feedback;
    private static List<JsonObject> reports;
    private static int serial;

    private static final class User {
        final String id = String.valueOf(100000 + ++serial), sid = UUID.randomUUID().toString(), key;
        final JsonObject profile = new JsonObject();
        String authType, authName;
        long vipEnd;
        int points, free, bought;
        boolean gifted;
        final List<JsonObject> records = new ArrayList<>(), coupons = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>();

        User(String key) {
            this.key = key;
        }
    }

    private static final class Order {
        final String no = "FC" + now() + ++serial, userId;
        final JsonObject product, coupon;
        final double fee;
        final long time = now();
        boolean paid;
        int invoice;

        Order(String userId, JsonObject product, JsonObject coupon, double fee) {
            this.userId = userId;
            this.product = product;
            this.coupon = coupon;
            this.fee = fee;
        }
    }

    private static final class Task {
        final String id = UUID.randomUUID().toString().replace("-", ""), userId, input;
        final int cmd, tooltype;
        final long time = now();
        String status = "RUNNING", result;
        int polls;

        Task(String userId, int cmd, int tooltype, String input) {
            this.userId = userId;
            this.cmd = cmd;
            this.tooltype = tooltype;
            this.input = input;
        }
    }

    /** Runs the server as its own process: the one argument is the loopback port. */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with fresh state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        String text = Files.readString(Paths.get(System.getProperty("backend.data", "stubs/server/data.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LocalBackend::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        files = Files.createTempDirectory("backend-files");
        users = new ArrayList<>();
        codes = new HashMap<>();
        tokens = new HashMap<>();
        orders = new LinkedHashMap<>();
        tasks = new LinkedHashMap<>();
        feedback = new ArrayList<>();
        reports = new ArrayList<>();
        log("stand-in backend on " + base);
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The analytics reports (cmd eventCall) received since start. */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** For tests only: the feedback entries (10501) received so far. */
    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** For tests only: the SMS code last sent to phone, as its owner reads it off the message. */
    public static synchronized Integer smsCode(String phone) {
        return codes.get(phone);
    }

    /** For tests only: whether an account with this phone exists. */
    public static synchronized boolean hasUser(String phone) {
        return users.stream().anyMatch(x -> x.key.equals(phone));
    }

    /** For tests only: the payment of an order arrived. Nothing else marks an order paid. */
    public static synchronized boolean recordPayment(String outTradeNo) {
        Order o = orders.get(outTradeNo);
        User u = o == null ? null : users.stream().filter(x -> x.id.equals(o.userId)).findFirst().orElse(null);
        if (o == null || o.paid || u == null) {
            return false;
        }
        o.paid = true;
        int quantity = o.product.get("quantity").getAsInt();
        if (o.product.get("producttype").getAsInt() == 101) {
            u.vipEnd = Math.max(u.vipEnd, now()) + o.product.get("duration").getAsLong() * 86400;
        }
        u.points += quantity;
        u.bought += quantity;
        if (quantity > 0) {
            record(u, 1, o.product.get("title").getAsString(), quantity);
        }
        if (o.coupon != null) {
            o.coupon.addProperty("status", "1");
        }
        log("payment recorded: " + outTradeNo);
        return true;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            synchronized (LocalBackend.class) {
                if (path.startsWith("/img/")) {
                    String name = path.substring(5);
                    BufferedImage img = pattern(name.replaceAll("\\.\\w+$", ""));
                    type = URLConnection.guessContentTypeFromName(name);
                    out = name.endsWith(".wav") ? tone(name) : name.endsWith(".gif") ? gif(frames(17200, img)) : png(img);
                } else if (path.startsWith("/files/") && Files.isRegularFile(files.resolve(path.substring(7)).normalize())
                        && files.resolve(path.substring(7)).normalize().startsWith(files)) {
                    type = URLConnection.guessContentTypeFromName(path);
                    out = Files.readAllBytes(files.resolve(path.substring(7)).normalize());
                } else if (path.equals("/privacy.html") || path.equals("/agreement.html")) {
                    String title = path.equals("/privacy.html") ? "隐私政策" : "用户协议";
                    type = "text/html; charset=utf-8";
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                            + title + "</h1><p>本页由本地替代服务器提供。</p></body></html>").getBytes(UTF_8);
                } else if (path.startsWith("/biz/upload")) {
                    out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body).toString().getBytes(UTF_8);
                } else if (path.equals("/report/event")) {
                    // the app's analytics reports (RetainEventRequest): plain JSON, answered in the status/descinfo form
                    JsonObject report = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                    reports.add(report);
                    log("report " + report.get("event"));
                    out = obj("status", "0", "descinfo", "ok").toString().getBytes(UTF_8);
                } else if (ex.getRequestMethod().equals("POST")) {
                    out = api(ex.getRequestURI().toString(), body).getBytes(UTF_8);
                } else {
                    status = 404;
                    out = "not found".getBytes(UTF_8);
                }
            }
        } catch (Exception e) {
            log(ex.getRequestURI() + " failed: " + e);
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String api(String uri, byte[] body) throws Exception {
        int at = uri.indexOf("c=");
        if (at < 0) {
            return fail(1, "缺少cmd").toString();
        }
        // DataEncryptInterceptor keys its cipher with the 5 characters after "c=" (4 when shorter).
        String rest = uri.substring(at + 2);
        String key = rest.length() >= 5 ? rest.substring(0, 5) : rest.substring(0, Math.min(4, rest.length()));
        String cmd = rest.replaceAll("^(\\d*).*", "$1");
        Matcher t = Pattern.compile("[?&]t=([^&]+)").matcher(uri);
        String text = decode(new String(body, UTF_8).trim(), key, t.find() ? t.group(1) : null);
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        JsonObject p = request.get("param") instanceof JsonObject param ? param : new JsonObject();
        User u = users.stream().filter(x -> x.id.equals(s(request, "userid")) && x.sid.equals(s(request, "sid")))
                .findFirst().orElse(null);
        JsonObject r = answer(cmd, p, u);
        if (uri.contains("/chat/api.php")) {
            String code = r.get("code").getAsString();
            r.addProperty("code", code);
            r.addProperty("status", code);
            r.addProperty("descinfo", r.get("msg").getAsString());
        }
        String reply = r.toString();
        log(cmd + " " + (request.has("cmd") ? request.get("cmd").getAsString() : "") + " " + p + " -> "
                + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
        return reply;
    }

    /** The body as sent: plain JSON, or Base64 of AES (commonUrl, aiToolUrl) or DES (bizUrl). */
    private static String decode(String body, String cmd, String t) {
        if (body.isEmpty() || body.startsWith("{")) {
            return body.isEmpty() ? "{}" : body;
        }
        for (int i = t == null ? 1 : 0; i < 2; i++) {
            try {
                Cipher c;
                if (i == 0) {
                    String key = cmd + "YOUR_APP_ID" + t;
                    key = key.length() >= 32 ? key.substring(0, 32) : String.format("%-32s", key).replace(' ', '0');
                    String iv = sha256(t + cmd + "YOUR_APP_ID").substring(0, 16);
                    c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
                } else {
                    c = Cipher.getInstance("DES/ECB/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                            .generateSecret(new DESKeySpec(("sqx" + cmd + "andaimhxj").getBytes(UTF_8))));
                }
                String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(body)), UTF_8);
                if (JsonParser.parseString(plain).isJsonObject()) {
                    return plain;
                }
            } catch (Exception tryNext) {
                // not this cipher
            }
        }
        throw new IllegalArgumentException("unreadable body for cmd " + cmd);
    }

    private static JsonObject answer(String cmd, JsonObject p, User u) throws IOException {
        if (u == null && LOGIN.contains(cmd)) {
            return fail(1, "请先登录");
        }
        switch (cmd) {
            case "10001": {
                String phone = s(p, "telephone");
                if (!phone.matches("1\\d{10}")) {
                    return fail(1, "手机号格式不正确");
                }
                codes.put(phone, 1000 + RANDOM.nextInt(9000));
                return ok(obj("authcode", codes.get(phone)));
            }
            case "10002": {
                String authType = s(p, "authtype"), phone = s(p, "telephone").isEmpty() ? s(p, "authname") : s(p, "telephone");
                boolean sms = "SMS".equals(authType);
                if (sms ? !codes.containsKey(phone) : s(p, "authunionid").isEmpty()) {
                    return fail(1, sms ? "请先获取验证码" : "登录信息不全");
                }
                String key = sms ? phone : authType + ":" + s(p, "authunionid");
                User user = users.stream().filter(x -> x.key.equals(key)).findFirst().orElse(null);
                boolean created = user == null;
                if (created) {
                    user = new User(key);
                    for (String k : new String[]{"name", "sex", "qq", "weixin", "email", "photo"}) {
                        user.profile.addProperty(k, s(p, k));
                    }
                    user.profile.addProperty("telephone", phone);
                    if (s(p, "name").isEmpty() || s(p, "name").equals(phone)) {
                        user.profile.addProperty("name", "用户" + user.id.substring(2));
                    }
                    user.free = data.getAsJsonObject("newUser").get("free").getAsInt();
                    user.coupons.add(obj("coupoid", "cp" + user.id, "appid", "andaimhxj", "price", "5", "start_time",
                            String.valueOf(now()), "endtime", String.valueOf(now() + 7 * 86400), "desc", "新人专享券", "valid", "1", "status", "0",
                            "productid", data.getAsJsonObject("newUser").get("couponProduct").getAsString()));
                    users.add(user);
                }
                user.authType = authType;
                user.authName = s(p, "authname");
                JsonObject info = info(user);
                info.addProperty("isfirstlogin", created);
                return ok(info);
            }
            case "10003": {
                for (String k : new String[]{"name", "sex", "qq", "telephone", "weixin", "email", "photo"}) {
                    if (p.has(k) && !p.get(k).isJsonNull()) {
                        u.profile.addProperty(k, s(p, k));
                    }
                }
                return okMsg("修改成功", info(u));
            }
            case "10004":
                return ok(info(u));
            case "10005":
                if (!s(p, "authname").equals(u.authName)) {
                    return fail(1, "账号信息不符");
                }
                users.remove(u);
                return okMsg("注销成功", null);
            case "10006": {
                JsonObject rights = rights(u), r = ok(rights);
                // RightsApi2 reads the same fields at the top level.
                rights.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                return r;
            }
            case "10083":
            case "10086": {
                JsonObject f = function(i(p, "functionid"));
                if (f == null) {
                    return fail(1, "功能不存在");
                }
                int cost = f.get("expend").getAsInt() * Math.max(1, i(p, "quantity"));
                int available = u.vipEnd > now() ? u.free + u.points : u.free;
                if (available < cost) {
                    return fail(1, "积分不足，" + f.get("name").getAsString() + "需要" + cost + "积分");
                }
                if (cmd.equals("10083")) {
                    int fromFree = Math.min(u.free, cost);
                    u.free -= fromFree;
                    u.points -= cost - fromFree;
                    record(u, 2, f.get("name").getAsString(), cost);
                }
                return ok(rights(u));
            }
            case "10087": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("functions")) {
                    JsonObject f = e.getAsJsonObject();
                    int id = f.get("functionid").getAsInt(), cost = f.get("expend").getAsInt();
                    list.add(obj("id", id, "functionid", id, "expend", cost, "expendtype", 1, "expendhint", "消耗" + cost + "积分",
                            "righttype", 1, "sellgroup", 3, "appid", "andaimhxj", "osid", "and", "errmessage", f.get("name").getAsString() + "积分不足"));
                }
                return ok(list);
            }
            case "10093": {
                List<JsonObject> records = new ArrayList<>();
                for (JsonObject r : u.records) {
                    if (i(p, "recordtype") == 0 || r.get("recordtype").getAsInt() == i(p, "recordtype")) {
                        records.add(0, r);
                    }
                }
                return ok(obj("pageNum", Math.max(1, i(p, "pagenum")), "total", records.size(), "records", page(records, i(p, "pagenum"), i(p, "pagesize"))));
            }
            case "10204": {
                if (u.gifted) {
                    return fail(1, "新人礼包已领取");
                }
                u.gifted = true;
                int gift = data.getAsJsonObject("newUser").get("gift").getAsInt();
                u.points += gift;
                record(u, 1, "新人礼包", gift);
                return okMsg("领取成功", null);
            }
            case "10201":
            case "1041":
                return ok(products(s(p, "producttype")));
            case "10202": {
                List<JsonObject> coupons = new ArrayList<>();
                for (JsonObject c : u == null ? List.<JsonObject>of() : u.coupons) {
                    if (c.get("status").getAsString().equals("0") && c.get("endtime").getAsLong() > now()) {
                        coupons.add(c);
                    }
                }
                return ok(obj("code", 0, "msg", "ok", "data", products("101"), "coupo", coupons));
            }
            case "10401":
            case "10402": {
                JsonObject product = products("").stream().filter(x -> x.get("productid").getAsString().equals(s(p, "productid")))
                        .findFirst().orElse(null);
                if (product == null) {
                    return fail(1, "商品不存在");
                }
                JsonObject coupon = u.coupons.stream().filter(c -> c.get("coupoid").getAsString().equals(s(p, "coupoid"))
                        && c.get("status").getAsString().equals("0") && c.get("productid").equals(product.get("productid")))
                        .findFirst().orElse(null);
                double fee = Math.max(0.01, product.get("realprice").getAsDouble() - (coupon == null ? 0 : coupon.get("price").getAsDouble()));
                Order o = new Order(u.id, product, coupon, fee);
                orders.put(o.no, o);
                String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                JsonObject pay = cmd.equals("10401") ? obj("prepayId", "wx" + o.no)
                        : obj("body", "out_trade_no=" + o.no + "&total_amount=" + fee + "&subject=" + product.get("title").getAsString());
                return ok(obj("outtradeno", o.no, "platformmchid", "local", "randomstr", nonce, "timestamp", String.valueOf(o.time),
                        "sign", sha256(o.no + nonce).substring(0, 32), "paydata", pay));
            }
            case "1128": {
                Order o = orders.get(s(p, "out_trade_no"));
                if (o == null) {
                    return fail(1, "订单不存在");
                }
                JsonObject r = ok(null);
                r.add("result", obj("out_trade_no", o.no, "orderStatus", o.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
                return r;
            }
            case "10403": {
                List<JsonObject> bills = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.paid && o.userId.equals(u.id)) {
                        bills.add(0, obj("billid", o.no, "billtype", o.product.get("producttype").getAsString(), "fee", String.format("%.2f", o.fee),
                                "desc", o.product.get("title").getAsString(), "ordertime", String.valueOf(o.time), "outtradeno", o.no, "invoicestatus", o.invoice));
                    }
                }
                return ok(bills);
            }
            case "1177": {
                Order o = orders.containsKey(s(p, "out_trade_no")) ? orders.get(s(p, "out_trade_no")) : orders.get(s(p, "bill_id"));
                if (o == null || !o.paid || !o.userId.equals(u.id)) {
                    return fail(1, "账单不存在");
                }
                if (o.invoice == 1) {
                    return fail(1, "该账单已申请发票");
                }
                o.invoice = 1;
                return okMsg("申请成功", null);
            }
            case "10501": {
                if (s(p, "advice").isEmpty()) {
                    return fail(1, "请填写反馈内容");
                }
                JsonObject entry = p.deepCopy();
                entry.addProperty("userid", u == null ? "0" : u.id);
                entry.addProperty("time", time(now()));
                feedback.add(entry);
                return okMsg("感谢您的反馈", null);
            }
            case "10502":
                return ok(obj("qrcode", base + "/img/qr" + Integer.toHexString(s(p, "remark").hashCode()) + ".png", "expirein", 7 * 86400));
            case "10301":
                return ok(data.get("config"));
            case "1106": {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u == null ? "0" : u.id);
                JsonObject r = ok(null);
                r.addProperty("access_token", token);
                r.addProperty("expires_time", System.currentTimeMillis() + 7_200_000L);
                return r;
            }
            case "1104":
            case "1113": {
                JsonObject r = ok(null);
                r.add("users", G.toJsonTree(List.of(u == null ? obj("userid", "0", "status", "0")
                        : obj("userid", u.id, "name", s(u.profile, "name"), "telephone", s(u.profile, "telephone"), "authType", u.authType, "status", "0"))));
                return r;
            }
            case "80223": {
                JsonObject strategy = data.getAsJsonObject("adStrategy").deepCopy();
                strategy.addProperty("showAd", strategy.get("showAd").getAsBoolean() && !"1".equals(s(p, "hasVip")));
                return ok(strategy);
            }
            case "80002": {
                JsonObject layout = data.getAsJsonObject("layout").deepCopy();
                layout.addProperty("openMember", u == null || u.vipEnd <= now());
                return ok(layout);
            }
            case "80007": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.remove("templates");
                    if (c.get("templateConfigId").getAsInt() == i(p, "id")) {
                        list.add(c);
                    }
                }
                return ok(list);
            }
            case "80008": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == i(p, "id")) {
                        for (JsonElement t : e.getAsJsonObject().getAsJsonArray("templates")) {
                            JsonObject template = t.getAsJsonObject().deepCopy();
                            template.addProperty("collect", u != null && u.favourites.contains(template.get("templateId").getAsString()));
                            list.add(template);
                        }
                    }
                }
                return ok(list);
            }
            case "80009":
                return template(s(p, "id")) == null ? fail(1, "模板不存在") : ok(template(s(p, "id")));
            case "80005": {
                for (String id : list(p, "ids")) {
                    if (template(id) == null) {
                        return fail(1, "模板不存在");
                    }
                    if (i(p, "operateType") == 1) {
                        u.favourites.add(id);
                    } else {
                        u.favourites.remove(id);
                    }
                }
                return ok(obj("total", u.favourites.size()));
            }
            case "80006": {
                List<JsonObject> records = new ArrayList<>();
                for (String id : u.favourites) {
                    JsonObject t = template(id);
                    records.add(0, obj("recordId", id, "templateId", id, "templateClassificationId", t.get("templateClassificationId"),
                            "templateConfigId", t.get("templateConfigId"), "classificationName", t.get("classificationName"), "status", "1",
                            "templateName", t.get("templateLabel"), "templateLabel", t.get("templateLabel"), "templateUrl", t.get("templateUrl"),
                            "userId", u.id, "userName", s(u.profile, "name")));
                }
                int size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 20;
                return ok(obj("current", Math.max(1, i(p, "pageNumber")), "size", size, "total", records.size(),
                        "pages", (records.size() + size - 1) / size, "records", page(records, i(p, "pageNumber"), size)));
            }
            case "11001":
            case "11002":
            case "11003":
            case "11004":
                return ok(obj("list", data.getAsJsonObject("styles").get(cmd)));
            case "17101":
            case "17103":
            case "17105":
            case "17106":
            case "17107":
            case "17110": {
                BufferedImage in = input(s(p, "imageurl"));
                if (in == null) {
                    return fail("CT-200132", "图片下载失败");
                }
                String url = save(png(photo(cmd, in, p)), "png");
                return ok(obj("traceid", UUID.randomUUID().toString(), "taskstatus", "SUCCEEDED", "ossurl", url, "imgurl", url, "ossimageurl", url));
            }
            case "17120":
            case "17000":
            case "17200":
            case "17300": {
                List<String> inputs = list(p, "userurls");
                String url = cmd.equals("17120") ? (inputs.isEmpty() ? "" : inputs.get(0)) : s(p, "imageurl");
                if (input(url) == null) {
                    return fail("CT-200132", "图片下载失败");
                }
                int tooltype = cmd.equals("17120") ? 2 : cmd.equals("17000") ? 3 : cmd.equals("17300") ? 4 : 5;
                Task task = new Task(u == null ? "0" : u.id, Integer.parseInt(cmd), tooltype, url);
                tasks.put(task.id, task);
                return ok(task(task));
            }
            case "17001":
            case "17121": {
                Task task = tasks.get(s(p, "traceid"));
                if (task == null) {
                    return fail("CT-200104", "任务不存在");
                }
                // A task runs for one query and is done on the next.
                if (task.status.equals("RUNNING") && ++task.polls >= 2) {
                    BufferedImage in = input(task.input);
                    task.result = task.cmd == 17120 ? save(png(idPhoto(in)), "png") : save(gif(frames(task.cmd, in)), "gif");
                    task.status = "SUCCEEDED";
                }
                return ok(task(task));
            }
            case "17005":
            case "17204": {
                List<JsonObject> list = new ArrayList<>();
                String tooltype = cmd.equals("17204") ? "3" : s(p, "tooltype");
                long since = i(p, "days") > 0 ? now() - i(p, "days") * 86400L : 0;
                for (Task task : tasks.values()) {
                    if (task.userId.equals(u == null ? "0" : u.id) && (tooltype.isEmpty() || tooltype.equals(String.valueOf(task.tooltype))) && task.time >= since) {
                        list.add(0, task(task));
                    }
                }
                int size = i(p, "pagesize") > 0 ? i(p, "pagesize") : 20;
                return ok(obj("pagenum", Math.max(1, i(p, "pagenum")), "pagesize", size, "total", list.size(),
                        "totalpages", (list.size() + size - 1) / size, "list", page(list, i(p, "pagenum"), size)));
            }
            case "17006": {
                int deleted = 0;
                for (String id : list(p, "traceids")) {
                    Task task = tasks.get(id);
                    if (task != null && task.userId.equals(u == null ? "0" : u.id)) {
                        tasks.remove(id);
                        deleted++;
                    }
                }
                return deleted == 0 ? fail("CT-200104", "任务不存在") : okMsg("已删除" + deleted + "条", null);
            }
            default:
                return fail("CT-200101", "cmd错误");
        }
    }

    private static JsonObject info(User u) {
        JsonObject info = u.profile.deepCopy();
        info.add("wexin", u.profile.get("weixin"));
        info.addProperty("userid", u.id);
        info.addProperty("sid", u.sid);
        info.addProperty("uuid", u.sid);
        info.addProperty("status", "0");
        info.addProperty("coins", u.points);
        info.addProperty("number", u.free);
        info.addProperty("vipendtimeStamp", u.vipEnd);
        info.addProperty("svipendtime", 0);
        info.addProperty("authType", u.authType);
        info.addProperty("appid", "andaimhxj");
        info.addProperty("isfirstlogin", false);
        return info;
    }

    /** ConsumeInfo: VIP end and status, and the points (sellgroup 3) the app counts. */
    private static JsonObject rights(User u) {
        String vip = u.vipEnd == 0 ? "-1" : u.vipEnd > now() ? "1" : "0";
        JsonObject detail = obj("sellgroup", 3, "sellname", "积分", "remainingquantity", u.points, "oil", 0, "remainingfree", u.free,
                "quantity", u.bought, "free", data.getAsJsonObject("newUser").get("free").getAsInt(), "svipquantity", 0, "resettime", "",
                "resetunit", 0, "note", "");
        return obj("userid", u.id, "vipendtimeStamp", u.vipEnd, "svipendtimeStamp", 0, "vipendtime", String.valueOf(u.vipEnd),
                "vipStatus", vip, "coins", String.valueOf(u.points), "numberdetail", List.of(detail), "status", "0", "descinfo", "ok",
                // RightsApi2 stores these quotas with each refresh and cannot take them absent.
                "ailimit", "0", "ainum", "0", "seniorlimit", "0", "seniornum", "0", "originallimit", "0", "originalnum", "0");
    }

    private static void record(User u, int type, String desc, int quantity) {
        u.records.add(obj("id", u.records.size() + 1, "consumeType", type, "desc", desc, "fromDesc", type == 1 ? "获得" : "消耗",
                "quantity", quantity, "recordtype", type, "sellgroup", 3, "time", now(), "timeStr", time(now()), "timeformat", time(now()),
                "userid", Integer.parseInt(u.id)));
    }

    private static JsonObject task(Task t) {
        boolean done = t.result != null;
        return obj("traceid", t.id, "taskid", t.id, "tooltype", t.tooltype, "taskstatus", t.status, "taskstatusstr", done ? "已完成" : "生成中",
                "imgurl", t.input, "videoossurl", t.cmd == 17120 ? null : t.result, "videourl", t.cmd == 17120 ? null : t.result,
                "ossoutputurl", t.result, "ossimageurl", t.result, "ossurl", t.result, "videoduration", done ? 1 : 0,
                "createtime", time(t.time), "submittime", time(t.time), "scheduledtime", time(t.time), "endtime", done ? time(now()) : "",
                "code", "0", "message", "");
    }

    private static JsonObject function(int id) {
        for (JsonElement e : data.getAsJsonArray("functions")) {
            if (e.getAsJsonObject().get("functionid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> products(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (type.isEmpty() || e.getAsJsonObject().get("producttype").getAsString().equals(type)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The template with its category's id, name and config id, or null. */
    private static JsonObject template(String id) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("templates")) {
                if (t.getAsJsonObject().get("templateId").getAsString().equals(id)) {
                    JsonObject template = t.getAsJsonObject().deepCopy();
                    template.add("templateClassificationId", c.getAsJsonObject().get("id"));
                    template.add("classificationName", c.getAsJsonObject().get("classificationName"));
                    template.add("templateConfigId", c.getAsJsonObject().get("templateConfigId"));
                    return template;
                }
            }
        }
        return null;
    }

    private static JsonObject upload(String contentType, byte[] body) throws IOException {
        Map<String, String[]> parts = new HashMap<>();
        String boundary = "--" + String.valueOf(contentType).replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                parts.put(name.group(1), new String[]{file.find() ? file.group(1) : null,
                        part.substring(split + 4, Math.max(split + 4, part.length() - 2))});
            }
        }
        String[] file = parts.get("file");
        if (file == null || file[0] == null) {
            return fail(1, "没有收到文件");
        }
        String folder = parts.containsKey("folder") ? parts.get("folder")[1] : "upload";
        String rel = clean(folder) + "/" + ++serial + "/" + clean(file[0]);
        Path target = files.resolve(rel);
        Files.createDirectories(target.getParent());
        Files.write(target, file[1].getBytes(ISO_8859_1));
        log("upload " + rel + " (" + file[1].length() + " bytes)");
        return okMsg("上传成功", obj("url", base + "/files/" + rel));
    }

    private static String clean(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^\\.+", "_");
    }

    private static String save(byte[] bytes, String extension) throws IOException {
        String rel = "results/" + ++serial + "." + extension;
        Files.createDirectories(files.resolve("results"));
        Files.write(files.resolve(rel), bytes);
        return base + "/files/" + rel;
    }

    /** An uploaded image (this server's /files/ URL), at most 1024 pixels a side, or null. */
    private static BufferedImage input(String url) throws IOException {
        int at = url.indexOf("/files/");
        Path f = at < 0 || !url.startsWith(base) ? null : files.resolve(url.substring(at + 7)).normalize();
        BufferedImage img = f != null && f.startsWith(files) && Files.isRegularFile(f) ? ImageIO.read(f.toFile()) : null;
        return img == null ? null : fit(img, 1024);
    }

    /** Each photo tool's stand-in operation. */
    private static BufferedImage photo(String cmd, BufferedImage s, JsonObject p) {
        int w = s.getWidth(), h = s.getHeight();
        switch (cmd) {
            case "17101": // grey
                return map(w, h, (x, y) -> grey(s.getRGB(x, y)));
            case "17103": // sepia
                return map(w, h, (x, y) -> mix(grey(s.getRGB(x, y)), 0x704214, 0.35));
            case "17105": // mirrored
                return map(w, h, (x, y) -> s.getRGB(w - 1 - x, y));
            case "17106": { // brightened by strength
                double k = p.has("strength") ? Math.min(1, Math.max(0, p.get("strength").getAsDouble())) : 0.5;
                return map(w, h, (x, y) -> mix(s.getRGB(x, y), 0xFFFFFF, k * 0.5));
            }
            case "17107": { // scaled up
                int n = Math.min(4, Math.max(1, i(p, "scale")));
                return map(w * n, h * n, (x, y) -> s.getRGB(x / n, y / n));
            }
            default: { // 17110: tinted with the first template's colour
                List<String> ids = list(p, "templateids");
                int colour = colour(ids.isEmpty() ? "" : ids.get(0));
                return map(w, h, (x, y) -> mix(s.getRGB(x, y), colour, 0.4));
            }
        }
    }

    /** An ID photo: the centre of the input at 295x413. */
    private static BufferedImage idPhoto(BufferedImage s) {
        int cw = Math.min(s.getWidth(), s.getHeight() * 295 / 413), ch = cw * 413 / 295;
        int x0 = (s.getWidth() - cw) / 2, y0 = (s.getHeight() - ch) / 2;
        return map(295, 413, (x, y) -> s.getRGB(x0 + x * cw / 295, y0 + y * ch / 413));
    }

    /** A video tool's frames: zooming in (17000), swaying side to side (17200) or pulsing (17300). */
    private static List<BufferedImage> frames(int cmd, BufferedImage s) {
        BufferedImage small = fit(s, 240);
        int w = small.getWidth(), h = small.getHeight();
        List<BufferedImage> frames = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int k = i;
            frames.add(cmd == 17000 ? map(w, h, (x, y) -> small.getRGB(w / 2 + (x - w / 2) * (16 - k) / 16, h / 2 + (y - h / 2) * (16 - k) / 16))
                    : cmd == 17200 ? map(w, h, (x, y) -> small.getRGB(k % 2 == 0 ? x : w - 1 - x, y))
                    : map(w, h, (x, y) -> mix(small.getRGB(x, y), 0xFFFFFF, (k % 4) / 10.0)));
        }
        return frames;
    }

    /** The picture behind /img/{name}: a gradient in the name's colour with a light disc. */
    private static BufferedImage pattern(String name) {
        int colour = colour(name);
        return map(300, 400, (x, y) -> (x - 150) * (x - 150) + (y - 170) * (y - 170) < 4900 ? mix(colour, 0xFFFFFF, 0.7)
                : mix(colour, 0x202020, y / 800.0));
    }

    private static byte[] tone(String name) {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(ISO_8859_1)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes(ISO_8859_1)).putInt(n);
        double hz = 220 + Math.abs(name.hashCode() % 440);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        return b.array();
    }

    private static BufferedImage fit(BufferedImage s, int max) {
        int w = s.getWidth(), h = s.getHeight(), side = Math.max(w, h);
        if (side <= max && s.getType() == BufferedImage.TYPE_INT_RGB) {
            return s;
        }
        double k = Math.min(1, (double) max / side);
        int sw = Math.max(1, (int) (w * k)), sh = Math.max(1, (int) (h * k));
        return map(sw, sh, (x, y) -> s.getRGB(x * w / sw, y * h / sh));
    }

    private static BufferedImage map(int w, int h, IntBinaryOperator pixel) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out.setRGB(x, y, pixel.applyAsInt(x, y));
            }
        }
        return out;
    }

    private static int grey(int c) {
        int g = (((c >> 16) & 255) * 30 + ((c >> 8) & 255) * 59 + (c & 255) * 11) / 100;
        return g << 16 | g << 8 | g;
    }

    private static int mix(int a, int b, double k) {
        int out = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            out |= (int) Math.round(((a >> shift) & 255) * (1 - k) + ((b >> shift) & 255) * k) << shift;
        }
        return out;
    }

    private static int colour(String name) {
        return Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.45f, 0.9f) & 0xFFFFFF;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] gif(List<BufferedImage> frames) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (BufferedImage frame : frames) {
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }

    private static List<JsonObject> page(List<JsonObject> list, int number, int size) {
        size = size > 0 ? size : 20;
        int from = Math.min(list.size(), (Math.max(1, number) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** A parameter as text; whole numbers (the app's maps turn 1 into 1.0) without a fraction. */
    private static String s(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == Math.rint(e.getAsDouble())) {
            return String.valueOf(e.getAsLong());
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject p, String key) {
        try {
            return (int) Double.parseDouble(s(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> list(JsonObject p, String key) {
        List<String> out = new ArrayList<>();
        if (p.get(key) instanceof JsonArray array) {
            for (JsonElement e : array) {
                out.add(s(obj("v", e), "v"));
            }
        }
        return out;
    }

    private static JsonObject ok(Object data) {
        JsonObject r = obj("code", 0, "msg", "ok");
        if (data != null) {
            r.add("data", G.toJsonTree(data));
        }
        return r;
    }

    private static JsonObject okMsg(String msg, Object data) {
        JsonObject r = ok(data);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject fail(Object code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement e ? e : G.toJsonTree(v));
        }
        return o;
    }

    private static String sha256(String text) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
