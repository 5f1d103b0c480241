/*
 * Stand-in paths of the API server for the player screen: a channel's vote (data/votes.json) with
 * the counts the commits add up, the paid screenings' ticket packages (data/screenings.json) and
 * ticket use (no user holds a ticket unless the state "tickets" gives one), and whether a user has a
 * bound mobile (the uids of data/mobiles.json).
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class PlayerScreenPaths {
    static void register() {
        ApiServer.path("live/superlive/vote/info.json", PlayerScreenPaths::voteInfo);
        ApiServer.path("live/vote/result.json", PlayerScreenPaths::voteResult);
        ApiServer.path("live/vote/commit.json", PlayerScreenPaths::voteCommit);
        ApiServer.path("live/vip/live/ticket/getInfo.json", PlayerScreenPaths::ticketInfo);
        ApiServer.path("live/vip/live/ticket/active.json", PlayerScreenPaths::ticketActive);
        ApiServer.path("live/user/checkmobile.json", PlayerScreenPaths::checkMobile);
    }

    /** Votes committed so far, by option id. */
    static Map<String, Integer> counts() {
        return ApiServer.state("voteCounts", HashMap::new);
    }

    /** The channel's vote with each option's count, or no data when the channel has none. */
    static JSONObject voteInfo(ApiServer.Params params) {
        JSONObject vote = ((JSONObject) ApiServer.data("votes")).getJSONObject(params.get("channelId"));
        if (vote == null) {
            return ApiServer.ok(null);
        }
        vote = (JSONObject) vote.clone();
        JSONArray options = new JSONArray();
        for (Object item : vote.getJSONArray("options")) {
            JSONObject option = (JSONObject) ((JSONObject) item).clone();
            option.put("optNum", count(option.getString("optId")));
            options.add(option);
        }
        vote.put("options", options);
        return ApiServer.ok(vote);
    }

    private static int count(String optId) {
        Integer count = counts().get(optId);
        return count == null ? 0 : count;
    }

    static JSONObject voteResult(ApiServer.Params params) {
        JSONObject result = new JSONObject(true);
        JSONObject counts = new JSONObject(true);
        for (String id : params.getList("ids")) {
            counts.put(id, String.valueOf(count(id)));
        }
        result.put("vresult", counts);
        return ApiServer.ok(result);
    }

    static JSONObject voteCommit(ApiServer.Params params) throws ApiServer.ApiError {
        if (params.getList("ids").isEmpty() || params.get("sign") == null) {
            throw new ApiServer.ApiError("1", "ids and sign are required");
        }
        for (String id : params.getList("ids")) {
            counts().put(id, count(id) + 1);
        }
        return ApiServer.ok(null);
    }

    /** The screening's session with its ticket packages. */
    static JSONObject ticketInfo(ApiServer.Params params) throws ApiServer.ApiError {
        JSONArray found = ApiServer.select("screenings", "itemId", params.getList("screenings"));
        if (found.isEmpty()) {
            throw new ApiServer.ApiError("1", "no such screening");
        }
        return ApiServer.ok(found.get(0));
    }

    /** Spending a ticket: only a user who holds one for the screening may; it is used up. */
    static JSONObject ticketActive(ApiServer.Params params) throws ApiServer.ApiError {
        String uid = LoginPaths.user(params).getString("uid");
        Map<String, String> tickets = ApiServer.state("tickets", HashMap::new);
        JSONObject used = new JSONObject(true);
        used.put("v", String.valueOf(tickets.remove(uid + "/" + params.get("screenings")) != null));
        return ApiServer.ok(used);
    }

    static JSONObject checkMobile(ApiServer.Params params) throws ApiServer.ApiError {
        String uid = LoginPaths.user(params).getString("uid");
        JSONObject bind = new JSONObject(true);
        bind.put("isBind", ((JSONArray) ApiServer.data("mobiles")).contains(uid));
        bind.put("bindMobileUrl", "http://127.0.0.1:" + ApiServer.PORT + "/live/user/bindmobile.html");
        return ApiServer.ok(bind);
    }
}
