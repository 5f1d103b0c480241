/*
 * Holds the text for the device-binding prompt, namely a title, popup content and a tip. It is a
 * serializable model with plain accessors and a toString that prints all three values.
 */
package com.letv.mobile.login.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

public class DeviceBindTextInfo extends LetvHttpBaseModel implements Serializable {

    private static final long serialVersionUID = -3702624628317508922L;
    private String title; // 设备绑定文案
    private String content; // 弹窗内容
    private String tips; // 提示内容

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A field that was never set is printed as "null" here, since the string concatenation
        // does not check for it.
        return "DeviceBindTextInfo [title=" + title + ", content=" + content + ", tips=" + tips + "]";
    }

}
