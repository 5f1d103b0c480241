/*
 * Singleton holding the login session: token, uid, user info, member info and login state. init
 * reads the token saved by the account app through AccountManager, sets the state to LOGOUT or
 * UNCHECKED_LOGIN, and in the latter case sends a tokenLogin request whose callback is given this
 * model. State changes go through setLoginState, which clears the session on logout and notifies
 * LoginObservable observers; account broadcasts, pay results and network changes reach the model
 * through receivers and a listener registered in init. login hands sign-in to the account app and
 * delays the caller's callback until the token check settles.
 */
package com.letv.mobile.login.devicebind;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.http.parameter.TokenLoginParameter;
import com.letv.mobile.login.http.request.GetAccountInfoRequest;
import com.letv.mobile.login.http.request.TokenLoginRequest;
import com.letv.mobile.login.model.MemberInfo;
import com.letv.mobile.login.model.UserInfo;

import java.util.Observable;
import java.util.Observer;

/**
 * 登录数据：账号应用保存的token、tokenLogin得到的用户信息和会员信息，单例。
 */
public final class LoginModel {

    /** 账号应用的账号类型和token类型 */
    public static final String ACCOUNT_TYPE = "com.letv";
    public static final String AUTH_TOKEN_TYPE = "tokenTypeLetv";

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static LoginModel sInstance;

    String token;
    /**
     * Derived from memberInfo by setMemberInfo and reset to NO_INIT on logout.
     */
    MemberState memberState = MemberState.MEMBER_STATE_NO_INIT;
    /**
     * Stays NOT_INIT until init runs.
     */
    private LoginState loginState = LoginState.LOGIN_STATE_NOT_INIT;
    private String uid;
    private UserInfo userInfo;
    private MemberInfo memberInfo;
    private Context context;
    private final LoginObservable observable = new LoginObservable();

    public static synchronized LoginModel getInstance() {
        if (sInstance == null) {
            sInstance = new LoginModel();
        }
        return sInstance;
    }

    /** 在应用的Context上注册账号和支付广播及网络监听，然后校验已保存的token */
    public void init() {
        final Context context = AppContext.getContext();
        // Compared by identity: receivers and the network listener are registered only when the
        // context differs from the last one, so repeated init calls do not register twice, yet
        // each call re-reads the token and, if one exists, sends tokenLogin again.
        if (this.context != context) {
            this.context = context;
            final IntentFilter filter = new IntentFilter("com.letv.android.account.ACTION_LOGIN");
            filter.addAction("com.letv.android.account.ACTION_LOGOUT");
            filter.addAction("com.letv.android.account.ACTION_LOGOUT_SAVE");
            context.registerReceiver(new LoginStateReceiver(this), filter);
            context.registerReceiver(new PayResultReceiver(this), new IntentFilter("com.letv.mobile.pay"));
            NetworkUtils.registerListener(new LoginCheckCallback(this));
        }
        this.token = readToken(context);
        if (StringUtils2.isEmpty(this.token)) {
            // No saved token, null or empty, means logged out; setLoginState also clears uid, user
            // and member info.
            setLoginState(this, LoginState.LOGIN_STATE_LOGOUT);
        } else {
            // The state is set and observers told before the request goes out, so they see
            // UNCHECKED_LOGIN while it runs.
            setLoginState(this, LoginState.LOGIN_STATE_UNCHECKED_LOGIN);
            doTokenLogin();
        }
    }

    /**
     * 由账号应用登录；登录成功后账号应用发出ACTION_LOGIN广播。账号应用应答后，
     * 调用者的回调等tokenLogin校验过登录再执行，回调里读到的是校验后的登录状态
     */
    public void login(final Activity activity, final AccountManagerCallback<Bundle> callback) {
        AccountManager.get(activity).addAccount(ACCOUNT_TYPE, AUTH_TOKEN_TYPE, null, null,
                activity, callback == null ? null : new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(final AccountManagerFuture<Bundle> future) {
                        final Observer checked = new Observer() {
                            // Evaluated when the account app answers: still logged out while a
                            // token already exists means the login broadcast has not been handled
                            // yet, so the callback waits for a notification.
                            private boolean pending = loginState == LoginState.LOGIN_STATE_LOGOUT
                                    && !StringUtils2.isEmpty(readToken(activity));

                            @Override
                            public void update(final Observable o, final Object data) {
                                // A null Observable marks the direct check below, which never
                                // clears pending; any real notification does.
                                if (o != null) {
                                    pending = false;
                                }
                                // Runs the caller once pending is cleared and the state is no
                                // longer UNCHECKED_LOGIN, then unsubscribes so it runs only once.
                                // Example: LOGOUT with a new token gives pending true; a
                                // notification with the state at UNCHECKED_LOGIN clears pending
                                // but keeps waiting; the next one, with LOGIN or LOGOUT, runs the
                                // callback.
                                if (!pending && loginState != LoginState.LOGIN_STATE_UNCHECKED_LOGIN) {
                                    observable.deleteObserver(this);
                                    callback.run(future);
                                }
                            }
                        };
                        observable.addObserver(checked);
                        // Immediate check: with no saved token, or a state already settled, the
                        // callback runs at once.
                        checked.update(null, null);
                    }
                }, null);
    }

    static Account getAccount(final Context context) {
        final Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        // Only the first account of the type is used; no account gives null.
        return accounts.length == 0 ? null : accounts[0];
    }

    static String readToken(final Context context) {
        final Account account = getAccount(context);
        // peekAuthToken returns the cached token without prompting the user, or null when none is
        // cached.
        return account == null ? null
                : AccountManager.get(context).peekAuthToken(account, AUTH_TOKEN_TYPE);
    }

    void doTokenLogin() {
        Logger.debug("LetvLoginModel", "doTokenLogin");
        // Sends the current token; TokenLoginCallback receives this model.
        new TokenLoginRequest(AppContext.getContext(), new TokenLoginCallback(this))
                .execute(new TokenLoginParameter(this.token).combineParams());
    }

    /** 保存uid和token，并重新加载会员信息 */
    public void updateLoginInfo(final String uid, final String token) {
        this.uid = uid;
        this.token = token;
        // uid and token are stored even when empty, but only a non-empty token requests account
        // info; the login state and observers are not touched here.
        if (!StringUtils2.isEmpty(token)) {
            new GetAccountInfoRequest(AppContext.getContext(), new AccountInfoCallback(this))
                    .execute(new TokenLoginParameter(token).combineParams());
        }
    }

    MemberState loadMemberState() {
        // No member info maps to NO_INIT; otherwise vipType is mapped through
        // MemberState.fromValue.
        return this.memberInfo == null ? MemberState.MEMBER_STATE_NO_INIT
                : MemberState.fromValue(this.memberInfo.getVipType());
    }

    void setMemberInfo(final MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        this.memberState = loadMemberState();
    }

    void setUserInfo(final UserInfo userInfo) {
        // Stored without notifying observers.
        this.userInfo = userInfo;
    }

    static void setLoginState(final LoginModel model, final LoginState state) {
        Logger.debug("LetvLoginModel", "setLoginState " + state);
        model.loginState = state;
        // Logout drops the whole session, so the getters return null and isVip gives false.
        if (state == LoginState.LOGIN_STATE_LOGOUT) {
            model.token = null;
            model.uid = null;
            model.userInfo = null;
            model.memberInfo = null;
            model.memberState = MemberState.MEMBER_STATE_NO_INIT;
        }
        // Observers are notified on every call, even when the state did not change.
        model.notifyLoginChanged();
    }

    /**
     * notifySuccess and notifyFailure notify alike; observers tell the outcome apart by reading
     * the state.
     */
    static void notifySuccess() {
        getInstance().notifyLoginChanged();
    }

    static void notifyFailure() {
        getInstance().notifyLoginChanged();
    }

    void notifyLoginChanged() {
        // setChanged comes first because java.util.Observable only notifies observers after a
        // change is marked; no argument is passed, so observers receive null as data.
        this.observable.setChanged();
        this.observable.notifyObservers();
    }

    public LoginObservable getObservable() {
        return this.observable;
    }

    public LoginState getLoginState() {
        return this.loginState;
    }

    public MemberState getMemberState() {
        return this.memberState;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /** 账号应用在账号数据中保存已绑定的手机号 */
    public boolean isMobileBound() {
        final Context context = AppContext.getContext();
        final Account account = getAccount(context);
        // False when there is no account or the account's mobile entry is empty.
        return account != null
                && !StringUtils2.isEmpty(AccountManager.get(context).getUserData(account, "mobile"));
    }
}
