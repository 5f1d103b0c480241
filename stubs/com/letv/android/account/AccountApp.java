// Stand-in for the outside account app (the sign-in service the login code talks to through
// AccountManager and its ACTION_LOGIN / ACTION_LOGOUT / ACTION_LOGOUT_SAVE broadcasts). A user
// signs in with a token the API stand-in knows, and signs out, as through the real account app; a
// sign-in answers the app's pending addAccount (its request to sign in).
package com.letv.android.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public final class AccountApp {

    public static final String ACCOUNT_TYPE = "com.letv";
    public static final String AUTH_TOKEN_TYPE = "tokenTypeLetv";

    private AccountApp() {
    }

    /**
     * The user signs in. ACTION_LOGIN goes out first, so the app is checking the login by the time
     * the account added answers its pending addAccount.
     */
    public static void signIn(Context context, String name, String token) {
        AccountManager am = AccountManager.get(context);
        Account account = new Account(name, ACCOUNT_TYPE);
        context.sendBroadcast(new Intent("com.letv.android.account.ACTION_LOGIN"));
        if (!Arrays.asList(am.getAccountsByType(ACCOUNT_TYPE)).contains(account)) {
            add(am, account);
        }
        am.setAuthToken(account, AUTH_TOKEN_TYPE, token);
    }

    /**
     * Adds the account as this app's sign-in screen does, answering an addAccount that the app has
     * pending. The host here, Robolectric, runs no other app's authenticator: its AccountManager
     * keeps an addAccount made with an activity pending until its shadow's addAccount(Account) adds
     * an account of a registered type.
     */
    private static void add(AccountManager am, Account account) {
        try {
            Object host = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class)
                    .invoke(null, am);
            host.getClass().getMethod("addAuthenticator", String.class).invoke(host, ACCOUNT_TYPE);
            host.getClass().getMethod("addAccount", Account.class).invoke(host, account);
        } catch (ReflectiveOperationException noHost) {
            am.addAccountExplicitly(account, null, null);
        }
    }

    /** keepAccount: sign out but keep the account on the device (ACTION_LOGOUT_SAVE). */
    public static void signOut(Context context, boolean keepAccount) {
        AccountManager am = AccountManager.get(context);
        for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
            am.invalidateAuthToken(ACCOUNT_TYPE, am.peekAuthToken(account, AUTH_TOKEN_TYPE));
            if (!keepAccount) {
                am.removeAccountExplicitly(account);
            }
        }
        context.sendBroadcast(new Intent(keepAccount ? "com.letv.android.account.ACTION_LOGOUT_SAVE"
                : "com.letv.android.account.ACTION_LOGOUT"));
    }
}
