// Stand-in for Google Play services sign-in (not the real library, which needs Play services on the device).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
