package com.letv.android.letvlive.util.dataprovider;

/**
 * The status code, message and error code a fetch came back with.
 */
public final class BackFlags {

    public final int statusCode;

    public final String message;

    public final String errorCode;

    public BackFlags(int statusCode, String message, String errorCode) {
        this.statusCode = statusCode;
        this.message = message;
        this.errorCode = errorCode;
    }
}
