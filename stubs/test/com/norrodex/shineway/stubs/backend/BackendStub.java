/*
 * Stand-in for the app's backend: a small HTTP server (the JDK's HttpServer) that answers
 * POST /api/Index/<name> as FlyInterface expects. Every answer is {"code", "msg", "data"};
 * code 1 is success, code 0 with a msg is a refusal.
 * Users, SMS codes, tokens, equipment, records and feedback live in memory. The problems, the
 * contactus/privacy/service pages and the version come from backend-data.json next to this file.
 * start() binds 127.0.0.1 on a free port and sets the system property "shineway.api" to
 * baseUrl(), the base URL ApiClient reads.
 */
package com.norrodex.shineway.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendStub {

    /** The system property start() sets to baseUrl(). */
    public static final String PROPERTY = "shineway.api";

    /** The data file, relative to the project root (the working directory of Maven and surefire). */
    static final String DATA_FILE = "stubs/test/com/norrodex/shineway/stubs/backend/backend-data.json";

    static final int PAGE_SIZE = 10;

    /** One request as received: the endpoint name and its fields. */
    public static class Request {
        public final String name;
        public final Map<String, String> params;

        Request(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /** Thrown by a handler to answer code 0 with this message. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final Random random = new Random();

    private final List<String> log = new ArrayList<>();
    private final List<String> smsLog = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    private final Map<String, JSONObject> users = new LinkedHashMap<>();     // account -> user
    private final Map<String, String> tokens = new LinkedHashMap<>();        // token -> account
    private final Map<String, String[]> codes = new LinkedHashMap<>();       // verify_id -> {account, code}
    private final Map<String, JSONObject> equipment = new LinkedHashMap<>(); // sn -> equipment
    private final Map<Integer, JSONObject> records = new LinkedHashMap<>();  // id -> record
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextUserId = 1;
    private int nextEquipmentId = 1;
    private int nextRecordId = 1;

    private BackendStub(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points the app at it through the "shineway.api" property. */
    public static BackendStub start() {
        try {
            BackendStub stub = new BackendStub(loadData());
            stub.server.start();
            System.setProperty(PROPERTY, stub.baseUrl());
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/api/Index/", the Retrofit base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/Index/";
    }

    public void stop() {
        server.stop(0);
        if (baseUrl().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
    }

    private static JSONObject loadData() throws IOException {
        Path file = Paths.get(DATA_FILE);
        if (Files.exists(file)) {
            return JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        }
        // Also found on the class path when the folder is a test resource.
        try (InputStream in = BackendStub.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("backend data not found: " + file.toAbsolutePath());
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- for tests ----

    /** Every line the server logged: requests and SMS. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The SMS "sent": "SMS to <account>: code <code> (verify_id <id>)". */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The stored user of an account (id, account, password, type, mobile, avatar), or null. */
    public synchronized JSONObject user(String account) {
        return users.get(account);
    }

    /** Creates a user and logs it in; answers its token. */
    public synchronized String addUser(String account, String password, int type) {
        newUser(account, password, type);
        return issueToken(account);
    }

    public synchronized List<JSONObject> equipment() {
        return new ArrayList<>(equipment.values());
    }

    public synchronized JSONObject record(int id) {
        return records.get(id);
    }

    public synchronized List<JSONObject> records() {
        return new ArrayList<>(records.values());
    }

    /** Stored feedback: user_id, content, createtime. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The live version object `version` answers; tests may change its fields (e.g. newversion). */
    public JSONObject version() {
        return data.getJSONObject("version");
    }

    /** A value of the data file as the server answers it: "problems" (array), "contactus", "privacy", "service". */
    public Object data(String key) {
        return data.get(key);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String prefix = "/api/Index/";
            if (!path.startsWith(prefix) || !"POST".equals(ex.getRequestMethod())) {
                reply(ex, 404, answer(0, "not found", null));
                return;
            }
            String name = path.substring(prefix.length());
            if (!ENDPOINTS.contains(name)) {
                reply(ex, 404, answer(0, "not found", null));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = parse(new String(body, StandardCharsets.UTF_8), type);
            String answer;
            synchronized (this) {
                requests.add(new Request(name, params));
                log.add("POST " + name + " " + params);
                try {
                    answer = answer(1, "success", dispatch(name, params));
                } catch (Refusal r) {
                    answer = answer(0, r.getMessage(), null);
                }
            }
            reply(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, answer(0, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parse(String body, String contentType) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return params;
        }
        if (contentType != null && contentType.contains("json")) {
            JSONObject json = JSON.parseObject(body);
            for (Map.Entry<String, Object> e : json.entrySet()) {
                Object v = e.getValue();
                if (v != null) {
                    params.put(e.getKey(), v instanceof String ? (String) v
                            : v instanceof Number || v instanceof Boolean ? String.valueOf(v) : JSON.toJSONString(v));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String answer(int code, String msg, Object data) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("msg", msg);
        a.put("data", data);
        return JSON.toJSONString(a, SerializerFeature.WriteMapNullValue);
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final List<String> ENDPOINTS = List.of("sendsms", "register", "login", "retrieve", "my",
            "equipmentadd", "equipment", "scan_qr", "steps", "record", "feedback", "problem", "contactus",
            "privacy", "service", "version");

    /** Answers the data of a success; refusals throw. */
    private Object dispatch(String name, Map<String, String> p) {
        switch (name) {
            case "sendsms": return sendsms(p);
            case "register": return register(p);
            case "login": return login(p);
            case "retrieve": return retrieve(p);
            case "my": return userInfo(userOf(p), p.get("token"));
            case "equipmentadd": return equipmentadd(p);
            case "equipment": return equipmentList(p);
            case "scan_qr": return scanQr(p);
            case "steps": return steps(p);
            case "record": return record(p);
            case "feedback": return addFeedback(p);
            case "problem": return page(data.getJSONArray("problems"), intOf(p, "page"));
            case "contactus":
            case "privacy":
            case "service":
                return data.getString(name);
            case "version": return version();
            default: throw new IllegalStateException(name);
        }
    }

    // ---- accounts ----

    private Object sendsms(Map<String, String> p) {
        String account = need(p, "account");
        String verifyId = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(verifyId, new String[]{account, code});
        String line = "SMS to " + account + ": code " + code + " (verify_id " + verifyId + ")";
        smsLog.add(line);
        log.add(line);
        System.out.println(line);
        JSONObject d = new JSONObject(true);
        d.put("verify_id", verifyId);
        return d;
    }

    /** Checks the code sent to the account under verify_id and uses it up. */
    private void checkCode(Map<String, String> p, String account) {
        String verify = need(p, "verify");
        String[] sent = codes.get(need(p, "verify_id"));
        if (sent == null || !sent[0].equals(account) || !sent[1].equals(verify)) {
            throw new Refusal("Wrong verification code");
        }
        codes.remove(p.get("verify_id"));
    }

    private Object register(Map<String, String> p) {
        String account = need(p, "account");
        String password = need(p, "password");
        int type = intOf(p, "type");
        need(p, "verify");
        need(p, "verify_id");
        if (users.containsKey(account)) {
            throw new Refusal("This account is already registered");
        }
        checkCode(p, account);
        // No token here: the app goes back to the login page after registering.
        return userInfo(newUser(account, password, type), "");
    }

    private Object login(Map<String, String> p) {
        String account = need(p, "account");
        String password = need(p, "password");
        JSONObject user = users.get(account);
        if (user == null || !user.getString("password").equals(password)) {
            throw new Refusal("Wrong account or password");
        }
        return userInfo(user, issueToken(account));
    }

    private Object retrieve(Map<String, String> p) {
        String account = need(p, "account");
        String password = need(p, "password");
        need(p, "verify");
        need(p, "verify_id");
        JSONObject user = users.get(account);
        if (user == null) {
            throw new Refusal("This account is not registered");
        }
        checkCode(p, account);
        user.put("password", password);
        return "Password changed";
    }

    private JSONObject newUser(String account, String password, int type) {
        JSONObject user = new JSONObject(true);
        int id = nextUserId++;
        user.put("id", id);
        user.put("account", account);
        user.put("password", password);
        user.put("type", type);
        user.put("mobile", account);
        user.put("avatar", "http://127.0.0.1:" + server.getAddress().getPort() + "/uploads/avatar/" + id + ".png");
        user.put("createtime", now());
        users.put(account, user);
        return user;
    }

    /** A new random token; the account's earlier token stops working. */
    private String issueToken(String account) {
        tokens.values().removeIf(account::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** The user of the request's token. */
    private JSONObject userOf(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty()) {
            throw new Refusal("Please log in");
        }
        String account = tokens.get(token);
        if (account == null) {
            throw new Refusal("Login expired, please log in again");
        }
        return users.get(account);
    }

    /** The MyUserInfo the app reads: token (when given), type, avatar, mobile and the like; never the password. */
    private static JSONObject userInfo(JSONObject user, String token) {
        JSONObject info = new JSONObject(true);
        info.put("id", user.get("id"));
        if (token != null) {
            info.put("token", token);
        }
        info.put("type", user.get("type"));
        info.put("account", user.get("account"));
        info.put("mobile", user.get("mobile"));
        info.put("avatar", user.get("avatar"));
        info.put("createtime", user.get("createtime"));
        return info;
    }

    // ---- equipment and tests ----

    private Object equipmentadd(Map<String, String> p) {
        JSONObject user = userOf(p);
        String title = need(p, "title");
        String type = need(p, "type");
        String solid = need(p, "solid");
        String sn = need(p, "sn");
        JSONObject e = equipment.get(sn);
        if (e == null) {
            e = new JSONObject(true);
            e.put("id", nextEquipmentId++);
            e.put("sn", sn);
            e.put("createtime", now());
            equipment.put(sn, e);
        }
        e.put("user_id", user.get("id"));
        e.put("title", title);
        e.put("type", type);
        e.put("solid", solid);
        return String.valueOf(e.getIntValue("id"));
    }

    private Object equipmentList(Map<String, String> p) {
        JSONObject user = userOf(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : equipment.values()) {
            if (e.get("user_id").equals(user.get("id"))) {
                list.add(e);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        return d;
    }

    private Object scanQr(Map<String, String> p) {
        JSONObject user = userOf(p);
        JSONObject r = new JSONObject(true);
        r.put("batchno", need(p, "BatchNo"));
        r.put("detectiontype", need(p, "DetectionType"));
        r.put("program", need(p, "Program"));
        r.put("collection", need(p, "Collection"));
        r.put("intervals", need(p, "Intervals"));
        r.put("lightintensitya", need(p, "LightIntensityA"));
        r.put("lightintensityb", need(p, "LightIntensityB"));
        if (p.get("sample_id") != null) {
            r.put("sample_id", p.get("sample_id"));
        }
        int id = nextRecordId++;
        r.put("id", id);
        r.put("user_id", user.get("id"));
        r.put("equipment_id", 0);
        r.put("status", 1);
        r.put("createtime", now());
        r.put("updatetime", now());
        records.put(id, r);
        return id;
    }

    private static final String[] STEP_FIELDS = {"one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "lat", "lng", "addr_detail"};

    private Object steps(Map<String, String> p) {
        JSONObject user = userOf(p);
        JSONObject r = records.get(intOf(p, "record_id"));
        if (r == null || !r.get("user_id").equals(user.get("id"))) {
            throw new Refusal("Record not found");
        }
        String isResult = need(p, "is_result");
        if (p.get("equipment_id") != null) {
            r.put("equipment_id", intOf(p, "equipment_id"));
        }
        for (String f : STEP_FIELDS) {
            if (p.get(f) != null) {
                r.put(f, p.get(f));
            }
        }
        r.put("is_result", isResult);
        r.put("status", 2);
        r.put("updatetime", now());
        return "Saved";
    }

    private Object record(Map<String, String> p) {
        JSONObject user = userOf(p);
        int status = intOf(p, "status");
        List<JSONObject> list = new ArrayList<>();
        // Newest first, each with its user (avatar, mobile).
        for (JSONObject r : records.values()) {
            if (r.get("user_id").equals(user.get("id")) && r.getIntValue("status") == status) {
                JSONObject item = new JSONObject(true);
                item.putAll(r);
                item.put("user", userInfo(user, null));
                list.add(0, item);
            }
        }
        return page(list, p.containsKey("page") ? intOf(p, "page") : 1);
    }

    private Object addFeedback(Map<String, String> p) {
        JSONObject user = userOf(p);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("Please enter your feedback");
        }
        JSONObject f = new JSONObject(true);
        f.put("user_id", user.get("id"));
        f.put("content", content);
        f.put("createtime", now());
        feedback.add(f);
        return "Thanks for your feedback";
    }

    // ---- helpers ----

    /** A page as Problem and Record expect: total, per_page, current_page, last_page, data. */
    private static JSONObject page(List<?> all, int page) {
        int current = Math.max(page, 1);
        int from = Math.min((current - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        JSONObject d = new JSONObject(true);
        d.put("total", all.size());
        d.put("per_page", PAGE_SIZE);
        d.put("current_page", current);
        d.put("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        d.put("data", new ArrayList<>(all.subList(from, to)));
        return d;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(key + " is required");
        }
        return v;
    }

    private static int intOf(Map<String, String> p, String key) {
        String v = need(p, key);
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(key + " must be a number");
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
