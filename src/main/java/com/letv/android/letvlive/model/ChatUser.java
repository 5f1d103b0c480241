/*
 * A response model for the sender of a chat message: an id, a nickname and an icon as strings,
 * plus vip and role as ints that stay 0 when unset.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * The sender of a chat message.
 */
public class ChatUser extends LetvHttpBaseModel {

    private String uid;
    private String nickname;
    private String icon;
    private int vip;
    private int role;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Only uid and nickname appear, for example "uid:42 nickname:Ann"; icon, vip and role are
        // left out of the text.
        return "uid:" + uid + " nickname:" + nickname;
    }
}
