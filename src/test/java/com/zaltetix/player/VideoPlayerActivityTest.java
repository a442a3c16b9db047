/*
 * Opens VideoPlayerActivity for video_1 and checks it against the YouTube Data API client from
 * App, which also seeds and reads back server state as the device account. Two tests set a
 * starting rating or subscription through that client, click the like, dislike or subscribe
 * button, and confirm both the button state and the value the API reports after each click. The
 * third marks the account returned by StandIn.start() as needing consent and expects the activity
 * to start the consent intent for a result.
 */
package com.zaltetix.player;

import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.casaldenerd.R;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionSnippet;
import com.zaltetix.StandIn;
import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * The video id is passed in EXTRA_VIDEO_ID, and every test here uses video_1.
     */
    private static VideoPlayerActivity open() {
        return Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoPlayerActivity.class).putExtra(VideoPlayerActivity.EXTRA_VIDEO_ID, "video_1")).setup().get();
    }

    /** The stand-in's API, as the device's account. */
    private static YouTube api() {
        // Each call selects App.getAccount() on the shared credential before handing out the
        // client, so every request runs as that account.
        App.getCredential().setSelectedAccount(App.getAccount());
        return App.getYouTube();
    }

    private static String rating() throws IOException {
        // Returns the account's rating of video_1 as the server holds it: "like", "dislike" or
        // "none" in these tests.
        return api().videos().getRating("video_1").execute().getItems().get(0).getRating();
    }

    private static List<Subscription> subscriptions() throws IOException {
        // Lists the account's subscriptions to UC_canal_exemplo. The tests expect zero or one
        // item.
        return api().subscriptions().list("snippet").setMine(true).setForChannelId("UC_canal_exemplo").execute().getItems();
    }

    @Test
    public void showsTheVideoAndMyRatingAndRatesIt() throws Exception {
        StandIn.start();
        // Seeding a like makes the activity open with like selected. The wait also needs the
        // title, so both the rating and the video details have loaded.
        api().videos().rate("video_1", "like").execute();
        VideoPlayerActivity activity = open();
        TextView title = activity.findViewById(R.id.video_title);
        Button like = activity.findViewById(R.id.like_button);
        Button dislike = activity.findViewById(R.id.dislike_button);
        StandIn.idleUntil(() -> like.isSelected() && title.length() > 0);
        assertEquals("Montando um PC gamer", title.getText().toString());
        assertEquals("Canal Exemplo · 1234 visualizações · 56 curtidas",
                ((TextView) activity.findViewById(R.id.video_details)).getText().toString());

        // Clicking an already selected like clears the rating to "none".
        like.performClick();
        StandIn.idleUntil(() -> !like.isSelected());
        assertEquals("none", rating());
        // Dislike then selects itself and deselects like, and a second dislike click clears the
        // rating to "none" again.
        dislike.performClick();
        StandIn.idleUntil(dislike::isSelected);
        assertFalse(like.isSelected());
        assertEquals("dislike", rating());
        dislike.performClick();
        StandIn.idleUntil(() -> !dislike.isSelected());
        assertEquals("none", rating());

        activity.findViewById(R.id.comments_button).performClick();
        // The comments button starts CommentThreadsActivity with the id under the plain "videoId"
        // key.
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentThreadsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("video_1", comments.getStringExtra("videoId"));
    }

    @Test
    public void showsMySubscriptionThenUnsubscribesSubscribesUnsubscribes() throws Exception {
        StandIn.start();
        // All existing subscriptions to the channel are deleted and exactly one is inserted, so
        // the screen starts subscribed whatever earlier runs left.
        for (Subscription old : subscriptions()) {
            api().subscriptions().delete(old.getId()).execute();
        }
        api().subscriptions().insert("snippet", new Subscription().setSnippet(new SubscriptionSnippet().setResourceId(
                new ResourceId().setKind("youtube#channel").setChannelId("UC_canal_exemplo")))).execute();
        Button subscribe = open().findViewById(R.id.subscribe_button);
        StandIn.idleUntil(() -> subscribe.getText().toString().equals("Cancelar inscrição"));
        // Three clicks alternate the state. At i = 0 the label shows "Inscrever-se" with 0
        // subscriptions, at i = 1 "Cancelar inscrição" with 1, and at i = 2 "Inscrever-se" with 0
        // again. i % 2 drives both the expected label and the expected count.
        for (int i = 0; i < 3; i++) {
            subscribe.performClick();
            // Kept in its own local so the lambda captures an effectively final value.
            String shows = i % 2 == 0 ? "Inscrever-se" : "Cancelar inscrição";
            StandIn.idleUntil(() -> subscribe.getText().toString().equals(shows));
            assertEquals(i % 2, subscriptions().size());
        }
    }

    @Test
    public void aConsentErrorStartsItsIntent() throws Exception {
        // StandIn.start() returns the account whose needsConsent user data is set to "true".
        // GoogleAuthUtil.getToken then throws UserRecoverableAuthException carrying the CONSENT
        // intent.
        AccountManager.get(RuntimeEnvironment.getApplication()).setUserData(StandIn.start(), "needsConsent", "true");
        VideoPlayerActivity activity = open();
        // peekNextStartedActivityForResult leaves the started intent queued, so the next line can
        // still take it and check its action.
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("com.google.android.gms.auth.CONSENT",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
