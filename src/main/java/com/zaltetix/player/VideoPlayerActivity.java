/*
 * On create, one Retrofit call fetches the video's snippet and statistics for the title and
 * details. Account tasks fetch my rating and my subscription to the channel in
 * R.string.channel_id. Results from outside come in through the public methods, which store the
 * rating and the subscription id. The like, dislike and subscribe buttons read those fields to
 * decide what to send. Pressing the rating that is already set sends "none", so each rating button
 * toggles.
 */
package com.zaltetix.player;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.casaldenerd.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsActivity;
import com.zaltetix.network.api.ApiDefaults;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.models.common.Video;
import com.zaltetix.network.models.response.VideoListResponse;
import com.zaltetix.network.tasks.GetVideoRatingTask;
import com.zaltetix.network.tasks.ListSubscriptionsTask;
import com.zaltetix.network.tasks.RateVideoTask;
import com.zaltetix.network.tasks.SubscribeTask;
import com.zaltetix.network.tasks.UnsubscribeTask;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A video's page, without playback: title, counts, my rating and my subscription to the channel.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Key for the video id; the comments button passes the same id on under "videoId".
     */
    public static final String EXTRA_VIDEO_ID = "videoId";
    /**
     * Request code sent with the consent intent.
     */
    private static final int REQUEST_AUTHORIZATION = 1;

    private String videoId;
    /**
     * Last known rating; null until one is reported, then "like", "dislike" or "none". rate
     * compares against it to decide whether a press clears the rating.
     */
    private String rating;
    /**
     * Id of my subscription to the channel, or null when there is none; toggleSubscription
     * branches on it.
     */
    private String subscriptionId;
    private TextView titleText;
    private Button likeButton;
    private Button dislikeButton;
    private Button subscribeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        titleText = findViewById(R.id.video_title);
        likeButton = findViewById(R.id.like_button);
        dislikeButton = findViewById(R.id.dislike_button);
        subscribeButton = findViewById(R.id.subscribe_button);
        likeButton.setOnClickListener(v -> rate("like"));
        dislikeButton.setOnClickListener(v -> rate("dislike"));
        subscribeButton.setOnClickListener(v -> toggleSubscription());
        // Opens the comment threads of the same video.
        findViewById(R.id.comments_button).setOnClickListener(v -> startActivity(
                new Intent(this, CommentThreadsActivity.class).putExtra("videoId", videoId)));

        // The views are set from the answer, so both callbacks hop to the main thread before
        // touching them.
        YouTubeClientFactory.getYouTubeService().getVideos("com.casaldenerd", App.getSha1Fingerprint(),
                "snippet,statistics", null, videoId, "YOUR_API_KEY").enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoListResponse> call, @NonNull Response<VideoListResponse> response) {
                // A non-2xx answer has a null body, which showVideo treats the same as a failed
                // call.
                runOnUiThread(() -> showVideo(response.body()));
            }

            @Override
            public void onFailure(@NonNull Call<VideoListResponse> call, @NonNull Throwable t) {
                runOnUiThread(() -> showVideo(null));
            }
        });
        // Rating and subscription belong to the signed-in account, so they go through tasks given
        // App.getAccount(). The channel comes from R.string.channel_id, not from the video.
        new GetVideoRatingTask(this, videoId).execute(App.getAccount());
        new ListSubscriptionsTask(this, getString(R.string.channel_id)).execute(App.getAccount());
    }

    /**
     * Shows the video's title, channel and counts, or R.string.ops when the call failed (null).
     */
    private void showVideo(VideoListResponse response) {
        if (response == null) {
            titleText.setText(R.string.ops);
            return;
        }
        // The call asked for a single id, so the first item is taken as the video.
        Video video = response.getItems().get(0);
        titleText.setText(video.getSnippet().getTitle());
        ((TextView) findViewById(R.id.video_details)).setText(getString(R.string.detalhes, video.getSnippet().getChannelTitle(),
                video.getStatistics().getViewCount(), video.getStatistics().getLikeCount()));
    }

    /**
     * Sends the pressed rating, or "none" if it is already set; shows what the task gives back.
     */
    private void rate(String pressed) {
        // With the rating at "like", pressing like sends "none" and pressing dislike sends
        // "dislike". While the rating is still null, each press sends its own value.
        new RateVideoTask(this, videoId, pressed.equals(rating) ? "none" : pressed) {
            @Override
            protected void deliverResult(String result) {
                super.deliverResult(result);
                // A null result leaves the buttons as they were.
                if (result != null) {
                    updateRatingState(result);
                }
            }
        }.execute(App.getAccount());
    }

    /**
     * Subscribes (the task calls setSubscriptionId) or deletes the stored subscription.
     */
    private void toggleSubscription() {
        if (subscriptionId == null) {
            new SubscribeTask(this, getString(R.string.channel_id)).execute(App.getAccount());
        } else {
            new UnsubscribeTask(this, subscriptionId) {
                @Override
                protected void deliverResult(String result) {
                    super.deliverResult(result);
                    // Cleared on delivery whatever the result, so the button offers subscribing
                    // again.
                    setSubscriptionId(null);
                }
            }.execute(App.getAccount());
        }
    }

    /**
     * Called from a task's background thread: asks for consent through the error's intent.
     */
    public void handleRecoverableAuthError(UserRecoverableAuthIOException e) {
        // startActivityForResult must run on the main thread, and the error arrives from a
        // background thread.
        runOnUiThread(() -> startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION));
    }

    /**
     * Marks the button of the rating ("like", "dislike"; "none" or null: neither).
     */
    public void updateRatingState(String rating) {
        this.rating = rating;
        showSelected(likeButton, "like".equals(rating));
        showSelected(dislikeButton, "dislike".equals(rating));
    }

    private void showSelected(Button button, boolean selected) {
        button.setSelected(selected);
        // Selected buttons get the light red tint and others the placeholder color.
        button.setBackgroundTintList(ContextCompat.getColorStateList(this, selected ? R.color.red_youtube_light : R.color.placeholder));
    }

    /**
     * Takes the subscription id out of a SubscriptionListResponse's JSON; null or no items: none.
     */
    public void onSubscriptionLoaded(String result) {
        List<Subscription> items = null;
        try {
            // A null result skips parsing, and a parse error is swallowed; both end as no
            // subscription. When several items come back, the first one's id is used.
            items = result == null ? null : ApiDefaults.jsonFactory.fromString(result, SubscriptionListResponse.class).getItems();
        } catch (IOException ignored) {
        }
        setSubscriptionId(items == null || items.isEmpty() ? null : items.get(0).getId());
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
        // The label follows the id: subscribe when it is null, cancel the subscription otherwise.
        subscribeButton.setText(subscriptionId == null ? R.string.inscrever_se : R.string.cancelar_inscricao);
    }
}
