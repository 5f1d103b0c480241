/*
 * Holds two picture strings, pic1 and pic2, as public fields.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class DefaultLogo extends LetvHttpBaseModel {
    public String pic1;
    public String pic2;
}
