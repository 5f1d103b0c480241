/*
 * Stand-in paths of the API server for the player screen, part two: a channel's watermark (every
 * channel of data/channels.json shows one picture, data/watermark.png, in the top right corner) and
 * the channels recommended after a channel (the ones that follow it in data/channels.json, wrapping
 * round), the keywords each user follows (kept per user while the server runs), a channel's
 * share link and today's live count (the type-2 channels whose current programme, which HomePaths
 * schedules from this hour, has not ended, numbered in their order).
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PlayerScreen2Paths {
    static void register() {
        ApiServer.path("live/play/watermark.json", PlayerScreen2Paths::watermark);
        ApiServer.path("live/superlive/channelList/fromrec.json", PlayerScreen2Paths::fromRec);
        ApiServer.file("img/watermark.png", "watermark.png");
        ApiServer.path("live/attention/check.json", PlayerScreen2Paths::checkFollow);
        ApiServer.path("live/attention/add.json", PlayerScreen2Paths::addFollow);
        ApiServer.path("live/attention/del.json", PlayerScreen2Paths::deleteFollow);
        ApiServer.path("live/superlive/share/url.json", PlayerScreen2Paths::shareUrl);
        ApiServer.path("live/superlive/catetory/livecount.json", PlayerScreen2Paths::liveCount);
    }

    static JSONObject liveCount(ApiServer.Params params) {
        JSONArray orders = new JSONArray();
        for (Object data : (JSONArray) ApiServer.data("channels")) {
            JSONObject channel = (JSONObject) data;
            JSONObject cur = channel.getJSONObject("cur");
            if ("2".equals(channel.getString("type")) && cur != null && !"3".equals(cur.getString("status"))) {
                JSONObject order = new JSONObject(true);
                order.put("liveId", channel.getString("channelId"));
                order.put("liveOrder", String.valueOf(orders.size() + 1));
                orders.add(order);
            }
        }
        JSONObject count = new JSONObject(true);
        count.put("liveCount", String.valueOf(orders.size()));
        count.put("liveOrderInfo", orders);
        return ApiServer.ok(count);
    }

    static JSONObject shareUrl(ApiServer.Params params) throws ApiServer.ApiError {
        String channelId = params.get("channelid");
        if (ApiServer.select("channels", "channelId", Collections.singletonList(channelId)).isEmpty()) {
            throw new ApiServer.ApiError("1002", "no such channel");
        }
        JSONObject share = new JSONObject(true);
        share.put("channelId", channelId);
        share.put("type", params.get("type"));
        share.put("shareUrl", "http://127.0.0.1:" + ApiServer.PORT + "/live/share.html?channelId=" + channelId);
        return ApiServer.ok(share);
    }

    /** The keyword (tag) ids the request's user follows. */
    static Set<String> follows(ApiServer.Params params) {
        Map<String, Set<String>> all = ApiServer.state("follows", ConcurrentHashMap<String, Set<String>>::new);
        return all.computeIfAbsent(params.userKey(), key -> ConcurrentHashMap.newKeySet());
    }

    /** Whether the user follows each of the keywords of tagid. */
    static JSONObject checkFollow(ApiServer.Params params) {
        JSONArray states = new JSONArray();
        for (String id : params.getList("tagid")) {
            JSONObject state = new JSONObject(true);
            state.put("tagID", id);
            state.put("isAttention", follows(params).contains(id));
            states.add(state);
        }
        return ApiServer.ok(states);
    }

    /** v: whether the keyword's state changed. */
    static JSONObject addFollow(ApiServer.Params params) throws ApiServer.ApiError {
        return modified(follows(params).add(tag(params)));
    }

    static JSONObject deleteFollow(ApiServer.Params params) throws ApiServer.ApiError {
        return modified(follows(params).remove(tag(params)));
    }

    private static String tag(ApiServer.Params params) throws ApiServer.ApiError {
        if (params.getList("tagid").isEmpty()) {
            throw new ApiServer.ApiError("1002", "tagid missing");
        }
        return params.get("tagid");
    }

    private static JSONObject modified(boolean changed) {
        JSONObject result = new JSONObject(true);
        result.put("v", changed);
        return ApiServer.ok(result);
    }

    static JSONObject watermark(ApiServer.Params params) throws ApiServer.ApiError {
        String channelId = params.get("channelId");
        if (ApiServer.select("channels", "channelId", Collections.singletonList(channelId)).isEmpty()) {
            throw new ApiServer.ApiError("1002", "no such channel");
        }
        JSONObject mark = new JSONObject(true);
        mark.put("lasttime", "30");
        mark.put("offset", "2");
        mark.put("position", "2");
        mark.put("url", "http://127.0.0.1:" + ApiServer.PORT + "/img/watermark.png?channelId=" + channelId);
        JSONObject data = new JSONObject(true);
        data.put("channelId", channelId);
        data.put("type", params.get("type"));
        JSONArray marks = new JSONArray();
        marks.add(mark);
        data.put("wartermark", marks);
        return ApiServer.ok(data);
    }

    static JSONObject fromRec(ApiServer.Params params) throws ApiServer.ApiError {
        JSONArray all = (JSONArray) ApiServer.data("channels");
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("channelId").equals(params.get("channelId"))) {
                at = i;
            }
        }
        if (at < 0) {
            throw new ApiServer.ApiError("1002", "no such channel");
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 1; i < all.size() && ids.size() < params.getInt("num", 10); i++) {
            ids.add(all.getJSONObject((at + i) % all.size()).getString("channelId"));
        }
        return ApiServer.ok(HomePaths.channels(ids, params));
    }
}
