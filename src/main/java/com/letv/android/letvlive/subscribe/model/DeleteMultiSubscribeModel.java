/*
 * HTTP base model with one public boolean field, v, false by default.
 */
package com.letv.android.letvlive.subscribe.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class DeleteMultiSubscribeModel extends LetvHttpBaseModel {
    public boolean v;
}
