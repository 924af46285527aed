/*
 * Builds the JSON text that callbacks receive. An error becomes
 * {"ret":1,"msg":"Failed","error":{"code":n,"desc":text}}, and a success becomes
 * {"ret":0,"msg":"ok","data":object}.
 */
package com.torritro.ict.platform.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultJson {

    public static String buildError(int code) {
        String description = "The request is invalid";
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("ret", 1);
            errorJson.put("msg", "Failed");
            JSONObject error = new JSONObject();
            error.put("code", code);
            // Code 1 means the host app is missing, 2 means the bind or remote call failed, and 3
            // means an empty token. Any other code keeps the generic text, for example
            // buildError(5) gives the desc "The request is invalid".
            switch (code) {
                case 1:
                    description = "platfrom application has not been installed";
                    break;
                case 2:
                    description = "remote service request failed";
                    break;
                case 3:
                    description = "get token null";
                    break;
                default:
                    break;
            }
            error.put("desc", description);
            errorJson.put("error",error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorJson.toString();
    }
    public static String buildSuccess(String jsonData){
        JSONObject sucessData = new JSONObject();
        try {
            sucessData.put("ret", 0);
            sucessData.put("msg", "ok");
            // jsonData must be the text of a JSON object. If it is not, for example "abc", the
            // exception is printed and the result is {"ret":0,"msg":"ok"} with no data key.
            sucessData.put("data",new JSONObject(jsonData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sucessData.toString();
    }
}
