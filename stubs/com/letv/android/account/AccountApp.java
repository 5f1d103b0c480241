// Stand-in for the outside account app (the sign-in service the login code talks to through
// AccountManager and its ACTION_LOGIN / ACTION_LOGOUT / ACTION_LOGOUT_SAVE broadcasts). A user
// signs in with a token the API stand-in knows, and signs out, as through the real account app.
package com.letv.android.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

public final class AccountApp {

    public static final String ACCOUNT_TYPE = "com.letv";
    public static final String AUTH_TOKEN_TYPE = "tokenTypeLetv";

    private AccountApp() {
    }

    public static void signIn(Context context, String name, String token) {
        AccountManager am = AccountManager.get(context);
        Account account = new Account(name, ACCOUNT_TYPE);
        am.addAccountExplicitly(account, null, null);
        am.setAuthToken(account, AUTH_TOKEN_TYPE, token);
        context.sendBroadcast(new Intent("com.letv.android.account.ACTION_LOGIN"));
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
