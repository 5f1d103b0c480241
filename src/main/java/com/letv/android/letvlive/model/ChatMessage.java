/*
 * One chat message with its text, color, font, a position code, a room id, a ChatUser sender and a
 * long addtime, plus a toString that joins addtime, message and user.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ChatMessage extends LetvHttpBaseModel {

    /**
     * The position codes are the Strings "1" to "4", matching the String type of the position
     * field, so they must be compared with equals rather than ==.
     */
    public static final String POSITION_TOP = "1";
    public static final String POSITION_MIDDLE = "2";
    public static final String POSTION_BOTTOM = "3";
    public static final String POSTION_RANDOM = "4";

    /**
     * addtime is a primitive long, so it reads 0 until it is set, while the reference fields read
     * null.
     */
    private long addtime;
    private String color;
    private String font;
    private String message;
    private String msgid;
    // 消息位置标记
    private String position;
    private String roomId;
    private ChatUser user;

    public long getAddtime() {
        return addtime;
    }

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getPosition() {
        return position;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatUser getUser() {
        return user;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUser(ChatUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // user may be unset; string concatenation prints it as null in that case.
        return "addtime:" + this.addtime + "message:" + this.message + "  chatUser:" + this.user;
    }

}
