// Stand-in for the app's back-end server: a small HTTP server (JDK com.sun.net.httpserver) answering
// the app's driver (api/*), charter (uapp/*) and upload (file/img/*) calls from
// in-memory data seeded by seed.json. Run main, or StubServer.start(port) from tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class StubServer {
    /** Pairs with the public key in the app's RsaCodeUtils; made for this app and this stand-in only. */
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAO5bX3zrKcGHrLAcicLG6aY+ZFiDe00hEK0SSQ6H/agWI8ksXv96YF/8zKuDRwAfvqylqKjhRxJ54B1BW1ctyQYwrH0MsRpYHT0nEkT2811ABy9LGUum+cWHK1F7KYMThitNqwUrh/TzF0BWfBIc/iA1jGFMbzqYgrlVDQnccTetAgMBAAECgYB0omeeU+Bx3/cDkmNi2TzZ6Wvm2CfMvSJQ3kK7hpX72yGVvk2aDAL+1VA9mRZ0HBSMnN9kDCBgDR06k5GjnjbgC8erRy8js6mFTyjCTDS/OKhAcZSky092WQXQzOQJNEiwmiOpaxTNKvYUCpTYjqhcbIlO1v87a4O1mrwaYjgUwQJBAPrSlW/j1Ll6C7tm7TtCl/xzfgWBEUVtaEV66njfOdusD2u/foR9pAgZCFVu0bDwZE0OPlZlh0olqw5Jbo28/d0CQQDzRurOigzAe5Mf3T1NbIW1s/tmvxffL/VRHEqJZGWeTc3qfc5dKnPql4lBcRtzJJyuKiWLifj1PBHnsQF+FgwRAkEAh3aiNMrkgcPTgEQHjgDaWwL5JfneHRQIw7Wt2tgcxHJ55aSHrQC6TZFPeeyfHaPHWAKAUmMFHVuYtd+c8LoIlQJAEAZi3zoOvvsk5Ntw91GnuSFi9RCvZN9G3JHtgwFfBD+ByemBl3d9bT2QKARoV3xY6cwS7w8mnBjZ4RYyz/hp0QJBAOyHaTcoVpzBeJA1A0uQ5M/g7xCk2hCYtvIRqXOCmhMLgYL/uVQ4WQBlVy/DZezkP86ARy9RtuuLYTRp/WKuAA8=";

    private final Store store;
    private final DriverApi driver;
    private final CharterApi charter;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final PrivateKey key;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws Exception {
        store = Store.load();
        driver = new DriverApi(store);
        charter = new CharterApi(store);
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a fresh server (fresh seed state) on the port; 0 picks a free one. */
    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code the server issued (also printed on System.out). */
    public synchronized String lastSmsCode() {
        return store.lastSmsCode;
    }

    /** The seeded passenger already certified to a company. */
    public String certifiedPhone() {
        return store.users.get(0).phone;
    }

    /**
     * Settles a payment as the billing callback would: a ticket or month-ticket order id, a recharge
     * order id, or a charter order id / sub-order number. False when nothing unpaid matches.
     */
    public synchronized boolean markPaid(String orderId) {
        return store.markPaid(orderId);
    }

    /** Staff step of a charter order: confirmed (status 2), payable for an hour. */
    public synchronized boolean confirmCharter(String charterOrderId) {
        return charter.confirm(charterOrderId);
    }

    /**
     * Staff review of a pending certification of the phone's user at company qId. Approval leaves the
     * current company unchosen: the app has the user confirm one (api/c/u).
     */
    public synchronized boolean reviewCertification(String phone, String qId, boolean approve, String reason) {
        return driver.review(phone, qId, approve, reason);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("server.port", 8089));
        System.out.println("[stub-server] listening on " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("api/")) {
                Object res;
                try {
                    JsonObject k = decrypt(query.get("k"));
                    synchronized (this) {
                        res = driver.handle(path, k, base);
                    }
                } catch (Store.Fail f) {
                    res = Store.m("result", f.code, "msg", f.getMessage());
                }
                sendJson(ex, res);
            } else if (path.startsWith("uapp/")) {
                Object res;
                try {
                    JsonElement json = body.length == 0 ? null : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    String token = ex.getRequestHeaders().getFirst("appToken");
                    synchronized (this) {
                        res = charter.handle(path, query, json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(),
                                token == null ? "" : token);
                    }
                } catch (Store.Fail f) {
                    res = Store.m("status", f.code, "rel", false, "message", f.getMessage());
                }
                sendJson(ex, res);
            } else if (path.equals("file/img/upload.do")) {
                sendJson(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body, base));
            } else if (path.startsWith("file/img/") || path.startsWith("img/")) {
                byte[] data;
                synchronized (this) {
                    data = store.files.get(path.substring(path.lastIndexOf('/') + 1));
                }
                if (data == null && path.startsWith("img/") && !path.contains("..")) {
                    try (InputStream in = StubServer.class.getResourceAsStream("/server/" + path)) {
                        data = in == null ? null : read(in);
                    }
                }
                if (data == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, data.length > 1 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png", data);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    /** k: Base64 of RSA/ECB/PKCS1 blocks (one per key size) of the request map's JSON. */
    private JsonObject decrypt(String k) {
        try {
            byte[] data = Base64.getDecoder().decode(k.replace(' ', '+').trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) out.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
            return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Store.Fail(102, "参数错误");
        }
    }

    /** multipart/form-data: keeps the first part that carries a filename; served back by GET at the URL returned. */
    private Object upload(String contentType, byte[] body, String base) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b >= 0) {
            String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).toLowerCase().contains("filename=")) continue;
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] file = content.getBytes(StandardCharsets.ISO_8859_1);
                String name = Long.toHexString(Store.RANDOM.nextLong() & Long.MAX_VALUE) + (file.length > 1 && (file[0] & 0xff) == 0xff ? ".jpg" : ".png");
                synchronized (this) {
                    store.files.put(name, file);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", base + "file/img/" + name);
                return Store.m("code", 200, "msg", "上传成功", "data", data);
            }
        }
        return Store.m("code", 400, "msg", "未收到文件");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, Object res) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
