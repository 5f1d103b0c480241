/*
 * Holds a single public boolean v, which is false until it is assigned.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ModifyResponse extends LetvHttpBaseModel {

    public boolean v;

}
