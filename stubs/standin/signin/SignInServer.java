/*
 * Stand-in for the sign-in server of the access-token SDK (com.brivirix.party.MHSDKManager), a sign-in
 * service that can't be had here. A small HTTP server on 127.0.0.1; its address is the "url" of the launch
 * data the SDK is started with. It knows the apps registered with it (AppID and appSecret) and answers the
 * two calls the SDK makes with form fields:
 *   oauth/getOpenToken.do   AppID, appSecret, openId -> {"CODE":"0","DATA":{"accessToken","openId"}}, a new
 *                           token for that user, or {"CODE":"1","MESSAGE":...} for an unknown app or user;
 *   oauth/checkOpenToken.do accessToken -> {"CODE":"0","DATA":{"openId"}} for a token it issued (the back-end
 *                           asks it so too, to learn whose token the app hands it), {"CODE":"3"} otherwise.
 */
package standin.signin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SignInServer implements HttpHandler {

    private final Map<String, String> apps = new HashMap<String, String>();
    /** tokens issued in order, each with the openId of its user */
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private HttpServer server;

    /** Registers an app that may ask for tokens. */
    public synchronized SignInServer register(String appId, String appSecret) {
        apps.put(appId, appSecret);
        return this;
    }

    public SignInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The token issued last for the user, or null. */
    public synchronized String tokenOf(String openId) {
        String found = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(openId)) {
                found = e.getKey();
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        synchronized (this) {
            if (path.endsWith("oauth/getOpenToken.do")) {
                String secret = apps.get(form.get("AppID"));
                String openId = form.get("openId");
                if (secret == null || !secret.equals(form.get("appSecret")) || openId == null || openId.isEmpty()) {
                    reply.put("CODE", "1");
                    reply.put("MESSAGE", "应用或用户未认证");
                } else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, openId);
                    JSONObject data = new JSONObject();
                    data.put("accessToken", token);
                    data.put("openId", openId);
                    reply.put("CODE", "0");
                    reply.put("DATA", data);
                }
            } else if (path.endsWith("oauth/checkOpenToken.do")) {
                reply.put("CODE", tokens.containsKey(form.get("accessToken")) ? "0" : "3");
                if (tokens.containsKey(form.get("accessToken"))) {
                    JSONObject data = new JSONObject();
                    data.put("openId", tokens.get(form.get("accessToken")));
                    reply.put("DATA", data);
                }
            } else {
                reply.put("CODE", "1");
                reply.put("MESSAGE", "unknown call " + path);
            }
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
