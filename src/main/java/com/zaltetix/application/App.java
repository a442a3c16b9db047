/*
 * Holds process-wide state that onCreate sets once: the application instance, the primary color
 * and a Google OAuth2 credential for the YouTube force-SSL scope. On Android O and later, onCreate
 * also creates a high-importance notification channel. The static accessors read this state, so
 * they depend on onCreate having run. getYouTube builds a new YouTube client around the shared
 * credential on each call, and getSha1Fingerprint supplies the fingerprint that MainActivity sends
 * with its requests.
 */
package com.zaltetix.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.casaldenerd.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeScopes;
import com.zaltetix.network.api.ApiDefaults;

import java.util.Collections;

import timber.log.Timber;
import util.logging.AppLogger;

public class App extends Application {

    public static int primaryColor;

    private static App instance;
    private static GoogleAccountCredential credential;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext, getSha1Fingerprint, getAccount and getYouTube can work
        // from here on.
        instance = this;
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        Utils.init(this);
        Timber.plant(new Timber.DebugTree());
        // Created once and shared. getYouTube wraps this same object, so an account set on it
        // applies to every client built afterwards.
        credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(YouTubeScopes.YOUTUBE_FORCE_SSL));
        // the channel that the push notifications name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id used when posting notifications. Creating the
            // channel again on each start is harmless, because Android keeps an existing channel
            // with the same id.
            NotificationChannel channel = new NotificationChannel("com.casaldenerd", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The SHA-1 of the app's signing certificate, in the hex form of the X-Android-Cert header,
     * or null when the package has no signature.
     */
    public static String getSha1Fingerprint() {
        try {
            Signature[] signatures = instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed, and EncryptUtils turns the SHA-1 bytes into a
            // hex string.
            return signatures == null || signatures.length == 0 ? null : EncryptUtils.encryptSHA1ToString(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * The Google account signed in on the device, or null when there is none.
     */
    public static Account getAccount() {
        Account[] accounts = AccountManager.get(instance).getAccountsByType("com.google");
        // When the device has several Google accounts, the first one that AccountManager returns
        // is used.
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static GoogleAccountCredential getCredential() {
        return credential;
    }

    public static YouTube getYouTube() {
        // A fresh client on each call. Every client shares the static credential and takes its
        // transport, JSON factory and root URL from ApiDefaults.
        return new YouTube.Builder(ApiDefaults.httpTransport, ApiDefaults.jsonFactory, credential)
                .setRootUrl(ApiDefaults.rootUrl)
                .setApplicationName(instance.getString(R.string.app_name))
                .build();
    }
}
