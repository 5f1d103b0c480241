/*
 * Fixed request values for the login module: brand, channel, application id and client type.
 */
package com.letv.mobile.login.http;

public class LoginHttpContants {

    public static final String TERMINAL_BRAND = "letv";

    public static final String BS_CHANNEL = "_";

    public static final String APPLICATION_ID = "1001";

    public static final String CLIENT = "android";

}
