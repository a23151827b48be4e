// Stand-in for the app's backend (https://api.loan.example and https://backend.lending.example,
// which serve one API) and for the OCR service (https://api-sgp.megvii.com), none of which can be
// had here. It listens on 127.0.0.1 and sees only paths, keeps one user's data in memory and
// answers from what it was sent. Backend replies are the envelope {"code","msg","data"} encrypted
// with CryptoUtils; the OCR reply is plain JSON. Face matching and OCR are not rebuilt: a plain
// verdict stands in for them. The app reaches it through the stub.server setting.
package com.zennofen.efisiensi.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wdjk.jrweidlib.utils.CryptoUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

public class StubServer {
    private static final String NEWEST_VERSION = "1.2.0";
    private static final String CONFIG = "{'user_info':{'gender':['male','female'],'marital':['single','married'],"
            + "'education':['SMA','D3','S1','S2']},'work':{'identity':['staff','manager','owner'],'payday':['1','15','25']},"
            + "'contact':{'relation':['parent','spouse','sibling','friend']},'bank':['BCA','BNI','BRI','Mandiri'],"
            + "'pay_bank':['BCA','BNI','Permata']}";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** "METHOD path" of each request handled, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The Authorization header of the last request. */
    public volatile String authorization;

    private final HttpServer server;
    private final Set<String> devices = new HashSet<>();
    private final Set<String> bizTokens = new HashSet<>();
    private final List<byte[]> images = new ArrayList<>();
    private final List<JSONObject> certificates = new ArrayList<>();
    private final Map<String, JSONObject> profile = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private JSONObject latestOrder;
    private JSONObject virtualAccount;
    private int serial;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, byte[]> parts = type.startsWith("multipart/") ? parts(body, type) : new HashMap<>();
        JSONObject json = type.startsWith("application/json") ? object(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        String reply;
        try {
            if (path.equals("faceid/v3/indonesia_ocr_sdk/ocr")) {
                boolean read = bizTokens.contains(text(parts.get("biz_token"))) && size(parts.get("ocr_data")) > 0;
                reply = "{\"result\":" + (read ? 1001 : 1002) + "}";
            } else {
                JSONObject envelope = answer(method, path, json, parts, exchange.getRequestHeaders().getFirst("Host"));
                reply = envelope == null ? null : CryptoUtils.encrypt(envelope.toJSONString());
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        requests.add(method + " " + path);
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    private JSONObject answer(String method, String path, JSONObject in, Map<String, byte[]> parts, String host) {
        if (path.startsWith("profile/") || path.startsWith("raise/")) {
            if (method.equals("POST")) {
                profile.put(path, in);
                return ok(null);
            }
            return profile.containsKey(path) ? ok(profile.get(path)) : refuse("nothing submitted yet");
        }
        switch (path) {
            case "index/config":
                return ok(JSON.parseObject(CONFIG));
            case "index/check_version":
                return ok(new JSONObject().fluentPut("version", NEWEST_VERSION)
                        .fluentPut("need_update", older(in.getString("version"), NEWEST_VERSION)));
            case "up/new_activation":
                if (isEmpty(in.getString("device_id"))) {
                    return refuse("device_id is empty");
                }
                devices.add(in.getString("device_id"));
                return ok(null);
            case "auth/login_ak":
                if (isEmpty(in.getString("code"))) {
                    return refuse("code is empty");
                }
                return ok(new JSONObject().fluentPut("token", "tk" + (++serial) + "-" + in.getString("code").hashCode()));
            case "upload/image":
                if (size(parts.get("image")) == 0) {
                    return refuse("image is empty");
                }
                images.add(parts.get("image"));
                return ok(new JSONObject().fluentPut("url", "http://" + host + "/image/" + images.size()));
            case "user/up_repayment_certificate":
                if (isEmpty(in.getString("certificate"))) {
                    return refuse("certificate is empty");
                }
                certificates.add(in);
                return ok(in);
            case "index/apply":
                if (latestOrder != null && latestOrder.getString("status").equals("open")) {
                    return refuse("an order is still open");
                }
                latestOrder = new JSONObject().fluentPut("order_id", "LN" + (++serial))
                        .fluentPut("product", in.get("product")).fluentPut("period", in.get("period"))
                        .fluentPut("apply_source", in.get("apply_source")).fluentPut("status", "open");
                orders.put(latestOrder.getString("order_id"), latestOrder);
                return ok(new JSONObject().fluentPut("order_id", latestOrder.getString("order_id")));
            case "index/index":
                return ok(new JSONObject().fluentPut("order_id", order("order_id")).fluentPut("status", order("status")));
            case "index/progress":
                return ok(new JSONObject().fluentPut("order_id", order("order_id")).fluentPut("product", order("product"))
                        .fluentPut("period", order("period")).fluentPut("status", order("status")));
            case "index/me":
                List<String> sections = new ArrayList<>();
                profile.keySet().forEach(key -> sections.add(key.substring(key.indexOf('/') + 1)));
                return ok(new JSONObject().fluentPut("sections", sections));
            case "index/cancel":
                JSONObject order = orders.get(in.getString("order_id"));
                if (order == null || !order.getString("status").equals("open")) {
                    return refuse("no open order " + in.getString("order_id"));
                }
                order.put("status", "cancelled");
                return ok(null);
            case "user/create_va":
                virtualAccount = new JSONObject(in).fluentPut("account_number", String.format("8808%08d", ++serial));
                return ok(new JSONObject().fluentPut("account_number", virtualAccount.getString("account_number")));
            case "user/virtual_account":
                return virtualAccount == null ? refuse("no virtual account") : ok(virtualAccount);
            case "index/biz_token":
                String bizToken = "biz" + (++serial);
                bizTokens.add(bizToken);
                return ok(new JSONObject().fluentPut("biz_token", bizToken));
            case "index/face_verify":
                return ok(new JSONObject().fluentPut("passed", size(parts.get("delta")) > 0
                        && size(parts.get("image_best")) > 0 && size(parts.get("image_ref1")) > 0));
            case "index/st_face_verify":
                return ok(new JSONObject().fluentPut("passed", !in.isEmpty()));
            default:
                return null;
        }
    }

    private String order(String key) {
        return latestOrder == null ? "" : latestOrder.getString(key);
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", "0").fluentPut("msg", "ok").fluentPut("data", data);
    }

    private static JSONObject refuse(String msg) {
        return new JSONObject().fluentPut("code", "1").fluentPut("msg", msg);
    }

    private static boolean older(String sent, String newest) {
        String[] a = isEmpty(sent) ? new String[0] : sent.split("\\.");
        String[] b = newest.split("\\.");
        for (int i = 0; i < b.length; i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = Integer.parseInt(b[i]);
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static JSONObject object(String text) {
        try {
            JSONObject json = JSON.parseObject(text);
            return json == null ? new JSONObject() : json;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static Map<String, byte[]> parts(byte[] body, String type) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), MediaType.get(type).parameter("boundary"))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher name = PART_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (name.find()) {
                    parts.put(name.group(1), part.body().readByteArray());
                }
            }
        }
        return parts;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static int size(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
