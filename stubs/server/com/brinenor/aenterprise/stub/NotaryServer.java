/*
 * Stand-in for the notary office's own server and its notary-list (ops) service, for runs and tests
 * on this machine only. A small HTTP server on loopback that keeps everything in memory and does the
 * real work of each endpoint the app calls: it stores what is created, checks what the real server
 * checks (accounts, passwords, tokens) and lists what it stores. The notary list it serves points the
 * app back at this server. Each area of the app adds its endpoints in a class of its own beside this
 * one (see the register* calls in the constructor).
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NotaryServer {

    /** What one endpoint does with a request: returns the object to answer as JSON. */
    public interface Route {
        Object handle(Request request) throws Failure;
    }

    /** An answer with an HTTP error status, as the real server gives for a refused request. */
    public static class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path, query, JSON body (if any), raw bytes and the caller's token. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw = new byte[0];
        public String contentType = "";
        public String token;

        public String str(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long num(String name) {
            String s = str(name);
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
        }
    }

    /** A registered user. Fields follow the app's login and user-info answers. */
    public static class User {
        public long id;
        public String username;
        public String password;
        public int roleCode = 1;
        public String freezeStatus = "0";
        public String verifyStatus = "115002";
        public String verifyType = "103005";
        public int activateStatus = 1;
        public String realName;
        public String certNo;
        public String personDID;
        public String companyName;
        public List<String> scopes = new ArrayList<>();
        // Used by the account, staff, registration and verification endpoints.
        /** The phone number; null for accounts whose username is their phone number. */
        public String mobile;
        /** Id of the company's own account (its administrator); 0 = this user is the company. */
        public long companyId;
        /** Staff: department, and "1" department manager / "2" salesman. */
        public String dept;
        public String isManager;
        public String gender;
        public String birthday;
        public String certAddress;
        public String companyCode;
        /** Who enrolled the company: "0" its legal person, "1" an agent. */
        public String registrantRole;
        /** Set when a code sent to this user's phone was checked (activation). */
        public boolean mobileVerified;
        /** Departments of this user's company (kept on the company's own user). */
        public List<String> depts = new ArrayList<>();
        /** Uploaded verification files: form part name -> path in files. */
        public Map<String, String> docs = new LinkedHashMap<>();
        /** The company's service account (kept on the company's own user). */
        public String accountType = "1";
        public String accountStatus = "0";
        public String expireTime = "";
        public double balance;
        public String recordStatus = "0";
        public long recordMinutes;
        public String recordExpireTime = "";
        public List<JsonObject> flows = new ArrayList<>();
        public List<JsonObject> orders = new ArrayList<>();
    }

    /** A text message the stand-in "sent"; tests read the code through lastSmsCode(mobile). */
    public static class Sms {
        public long id;
        public String mobile;
        public String code;
        public String text;
        public long sentAt;
        public boolean used;
    }

    public final Gson gson = new Gson();
    public final int port;
    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** Matters by id, each shaped as the data of MattersInfoResponse (evidence lists inside). */
    public final Map<Long, JsonObject> matters = new LinkedHashMap<>();
    /** Stored files by the path the server gave them (uploads, assembled chunks, letters). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Every text message sent, oldest first. */
    public final List<Sms> sms = new ArrayList<>();
    /** How far the notary's clock (users/getNtpTime) runs ahead of the phone's, in ms. */
    public long clockAhead;
    /** Released models, shaped as the app's model answers (customerId 0 = every company). */
    public final List<JsonObject> models = new ArrayList<>();
    /** The code in this notary office's QR code (…?notaryCode=CODE). */
    public String notaryCode = "NOTARY-LOCAL";
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private long nextId = 1000;

    public NotaryServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        SignInEndpoints.register(this);
        EvidenceEndpoints.register(this);
        BusinessEndpoints.register(this);
        AccountEndpoints.register(this);
        RegistrationEndpoints.register(this);
        VendorEndpoints.register(this);
    }

    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " /" + path, route);
    }

    public NotaryServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        RecorderSocket.stop();
    }

    /** Adds an account that can log in. */
    public User addUser(String username, String password) {
        User user = new User();
        user.id = newId();
        user.username = username;
        user.password = password;
        user.realName = "用户" + username.substring(Math.max(0, username.length() - 4));
        user.certNo = "330203199001011234";
        user.personDID = "did:" + user.id;
        user.companyName = "示例企业";
        user.scopes.add("GZQZ");
        users.put(username, user);
        return user;
    }

    /** Test hook: releases a model to every company of this office (predefineModel is its JSON). */
    public JsonObject addModel(String name, String fmAppId, String scode, String predefineModel) {
        JsonObject m = AccountEndpoints.model(this, name, fmAppId, scode, predefineModel);
        models.add(m);
        return m;
    }

    /** Sends (records) a text message with a fresh 6-digit code; "%s" in text is the code. */
    public synchronized Sms sendSms(String mobile, String text) {
        Sms m = new Sms();
        m.id = newId();
        m.mobile = mobile;
        m.code = String.format("%06d", random.nextInt(1000000));
        m.text = String.format(text, m.code);
        m.sentAt = System.currentTimeMillis();
        sms.add(m);
        return m;
    }

    /** The last message sent to a phone, or null. */
    public synchronized Sms lastSms(String mobile) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).mobile != null && sms.get(i).mobile.equals(mobile)) {
                return sms.get(i);
            }
        }
        return null;
    }

    /** Test hook: the code of the last message sent to a phone, or null. */
    public String lastSmsCode(String mobile) {
        Sms m = lastSms(mobile);
        return m == null ? null : m.code;
    }

    /**
     * Checks a code against the message it was sent in (and that message's phone when mobile is not
     * null): null when it matches, else the reason. A matched code is used up; codes last 10 minutes.
     */
    public synchronized String checkSms(long smsId, String mobile, String code) {
        for (Sms m : sms) {
            if (m.id == smsId) {
                if (m.used) {
                    return "验证码已使用，请重新获取";
                }
                if (System.currentTimeMillis() - m.sentAt > 10 * 60 * 1000L) {
                    return "验证码已过期，请重新获取";
                }
                if (mobile != null && !mobile.equals(m.mobile)) {
                    return "验证码与手机号不匹配";
                }
                if (code == null || !code.equals(m.code)) {
                    return "验证码错误";
                }
                m.used = true;
                return null;
            }
        }
        return "请先获取验证码";
    }

    public User userById(long id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The company's own user (where its departments and account are kept). */
    public User companyOf(User user) {
        User company = user.companyId == 0 ? user : userById(user.companyId);
        return company == null ? user : company;
    }

    public String mobileOf(User user) {
        return user.mobile != null ? user.mobile : user.username;
    }

    /** Stores bytes under a new path in files and returns the path. */
    public String storeFile(String folder, String filename, byte[] data) {
        String name = filename == null || filename.isEmpty() ? "file" : filename.replaceAll("[/\\\\]", "_");
        String path = "/" + folder + "/" + newId() + "_" + name;   // the app takes paths to start with "/"
        files.put(path, data);
        return path;
    }

    /** Signs a user out everywhere (deleted or frozen accounts). */
    public void dropTokens(User user) {
        tokens.values().removeIf(u -> u == user);
    }

    /** The signed-in user of a request, or a 401 as the real server answers a bad token. */
    public User caller(Request request) throws Failure {
        User user = request.token == null ? null : tokens.get(request.token);
        if (user == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return user;
    }

    public String login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** {"code":0,"msg":"成功","data":data} – the common envelope of the app's answers. */
    public static JsonObject ok(Object data, Gson gson) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.token = exchange.getRequestHeaders().getFirst("auth-token");
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        request.contentType = ct == null ? "" : ct;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        request.raw = readAll(exchange.getRequestBody());
        if (request.contentType.contains("json") && request.raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(request.raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                request.body = e.getAsJsonObject();
            }
        } else if (request.contentType.contains("form-urlencoded")) {
            for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.body.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int status = 200;
        Object answer;
        Route route = routes.get(request.method + " " + request.path);
        try {
            if (route == null) {
                throw new Failure(404, "no such endpoint: " + request.method + " " + request.path);
            }
            synchronized (this) {
                try {
                    answer = route.handle(request);
                } catch (RuntimeException e) {
                    throw new Failure(500, String.valueOf(e));
                }
            }
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", f.status);
            error.addProperty("msg", f.getMessage());
            error.addProperty("message", f.getMessage());
            answer = error;
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Runs the stand-in on its own: java ... NotaryServer [port]. */
    public static void main(String[] args) throws IOException {
        NotaryServer server = new NotaryServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.addUser("13800000000", "abc12345");
        server.start();
        System.out.println("notary server stand-in on " + server.base());
    }
}
