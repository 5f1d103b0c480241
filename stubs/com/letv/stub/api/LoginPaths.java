/*
 * Stand-in paths of the API server for login, device binding and payment: tokenLogin and the
 * member account answer from the user (found by the token the account app gave) in data/users.json;
 * a device bind offer can be received once; purchaseVip makes an order, unpaid, for the channel's
 * pay request. Nothing here ever marks an order paid.
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LoginPaths {
    static void register() {
        ApiServer.path("live/user/tokenLogin.json", LoginPaths::tokenLogin);
        ApiServer.path("live/vip/getAccount.json", LoginPaths::account);
        ApiServer.path("mobile/vip/devicebind/get.json", LoginPaths::deviceBind);
        ApiServer.path("live/vip/devicebind/receive.json", LoginPaths::receiveDeviceBind);
        ApiServer.path("live/vip/pay/purchaseVip.json", LoginPaths::purchaseVip);
    }

    /** The user whose token the request carries; error 0001 when no user has it. */
    static JSONObject user(ApiServer.Params params) throws ApiServer.ApiError {
        String token = params.get("token");
        for (Object user : (JSONArray) ApiServer.data("users")) {
            if (token != null && token.equals(((JSONObject) user).getString("token"))) {
                return (JSONObject) user;
            }
        }
        throw new ApiServer.ApiError("0001", "token invalid");
    }

    static JSONObject tokenLogin(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject user = user(params);
        JSONObject info = new JSONObject(true);
        for (String key : new String[] {"username", "nickName", "uid", "picture", "hotWordNum", "starNum", "identify"}) {
            info.put(key, user.get(key));
        }
        return ApiServer.ok(info);
    }

    static JSONObject account(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject member = new JSONObject(true);
        member.put("vipType", user(params).getString("vipType"));
        return ApiServer.ok(member);
    }

    static Set<String> received() {
        return ApiServer.state("devicebind.received", () -> Collections.synchronizedSet(new HashSet<String>()));
    }

    static JSONObject deviceBind(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject user = user(params);
        JSONObject bind = (JSONObject) user.getJSONObject("deviceBind").clone();
        if (received().contains(user.getString("uid"))) {
            bind.put("bindMonths", 0);
            bind.put("presentDeviceBinds", new JSONArray());
        }
        return ApiServer.ok(bind);
    }

    static JSONObject receiveDeviceBind(ApiServer.Params params) throws ApiServer.ApiError {
        if (!received().add(user(params).getString("uid"))) {
            throw new ApiServer.ApiError("1", "device bind already received");
        }
        return ApiServer.ok(new JSONObject());
    }

    static JSONObject purchaseVip(ApiServer.Params params) throws ApiServer.ApiError {
        JSONObject user = user(params);
        String productId = params.get("productId");
        String channel = params.get("payChannel");
        if (productId == null || productId.isEmpty() || channel == null) {
            throw new ApiServer.ApiError("1", "productId and payChannel are required");
        }
        Map<String, JSONObject> orders = ApiServer.state("orders", () -> new ConcurrentHashMap<String, JSONObject>());
        String orderId = "order" + (orders.size() + 1);
        JSONObject order = new JSONObject(true);
        order.put("uid", user.getString("uid"));
        order.put("productId", productId);
        order.put("purchaseType", params.get("purchaseType"));
        order.put("price", params.get("price"));
        order.put("paid", false);
        orders.put(orderId, order);
        JSONObject answer = new JSONObject(true);
        if (channel.startsWith("WEIXIN")) {
            JSONObject req = new JSONObject(true);
            req.put("prepayId", orderId);
            req.put("packageValue", "Sign=WXPay");
            answer.put("info", req.toJSONString());
        } else {
            answer.put("info", "out_trade_no=\"" + orderId + "\"&subject=\"" + productId
                    + "\"&total_fee=\"" + params.get("price") + "\"");
        }
        answer.put("autoPayOrder", false);
        return ApiServer.ok(answer);
    }
}
