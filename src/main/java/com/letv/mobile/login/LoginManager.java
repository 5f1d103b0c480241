/*
 * Static front door to login for the rest of the app: apart from init and the device-bind getter,
 * each method forwards to the LoginModel singleton, and many are extra names for the same call.
 * init has to run first: it sets the login request address provider and common parameters, creates
 * the device-bind model once, then lets LoginModel register its receivers and check the saved
 * token. Callers learn of login, user and member changes by observing the model's observable
 * through any of the add methods.
 */
package com.letv.mobile.login;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.os.Bundle;

import com.letv.mobile.login.devicebind.DeviceBindModel;
import com.letv.mobile.login.devicebind.LoginModel;
import com.letv.mobile.login.devicebind.LoginState;
import com.letv.mobile.login.devicebind.MemberState;
import com.letv.mobile.login.http.LoginModelHttpPathProvider;
import com.letv.mobile.login.http.intf.LoginModelHttpPath;
import com.letv.mobile.login.http.parameter.LoginHttpCommonParameter;
import com.letv.mobile.login.model.UserInfo;

import java.util.Observer;

/**
 * 登录入口：登录状态、uid/token、会员状态，以及登录状态的观察者（LoginObservable）。
 */
public final class LoginManager {

    /**
     * Created by the first init and kept afterwards; getDeviceBindModel returns null before that.
     */
    private static DeviceBindModel sDeviceBindModel;

    private LoginManager() {
    }

    /** 初始化通讯地址和公共参数，注册账号广播并校验已保存的token */
    public static void init(final LoginModelHttpPath httpPath,
            final String terminalApplication, final String channelKey) {
        // Set before LoginModel.init, which may send a tokenLogin request right away.
        LoginModelHttpPathProvider.initLoginModelHttpPath(httpPath);
        LoginHttpCommonParameter.init(terminalApplication, channelKey);
        if (sDeviceBindModel == null) {
            // The DeviceBindModel constructor subscribes to login changes and registers a
            // broadcast receiver, so the null check keeps repeated init calls from registering
            // twice.
            sDeviceBindModel = new DeviceBindModel();
        }
        LoginModel.getInstance().init();
    }

    public static DeviceBindModel getDeviceBindModel() {
        return sDeviceBindModel;
    }

    public static void login(final Activity activity,
            final AccountManagerCallback<Bundle> callback) {
        LoginModel.getInstance().login(activity, callback);
    }

    /**
     * Stores the given uid and token, and a non-empty token also reloads member info; the login
     * state is left as it is.
     */
    public static void refreshLogin(final String uid, final String token) {
        LoginModel.getInstance().updateLoginInfo(uid, token);
    }

    public static LoginState getLoginState() {
        return LoginModel.getInstance().getLoginState();
    }

    public static boolean isLogin() {
        // Only a verified login counts; a saved token still being checked
        // (LOGIN_STATE_UNCHECKED_LOGIN) gives false.
        return getLoginState() == LoginState.LOGIN_STATE_LOGIN;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static String getUid() {
        return LoginModel.getInstance().getUid();
    }

    public static String getUserId() {
        return getUid();
    }

    public static String getToken() {
        return LoginModel.getInstance().getToken();
    }

    public static String getUserToken() {
        return getToken();
    }

    public static UserInfo getUserInfo() {
        return LoginModel.getInstance().getUserInfo();
    }

    public static boolean isVip() {
        final MemberState state = LoginModel.getInstance().getMemberState();
        // Ordinary and senior VIP count; MEMBER_STATE_NO_INIT, which holds after logout and before
        // member info arrives, gives false.
        return state == MemberState.MEMBER_STATE_ORDINARY_VIP
                || state == MemberState.MEMBER_STATE_SENIOR_VIP;
    }

    public static boolean isMobileBound() {
        return LoginModel.getInstance().isMobileBound();
    }

    /** 登录、用户信息和会员信息的变化都由同一个LoginObservable通知 */
    public static void addObserver(final Observer observer) {
        LoginModel.getInstance().getObservable().addObserver(observer);
    }

    public static void deleteObserver(final Observer observer) {
        LoginModel.getInstance().getObservable().deleteObserver(observer);
    }

    /**
     * Every remove or unregister name calls deleteObserver and every add name calls addObserver on
     * the same observable, so an observer added under one name can be removed under any other.
     */
    public static void removeObserver(final Observer observer) {
        deleteObserver(observer);
    }

    public static void register(final Observer observer) {
        addObserver(observer);
    }

    public static void unregister(final Observer observer) {
        deleteObserver(observer);
    }

    public static void addLoginObserver(final Observer observer) {
        addObserver(observer);
    }

    public static void removeLoginObserver(final Observer observer) {
        deleteObserver(observer);
    }

    public static void addAccountObserver(final Observer observer) {
        addObserver(observer);
    }

    public static void removeAccountObserver(final Observer observer) {
        deleteObserver(observer);
    }

    public static void addUserInfoObserver(final Observer observer) {
        addObserver(observer);
    }

    public static void removeUserInfoObserver(final Observer observer) {
        deleteObserver(observer);
    }
}
