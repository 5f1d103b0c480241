/*
 * Collects one chat message's video id, text, token, colour, font and position when built, and
 * adds them under fixed keys to the request parameters each time combineParams runs.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 发送弹幕参数: the parameters of a chat (barrage) message sent with SendChatRequest.
 */
public final class SendBarrageRequest extends CommonParameter {

    private final String vid;
    private final String message;
    private final String token;
    private final String color;
    private final String font;
    private final int position;

    public SendBarrageRequest(String vid, String message, String token, String color, String font,
            int position) {
        this.vid = vid;
        this.message = message;
        this.token = token;
        this.color = color;
        this.font = font;
        this.position = position;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        // The parent's common parameters are added before this request's own six.
        super.combineParams();
        put("vid", vid);
        put("message", message);
        put("token", token);
        put("color", color);
        put("font", font);
        put("position", position);
        // Returns this same object, now filled, so the call can be chained.
        return this;
    }

}
