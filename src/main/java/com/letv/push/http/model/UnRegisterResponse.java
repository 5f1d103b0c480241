package com.letv.push.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * Data of the client/unregister answer; the caller reads only its status.
 */
public class UnRegisterResponse extends LetvHttpBaseModel {
}
