/*
 * Stand-in for the app's back-end server (it can't be had here and would outgrow all its callers).
 * A small HTTP server on 127.0.0.1 that speaks the app's own envelope: the body of a POST is the
 * encrypted JSON {mobileHead, mobileParam{serviceName, methodName}, mobileBody} of connect/ServiceRequest,
 * the reply is {mobileHead{returnCode, returnMsg}, mobileBody} encrypted, gzipped and Base64 encoded,
 * which the app undoes with StringUtil.unwrap and CryptoUtil.decrypt.
 * It checks a login against the users of seed.json and answers with that user's menus; every other
 * call is kept or answered from the collections it holds (seeded from seed.json, grown by what the
 * app saves).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talrivex.ui.util.CryptoUtil;
import com.talrivex.ui.util.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class BackendServer implements HttpHandler {

    /** Port of the manifest's serverURL meta-data (http://127.0.0.1:18080/). */
    public static final int DEFAULT_PORT = 18080;

    private final JSONObject seed;
    /** Collections the server holds, by name ("serviceName.entity"); what the app saves lands here. */
    private final Map<String, JSONArray> collections = new LinkedHashMap<String, JSONArray>();
    /** Every request received, decrypted, in order: [path, request JSON]. */
    public final List<Object[]> received = new ArrayList<Object[]>();
    private HttpServer server;

    public BackendServer() throws IOException {
        seed = read("seed.json");
        JSONArray parts = seed.getJSONArray("include");
        for (int i = 0; parts != null && i < parts.size(); i++) {
            JSONObject part = read(parts.getString(i));
            for (String key : new String[]{"users", "collections", "documents"}) {
                if (part.get(key) instanceof JSONArray) {
                    seed.getJSONArray(key).addAll(part.getJSONArray(key));
                } else if (part.get(key) != null) {
                    seed.getJSONObject(key).putAll(part.getJSONObject(key));
                }
            }
        }
        JSONObject data = seed.getJSONObject("collections");
        for (String name : data.keySet()) {
            collections.put(name, data.getJSONArray(name));
        }
    }

    /** A seed file of this package: seed.json names the parts' files under "include". */
    private static JSONObject read(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JSONObject reply;
        try {
            String plain = CryptoUtil.decrypt(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject request = JSON.parseObject(plain);
            synchronized (this) {
                received.add(new Object[]{path, request});
                reply = answer(path, request);
            }
        } catch (Exception e) {
            reply = failure("bad request: " + e.getMessage());
        }
        byte[] body;
        try {
            body = wrap(CryptoUtil.encrypt(reply.toJSONString()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Dispatches one decrypted request. */
    JSONObject answer(String path, JSONObject request) {
        JSONObject body = request.getJSONObject("mobileBody");
        if (body == null) {
            body = new JSONObject();
        }
        if (path.endsWith("mobileService/login")) {
            return login(body);
        }
        JSONObject param = request.getJSONObject("mobileParam");
        String service = param == null ? null : param.getString("serviceName");
        String method = param == null ? null : param.getString("methodName");
        if (service == null || method == null) {
            return failure("unknown call: " + path);
        }
        return call(service, method, body);
    }

    JSONObject login(JSONObject body) {
        String username = body.getString("username");
        String password = body.getString("password");
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("loginName").equals(username)) {
                if (!EncryptUtils.encrypt(user.getString("password")).equals(password)) {
                    break;
                }
                JSONObject reply = new JSONObject();
                reply.put("sysuser", user.getJSONObject("sysuser"));
                reply.put("theme", user.getString("theme"));
                reply.put("functions", user.getJSONArray("functions"));
                reply.put("menus", user.getJSONArray("functions"));
                reply.put("custom", user.getJSONArray("custom"));
                reply.put("dataPermissionAreaList", user.getJSONArray("dataPermissionAreaList"));
                reply.put("sysConfig", user.getJSONObject("sysConfig"));
                return success(reply);
            }
        }
        return failure("用户名或密码错误");
    }

    /**
     * A service call. A record that the seed holds under "documents" as "serviceName/methodName" is the
     * answer of that call (a setting such as the published app version). Otherwise methods that save (save, add, insert, commit, update, submit) keep the body in
     * the collection "service.entity"; methods that delete remove the records it matches; every other
     * method answers the records of "service.entity" whose fields match the body's non-empty fields.
     */
    JSONObject call(String service, String method, JSONObject body) {
        JSONObject documents = seed.getJSONObject("documents");
        if (documents != null && documents.containsKey(service + "/" + method)) {
            return success(documents.getJSONObject(service + "/" + method));
        }
        String verb = method.replaceAll("^([a-z]+).*", "$1");
        String name = service + "." + entity(method);
        JSONArray records = collections.get(name);
        if (records == null) {
            records = new JSONArray();
            collections.put(name, records);
        }
        if (verb.matches("save|add|insert|commit|update|submit|upload|modify|set")) {
            JSONObject record = new JSONObject(new LinkedHashMap<String, Object>(body));
            JSONObject old = findByKey(records, record);
            if (old != null) {
                old.putAll(record);
            } else {
                record.put("id", String.valueOf(records.size() + 1));
                records.add(record);
            }
            JSONObject reply = new JSONObject();
            reply.put("result", "0");
            reply.put("id", old != null ? old.getString("id") : record.getString("id"));
            return success(reply);
        }
        if (verb.matches("delete|del|remove|cancel")) {
            JSONArray kept = new JSONArray();
            int removed = 0;
            for (Object o : records) {
                if (matches((JSONObject) o, body)) {
                    removed++;
                } else {
                    kept.add(o);
                }
            }
            collections.put(name, kept);
            JSONObject reply = new JSONObject();
            reply.put("result", "0");
            reply.put("count", removed);
            return success(reply);
        }
        JSONArray found = new JSONArray();
        for (Object o : records) {
            if (matches((JSONObject) o, body)) {
                found.add(o);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("result", found);
        reply.put("total", found.size());
        return success(reply);
    }

    /** The entity a method names: "queryDeviceList" and "saveDevice" both name "device". */
    static String entity(String method) {
        String rest = method.replaceFirst("^[a-z]+", "");
        rest = rest.replaceFirst("(List|Info|Detail|Details|ByPage|Page|s)$", "");
        return rest.isEmpty() ? method.toLowerCase() : rest.toLowerCase();
    }

    private static JSONObject findByKey(JSONArray records, JSONObject record) {
        String id = record.getString("id");
        if (id == null) {
            return null;
        }
        for (Object o : records) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A record matches when each plain, non-empty field of the query that the record has is equal. */
    private static boolean matches(JSONObject record, JSONObject query) {
        for (Map.Entry<String, Object> e : query.entrySet()) {
            Object v = e.getValue();
            if (v == null || v instanceof JSONObject || v instanceof JSONArray || "".equals(v.toString())
                    || !record.containsKey(e.getKey())) {
                continue;
            }
            if (!v.toString().equals(String.valueOf(record.get(e.getKey())))) {
                return false;
            }
        }
        return true;
    }

    public synchronized JSONArray collection(String name) {
        return collections.get(name);
    }

    static JSONObject success(Object body) {
        JSONObject head = new JSONObject();
        head.put("returnCode", "0");
        JSONObject reply = new JSONObject();
        reply.put("mobileHead", head);
        reply.put("mobileBody", body);
        return reply;
    }

    static JSONObject failure(String message) {
        JSONObject head = new JSONObject();
        head.put("returnCode", "1");
        head.put("returnMsg", message);
        JSONObject reply = new JSONObject();
        reply.put("mobileHead", head);
        return reply;
    }

    /** The transport encoding the app undoes in StringUtil.unwrap: gzip, then Base64. */
    static byte[] wrap(String text) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(zipped);
        gz.write(text.getBytes(StandardCharsets.UTF_8));
        gz.close();
        return Base64.getEncoder().encode(zipped.toByteArray());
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
