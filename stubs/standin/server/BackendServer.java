/*
 * Stand-in for the app's back-end server (it can't be had here and would outgrow all its callers).
 * A small HTTP server on 127.0.0.1 that speaks the app's own envelope: the body of a POST is the
 * encrypted JSON {mobileHead, mobileParam{serviceName, methodName}, mobileBody} of connect/ServiceRequest,
 * the reply is {mobileHead{returnCode, returnMsg}, mobileBody} encrypted, gzipped and Base64 encoded,
 * which the app undoes with StringUtil.unwrap and CryptoUtil.decrypt.
 * It checks a login against the users of seed.json and answers with that user's menus (also the
 * password-less staff login of userService, the SMS check-number login and the password change); every other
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
    public final List<Object[]> received = java.util.Collections.synchronizedList(new ArrayList<Object[]>());
    private HttpServer server;

    public BackendServer() throws IOException {
        seed = read("seed.json");
        JSONArray parts = seed.getJSONArray("include");
        for (int i = 0; parts != null && i < parts.size(); i++) {
            JSONObject part = read(parts.getString(i));
            for (String key : new String[]{"users", "collections", "documents", "routes"}) {
                if (part.get(key) instanceof JSONObject && seed.get(key) == null) {
                    seed.put(key, new JSONObject());
                }
                if (part.get(key) instanceof JSONArray) {
                    seed.getJSONArray(key).addAll(part.getJSONArray(key));
                } else if (part.get(key) != null) {
                    if ("routes".equals(key)) {
                        keepAnswers(seed.getJSONObject(key), part.getJSONObject(key));
                    }
                    if ("collections".equals(key)) {
                        // two parts' records of one collection are kept together
                        for (String name : part.getJSONObject(key).keySet()) {
                            JSONArray held = seed.getJSONObject(key).getJSONArray(name);
                            if (held != null) {
                                part.getJSONObject(key).getJSONArray(name).addAll(0, held);
                            }
                        }
                    }
                    seed.getJSONObject(key).putAll(part.getJSONObject(key));
                }
            }
        }
        JSONObject data = seed.getJSONObject("collections");
        for (String name : data.keySet()) {
            collections.put(name, data.getJSONArray(name));
        }
    }

    /** Two parts' routes of one call that pick their answer by the same field share their answers. */
    private static void keepAnswers(JSONObject routes, JSONObject added) {
        for (String name : added.keySet()) {
            if (routes.get(name) == null) {
                continue;
            }
            // the routes of all parts for one call: those that pick by the same field share their answers,
            // those that pick by different fields each answer the calls whose body holds its field
            JSONArray all = new JSONArray();
            for (Object r : new Object[]{added.get(name), routes.get(name)}) {
                if (r instanceof JSONArray) {
                    all.addAll((JSONArray) r);
                } else {
                    all.add(r);
                }
            }
            JSONArray kept = new JSONArray();
            for (Object o : all) {
                JSONObject r = (JSONObject) o;
                JSONObject same = null;
                for (Object k : kept) {
                    if (r.getString("pick") != null && r.getString("pick").equals(((JSONObject) k).getString("pick"))
                        && r.containsKey("answers") && ((JSONObject) k).containsKey("answers")) {
                        same = (JSONObject) k;
                    }
                }
                if (same == null) {
                    if (r.getString("pick") != null && !r.containsKey("when")) {
                        r.put("when", r.getString("pick"));
                    }
                    kept.add(r);
                } else {
                    for (Map.Entry<String, Object> answer : r.getJSONObject("answers").entrySet()) {
                        if (!same.getJSONObject("answers").containsKey(answer.getKey())) {
                            same.getJSONObject("answers").put(answer.getKey(), answer.getValue());
                        }
                    }
                }
            }
            added.put(name, kept.size() == 1 ? kept.get(0) : kept);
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

    /** This server's address, which "${server}" in the seed's replies stands for (such as a map service's address). */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if ("GET".equals(exchange.getRequestMethod())) {
            get(exchange, path);
            return;
        }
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
            body = wrap(CryptoUtil.encrypt(reply.toJSONString().replace("${server}", address())));
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * A plain GET (such as a map layer's "<service address>?f=json"): the seed's document under the path is
     * the JSON reply, with "${server}" in it standing for this server's address; none is a 404.
     */
    private void get(HttpExchange exchange, String path) throws IOException {
        Object document;
        synchronized (this) {
            JSONObject request = new JSONObject();
            request.put("query", exchange.getRequestURI().getRawQuery());
            received.add(new Object[]{path, request});
            // a map service's identify operation answers from the features held for that service
            document = path.endsWith("/identify")
                    ? MapIdentify.answer(collections.get(path.replaceFirst("/identify$", "")), exchange.getRequestURI().getRawQuery())
                    : seed.getJSONObject("documents").get(path);
        }
        byte[] body = (document == null ? "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}"
                : JSON.toJSONString(document).replace("${server}", address()))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(document == null ? 404 : 200, body.length);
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
        if (path.endsWith("mobileService/SMSlogin")) {
            return smsLogin(body);
        }
        if (path.endsWith("mobileService/updatePwd")) {
            return updatePwd(body);
        }
        JSONObject param = request.getJSONObject("mobileParam");
        String service = param == null ? null : param.getString("serviceName");
        String method = param == null ? null : param.getString("methodName");
        if (service == null || method == null) {
            return failure("unknown call: " + path);
        }
        if ("userService".equals(service) && "".equals(method)) {
            return staffLogin(body);
        }
        if ("rms2WyService".equals(service) && "".equals(method)) {
            return portalLogin(body);
        }
        if ("messageLoginInfoService".equals(service)) {
            return sendCheckNum(body);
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
                return success(loginReply(user));
            }
        }
        return failure("用户名或密码错误");
    }

    /** What a login answers: the user, its menus ("functions"), areas and settings. */
    private static JSONObject loginReply(JSONObject user) {
        JSONObject reply = new JSONObject();
        reply.put("sysuser", user.getJSONObject("sysuser"));
        reply.put("theme", user.getString("theme"));
        reply.put("functions", user.getJSONArray("functions"));
        reply.put("menus", user.getJSONArray("functions"));
        reply.put("custom", user.getJSONArray("custom"));
        reply.put("dataPermissionAreaList", user.getJSONArray("dataPermissionAreaList"));
        reply.put("sysConfig", user.getJSONObject("sysConfig"));
        return reply;
    }

    /** The seed user whose sysuser has the given field value, or null. */
    private JSONObject userBy(String field, String value) {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; value != null && !value.isEmpty() && i < users.size(); i++) {
            if (value.equals(users.getJSONObject(i).getJSONObject("sysuser").getString(field))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** userService with no method: a login without password for a user another app or the SSO has named. */
    JSONObject staffLogin(JSONObject body) {
        JSONObject user = userBy("staffId", body.getString("staffId"));
        if (user == null) {
            user = userBy("sysUserId", body.getString("sysUserId"));
        }
        return user == null ? failure("用户不存在") : success(loginReply(user));
    }

    /**
     * rms2WyService with no method: the login of a user whom the portal (the sign-in server at "url") has signed
     * in. The portal is asked whose "accessToken" it is; its openId is the seed user's login name. Without a
     * portal address the token is the staff id that the calling app named.
     */
    JSONObject portalLogin(JSONObject body) {
        String url = body.getString("url");
        if (url == null || url.isEmpty()) {
            JSONObject user = userBy("staffId", body.getString("accessToken"));
            return user == null ? failure("用户不存在") : success(loginReply(user));
        }
        try {
            java.net.HttpURLConnection portal = (java.net.HttpURLConnection) new java.net.URL(url + "oauth/checkOpenToken.do").openConnection();
            portal.setDoOutput(true);
            OutputStream out = portal.getOutputStream();
            out.write(("accessToken=" + java.net.URLEncoder.encode(body.getString("accessToken"), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            out.close();
            JSONObject checked = JSON.parseObject(new String(readAll(portal.getInputStream()), StandardCharsets.UTF_8));
            JSONObject user = "0".equals(checked.getString("CODE"))
                    ? userBy("loginName", checked.getJSONObject("DATA").getString("openId")) : null;
            return user == null ? failure("门户用户未授权") : success(loginReply(user));
        } catch (IOException e) {
            return failure("门户不可达: " + e.getMessage());
        }
    }

    /**
     * messageLoginInfoService: makes a check number for a registered phone. The message it "sends" is
     * kept in the collection "messageLoginInfoService.sms" ({phoneNum, checkNum}), where a test reads it.
     */
    JSONObject sendCheckNum(JSONObject body) {
        String phone = body.getString("phoneNum");
        JSONObject reply = new JSONObject();
        if (userBy("mobile", phone) == null) {
            reply.put("resultCode", "1");
            reply.put("resultMsg", "号码未注册");
            return success(reply);
        }
        JSONObject sms = new JSONObject();
        sms.put("phoneNum", phone);
        sms.put("checkNum", String.format("%06d", new java.util.Random().nextInt(1000000)));
        JSONArray sent = collections.get("messageLoginInfoService.sms");
        if (sent == null) {
            sent = new JSONArray();
            collections.put("messageLoginInfoService.sms", sent);
        }
        sent.add(sms);
        reply.put("resultCode", "0");
        return success(reply);
    }

    /** mobileService/SMSlogin: logs in the phone's user when the check number is the last one sent to it. */
    JSONObject smsLogin(JSONObject body) {
        String phone = body.getString("phoneNum");
        JSONArray sent = collections.get("messageLoginInfoService.sms");
        String last = null;
        for (int i = 0; sent != null && i < sent.size(); i++) {
            if (sent.getJSONObject(i).getString("phoneNum").equals(phone)) {
                last = sent.getJSONObject(i).getString("checkNum");
            }
        }
        JSONObject user = userBy("mobile", phone);
        if (user == null || last == null || !last.equals(body.getString("checkNum"))) {
            return failure("验证码错误");
        }
        return success(loginReply(user));
    }

    /** mobileService/updatePwd: sets the new password (encrypted, as login sends it) when the old one is right. */
    JSONObject updatePwd(JSONObject body) {
        JSONArray users = seed.getJSONArray("users");
        JSONObject reply = new JSONObject();
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("loginName").equals(body.getString("username"))
                    && EncryptUtils.encrypt(user.getString("password")).equals(body.getString("password"))) {
                try {
                    user.put("password", CryptoUtil.decrypt(body.getString("newPwd")));
                } catch (Exception e) {
                    return failure("bad password: " + e.getMessage());
                }
                reply.put("resultCode", "0");
                reply.put("resultMsg", "密码修改成功");
                return success(reply);
            }
        }
        reply.put("resultCode", "1");
        reply.put("resultMsg", "原密码错误");
        return success(reply);
    }

    /**
     * A service call. A record that the seed holds under "documents" as "serviceName/methodName" is the
     * answer of that call (a setting such as the published app version). Otherwise methods that save (save, add, insert, commit, update, submit) keep the body in
     * the collection "service.entity"; methods that delete remove the records it matches; every other
     * method answers the records of "service.entity" whose fields match the body's non-empty fields.
     */
    JSONObject call(String service, String method, JSONObject body) {
        JSONObject routes = seed.getJSONObject("routes");
        Object routed = routes == null ? null : routes.get(service + "/" + method);
        if (routed instanceof JSONObject) {
            routed = new JSONArray(java.util.Collections.singletonList(routed));
        }
        // The call's routes: the first whose "when" path the body holds (or that has no "when") and that
        // has an answer for its pick answers; routes that pick come before those that don't, those with a "when"
        // before those without, and a route marked "found" answers only when its collection holds records that match.
        for (int i = 0; routed instanceof JSONArray && i < 3 * ((JSONArray) routed).size(); i++) {
            JSONArray all = (JSONArray) routed;
            JSONObject r = all.getJSONObject(i % all.size());
            int rank = r.containsKey("pick") ? 0 : r.containsKey("when") ? 1 : 2;
            boolean answers = rank == i / all.size() && picks(r, body);
            // "when" is a path the body must hold, or "path=value" for a value it must hold there
            String when = r.getString("when");
            boolean holds = when == null || (when.contains("=")
                    ? when.substring(when.indexOf('=') + 1).equals(String.valueOf(at(body, when.substring(0, when.indexOf('=')))))
                    : at(body, when) != null);
            routed = answers && holds && (!r.getBooleanValue("found") || finds(r, body)) ? r : routed;
        }
        JSONObject route = routed instanceof JSONObject ? (JSONObject) routed : null;
        if (route != null && picks(route, body)) {
            return route(route, body);
        }
        JSONObject documents = seed.getJSONObject("documents");
        if (documents != null && documents.containsKey(service + "/" + method)) {
            return success(documents.get(service + "/" + method));
        }
        return keep(service, method, body, new JSONObject());
    }

    /**
     * The collection "service.entity" that the method names: saved to, deleted from or queried, as the route
     * "by" says: a save replaces the record with the same "key" (the id when none), a query matches at the path
     * "within" each record (see matches for the rest).
     */
    private JSONObject keep(String service, String method, JSONObject body, JSONObject by) {
        String verb = method.replaceAll("^([a-z]+).*", "$1");
        String name = service + "." + entity(method);
        JSONArray records = collections.get(name);
        if (records == null) {
            records = new JSONArray();
            collections.put(name, records);
        }
        if (verb.matches("save|add|insert|commit|update|submit|upload|modify|set")) {
            JSONObject record = new JSONObject(new LinkedHashMap<String, Object>(body));
            JSONObject old = findByKey(records, record, by.containsKey("key") ? by.getString("key") : "id");
            if (old != null) {
                old.putAll(record);
            } else {
                if (record.getString("id") == null || record.getString("id").isEmpty()) {
                    // a new record without an id of its own (one the app gives, such as its owner's, stays)
                    record.put("id", String.valueOf(records.size() + 1));
                }
                if (by.containsKey("idAs") && record.get(by.getString("idAs")) == null) {
                    // "idAs": the field in which a new record gets an id of its own, after the highest one held there
                    long top = 0;
                    for (Object o : records) {
                        String held = ((JSONObject) o).getString(by.getString("idAs"));
                        top = held != null && held.matches("\\d{1,18}") ? Math.max(top, Long.parseLong(held)) : top;
                    }
                    record.put(by.getString("idAs"), String.valueOf(top + 1));
                }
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
                if (matches((JSONObject) o, body, by)) {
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
            Object fields = by.getString("within") == null ? o : at((JSONObject) o, by.getString("within"));
            if (fields instanceof JSONObject && matches((JSONObject) fields, body, by)) {
                found.add(o);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("result", found);
        reply.put("total", found.size());
        return success(reply);
    }

    /**
     * Whether a route answers the body: one with no "pick" always does; one with "answers" when it has an
     * answer for the picked value; one with "among" (a collection) when that collection holds a record whose
     * id (or field, as "collection:field") is the picked value (such as the connectors of a device the server holds).
     */
    private boolean picks(JSONObject route, JSONObject body) {
        String picked = String.valueOf(at(body, route.getString("pick") == null ? "" : route.getString("pick")));
        if (route.containsKey("among")) {
            // "collection:field" when the records hold the picked value in another field than their id
            String among = route.getString("among");
            JSONArray held = held(among.replaceFirst(":.*", ""));
            for (int i = 0; held != null && i < held.size(); i++) {
                if (picked.equals(held.getJSONObject(i).getString(among.contains(":") ? among.replaceFirst(".*:", "") : "id"))) {
                    return true;
                }
            }
            return false;
        }
        return !route.containsKey("pick") || route.getJSONObject("answers").containsKey(picked);
    }

    /**
     * A call whose request and reply wrap the records (seed "routes", by "serviceName/methodName"). Several parts'
     * routes of one call form a list, tried in order (routes that pick first). The options, one list for all parts:
     * - choosing the route: "when" (a path the body holds, or "path=value"), "pick" (a field of the body) with
     *   "answers" (its value selects the answer; none is left to the documents and collections) or "among" (a
     *   collection that must hold a record with that id), "found" (only when the query finds records);
     * - the records: "verb" (query, save, delete, count) on "collection" with the record at the dotted path
     *   "record" of the body (the body itself when none); "as" (query field: the record field it is compared
     *   with; on a save, the field it is kept as), "like" (the same, where the record's field need only contain its text), "ignore" (query fields not
     *   compared), "exact" (query fields compared even when empty, such as the address whose splitters are asked),
     *   "within" (the path in each record that is matched), "near" ("lat,lng,r": the
     *   fields of the query's point and radius in metres, best also in "ignore"; records within it, nearest first,
     *   with their "distance"), "key" (the field by which a save replaces
     *   the record it updates; "field:held" when the held records name it otherwise; several joined by "+"), "set" (fields a save gives
     *   fixed values, or "${path}" the record's value there, else the request's), "pairs" (lists of {key, value} entries whose pairs a save
     *   keeps as fields), "idAs" (the field in which a new record gets an id of its own), "change" (held records of a collection that a save changes, see change; a list of them, each in turn),
     *   "series" (records a save makes in another collection, see series; a list of them, each in turn),
     *   "any" (a list in the query, one entry of which a record must match), "page" ("pageNo path,pageSize path" in the
     *   query: only the records of that page are listed, the count stays that of all found), "columns" (the only fields a save
     *   keeps), "join" (fields a found record lacks, from the held record of another collection that it names); a save of
     *   a list keeps each of its entries; a query value that joins values by commas matches any;
     * - the reply: "reply" with the records under "list" and their count at "total" (dotted paths, a list of them for "total"; a "reply" that
     *   is a list is answered as it is), "none" (the reply when nothing was found or deleted), "lower" (field
     *   names in lower case), "row" (each record wrapped under that name), "nest" (each record's plain fields under
     *   that name, its objects beside it), "relabel" (record field: the name the reply gives it), "params"
     *   ([name field, value field]: each plain field of the records found as one entry), "first" (only the first
     *   record found, an empty one when none, joining the object at "list" or else the reply's own fields), "all" (the fields of all
     *   records found, later ones last, without this server's own "id", as the reply's), "id" (where the reply
     *   gives the id a save kept), "nodes" (the app's node form: [] the node list, {} an object holding it
     *   under "nodes"; "tree" is the same).
     */
    JSONObject route(JSONObject route, JSONObject body) {
        if (route.containsKey("answers")) {
            Object answer = route.getJSONObject("answers").get(String.valueOf(at(body, route.getString("pick"))));
            return answer == null ? failure("no answer for " + at(body, route.getString("pick"))) : success(answer);
        }
        Object found = route.getString("record") == null ? body : at(body, route.getString("record"));
        if ("count".equals(route.getString("verb"))) {
            // each entry of the body's list at "record" gets under "into" how many held records of "collection"
            // list an entry with the same "key" there (such as how often each label has been printed)
            JSONArray held = call(route.getString("collection").replaceFirst("\\..*", ""),
                    "query" + route.getString("collection").replaceFirst("^[^.]*\\.", ""), new JSONObject())
                    .getJSONObject("mobileBody").getJSONArray("result");
            String key = route.getString("key");
            for (int i = 0; found instanceof JSONArray && i < ((JSONArray) found).size(); i++) {
                JSONObject entry = ((JSONArray) found).getJSONObject(i);
                int n = 0;
                for (Object h : held) {
                    Object list = at((JSONObject) h, route.getString("record"));
                    for (int j = 0; list instanceof JSONArray && j < ((JSONArray) list).size(); j++) {
                        n += String.valueOf(entry.get(key)).equals(String.valueOf(((JSONArray) list).getJSONObject(j).get(key))) ? 1 : 0;
                    }
                }
                entry.put(route.getString("into"), n);
            }
            JSONObject reply = JSON.parseObject(route.getJSONObject("reply").toJSONString());
            put(reply, route.getString("list"), found);
            return success(reply);
        }
        found = listOfText(found);
        if (found instanceof JSONArray && "save".equals(route.getString("verb"))) {
            // a save of a list (such as the labels of an order) keeps each entry; the reply is the last one's
            JSONObject last = null;
            for (Object entry : (JSONArray) found) {
                JSONObject each = JSON.parseObject(route.toJSONString());
                each.remove("record");
                last = route(each, (JSONObject) entry);
            }
            return last != null ? last : success(route.get("reply"));
        }
        JSONObject record = found instanceof JSONObject ? (JSONObject) found : new JSONObject();
        for (Object list : "save".equals(route.getString("verb")) && route.containsKey("pairs") ? route.getJSONArray("pairs") : new JSONArray()) {
            // "pairs" on a save: the record's lists of {key, value} entries (attributes the app sends as pairs), whose
            // pairs the record keeps as its own fields
            record = new JSONObject(new LinkedHashMap<String, Object>(record));
            Object pairs = listOfText(at(record, (String) list));
            for (Object pair : pairs instanceof JSONArray ? (JSONArray) pairs : new JSONArray()) {
                record.put(((JSONObject) pair).getString("key"), ((JSONObject) pair).get("value"));
            }
        }
        if (route.containsKey("columns") && "save".equals(route.getString("verb"))) {
            // "columns": the only fields a save keeps of the record, as a table has its columns
            JSONObject kept = new JSONObject(true);
            for (Object column : route.getJSONArray("columns")) {
                if (record.containsKey(column)) {
                    kept.put((String) column, record.get(column));
                }
            }
            record = kept;
        }
        if (route.containsKey("set")) {
            // "set": fields a save gives fixed values (such as the label an unlabelling clears)
            record = new JSONObject(new LinkedHashMap<String, Object>(record));
            for (Map.Entry<String, Object> field : route.getJSONObject("set").entrySet()) {
                // "${path}": the record's own value at that path (such as the parent it names in a nested object), or
                // the request's where the record holds none (such as a part sent beside the record)
                String value = String.valueOf(field.getValue());
                String path = value.matches("\\$\\{.*}") ? value.substring(2, value.length() - 1) : null;
                record.put(field.getKey(), path == null ? field.getValue() : at(record, path) != null ? at(record, path) : at(body, path));
            }
        }
        if ("save".equals(route.getString("verb")) && route.containsKey("as")) {
            // "as" on a save: the request's fields are kept under the held records' names (a label's barCode as barcode)
            record = new JSONObject(new LinkedHashMap<String, Object>(record));
            for (Map.Entry<String, Object> field : route.getJSONObject("as").entrySet()) {
                record.put((String) field.getValue(), record.remove(field.getKey()));
            }
        }
        JSONObject inner = keep(route.getString("collection").replaceFirst("\\..*", ""),
                route.getString("verb") + route.getString("collection").replaceFirst("^[^.]*\\.", ""), record, route)
                .getJSONObject("mobileBody");
        for (Object each : oneOrMany(route.get("change"))) {
            // a list of changes: each one in turn (such as a device's own fields and those of its parts)
            change((JSONObject) each, body);
        }
        for (Object each : oneOrMany(route.get("series"))) {
            // a list of series: each one in turn (such as the modules a save adds and their connectors)
            series((JSONObject) each, body);
        }
        if (route.getBooleanValue("lower") && inner.get("result") instanceof JSONArray) {
            // "lower": the records are answered with their field names in lower case, as the server's columns
            JSONArray lowered = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                JSONObject each = new JSONObject();
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    each.put(e.getKey().toLowerCase(), e.getValue());
                }
                lowered.add(each);
            }
            inner.put("result", lowered);
        }
        if (route.containsKey("near")) {
            // "near" ("lat,lng,r"): the query's point and radius in metres; only the records whose own lat/lng lie
            // within it answer, nearest first, each with its "distance" (the three are best also in "ignore")
            String[] near = route.getString("near").split(",");
            JSONArray within = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                JSONObject held = JSON.parseObject(((JSONObject) o).toJSONString());
                double metres = metres(record.getDoubleValue(near[0]), record.getDoubleValue(near[1]),
                        held.getDoubleValue(near[0]), held.getDoubleValue(near[1]));
                if (record.get(near[2]) == null || metres <= record.getDoubleValue(near[2])) {
                    held.put("distance", String.valueOf(Math.round(metres)));
                    within.add(held);
                }
            }
            within.sort((x, y) -> Long.compare(((JSONObject) x).getLongValue("distance"), ((JSONObject) y).getLongValue("distance")));
            inner.put("result", within);
            inner.put("total", within.size());
        }
        for (Object j : route.containsKey("join") ? route.getJSONArray("join") : new JSONArray()) {
            // "join" ([{"on", "collection", "within", "key", "fields"}]): each record found gets the "fields" ({held
            // field: record field}) it lacks from the held record of "collection" whose "key" (the id when none), at the
            // path "within" it, is the record's "on" field (such as the name of the device that a saved cover names)
            JSONObject join = (JSONObject) j;
            JSONArray held = held(join.getString("collection"));
            JSONArray joined = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                JSONObject each = JSON.parseObject(((JSONObject) o).toJSONString());
                for (int i = 0; held != null && i < held.size(); i++) {
                    Object fields = join.getString("within") == null ? held.get(i) : at(held.getJSONObject(i), join.getString("within"));
                    if (fields instanceof JSONObject && String.valueOf(each.get(join.getString("on")))
                            .equals(((JSONObject) fields).getString(join.containsKey("key") ? join.getString("key") : "id"))) {
                        for (Map.Entry<String, Object> field : join.getJSONObject("fields").entrySet()) {
                            each.putIfAbsent((String) field.getValue(), ((JSONObject) fields).get(field.getKey()));
                        }
                    }
                }
                joined.add(each);
            }
            inner.put("result", joined);
        }
        if (route.containsKey("params")) {
            // "params" ([name field, value field]): each plain field of the records found is listed as one entry
            // (such as an address's attributes, one per parameter)
            JSONArray entries = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    if (!(e.getValue() instanceof JSONObject || e.getValue() instanceof JSONArray || "id".equals(e.getKey()))) {
                        entries.add(new JSONObject(true).fluentPut(route.getJSONArray("params").getString(0), e.getKey())
                                .fluentPut(route.getJSONArray("params").getString(1), e.getValue()));
                    }
                }
            }
            inner.put("result", entries);
        }
        if (route.get("reply") instanceof JSONArray) {
            // a reply that is a list of result nodes, the same whatever the records
            return success(route.getJSONArray("reply"));
        }
        Object any = route.containsKey("any") ? record.get(route.getString("any")) : null;
        if (any instanceof JSONArray && !((JSONArray) any).isEmpty()) {
            // "any" names a list of objects in the query: the records must match one of them
            JSONArray kept = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                for (Object one : (JSONArray) any) {
                    if (matches((JSONObject) o, (JSONObject) one, new JSONObject())) {
                        kept.add(o);
                        break;
                    }
                }
            }
            inner.put("result", kept);
            inner.put("total", kept.size());
        }
        String[] page = route.containsKey("page") ? route.getString("page").split(",") : null;
        if (page != null && at(record, page[0]) != null) {
            // "page" ("pageNo path,pageSize path" in the query): only the records of that page (from 1) are listed
            int size = Integer.parseInt(String.valueOf(at(record, page[1])));
            int from = (Integer.parseInt(String.valueOf(at(record, page[0]))) - 1) * size;
            JSONArray all = inner.getJSONArray("result");
            from = Math.max(0, Math.min(all.size(), from));
            inner.put("result", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        }
        if (route.containsKey("row")) {
            // each record listed stands under the node "row" of its entry
            JSONArray rows = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                rows.add(new JSONObject().fluentPut(route.getString("row"), o));
            }
            inner.put("result", rows);
        }
        // "none" is the reply when the verb found no record (nothing deleted, nothing listed)
        boolean none = route.containsKey("none") && ("0".equals(String.valueOf(inner.get("count")))
                || "0".equals(String.valueOf(inner.get("total"))));
        JSONObject reply = JSON.parseObject((none ? route.getJSONObject("none") : route.getJSONObject("reply")).toJSONString());
        if (route.containsKey("nest")) {
            // each record listed: its plain fields under a node of this name, its objects beside it
            JSONArray nested = new JSONArray();
            for (Object o : inner.getJSONArray("result")) {
                JSONObject entry = new JSONObject(true);
                JSONObject fields = new JSONObject(true);
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    (e.getValue() instanceof JSONObject ? entry : fields).put(e.getKey(), e.getValue());
                }
                entry.put(route.getString("nest"), fields);
                nested.add(entry);
            }
            inner.put("result", nested);
        }
        Object listed = "query".equals(route.getString("verb")) ? inner.get("result") : inner;
        for (int i = 0; route.containsKey("relabel") && listed instanceof JSONArray && i < ((JSONArray) listed).size(); i++) {
            // "relabel" ({record field: reply field}) gives a found record's fields the names the reply uses
            JSONObject named = new JSONObject(true);
            for (Map.Entry<String, Object> field : ((JSONArray) listed).getJSONObject(i).entrySet()) {
                String name = route.getJSONObject("relabel").getString(field.getKey());
                named.put(name == null ? field.getKey() : name, field.getValue());
            }
            ((JSONArray) listed).set(i, named);
        }
        if (route.getBooleanValue("first") && listed instanceof JSONArray) {
            listed = ((JSONArray) listed).isEmpty() ? new JSONObject() : ((JSONArray) listed).get(0);
        }
        if (route.containsKey("list")) {
            Object into = at(reply, route.getString("list"));
            if (route.getBooleanValue("first") && into instanceof JSONObject) {
                ((JSONObject) into).putAll((JSONObject) listed);
            } else {
                put(reply, route.getString("list"), listed);
            }
        } else if (route.getBooleanValue("first")) {
            reply.putAll((JSONObject) listed);
        } else if (route.getBooleanValue("all")) {
            // the fields of the matching records stand in the reply, the later ones' last (without the "id" this
            // server gives what it keeps)
            for (Object o : inner.getJSONArray("result")) {
                reply.putAll((JSONObject) o);
                reply.remove("id");
            }
        } else {
            reply.putAll(inner);
        }
        if (route.containsKey("id")) {
            // where the reply gives the id of the record a save kept
            put(reply, route.getString("id"), inner.get("id"));
        }
        for (Object total : oneOrMany(route.get("total"))) {
            // "total" is a path or a list of them (such as a count that also gives the last number of a series)
            put(reply, (String) total, String.valueOf(inner.get("total")));
        }
        for (Object field : route.containsKey("echo") ? route.getJSONArray("echo") : new JSONArray()) {
            // "echo": fields of the request the reply repeats (such as the OLT a listing was asked for)
            reply.put((String) field, record.get(field));
        }
        Object shape = route.containsKey("nodes") ? route.get("nodes") : route.get("tree");
        if (shape != null && !(shape instanceof JSONObject)) {
            return success(nodes(reply));
        }
        if (shape instanceof JSONObject) {
            JSONObject shell = JSON.parseObject(shape.toString());
            shell.put("nodes", nodes(reply));
            return success(shell);
        }
        return success(reply);
    }

    /**
     * "change": what a save changes in the held records of a collection that other calls answer from (such as
     * the line whose terminal is replaced): each record whose values at the paths of "match" equal the body's
     * at the paths given gets, in its object at "at" (each one, where that is a list), the body's values at the
     * paths of "fields" (held field: body path, a fixed {"value"}, or what names an id there, see named) that the body holds.
     */
    private void change(JSONObject change, JSONObject body) {
        JSONArray held = held(change.getString("collection"));
        for (int i = 0; held != null && i < held.size(); i++) {
            JSONObject record = held.getJSONObject(i);
            boolean same = true;
            for (Map.Entry<String, Object> match : change.getJSONObject("match").entrySet()) {
                Object wanted = at(body, (String) match.getValue());
                // a value that joins values by commas (such as the ids of the connectors a batch changes) matches any
                same &= wanted != null && (String.valueOf(wanted).equals(String.valueOf(at(record, match.getKey())))
                        || java.util.Arrays.asList(String.valueOf(wanted).split(",")).contains(String.valueOf(at(record, match.getKey()))));
            }
            Object target = same ? at(record, change.containsKey("at") ? change.getString("at") : "") : null;
            for (Object each : target instanceof JSONArray ? (JSONArray) target : java.util.Collections.singletonList(target)) {
                for (Map.Entry<String, Object> field : change.getJSONObject("fields").entrySet()) {
                    // {"value": ...}: a fixed value (such as the device a released rack no longer names)
                    Object value = field.getValue() instanceof JSONObject ? ((JSONObject) field.getValue()).containsKey("value")
                            ? ((JSONObject) field.getValue()).get("value") : named((JSONObject) field.getValue(), body)
                            : at(body, (String) field.getValue());
                    if (each instanceof JSONObject && value != null) {
                        ((JSONObject) each).put(field.getKey(), value);
                    }
                }
            }
        }
    }

    /**
     * "series": the records a save makes in "collection" (such as the connectors of a module that it adds), one for each
     * combination of the numbers of "over": each name there runs from the body's number at the path "from" to that at
     * "to", or through as many numbers as the product of the body's numbers at the paths of "count". Each record gets
     * "fields" (field: a fixed value; a text in which "${name}" is a number, padded to "digits" (of the series, or of
     * that name's range), another of its fields
     * or else the body's value at that path; or what names an id, see named); one with a held record's id replaces it.
     */
    private void series(JSONObject series, JSONObject body) {
        List<JSONObject> numbers = new ArrayList<JSONObject>(java.util.Collections.singletonList(new JSONObject(true)));
        for (Map.Entry<String, Object> over : series.getJSONObject("over").entrySet()) {
            JSONObject range = (JSONObject) over.getValue();
            long from = number(at(body, range.getString("from")));
            long to = range.containsKey("to") ? number(at(body, range.getString("to"))) : from;
            for (Object count : range.containsKey("count") ? range.getJSONArray("count") : new JSONArray()) {
                to = (to - from + 1) * number(at(body, (String) count)) + from - 1;
            }
            List<JSONObject> more = new ArrayList<JSONObject>();
            for (JSONObject each : numbers) {
                for (long n = from; n <= to; n++) {
                    more.add(new JSONObject(new LinkedHashMap<String, Object>(each)).fluentPut(over.getKey(),
                            String.format("%0" + Math.max(1, range.containsKey("digits") ? range.getIntValue("digits")
                                    : series.getIntValue("digits")) + "d", n)));
                }
            }
            numbers = more;
        }
        String collection = series.getString("collection");
        JSONObject fields = series.getJSONObject("fields");
        for (JSONObject each : numbers) {
            JSONObject record = new JSONObject(true);
            // a field whose text names another field is made after that one
            for (int pass = 0; record.size() < fields.size() && pass <= fields.size(); pass++) {
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    Object value = field.getValue() instanceof JSONObject ? named((JSONObject) field.getValue(), body) : field.getValue();
                    java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\$\\{([^}]*)}").matcher(String.valueOf(value));
                    StringBuffer text = new StringBuffer();
                    boolean waits = record.containsKey(field.getKey());
                    while (value instanceof String && !waits && name.find()) {
                        String key = name.group(1);
                        waits = !each.containsKey(key) && fields.containsKey(key) && !record.containsKey(key);
                        Object part = each.containsKey(key) ? each.get(key) : fields.containsKey(key) ? record.get(key) : at(body, key);
                        name.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(part == null ? "" : String.valueOf(part)));
                    }
                    if (!waits) {
                        record.put(field.getKey(), value instanceof String ? name.appendTail(text).toString() : value);
                    }
                }
            }
            keep(collection.replaceFirst("\\..*", ""), "save" + collection.replaceFirst("^[^.]*\\.", ""), record, new JSONObject());
        }
    }

    /** A route option that is one value or a list of them, as a list (empty when the route has none). */
    private static List<Object> oneOrMany(Object option) {
        return option instanceof JSONArray ? (JSONArray) option
                : option == null ? new JSONArray() : java.util.Collections.singletonList(option);
    }

    /** The whole number a value holds (such as a count the app sends as text), or 0. */
    private static long number(Object value) {
        return value != null && String.valueOf(value).trim().matches("\\d{1,9}") ? Long.parseLong(String.valueOf(value).trim()) : 0;
    }

    /**
     * A value a save names by an id (such as a port's name): the field "take" of the held record of collection
     * "from" whose field "where" is the body's value at the path "is"; null when none is held. "where" and "take"
     * may be dotted paths in the held record, and "is" may itself name the id by another one (such as the device
     * of a port that the body names).
     */
    private Object named(JSONObject name, JSONObject body) {
        JSONArray held = held(name.getString("from"));
        Object is = name.get("is") instanceof JSONObject ? named(name.getJSONObject("is"), body) : at(body, name.getString("is"));
        for (int i = 0; held != null && is != null && i < held.size(); i++) {
            if (String.valueOf(is).equals(String.valueOf(at(held.getJSONObject(i), name.getString("where"))))) {
                return at(held.getJSONObject(i), name.getString("take"));
            }
        }
        return null;
    }

    /** The list a value holds as JSON text (as the app sends some lists), parsed; any other value as it is. */
    private static Object listOfText(Object value) {
        return value instanceof String && ((String) value).matches("(?s)\\s*\\[.*") ? JSON.parse((String) value) : value;
    }

    /** The records held in the collection a route names ("serviceName.Entity"), or null. */
    private JSONArray held(String collection) {
        return collections.get(collection.replaceFirst("\\..*", "") + "." + entity("query" + collection.replaceFirst("^[^.]*\\.", "")));
    }

    /** Whether the query of a route's collection finds a record for the body. */
    private boolean finds(JSONObject route, JSONObject body) {
        Object found = route.getString("record") == null ? body : at(body, route.getString("record"));
        return keep(route.getString("collection").replaceFirst("\\..*", ""),
                "query" + route.getString("collection").replaceFirst("^[^.]*\\.", ""),
                found instanceof JSONObject ? (JSONObject) found : new JSONObject(), route)
                .getJSONObject("mobileBody").getIntValue("total") > 0;
    }

    /**
     * A reply in the node form (route "nodes": [] for the node list itself, or the object that holds it
     * under "nodes"): each field is a node named by its key, with its value or, for an object, its
     * fields' nodes; each entry of a list is a node named by the list's key.
     */
    static JSONArray nodes(JSONObject object) {
        JSONArray nodes = new JSONArray();
        for (Map.Entry<String, Object> field : object.entrySet()) {
            Object value = field.getValue();
            for (Object entry : value instanceof JSONArray ? (JSONArray) value : java.util.Collections.singletonList(value)) {
                JSONObject node = new JSONObject(true);
                node.put("nodeName", field.getKey());
                if (entry instanceof JSONObject) {
                    node.put("nodes", nodes((JSONObject) entry));
                } else {
                    node.put("value", entry == null ? "" : String.valueOf(entry));
                }
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** The distance in metres between two WGS84 points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Puts the value at a dotted path of the reply (into a list's entry by its index), making the objects on the way. */
    private static void put(JSONObject reply, String path, Object value) {
        Object parent = path.contains(".") ? at(reply, path.substring(0, path.lastIndexOf('.'))) : reply;
        if (parent instanceof JSONObject) {
            ((JSONObject) parent).put(path.substring(path.lastIndexOf('.') + 1), value);
            return;
        }
        String[] keys = path.split("\\.");
        JSONObject into = reply;
        for (int i = 0; i < keys.length - 1; i++) {
            if (into.getJSONObject(keys[i]) == null) {
                into.put(keys[i], new JSONObject());
            }
            into = into.getJSONObject(keys[i]);
        }
        into.put(keys[keys.length - 1], value);
    }

    /** The value at a dotted path of a JSON object (the object itself for "", a list's entry by its index), or null. */
    private static Object at(JSONObject object, String path) {
        Object value = object;
        if (path.isEmpty()) {
            return value;
        }
        for (String key : path.split("\\.")) {
            if (value instanceof String && ((String) value).matches("(?s)\\s*[\\[{].*")) {
                // a field that carries JSON as text (such as a list the app sends as a string)
                value = JSON.parse((String) value);
            }
            value = value instanceof JSONObject ? ((JSONObject) value).get(key)
                    : value instanceof JSONArray && key.matches("\\d+") && Integer.parseInt(key) < ((JSONArray) value).size()
                    ? ((JSONArray) value).get(Integer.parseInt(key)) : null;
        }
        return value;
    }

    /** The entity a method names: "queryDeviceList" and "saveDevice" both name "device". */
    static String entity(String method) {
        String rest = method.replaceFirst("^[a-z]+", "");
        rest = rest.replaceFirst("(List|Info|Detail|Details|ByPage|Page|s)$", "");
        return rest.isEmpty() ? method.toLowerCase() : rest.toLowerCase();
    }

    /** The held record with the saved record's value of the key field, or null. */
    private static JSONObject findByKey(JSONArray records, JSONObject record, String key) {
        for (Object o : records) {
            boolean same = true;
            // "field:held" when the saved record names the key under another field than the held ones; fields
            // joined by "+" (such as a building's community and name) must all be equal
            for (String part : key.split("\\+")) {
                String id = record.getString(part.replaceFirst(":.*", ""));
                same &= id != null && id.equals(((JSONObject) o).getString(part.replaceFirst(".*:", "")));
            }
            if (same) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * A record matches when each plain, non-empty field of the query that the record has is equal; the route
     * "by" may name fields to compare "as" another field of the record, "like" fields whose record field need
     * only contain the query's text, fields to "ignore" (such as the operation a shared method is asked for), and
     * "exact" fields, compared even when the query leaves them empty (other empty fields ask for no value).
     */
    private static boolean matches(JSONObject record, JSONObject query, JSONObject by) {
        JSONObject like = by.containsKey("like") ? by.getJSONObject("like") : new JSONObject();
        JSONObject as = new JSONObject();
        as.putAll(like);
        as.putAll(by.containsKey("as") ? by.getJSONObject("as") : new JSONObject());
        for (Map.Entry<String, Object> e : query.entrySet()) {
            Object v = e.getValue();
            String field = as.containsKey(e.getKey()) ? as.getString(e.getKey()) : e.getKey();
            boolean exact = by.containsKey("exact") && by.getJSONArray("exact").contains(e.getKey());
            if (v == null || v instanceof JSONObject || v instanceof JSONArray || "".equals(v.toString()) && !exact
                    || !record.containsKey(field) || by.containsKey("ignore") && by.getJSONArray("ignore").contains(e.getKey())) {
                continue;
            }
            String held = String.valueOf(record.get(field));
            // a query value that lists values joined by commas (such as "1202,1203") matches any of them
            if (like.containsKey(e.getKey()) ? !held.contains(v.toString())
                    : !v.toString().equals(held) && !java.util.Arrays.asList(v.toString().split(",")).contains(held)) {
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
