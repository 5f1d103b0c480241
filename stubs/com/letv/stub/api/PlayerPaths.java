/*
 * Stand-in paths of the API server for the player: play/live.json answers a live id (a channel of
 * data/channels.json, found by channel or stream id, with the ways to pay (payType), price and
 * screening its current programme holds) and play/vod.json
 * a video of data/play.json, each with the stream asked for (else the first) and its play url.
 * A paid item (isPay "1") is not paid for here: it answers playType 0 with its charge object, and a
 * video keeps its trial time. Only a test's own call can record a live bought (the state "bought",
 * a set of live ids), which then answers paid for, and plays.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class PlayerPaths {
    static void register() {
        ApiServer.path("play/live.json", PlayerPaths::live);
        ApiServer.path("play/vod.json", PlayerPaths::vod);
    }

    /** The live of this id: a channel (by channelId or a stream's streamId). */
    static JSONObject findLive(String liveId) throws ApiServer.ApiError {
        for (Object item : (JSONArray) ApiServer.data("channels")) {
            JSONObject channel = (JSONObject) item;
            boolean match = channel.getString("channelId").equals(liveId);
            for (Object stream : channel.getJSONArray("streams")) {
                match |= liveId.equals(((JSONObject) stream).getString("streamId"));
            }
            if (match) {
                JSONObject live = new JSONObject(true);
                live.put("liveId", channel.getString("channelId"));
                live.put("liveName", channel.getString("channelName"));
                live.put("isPay", channel.getString("isPay"));
                live.put("streams", channel.getJSONArray("streams"));
                JSONObject cur = channel.getJSONObject("cur");
                live.put("payType", cur.getString("payType"));
                live.put("price", cur.getString("price"));
                live.put("screeningId", cur.getString("screenings"));
                return live;
            }
        }
        throw new ApiServer.ApiError("0404", "no item " + liveId);
    }

    static JSONObject find(String list, String key, String id) throws ApiServer.ApiError {
        for (Object item : ((JSONObject) ApiServer.data("play")).getJSONArray(list)) {
            if (((JSONObject) item).getString(key).equals(id)) {
                return (JSONObject) item;
            }
        }
        throw new ApiServer.ApiError("0404", "no item " + id);
    }

    /** The stream of this code, else the first. */
    static JSONObject stream(JSONObject item, String code) {
        JSONArray streams = item.getJSONArray("streams");
        for (Object stream : streams) {
            if (((JSONObject) stream).getString("code").equals(code)) {
                return (JSONObject) stream;
            }
        }
        return streams.getJSONObject(0);
    }

    /** The item's streams as the player lists them: code, name, ifCharge. */
    static JSONArray streamList(JSONObject item) {
        JSONArray list = new JSONArray();
        for (Object s : item.getJSONArray("streams")) {
            JSONObject info = new JSONObject(true);
            info.put("code", ((JSONObject) s).getString("code"));
            info.put("name", ((JSONObject) s).getString("name"));
            info.put("ifCharge", "1".equals(item.getString("isPay")) ? 1 : 0);
            list.add(info);
        }
        return list;
    }

    static JSONObject charge(JSONObject item, String idKey) {
        JSONObject charge = new JSONObject(true);
        charge.put(idKey, item.getString(idKey));
        charge.put("price", item.getString("price"));
        return charge;
    }

    static JSONObject live(ApiServer.Params params) throws ApiServer.ApiError {
        String liveId = params.get("liveId");
        if (liveId == null) {
            throw new ApiServer.ApiError("0400", "liveId missing");
        }
        JSONObject live = findLive(liveId);
        JSONObject stream = stream(live, params.get("stream"));
        boolean paid = "1".equals(live.getString("isPay"));
        boolean bought = ApiServer.state("bought", java.util.HashSet<String>::new).contains(live.getString("liveId"));
        JSONObject data = new JSONObject(true);
        data.put("playType", paid && !bought ? 0 : 1);
        data.put("currentStream", stream.getString("code"));
        data.put("liveName", live.getString("liveName"));
        data.put("playUrl", stream.getString("streamUrl") + "?liveId=" + live.getString("liveId"));
        data.put("streams", streamList(live));
        JSONObject play = new JSONObject(true);
        play.put("liveId", live.getString("liveId"));
        play.put("stream", stream.getString("code"));
        play.put("screeningId", live.getString("screeningId"));
        play.put("liveType", "2");
        data.put("playObj", play);
        if (paid) {
            // status "0" (not paid for) with the live's ways to pay (payType), no trial, no ticket
            JSONObject charge = charge(live, "liveId");
            charge.put("status", bought ? "1" : "0");
            charge.put("code", "1010");
            charge.put("payType", live.getString("payType"));
            charge.put("isPre", "0");
            charge.put("userTicketSize", "0");
            data.put("chargeObj", charge);
        }
        return ApiServer.ok(data);
    }

    static JSONObject vod(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject video = find("vods", "videoId", String.valueOf(params.get("videoId")));
        JSONObject stream = stream(video, params.get("stream"));
        boolean paid = "1".equals(video.getString("isPay"));
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"videoId", "albumId", "name", "videoHeadTime", "videoTailTime"}) {
            data.put(key, video.get(key));
        }
        data.put("playType", paid ? 0 : 1);
        data.put("currentStream", stream.getString("code"));
        data.put("playUrl", stream.getString("streamUrl") + "?vid=" + video.getString("videoId"));
        data.put("normalStreams", streamList(video));
        data.put("theatreStreams", new JSONArray());
        if (paid) {
            data.put("tryPlayTime", video.getLong("tryPlayTime"));
            data.put("tryPlayTipMsg", video.getString("tryPlayTipMsg"));
            data.put("chargeObj", charge(video, "videoId"));
        }
        return ApiServer.ok(data);
    }
}
