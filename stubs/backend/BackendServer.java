// Stand-in for the app's own backend (the Retrofit services in com.britefen.user.data.api): a small HTTP
// server on this machine, at the base URL that res/xml/remote_config.xml names. Users live in memory; a
// WeChat auth code "X" is the user "wx-X". It is a sign-in and billing stand-in: it signs in only on a code
// that WeChat issued (issueAuthCode, the host's part), every trade stays unpaid and activation codes are
// refused. Every reply is {"code","message","data"}, the shape the app parses.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {
    public static final int PORT = 18080;

    /** The version name that is in review for every channel; empty means none. */
    public static volatile String reviewVersion = "";

    private static final Gson GSON = new Gson();
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();
    private static final Set<String> AUTH_CODES = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    /** What WeChat does when a user authorises the app: the code it hands the app becomes one to sign in with. */
    public static void issueAuthCode(String code) {
        AUTH_CODES.add(code);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String user = params.getOrDefault("platformUserId", "");
        Object data = "ok";
        String code = "200";
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "GET /review/version":
                data = reviewVersion;
                break;
            case "GET /auth/wechat/login":
                // An empty code (a cancelled authorisation) is none WeChat issued either.
                String authCode = params.getOrDefault("authCode", "");
                String wechatUserId = "wx-" + authCode;
                if (!AUTH_CODES.contains(authCode)) {
                    code = "10003";
                } else {
                    data = Map.of("user", USERS.computeIfAbsent(wechatUserId, BackendServer::newUser), "token", token(wechatUserId));
                }
                break;
            case "POST /auth/wechat/refresh_token":
                data = token(user);
                break;
            case "POST /auth/wechat/user_detail":
                data = USERS.get(user);
                code = data == null ? "10007" : code;
                break;
            case "POST /auth/wechat/delete_account":
                data = USERS.remove("wx-" + params.get("authCode")) != null;
                break;
            case "POST /auth/wechat/activate":
                code = "10008";
                break;
            case "POST /pay/wechat/order_info":
                data = Map.of("appId", "", "partnerId", "", "prepayId", UUID.randomUUID().toString(), "packageValue", "Sign=WXPay",
                        "nonceStr", UUID.randomUUID().toString(), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "", "outTradeNo", UUID.randomUUID().toString());
                break;
            case "GET /order/alipay/order_info":
                String outTradeNo = UUID.randomUUID().toString();
                data = Map.of("orderInfo", "out_trade_no=" + outTradeNo, "outTradeNo", outTradeNo);
                break;
            case "GET /order/alipay/login":
                data = Map.of("userId", "ali-" + params.get("authCode"), "accessToken", UUID.randomUUID().toString(),
                        "refreshToken", UUID.randomUUID().toString(), "expiresIn", 7200L, "reExpiresIn", 2592000L);
                break;
            case "POST /pay/wechat/trade_status":
            case "GET /order/alipay/trade_status":
                data = "WAIT_BUYER_PAY";
                break;
            case "POST /auth/wechat/logout":
            case "DELETE /pay/wechat/order_info":
            case "DELETE /order/alipay/order_info":
            case "GET /order/alipay/auth_info":
                break;
            default:
                code = "404";
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", "200".equals(code) ? "ok" : "refused");
        reply.put("data", "200".equals(code) ? data : null);
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> newUser(String wechatUserId) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", IDS.incrementAndGet());
        user.put("wechatUserId", wechatUserId);
        user.put("nickname", wechatUserId);
        user.put("expirationTime", 0L);
        return user;
    }

    private static Map<String, Object> token(String platformId) {
        Map<String, Object> access = Map.of("content", UUID.randomUUID().toString(), "expiresIn", 7200L);
        Map<String, Object> refresh = Map.of("content", UUID.randomUUID().toString(), "expiresIn", 2592000L);
        return Map.of("platformId", platformId, "access", access, "refresh", refresh);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
