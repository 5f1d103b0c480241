/*
 * Bean for the member type in an account answer, serializable with a fixed version id; toString
 * prints the type for logs.
 */
package com.letv.mobile.login.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

/**
 * 会员信息（live/vip/getAccount.json）
 */
public class MemberInfo extends LetvHttpBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String vipType; // 会员类型，取值同MemberState

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        return "MemberInfo [vipType=" + vipType + "]";
    }
}
