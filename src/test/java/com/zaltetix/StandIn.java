package com.zaltetix;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import youtube.YouTubeServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the YouTube stand-in (stubs/youtube) with its seed once per Robolectric sandbox, points
 * the app at it through the root URL setting and puts a Google account on the device.
 */
public final class StandIn {

    private static YouTubeServer server;

    public static Account start() throws IOException {
        if (server == null) {
            server = YouTubeServer.start("stubs/seed.json", 0);
            System.setProperty("youtube.api.root", server.rootUrl());
        }
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(account);
        return account;
    }

    /**
     * Runs the main looper until the condition holds (tasks and HTTP calls end on other threads),
     * failing after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
