/*
 * Feeds data-only RemoteMessages to MyFirebaseMessagingService and reads the posted notifications
 * back through the shadowed NotificationManager. One test serves a PNG from a local HttpServer so
 * the message's image can be fetched, then checks title, text, channel, picture and the tap intent
 * that opens MainActivity. It then sends a second message whose image path has no handler, which
 * must leave no picture. The other test checks that an empty message posts nothing, and that a
 * link gives a tap intent that opens a browser view rather than starting anything at once.
 */
package com.zaltetix.network.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.zaltetix.StandIn;
import com.zaltetix.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        // create() runs onCreate before any message arrives. The manager comes from the service's
        // own context, so its shadow records what the service posts.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Arguments alternate key and value, and all are put as strings; with an odd count the last
     * key has no value and the array index throws.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void notificationOpensMainActivityWithTheMessagePicture() throws Exception {
        // The launcher icon is read from the source tree by a path relative to the working
        // directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        // Port 0 lets the system choose a free port, read back later through
        // getAddress().getPort(). The server listens on loopback only.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /novo.png has a handler, so a request for /falta.png below gets the server's 404
        // reply.
        images.createContext("/novo.png", exchange -> {
            // The declared length must equal png.length, because a fixed-length body is promised
            // before writing.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        service.onMessageReceived(message("title", "Vídeo novo", "message", "Assista agora",
                "image", "http://127.0.0.1:" + images.getAddress().getPort() + "/novo.png"));
        StandIn.idleUntil(() -> shadowOf(notificationManager).size() == 1);

        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Vídeo novo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Assista agora", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel id must equal the application package name.
        assertEquals("com.casaldenerd", notification.getChannelId());
        // A decoded bitmap 48 pixels wide in EXTRA_PICTURE shows the served icon became the
        // notification's picture.
        assertEquals(48, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        // contentIntent is a PendingIntent; its saved Intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onMessageReceived(message("title", "Sem imagem", "image", "http://127.0.0.1:" + images.getAddress().getPort() + "/falta.png"));
        StandIn.idleUntil(() -> "Sem imagem".equals(shadowOf(notificationManager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        // The server is stopped only after the second notification is found, so the image request
        // for /falta.png was answered rather than refused. The picture extra must then be null.
        images.stop(0);
        assertNull(shadowOf(notificationManager).getAllNotifications().get(0).extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void linkOpensInTheBrowserOnTapAndAMessageWithoutDataPostsNothing() {
        // A message with an empty data bundle must neither notify nor start an activity.
        service.onMessageReceived(message());
        assertEquals(0, shadowOf(notificationManager).size());
        assertNull(shadowOf(service).getNextStartedActivity());

        // No wait is used here: with no image, the notification must be counted as soon as
        // onMessageReceived returns. The link opens only when the notification's ACTION_VIEW
        // intent is tapped.
        service.onMessageReceived(message("title", "Live agora", "link", "https://example.com/live"));
        assertEquals(1, shadowOf(notificationManager).size());
        assertNull(shadowOf(service).getNextStartedActivity());
        Intent browser = shadowOf(shadowOf(notificationManager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/live"), browser.getData());
    }
}
