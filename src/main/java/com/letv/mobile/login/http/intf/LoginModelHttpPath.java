/*
 * Declares getters for the token, user-account and receiver-device-bind request paths.
 */
package com.letv.mobile.login.http.intf;

public interface LoginModelHttpPath {

    String getTokenPath();

    String getUserAccountPath();
    
    String getReceiverDeviceBindPath();

}
