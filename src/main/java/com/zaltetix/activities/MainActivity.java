/*
 * Shows a YouTube channel's header above a list of its uploaded videos, loaded through three
 * chained Retrofit calls. The first gets the channel's title, subscriber count and uploads
 * playlist id; the second gets that playlist's items; the third gets those videos by id for their
 * durations and counts. Each step receives the previous body through the Loaded callback on the
 * main thread. The last step fills the shared videos list and notifies VideoAdapter, which reads
 * that list to draw rows. A failed or empty answer ends the chain with a toast.
 */
package com.zaltetix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.zaltetix.application.App;
import com.zaltetix.binding.ItemHeaderBinding;
import com.zaltetix.binding.VideoItemBinding;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.api.YouTubeService;
import com.zaltetix.network.models.common.Channel;
import com.zaltetix.network.models.common.PlaylistItem;
import com.zaltetix.network.models.common.Video;
import com.zaltetix.network.models.response.ChannelListResponse;
import com.zaltetix.network.models.response.PlaylistItemListResponse;
import com.zaltetix.network.models.response.VideoListResponse;
import com.zaltetix.player.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the channel's header above its uploads; a tap on a video opens its page.
 */
public class MainActivity extends AppCompatActivity {

    private static final String PACKAGE = "com.casaldenerd";
    private static final String KEY = "YOUR_API_KEY";
    /**
     * Requested for both the channel and the videos. statistics supplies the subscriber and view
     * counts, and contentDetails supplies the uploads playlist id and the durations.
     */
    private static final String VIDEO_PARTS = "snippet,statistics,contentDetails";

    /**
     * Owned by the activity and read by the adapter. It is only appended to, on the main thread,
     * when the video answer arrives.
     */
    private final List<Video> videos = new ArrayList<>();
    private final VideoAdapter adapter = new VideoAdapter();
    private YouTubeService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout layout = findViewById(R.id.main_layout);
        // Inflated with the layout as parent for its layout params but not attached. It is then
        // inserted at index 0 so it sits above the list.
        ItemHeaderBinding header = ItemHeaderBinding.inflate(getLayoutInflater(), layout, false);
        layout.addView(header.getRoot(), 0);
        RecyclerView list = findViewById(R.id.video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        service = YouTubeClientFactory.getYouTubeService();
        // The package name and the signing fingerprint from getSha1Fingerprint are sent with every
        // request alongside the key.
        service.getChannels(PACKAGE, App.getSha1Fingerprint(), VIDEO_PARTS, null,
                getString(R.string.channel_id), KEY).enqueue(new Loaded<ChannelListResponse>() {
            @Override
            void onLoaded(ChannelListResponse response) {
                // Takes the first item only. An answer with an empty items list throws
                // IndexOutOfBoundsException here on the main thread.
                Channel channel = response.getItems().get(0);
                header.titleText.setText(channel.getSnippet().getTitle());
                header.subtitleText.setText(getString(R.string.inscritos, channel.getStatistics().getSubscriberCount()));
                loadVideos(channel.getContentDetails().getUploads());
            }
        });
    }

    /**
     * Lists the uploads playlist, then gets those videos' durations and counts.
     */
    private void loadVideos(String playlistId) {
        // Requests one page of at most 50 items. No further page is fetched, so a channel with
        // more uploads lists only the first 50 returned.
        service.getPlaylistItems(PACKAGE, App.getSha1Fingerprint(), "contentDetails", null, playlistId,
                "50", KEY, null).enqueue(new Loaded<PlaylistItemListResponse>() {
            @Override
            void onLoaded(PlaylistItemListResponse response) {
                // The video ids are joined with commas into one id filter, so [a, b] becomes "a,b"
                // and a single request fetches every video of the page.
                List<String> ids = new ArrayList<>();
                for (PlaylistItem item : response.getItems()) {
                    ids.add(item.getContentDetails().getVideoId());
                }
                service.getVideos(PACKAGE, App.getSha1Fingerprint(), VIDEO_PARTS, null,
                        TextUtils.join(",", ids), KEY).enqueue(new Loaded<VideoListResponse>() {
                    @Override
                    void onLoaded(VideoListResponse response) {
                        // Appends rather than replaces. notifyDataSetChanged redraws all rows,
                        // since the list may have grown from empty.
                        videos.addAll(response.getItems());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Turns an ISO 8601 duration into h:mm:ss, or m:ss under an hour (PT1H2M5S: 1:02:05).
     */
    private static String formatDuration(String iso) {
        // Sums each number-and-unit pair into seconds: PT1H2M5S matches 1H, 2M and 5S, giving 3600
        // + 120 + 5 = 3725. Day and week parts are not matched and add nothing. A string with no
        // pairs gives 0:00.
        long seconds = 0;
        Matcher part = Pattern.compile("(\\d+)([HMS])").matcher(iso);
        while (part.find()) {
            // indexOf maps H, M and S to 0, 1 and 2, which picks 3600, 60 or 1 seconds per unit.
            seconds += Long.parseLong(part.group(1)) * new int[]{3600, 60, 1}["HMS".indexOf(part.group(2))];
        }
        // Under an hour the minutes are unpadded, so 125 seconds gives 2:05. For 3725 seconds the
        // hour is 1, the minutes are 3725/60%60 = 2 and the seconds are 5, giving 1:02:05.
        // Locale.ROOT keeps ASCII digits whatever the device locale.
        return seconds < 3600
                ? String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
                : String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Hands an answer to onLoaded, or shows R.string.ops, on the main thread (off a device,
     * Retrofit calls back on its own thread).
     */
    private abstract class Loaded<T> implements Callback<T> {

        abstract void onLoaded(T response);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // A success with no body and an error status (whose body Retrofit leaves null) both go
            // to onFailure with a null throwable. As a result, onLoaded never receives null.
            if (response.body() == null) {
                onFailure(call, null);
            } else {
                // Posting to the main thread keeps the view updates and the shared videos list on
                // one thread.
                runOnUiThread(() -> onLoaded(response.body()));
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, Throwable t) {
            // The chain stops here: no retry is made, and the list stays as it was.
            runOnUiThread(() -> Toast.makeText(MainActivity.this, R.string.ops, Toast.LENGTH_LONG).show());
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder is enough, because each row's binding is found again from its
            // item view through DataBindingUtil.getBinding.
            return new RecyclerView.ViewHolder(VideoItemBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
            };
        }

        /**
         * Shows the video's texts (date as dd/mm/yyyy) and opens its page on a tap.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Returns the binding that inflate attached to the row's root. A root not inflated
            // through a binding would give null.
            VideoItemBinding row = DataBindingUtil.getBinding(holder.itemView);
            Video video = videos.get(position);
            String date = video.getSnippet().getPublishedAt();
            row.title.setText(video.getSnippet().getTitle());
            // publishedAt begins yyyy-MM-dd. Substring 8-10 is the day, 5-7 the month and 0-4 the
            // year, rearranged as dd/MM/yyyy. A string shorter than ten characters throws.
            row.publishDate.setText(date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4));
            row.qtdViews.setText(getString(R.string.visualizacoes, video.getStatistics().getViewCount()));
            row.duration.setText(formatDuration(video.getContentDetails().getDuration()));
            // The listener captures this position's video and is replaced on every rebind, so a
            // recycled row opens the video it currently shows.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, VideoPlayerActivity.class)
                    .putExtra(VideoPlayerActivity.EXTRA_VIDEO_ID, video.getId())));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
