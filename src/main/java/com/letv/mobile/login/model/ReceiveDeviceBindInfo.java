/*
 * Response model with no fields beyond its base.
 */
package com.letv.mobile.login.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 领取设备绑定的结果
 */
public class ReceiveDeviceBindInfo extends LetvHttpBaseModel {

    private static final long serialVersionUID = 1L;
}
