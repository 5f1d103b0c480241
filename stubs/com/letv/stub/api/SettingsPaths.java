/*
 * Stand-in paths of the API server for the settings screens: the download mirror list of the
 * update (versionUrl of data/bootstrap.json; its nodelist names where the file is served), the
 * update's APK file, the bug report's contact options and a help web page.
 * Data: data/superlive.apk, data/contactus.json, data/feedback.html.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SettingsPaths {
    static void register() {
        ApiServer.path("update/mirrors", SettingsPaths::mirrors);
        ApiServer.file("update/superlive.apk", "superlive.apk");
        ApiServer.path("s/s/live/user/contactus.json", params -> ApiServer.ok(ApiServer.data("contactus")));
        ApiServer.file("web/feedback.html", "feedback.html");
    }

    /** The places the file asked for is served from, in JSON (format=1). */
    static JSONObject mirrors(ApiServer.Params params) throws ApiServer.ApiError {
        if (!"1".equals(params.get("format")) || params.get("file") == null) {
            throw new ApiServer.ApiError("1001", "format or file missing");
        }
        JSONObject node = new JSONObject(true);
        node.put("location", "http://127.0.0.1:" + ApiServer.PORT + "/update/" + params.get("file"));
        JSONArray nodes = new JSONArray();
        nodes.add(node);
        JSONObject answer = new JSONObject(true);
        answer.put("nodelist", nodes);
        return answer;
    }
}
