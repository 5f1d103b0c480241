/*
 * Stand-in paths of the API server for the start and home screens: the home page's categories,
 * the user's favourite channels by category, channel details, the start-up version check, the
 * server's time (the clock sync reads its Date header) and the pictures (img/*.png) that the
 * channels and categories name. Data: data/categories.json (each category's channelIds),
 * data/channels.json, data/bootstrap.json.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HomePaths {
    static void register() {
        ApiServer.path("live/superlive/homepage.json", HomePaths::homepage);
        ApiServer.path("live/superlive/fav/category.json", HomePaths::favCategory);
        ApiServer.path("live/superlive/detail/get.json", HomePaths::detail);
        ApiServer.path("live/superlive/detail/gets.json", HomePaths::details);
        ApiServer.path("live/start/bootStrap.json", HomePaths::bootStrap);
        ApiServer.path("live/time.json", params -> ApiServer.ok(System.currentTimeMillis()));
        // the channels' and categories' pictures: one solid colour each
        for (String picture : new String[] {"sports", "tv", "film", "paid", "cover_light", "cover_dark"}) {
            ApiServer.file("img/" + picture + ".png", picture + ".png");
        }
    }

    /** The channel ids a user marked favourite, newest first; shared with the favourite paths. */
    static List<String> favorites(String userKey) {
        Map<String, List<String>> all = ApiServer.state("favorites",
                ConcurrentHashMap<String, List<String>>::new);
        return all.computeIfAbsent(userKey, key -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /**
     * The channels of ids, in that order, each with the user's favourite flag, its current
     * programme (cur) on now, from the hour for two hours, and the next one after it.
     */
    static JSONArray channels(List<String> ids, ApiServer.Params params) {
        JSONArray channels = ApiServer.select("channels", "channelId", ids);
        List<String> favorites = favorites(params.userKey());
        long hour = 3600 * 1000L;
        long start = System.currentTimeMillis() / hour * hour;
        for (Object channel : channels) {
            JSONObject item = (JSONObject) channel;
            item.put("favorite", favorites.contains(item.getString("channelId")) ? "1" : "0");
            schedule(item, "cur", start, start + 2 * hour);
            schedule(item, "next", start + 2 * hour, start + 4 * hour);
        }
        return channels;
    }

    private static void schedule(JSONObject channel, String key, long from, long to) {
        if (channel.getJSONObject(key) == null) {
            return;
        }
        JSONObject program = channel.getJSONObject(key).clone();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        program.put("playTime", format.format(new Date(from)));
        program.put("endTime", format.format(new Date(to)));
        program.put("playTimeinMills", from);
        program.put("endTimeinMills", to);
        channel.put(key, program);
    }

    static JSONObject homepage(ApiServer.Params params) {
        JSONArray categories = new JSONArray();
        for (Object data : (JSONArray) ApiServer.data("categories")) {
            JSONObject category = ((JSONObject) data).clone();
            List<String> ids = category.getJSONArray("channelIds").toJavaList(String.class);
            category.remove("channelIds");
            JSONArray channels = channels(ids, params);
            category.put("channelList", channels);
            category.put("categoryCount", channels.size());
            categories.add(category);
        }
        JSONObject home = new JSONObject(true);
        home.put("categoryList", categories);
        return ApiServer.ok(home);
    }

    /** The user's favourite channels grouped by their category id. */
    static JSONObject favCategory(ApiServer.Params params) {
        Map<String, JSONArray> byCategory = new LinkedHashMap<String, JSONArray>();
        for (Object channel : channels(new ArrayList<String>(favorites(params.userKey())), params)) {
            String categoryId = ((JSONObject) channel).getString("categoryId");
            byCategory.computeIfAbsent(categoryId, key -> new JSONArray()).add(channel);
        }
        return ApiServer.ok(byCategory);
    }

    /** One channel by id; none (null data) for an unknown id. */
    static JSONObject detail(ApiServer.Params params) throws ApiServer.ApiError {
        if (params.getList("id").isEmpty()) {
            throw new ApiServer.ApiError("1002", "id missing");
        }
        JSONArray found = channels(params.getList("id"), params);
        return ApiServer.ok(found.isEmpty() ? null : found.get(0));
    }

    /** Channels by id; an id may come as "type_channelId", as a guest's local play records keep it. */
    static JSONObject details(ApiServer.Params params) {
        List<String> ids = new ArrayList<String>();
        for (String id : params.getList("ids")) {
            ids.add(id.substring(id.indexOf('_') + 1));
        }
        return ApiServer.ok(channels(ids, params));
    }

    /**
     * The version check: status 5 (must update) below forceBelowVersionCode, 6 (may update) below
     * the latest versionCode, else 7.
     */
    static JSONObject bootStrap(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject latest = (JSONObject) ApiServer.data("bootstrap");
        int versionCode = params.getInt("versionCode", -1);
        if (versionCode < 0) {
            throw new ApiServer.ApiError("1001", "versionCode missing");
        }
        JSONObject model = new JSONObject(true);
        String status = versionCode < latest.getIntValue("forceBelowVersionCode") ? "5"
                : versionCode < latest.getIntValue("versionCode") ? "6" : "7";
        model.put("status", status);
        model.put("message", "7".equals(status) ? "" : latest.getString("description"));
        model.put("terminalUuid", params.get("devId"));
        model.put("versionName", latest.getString("versionName"));
        model.put("versionUrl", latest.getString("versionUrl"));
        model.put("description", latest.getString("description"));
        model.put("publishTime", latest.getString("publishTime"));
        return ApiServer.ok(model);
    }
}
