/*
 * Response model for sending a chat message, carrying a result code and message text.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class SendChatResponse extends LetvHttpBaseModel {
    public String msg;
    public int code;
}
