/*
 * HTTP base model carrying only the public boolean v, false by default.
 */
package com.letv.android.letvlive.subscribe.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class CheckSubscribeModel extends LetvHttpBaseModel {
    public boolean v;
}
