/*
 * Stand-in paths of the API server for search, the second category page and the mix programme list:
 * hot words (the first home category's channel names), live search and keyword suggestions computed
 * from data/channels.json (a channel matches when its name or a programme title holds the word), a
 * category's sub-categories with their first channels and the paged channels of one sub-category
 * (data/subcategories.json), and a special list's channels with their counts by channel type
 * (data/speciallists.json), and a channel's programme guide (its current and next programme, as
 * HomePaths schedules them) with the programmes after or before one of them. A search word holding
 * a word of data/illegalwords.json is answered illegal.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchPaths {
    /** A page of the category lists when the request names no size. */
    private static final int PAGE_SIZE = 15;

    static void register() {
        ApiServer.path("live/search/live/hotwords.json", SearchPaths::hotWords);
        ApiServer.path("live/search/live/searchlive.json", SearchPaths::search);
        ApiServer.path("live/search/suggest.json", SearchPaths::suggest);
        ApiServer.path("live/superlive/category/homepage.json", SearchPaths::categoryHome);
        ApiServer.path("live/superlive/category/data/list.json", SearchPaths::categoryData);
        ApiServer.path("live/speciallist/detail.json", SearchPaths::specialList);
        ApiServer.path("live/superlive/programs/get.json", SearchPaths::programs);
        ApiServer.path("live/superlive/programs/inc.json", SearchPaths::morePrograms);
    }

    static JSONObject hotWords(ApiServer.Params params) {
        JSONObject first = ((JSONArray) ApiServer.data("categories")).getJSONObject(0);
        List<String> names = new ArrayList<String>();
        for (Object channel : ApiServer.select("channels", "channelId",
                first.getJSONArray("channelIds").toJavaList(String.class))) {
            names.add(((JSONObject) channel).getString("channelName"));
        }
        JSONObject words = new JSONObject(true);
        words.put("status", "1");
        words.put("v", String.join(",", names));
        return ApiServer.ok(words);
    }

    /** The channels (each with the user's favourite flag) whose name or programme title holds word. */
    static List<JSONObject> matching(String word, ApiServer.Params params) {
        List<String> ids = new ArrayList<String>();
        for (Object item : (JSONArray) ApiServer.data("channels")) {
            for (String text : texts((JSONObject) item)) {
                if (text.toLowerCase().contains(word.toLowerCase())) {
                    ids.add(((JSONObject) item).getString("channelId"));
                    break;
                }
            }
        }
        return HomePaths.channels(ids, params).toJavaList(JSONObject.class);
    }

    /** A channel's name and its programmes' titles. */
    private static List<String> texts(JSONObject channel) {
        List<String> texts = new ArrayList<String>();
        texts.add(channel.getString("channelName"));
        for (String key : new String[] {"cur", "next"}) {
            if (channel.getJSONObject(key) != null && channel.getJSONObject(key).getString("title") != null) {
                texts.add(channel.getJSONObject(key).getString("title"));
            }
        }
        return texts;
    }

    /**
     * One page of the channels matching word, as search results: a live event (channel type 2) as a
     * type 6 result with its play item, a carousel (3) or satellite (4) channel as a type 2 result
     * with its programmes (source 5 for a carousel).
     */
    static JSONObject search(ApiServer.Params params) throws ApiServer.ApiError {
        String word = params.get("word");
        if (word == null || word.trim().isEmpty()) {
            throw new ApiServer.ApiError("1002", "word missing");
        }
        List<JSONObject> found = matching(word.trim(), params);
        int size = Math.max(1, params.getInt("pageSize", 10));
        int page = Math.max(1, params.getInt("page", 1));
        JSONArray results = new JSONArray();
        for (JSONObject channel : found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))) {
            results.add(result(channel));
        }
        JSONObject answer = ApiServer.ok(results);
        answer.put("count", found.size());
        answer.put("pageCount", (found.size() + size - 1) / size);
        answer.put("currentPage", page);
        answer.put("pageSize", size);
        JSONObject queryInfo = new JSONObject();
        boolean illegal = false;
        for (Object banned : (JSONArray) ApiServer.data("illegalwords")) {
            illegal |= word.toLowerCase().contains(((String) banned).toLowerCase());
        }
        queryInfo.put("illegal", String.valueOf(illegal));
        answer.put("queryInfo", queryInfo);
        return answer;
    }

    private static JSONObject result(JSONObject channel) {
        JSONObject result = new JSONObject(true);
        String type = channel.getString("type");
        result.put("id", channel.getString("channelId"));
        result.put("categoryId", channel.getString("categoryId"));
        result.put("channelClass", channel.getString("channelClass"));
        result.put("numericKeys", channel.getString("numericKeys"));
        result.put("favorite", channel.getString("favorite"));
        result.put("imgUrl", channel.getString("channelPic"));
        result.put("splatids", new String[] {"1036"});
        JSONObject cur = channel.getJSONObject("cur");
        if ("2".equals(type)) {
            JSONObject play = new JSONObject(true);
            play.put("id", channel.getString("channelId"));
            play.put("channelId", channel.getString("channelId"));
            play.put("title", channel.getString("channelName"));
            play.put("isPay", channel.getString("isPay"));
            play.put("beginTime", cur.getString("playTime"));
            play.put("endTime", cur.getString("endTime"));
            play.put("playTimeinMills", cur.getLong("playTimeinMills"));
            play.put("endTimeinMills", cur.getLong("endTimeinMills"));
            String status = cur.getString("status");
            play.put("playStatus", "2".equals(status) ? "play" : "3".equals(status) ? "end" : "notstart");
            play.put("superStream", channel.getJSONArray("streams"));
            play.put("splatids", new String[] {"1036"});
            result.put("type", "6");
            result.put("sourceId", "9");
            result.put("play_list", new JSONArray(Collections.<Object>singletonList(play)));
        } else {
            JSONArray programs = new JSONArray();
            for (String key : new String[] {"cur", "next"}) {
                JSONObject program = channel.getJSONObject(key);
                if (program != null) {
                    JSONObject info = new JSONObject(true);
                    info.put("id", program.getString("id"));
                    info.put("title", program.getString("title"));
                    info.put("displayStartTime", program.getString("playTime"));
                    info.put("endTime", program.getString("endTime"));
                    info.put("playTimeinMills", program.getLong("playTimeinMills"));
                    info.put("endTimeinMills", program.getLong("endTimeinMills"));
                    programs.add(info);
                }
            }
            result.put("type", "2");
            result.put("sourceId", "3".equals(type) ? "5" : "2");
            result.put("nameCn", channel.getString("channelName"));
            result.put("programInfos", programs);
            result.put("superStream", channel.getJSONArray("streams"));
        }
        return result;
    }

    /** The channel names and programme titles that hold query, each once. */
    static JSONObject suggest(ApiServer.Params params) {
        String query = params.get("query") == null ? "" : params.get("query").trim().toLowerCase();
        Set<String> names = new LinkedHashSet<String>();
        if (!query.isEmpty()) {
            for (Object item : (JSONArray) ApiServer.data("channels")) {
                for (String text : texts((JSONObject) item)) {
                    if (text.toLowerCase().contains(query)) {
                        names.add(text);
                    }
                }
            }
        }
        JSONArray suggestions = new JSONArray();
        for (String name : names) {
            JSONObject suggestion = new JSONObject();
            suggestion.put("name", name);
            suggestions.add(suggestion);
        }
        return ApiServer.ok(suggestions);
    }

    /** A paged answer: data with the total count and the first and next index of the page. */
    static JSONObject page(JSONArray data, int total, int current, int next) {
        JSONObject answer = ApiServer.ok(data);
        answer.put("totalCount", total);
        answer.put("currentIndex", current);
        answer.put("nextIndex", next);
        return answer;
    }

    /** The sub-categories of categoryId, each with its first page of channels; error 1002 for an unknown category. */
    static JSONObject categoryHome(ApiServer.Params params) throws ApiServer.ApiError {
        String categoryId = params.get("categoryId");
        if (ApiServer.select("categories", "categoryId", Collections.singletonList(String.valueOf(categoryId))).isEmpty()) {
            throw new ApiServer.ApiError("1002", "no category " + categoryId);
        }
        JSONArray tabs = new JSONArray();
        for (Object data : (JSONArray) ApiServer.data("subcategories")) {
            JSONObject tab = ((JSONObject) data).clone();
            if (categoryId.equals(tab.getString("parentCgId"))) {
                List<String> ids = tab.getJSONArray("channelIds").toJavaList(String.class);
                tab.remove("channelIds");
                tab.put("channelList", HomePaths.channels(ids.subList(0, Math.min(ids.size(), PAGE_SIZE)), params));
                tabs.add(tab);
            }
        }
        return page(tabs, tabs.size(), 0, tabs.size());
    }

    /**
     * A page of a sub-category's channels: the first (no value), the size after the channel value
     * (direction 1) or the size before it (direction 0).
     */
    static JSONObject categoryData(ApiServer.Params params) throws ApiServer.ApiError {
        List<String> ids = null;
        for (Object data : (JSONArray) ApiServer.data("subcategories")) {
            JSONObject tab = (JSONObject) data;
            if (tab.getString("categoryId").equals(params.get("subCid"))
                    && tab.getString("parentCgId").equals(params.get("cid"))) {
                ids = tab.getJSONArray("channelIds").toJavaList(String.class);
            }
        }
        if (ids == null) {
            throw new ApiServer.ApiError("1002", "no category " + params.get("cid") + "/" + params.get("subCid"));
        }
        int size = Math.max(1, params.getInt("size", PAGE_SIZE));
        String value = params.get("value");
        int at = value == null || value.isEmpty() ? -1 : ids.indexOf(value);
        int from = 0;
        if (at >= 0) {
            from = "0".equals(params.get("direction")) ? Math.max(0, at - size) : at + 1;
        }
        int to = at >= 0 && "0".equals(params.get("direction")) ? at : Math.min(ids.size(), from + size);
        return page(HomePaths.channels(ids.subList(from, to), params), ids.size(), from, to);
    }

    /** A special list's title, its channels and their counts by type. */
    static JSONObject specialList(ApiServer.Params params) throws ApiServer.ApiError {
        for (Object data : (JSONArray) ApiServer.data("speciallists")) {
            JSONObject list = (JSONObject) data;
            if (list.getString("listid").equals(params.get("listid"))) {
                JSONArray channels = HomePaths.channels(list.getJSONArray("channelIds").toJavaList(String.class), params);
                int[] counts = new int[5];
                for (Object channel : channels) {
                    counts[Math.min(4, Math.max(0, ((JSONObject) channel).getIntValue("type")))]++;
                }
                JSONObject typeCounts = new JSONObject(true);
                typeCounts.put("total", String.valueOf(channels.size()));
                typeCounts.put("liveCounts", String.valueOf(counts[2]));
                typeCounts.put("lunboCounts", String.valueOf(counts[3]));
                typeCounts.put("weishiCounts", String.valueOf(counts[4]));
                typeCounts.put("specialListChannelCounts", String.valueOf(channels.size()));
                JSONObject detail = new JSONObject(true);
                detail.put("title", list.getString("title"));
                detail.put("typeCounts", typeCounts);
                detail.put("channelList", channels);
                return ApiServer.ok(detail);
            }
        }
        throw new ApiServer.ApiError("1002", "no list " + params.get("listid"));
    }

    /** A channel's programme guide: its current and next programme. */
    private static JSONObject guide(JSONObject channel) {
        JSONArray programs = new JSONArray();
        for (String key : new String[] {"cur", "next"}) {
            JSONObject program = channel.getJSONObject(key);
            if (program != null) {
                JSONObject item = new JSONObject(true);
                item.put("id", program.getString("id"));
                item.put("title", program.getString("title"));
                item.put("playTime", program.getString("playTime"));
                item.put("endTime", program.getString("endTime"));
                item.put("playTimeinMills", program.getLong("playTimeinMills"));
                item.put("endTimeinMills", program.getLong("endTimeinMills"));
                item.put("duration", (program.getLongValue("endTimeinMills") - program.getLongValue("playTimeinMills")) / 1000);
                item.put("status", program.getIntValue("status"));
                programs.add(item);
            }
        }
        JSONObject guide = new JSONObject(true);
        guide.put("channelId", channel.getString("channelId"));
        guide.put("programs", programs);
        return guide;
    }

    /** The programme guides of channelIds. */
    static JSONObject programs(ApiServer.Params params) {
        JSONArray guides = new JSONArray();
        for (Object channel : HomePaths.channels(params.getList("channelIds"), params)) {
            guides.add(guide((JSONObject) channel));
        }
        return ApiServer.ok(guides);
    }

    /** The programmes of the guide after (direction 1) or before (2) the programme id. */
    static JSONObject morePrograms(ApiServer.Params params) throws ApiServer.ApiError {
        String id = String.valueOf(params.get("id"));
        for (Object item : (JSONArray) ApiServer.data("channels")) {
            String channelId = ((JSONObject) item).getString("channelId");
            JSONObject guide = guide(HomePaths.channels(Collections.singletonList(channelId), params).getJSONObject(0));
            JSONArray programs = guide.getJSONArray("programs");
            for (int i = 0; i < programs.size(); i++) {
                if (id.equals(programs.getJSONObject(i).getString("id"))) {
                    guide.put("programs", new JSONArray("1".equals(params.get("direction"))
                            ? programs.subList(i + 1, programs.size()) : programs.subList(0, i)));
                    return ApiServer.ok(guide);
                }
            }
        }
        throw new ApiServer.ApiError("1002", "no programme " + id);
    }
}
