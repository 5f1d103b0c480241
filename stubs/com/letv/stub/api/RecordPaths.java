/*
 * Stand-in paths of the API server for the "my" row: a signed-in user's favourites (add, check,
 * delete, the paged list and the batch delete; kept in HomePaths' favourites, newest first, the
 * favourite of channel X having favid "fX"), subscriptions to channels (list, add, delete, batch
 * delete) and play records (update, get by channel type). Each user is found by the token the
 * request carries (LoginPaths.user); the channels come from data/channels.json.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RecordPaths {
    static void register() {
        ApiServer.path("live/user/fav/add.json", RecordPaths::addFavorite);
        ApiServer.path("live/user/fav/check.json", RecordPaths::checkFavorite);
        ApiServer.path("live/user/fav/del.json", RecordPaths::deleteFavorite);
        ApiServer.path("live/user/fav/listlive.json", RecordPaths::listFavorites);
        ApiServer.path("live/user/fav/mutildel.json", RecordPaths::deleteFavorites);
        ApiServer.path("live/subscribe/event/list.json", RecordPaths::listSubscriptions);
        ApiServer.path("live/subscribe/event/add.json", RecordPaths::addSubscription);
        ApiServer.path("live/subscribe/event/delete.json", RecordPaths::deleteSubscription);
        ApiServer.path("live/subscribe/event/multidelete.json", RecordPaths::deleteSubscriptions);
        ApiServer.path("live/user/playrecord/update.json", RecordPaths::updatePlayRecord);
        ApiServer.path("live/user/playrecord/get.json", RecordPaths::playRecords);
    }

    /** The channel ids of a signed-in user's list named name, newest first. */
    static List<String> list(String name, ApiServer.Params params) throws ApiServer.ApiError {
        String uid = LoginPaths.user(params).getString("uid");
        if ("favorites".equals(name)) {
            return HomePaths.favorites(uid);
        }
        Map<String, List<String>> all = ApiServer.state(name, ConcurrentHashMap<String, List<String>>::new);
        return all.computeIfAbsent(uid, key -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** The channel id a request names under key; error 1002 when it names no channel. */
    static String channelId(ApiServer.Params params, String key) throws ApiServer.ApiError {
        String id = params.get(key);
        if (id == null || ApiServer.select("channels", "channelId", Collections.singletonList(id)).isEmpty()) {
            throw new ApiServer.ApiError("1002", "no channel " + id);
        }
        return id;
    }

    /** Moves id to the front of list. */
    static void addFirst(List<String> list, String id) {
        list.remove(id);
        list.add(0, id);
    }

    static JSONObject favorite(boolean done, String message) {
        JSONObject model = new JSONObject(true);
        model.put("favorite", done ? "1" : "0");
        model.put("message", message);
        return ApiServer.ok(model);
    }

    /** Items pageIndex (from 1) of size pageSize, with the paging fields the list beans read. */
    static JSONObject page(JSONArray items, int pageIndex, int pageSize) {
        JSONObject answer = ApiServer.ok(null);
        int from = Math.min(items.size(), Math.max(0, (pageIndex - 1) * pageSize));
        int to = Math.min(items.size(), from + Math.max(0, pageSize));
        answer.put("totalCount", items.size());
        answer.put("currentIndex", pageIndex);
        answer.put("nextIndex", to < items.size() ? pageIndex + 1 : -1);
        answer.put("data", new JSONArray(items.subList(from, to)));
        return answer;
    }

    static JSONObject addFavorite(ApiServer.Params params) throws ApiServer.ApiError {
        addFirst(list("favorites", params), channelId(params, "channelid"));
        return favorite(true, "");
    }

    static JSONObject checkFavorite(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject model = new JSONObject(true);
        model.put("favorite", list("favorites", params).contains(params.get("channelid")) ? "1" : "0");
        return ApiServer.ok(model);
    }

    static JSONObject deleteFavorite(ApiServer.Params params) throws ApiServer.ApiError {
        boolean removed = list("favorites", params).remove(params.get("channelid"));
        return favorite(removed, removed ? "" : "not a favourite");
    }

    static JSONObject listFavorites(ApiServer.Params params) throws ApiServer.ApiError {
        JSONArray records = new JSONArray();
        for (Object item : HomePaths.channels(new ArrayList<String>(list("favorites", params)), params)) {
            JSONObject channel = (JSONObject) item;
            JSONObject record = new JSONObject(true);
            record.put("favid", "f" + channel.getString("channelId"));
            record.put("cid", channel.getString("categoryId"));
            record.put("subCid", "");
            record.put("channel", channel);
            records.add(record);
        }
        return page(records, params.getInt("page", 1), params.getInt("pageSize", 15));
    }

    /** Deletes the favourites of the comma-separated favids; "1" when each one was there. */
    static JSONObject deleteFavorites(ApiServer.Params params) throws ApiServer.ApiError {
        List<String> favorites = list("favorites", params);
        List<String> favids = params.getList("favids");
        boolean all = !favids.isEmpty();
        for (String favid : favids) {
            all &= favid.startsWith("f") && favorites.remove(favid.substring(1));
        }
        return favorite(all, all ? "" : "some favids are unknown");
    }

    static JSONObject listSubscriptions(ApiServer.Params params) throws ApiServer.ApiError {
        String uid = LoginPaths.user(params).getString("uid");
        JSONArray records = new JSONArray();
        for (Object item : HomePaths.channels(new ArrayList<String>(list("subscriptions", params)), params)) {
            JSONObject channel = (JSONObject) item;
            JSONObject record = new JSONObject(true);
            record.put("appId", "live");
            record.put("channel", channel);
            record.put("sourceID", channel.getString("channelId"));
            record.put("sourceType", channel.getString("liveType"));
            record.put("title", channel.getJSONObject("cur").getString("title"));
            record.put("userId", uid);
            records.add(record);
        }
        int length = params.getInt("length", 100);
        return page(records, params.getInt("offSet", 0) / Math.max(1, length) + 1, length);
    }

    static JSONObject subscription(String sourceId, boolean done) {
        JSONObject model = new JSONObject(true);
        model.put("sourceID", sourceId);
        model.put("v", done);
        return ApiServer.ok(model);
    }

    static JSONObject addSubscription(ApiServer.Params params) throws ApiServer.ApiError {
        String id = channelId(params, "sourceID");
        addFirst(list("subscriptions", params), id);
        return subscription(id, true);
    }

    static JSONObject deleteSubscription(ApiServer.Params params) throws ApiServer.ApiError {
        return subscription(params.get("sourceID"), list("subscriptions", params).remove(params.get("sourceID")));
    }

    /** Deletes the subscriptions of eventIDList, a JSON array of {sourceType, sourceID}. */
    static JSONObject deleteSubscriptions(ApiServer.Params params) throws ApiServer.ApiError {
        List<String> subscriptions = list("subscriptions", params);
        JSONArray events;
        try {
            events = JSON.parseArray(params.get("eventIDList"));
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError("1001", "eventIDList is no JSON array");
        }
        if (events == null || events.isEmpty()) {
            throw new ApiServer.ApiError("1001", "eventIDList missing");
        }
        boolean all = true;
        for (Object event : events) {
            all &= subscriptions.remove(((JSONObject) event).getString("sourceID"));
        }
        JSONObject model = new JSONObject(true);
        model.put("v", all);
        return ApiServer.ok(model);
    }

    static JSONObject updatePlayRecord(ApiServer.Params params) throws ApiServer.ApiError {
        addFirst(list("playrecords", params), channelId(params, "oid"));
        JSONObject model = new JSONObject(true);
        model.put("v", true);
        return ApiServer.ok(model);
    }

    /** The user's played channels whose type is one of the comma-separated types, newest first. */
    static JSONObject playRecords(ApiServer.Params params) throws ApiServer.ApiError {
        List<String> types = params.getList("type");
        JSONArray found = new JSONArray();
        for (Object channel : HomePaths.channels(new ArrayList<String>(list("playrecords", params)), params)) {
            if (types.isEmpty() || types.contains(((JSONObject) channel).getString("type"))) {
                found.add(channel);
            }
        }
        int pageSize = params.getInt("pageSize", 20);
        int from = Math.min(found.size(), Math.max(0, (params.getInt("page", 1) - 1) * pageSize));
        return ApiServer.ok(new JSONArray(found.subList(from, Math.min(found.size(), from + pageSize))));
    }
}
