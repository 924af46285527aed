/*
 * Stand-in for the identify operation of the map services the app's map screens use (the ArcGIS REST
 * "<map service>/identify", which the back-end stand-in serves beside the services' descriptions): it
 * answers from the features the seed holds for the service, those of the requested layers that lie in
 * the request's geometry (a point gets the request's tolerance in pixels, turned into map units through
 * mapExtent and imageDisplay) and that meet the layer's definition (layerDefs: "FIELD like '%text%'",
 * "FIELD in ('a','b')" or "FIELD = 'a'"), with their geometry in the request's spatial reference
 * (4326, or Web Mercator for 102100/3857; the seed's features are in 4326).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MapIdentify {

    private static final Pattern CONDITION = Pattern.compile(
            "\\s*(\\w+)\\s+(like|in|=)\\s+(.*?)\\s*", Pattern.CASE_INSENSITIVE);

    private MapIdentify() {
    }

    /** The identify reply {results: [...]} for the query string of the request, over the service's features. */
    static JSONObject answer(JSONArray features, String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String layers = q.containsKey("layers") ? q.get("layers") : "all";
        String ids = layers.contains(":") ? "," + layers.substring(layers.indexOf(':') + 1) + "," : null;
        JSONObject defs = q.get("layerDefs") == null ? new JSONObject() : JSON.parseObject(q.get("layerDefs"));
        int wkid = q.get("sr") == null ? 4326 : Integer.parseInt(q.get("sr"));
        JSONObject geometry = JSON.parseObject(q.get("geometry"));
        JSONObject extent = JSON.parseObject(q.get("mapExtent"));
        double tolerance = 0;
        if (q.get("tolerance") != null && q.get("imageDisplay") != null) {
            double width = Double.parseDouble(q.get("imageDisplay").split(",")[0]);
            tolerance = Double.parseDouble(q.get("tolerance"))
                    * (extent.getDoubleValue("xmax") - extent.getDoubleValue("xmin")) / width;
        }
        JSONArray results = new JSONArray();
        for (int i = 0; features != null && i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            String layerId = feature.getString("layerId");
            JSONObject attributes = feature.getJSONObject("attributes");
            double[] at = project(feature.getJSONObject("geometry"), wkid);
            if ((ids != null && !ids.contains("," + layerId + ","))
                    || !inside(at, geometry, tolerance) || !meets(attributes, defs.getString(layerId))) {
                continue;
            }
            JSONObject point = new JSONObject();
            point.put("x", at[0]);
            point.put("y", at[1]);
            JSONObject sr = new JSONObject();
            sr.put("wkid", wkid);
            point.put("spatialReference", sr);
            JSONObject result = new JSONObject();
            result.put("layerId", Integer.parseInt(layerId));
            result.put("layerName", feature.getString("layerName"));
            result.put("displayFieldName", "LABEL");
            result.put("value", attributes.getString("LABEL"));
            result.put("attributes", attributes);
            result.put("geometryType", "esriGeometryPoint");
            result.put("geometry", point);
            results.add(result);
        }
        JSONObject reply = new JSONObject();
        reply.put("results", results);
        return reply;
    }

    /** The feature's point (4326) in the spatial reference of the request. */
    private static double[] project(JSONObject point, int wkid) {
        double x = point.getDoubleValue("x");
        double y = point.getDoubleValue("y");
        if (wkid == 102100 || wkid == 3857) {
            double r = 6378137;
            return new double[]{Math.toRadians(x) * r, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(y) / 2)) * r};
        }
        return new double[]{x, y};
    }

    /** Whether the point lies in the envelope, or within the tolerance of the point, of the request. */
    private static boolean inside(double[] at, JSONObject geometry, double tolerance) {
        if (geometry.containsKey("xmin")) {
            return at[0] >= Math.min(geometry.getDoubleValue("xmin"), geometry.getDoubleValue("xmax")) - tolerance
                    && at[0] <= Math.max(geometry.getDoubleValue("xmin"), geometry.getDoubleValue("xmax")) + tolerance
                    && at[1] >= Math.min(geometry.getDoubleValue("ymin"), geometry.getDoubleValue("ymax")) - tolerance
                    && at[1] <= Math.max(geometry.getDoubleValue("ymin"), geometry.getDoubleValue("ymax")) + tolerance;
        }
        return Math.hypot(at[0] - geometry.getDoubleValue("x"), at[1] - geometry.getDoubleValue("y")) <= tolerance;
    }

    /** Whether the attributes meet the layer's definition (none: all do). */
    private static boolean meets(JSONObject attributes, String condition) {
        if (condition == null || condition.trim().isEmpty()) {
            return true;
        }
        Matcher m = CONDITION.matcher(condition);
        if (!m.matches()) {
            return false;
        }
        String value = null;
        for (String key : attributes.keySet()) {
            value = key.equalsIgnoreCase(m.group(1)) ? attributes.getString(key) : value;
        }
        if (value == null) {
            return false;
        }
        String operator = m.group(2).toLowerCase();
        if ("in".equals(operator)) {
            for (String item : m.group(3).replaceAll("^\\(|\\)$", "").split(",")) {
                if (value.equals(literal(item))) {
                    return true;
                }
            }
            return false;
        }
        if ("like".equals(operator)) {
            String[] parts = literal(m.group(3)).split("%", -1);
            StringBuilder regex = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
            }
            return value.matches(regex.toString());
        }
        return value.equals(literal(m.group(3)));
    }

    /** The text of a quoted SQL literal ('it''s' is it's). */
    private static String literal(String quoted) {
        String t = quoted.trim();
        return t.replaceAll("^'|'$", "").replace("''", "'");
    }
}
