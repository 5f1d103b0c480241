/*
 * Carries a logged-in user's profile: name, nickname, uid, avatar, hot-word and star counts, and a
 * verification flag. All values are stored as strings. isUserIdentify turns the flag into a
 * boolean by exact comparison with "1". toString prints every field for logging.
 */
package com.letv.mobile.login.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

public class UserInfo extends LetvHttpBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Only this exact string counts as verified, so values such as "0", "true" or " 1" all give
     * false.
     */
    private static final String LETV_AUTHEN_YES = "1";
    /**
     * username, nickName and uid start as empty strings, so their getters return "" rather than
     * null until a setter assigns another value. The other fields start as null.
     */
    private String username = "";
    private String nickName = "";
    private String uid = "";
    private String picture; // 头像
    private String hotWordNum; // 热词份数
    private String starNum; // 点亮数
    private String identify; // 是否乐视认证用户

    public String getHotWordNum() {
        return hotWordNum;
    }

    public String getIdentify() {
        return identify;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public String getStarNum() {
        return starNum;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isUserIdentify() {
        // Calling equals on the constant is null-safe: an identify that is null yields false
        // instead of throwing.
        return LETV_AUTHEN_YES.equals(getIdentify());
    }

    public void setHotWordNum(String hotWordNum) {
        this.hotWordNum = hotWordNum;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserInfo [username=" + username + ", nickName=" + nickName + ", uid=" + uid + ", picture=" + picture
                + ", hotWordNum=" + hotWordNum + ", starNum=" + starNum + ", identify = " + identify + "]";
    }

}
