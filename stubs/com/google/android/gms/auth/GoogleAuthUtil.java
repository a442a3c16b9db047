// Stand-in for Google Play services sign-in (not the real library, which needs Play services on the device).
// The token names the account, so the YouTube stand-in server (stubs/youtube) knows who writes.
// An account whose user data "needsConsent" is "true" must first consent: getToken then throws
// UserRecoverableAuthException with the consent intent.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

public final class GoogleAuthUtil {

    private static final String TOKEN_PREFIX = "stand-in-token:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws UserRecoverableAuthException, GoogleAuthException {
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType("com.google")) {
            if (!account.name.equals(accountName)) {
                continue;
            }
            if ("true".equals(accountManager.getUserData(account, "needsConsent"))) {
                Intent consent = new Intent("com.google.android.gms.auth.CONSENT")
                        .putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName)
                        .putExtra("scope", scope);
                throw new UserRecoverableAuthException("NeedPermission", consent);
            }
            return TOKEN_PREFIX + accountName;
        }
        throw new GoogleAuthException("BadUsername");
    }

    public static void clearToken(Context context, String token) {
        // tokens are derived from the account name, nothing is cached
    }
}
