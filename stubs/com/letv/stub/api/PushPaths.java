/*
 * Stand-in paths of the API server for push and chat: the push client's client id and server
 * address (from the cloud push stand-in), the chat room's history with the chat stand-in's address,
 * and committing a chat message, which the chat stand-in relays to the room's members.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.letv.stub.chat.ChatServer;
import com.letv.stub.push.CloudPushServer;

final class PushPaths {
    static void register() {
        ApiServer.path("client/getClientId", PushPaths::clientId);
        ApiServer.path("live/superlive/chatroom/history/get.json", PushPaths::chatHistory);
        ApiServer.path("live/superlive/chatroom/commit.json", PushPaths::chatCommit);
    }

    static JSONObject clientId(ApiServer.Params params) throws ApiServer.ApiError {
        String deviceId = params.get("deviceid");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new ApiServer.ApiError("1", "deviceid is required");
        }
        try {
            CloudPushServer.start();
        } catch (InterruptedException e) {
            throw new ApiServer.ApiError("1", "push server not started");
        }
        return ApiServer.ok(CloudPushServer.clientInfo(deviceId));
    }

    static JSONObject chatHistory(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject history = new JSONObject(true);
        history.put("list", new JSONArray());
        try {
            history.put("server", ChatServer.address());
        } catch (InterruptedException e) {
            throw new ApiServer.ApiError("1", "chat server not started");
        }
        return ApiServer.ok(history);
    }

    static JSONObject chatCommit(ApiServer.Params params) throws ApiServer.ApiError {
        String roomId = params.containsKey("roomId") ? params.get("roomId") : params.get("vid");
        String text = params.get("message");
        if (roomId == null || text == null || text.isEmpty()) {
            throw new ApiServer.ApiError("1", "roomId and message are required");
        }
        JSONObject user = new JSONObject(true);
        user.put("uid", params.userKey());
        user.put("nickname", params.userKey());
        user.put("icon", "");
        user.put("vip", 0);
        user.put("role", 0);
        JSONObject message = new JSONObject(true);
        message.put("color", params.containsKey("color") ? params.get("color") : "ffffff");
        message.put("position", params.containsKey("position") ? params.get("position") : "4");
        message.put("font", params.get("font"));
        message.put("message", text);
        message.put("user", user);
        JSONObject result = new JSONObject(true);
        result.put("count", ChatServer.commit(params.getInt("roomId", params.getInt("vid", 0)), message));
        return ApiServer.ok(result);
    }
}
