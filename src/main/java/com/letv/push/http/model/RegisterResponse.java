package com.letv.push.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * Data of the client/register answer; the caller reads only its status.
 */
public class RegisterResponse extends LetvHttpBaseModel {
}
