package com.letv.push.status;

/**
 * Lists result codes for app register and unregister, user bind and unbind, message sending, and
 * connection or package errors. Each entry pairs a short code with a readable message. In the
 * first five groups the codes share a prefix and end in a digit, where 0 means success (AR0, AUR0,
 * BU0, UBU0, SM0). Only getCode exposes a value; the message is stored but has no getter here.
 */
public enum ResultCode {
    // for register
    APP_REG_SUCCESS("AR0", "app register_success"),
    APP_REG_ALREADY("AR1", "app register_already"),
    APP_REG_FAIL("AR2", "app register_fail"),
    APP_REG_PARAM_ERROR("AR3", "app register_param_error"),
    APP_REG_KEY_ERROR("AR4", "app register,appkey error"),

    // for unregister
    APP_UNREG_SUCCESS("AUR0", "app unregister_success"),
    APP_UNREG("AUR1", "app is not register"),
    APP_UNREG_FAIL("AUR2", "app unregister_fail"),
    APP_UNREG_PARAM_ERROR("AUR3", "app unregiste_param_error"),
    APP_UNREG_TIME_OUT("AUR4", "app unregister_time_out"),

    // for bind
    BIND_USER_SUCCESS("BU0", "bind user success"),
    BIND_USER_FAIL("BU1", "bind user fail"),
    BIND_USER_PARAM_ERROR("BU2", "bind user parameter error"),

    // for unbind
    UNBIND_USER_SUCCESS("UBU0", "unbind user success"),
    UNBIND_USER_FAIL("UBU1", "unbind user fail"),
    UNBIND_USER_PARAM_ERROR("UBU2", "unbind user parameter error"),

    //some status about send message to sdk
    SEND_MSG_SUCCESS("SM0", "msg send_success"),
    SEND_MSG_FAIL("SM1", "msg send_fail"),
    SEND_MSG_EMPTY("SM2", "msg send_empty"),
    /**
     * SM3 is a code separate from SM0, even though its message says the send succeeded.
     */
    SEND_MSG_TARGET_OFFLINE("SM3", "msg send_success,but the target is offline"),

    //For invalid codes
    CONNECTION_FAIL("D000001", "network connect fail"),
    PKGNAME_INVALID("P000003", "pakageName invalid");

    private final String code;
    private String message;

    private ResultCode(final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return this.code;
    }
}
