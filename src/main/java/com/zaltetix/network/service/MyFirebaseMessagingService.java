/*
 * Turns an incoming Firebase data message into a system notification. onMessageReceived reads the
 * title, message, image and link keys, builds a tap action that opens either MainActivity or the
 * link in a browser, and sets up a NotificationCompat builder. Without an image the notification
 * is posted at once. With one, a Volley ImageRequest downloads the picture, and one of the two
 * static callbacks posts the same builder later, with or without a big-picture style. All posts
 * use notification id 0, so a new message replaces the one already shown.
 */
package com.zaltetix.network.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zaltetix.activities.MainActivity;
import com.zaltetix.application.VolleySingleton;
import com.casaldenerd.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages that carry a data payload are handled; a key missing from the payload
        // yields null here.
        if (remoteMessage.getData().size() > 0) {
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String image = remoteMessage.getData().get("image");
            String url = remoteMessage.getData().get("link");

            // Default tap target: CLEAR_TOP brings an existing MainActivity to the front and drops
            // any activities stacked above it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A link opens in the browser when the notification is tapped, in place of the app.
            if (url != null && !url.isEmpty()) {
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(url));
                // NEW_TASK lets the browser activity start in its own task rather than inside the
                // app's.
                browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent = browser;
            }
            // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 0 is used for
            // every message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // Everything except the optional picture style is set here; this same builder instance
            // is captured by the image callbacks below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                    .setNumber(1)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setColor(ContextCompat.getColor(this, R.color.red_youtube_light))
                    .setSmallIcon(R.drawable.ic_play);

            // Notification channel ids exist only from Android 8.0 (API 26), so older versions
            // skip the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("com.casaldenerd");
            }
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            if (image != null && !image.isEmpty()) {
                // Width and height limits of 0 keep the image at its decoded size, and RGB_565
                // stores two bytes per pixel with no alpha. The request runs asynchronously, so
                // this method returns before either callback posts the notification.
                ImageRequest imageRequest = new ImageRequest(image,
                        bitmap -> showBigPictureNotification(builder, notificationManager, bitmap),
                        0,
                        0,
                        null,
                        Bitmap.Config.RGB_565,
                        error -> handleImageError(builder, notificationManager, error));

                VolleySingleton.getInstance(this).addToRequestQueue(imageRequest);

            } else {
                // Text-only path: there is nothing to wait for, so the notification is posted
                // straight from the message callback.
                notificationManager.notify(0 /* ID of notification */, builder.build());
            }
        }
    }

    /**
     * Success callback of the image request: it attaches the downloaded bitmap as the big picture
     * shown when the notification is expanded, then posts the builder prepared in
     * onMessageReceived.
     */
    private static void showBigPictureNotification(NotificationCompat.Builder notificationBuilder,
                                                   NotificationManager notificationManager,
                                                   Bitmap bitmap) {

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap);

        notificationBuilder.setStyle(bigPictureStyle);
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * The VolleyError is not inspected, and the builder goes out unchanged with no style set.
     */
    private static void handleImageError(NotificationCompat.Builder notificationBuilder,
                                         NotificationManager notificationManager,
                                         VolleyError error) {
        // Without its picture, the message is still posted.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
