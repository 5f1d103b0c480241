/*
 * Wraps a String v and reports a ticket as used only when v equals "true".
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 直播票务信息实体类
 */
public class LiveTicketModel extends LetvHttpBaseModel {

	private final String USED_TRUE = "true";
	private String v;

    public String getV() {
        return v;
    }

    /**
     * equals is called on the constant, so a null v gives false, and "TRUE" also gives false
     * because the comparison is case-sensitive.
     */
    public boolean isTicketUsed() {
        return USED_TRUE.equals(v);
    }

    public void setV(String v) {
        this.v = v;
    }

}
