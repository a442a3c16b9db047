/*
 * Calls YouTubeService from YouTubeClientFactory directly after StandIn.start() and checks the
 * seeded channel, uploads, video, playlist, reply and comment-thread data. The comment-thread
 * calls show paging: an empty page token returns the first 20 of video_1's 23 threads, and the
 * token returned with them fetches the remaining 3 with no further token.
 */
package com.zaltetix.network.api;

import com.zaltetix.StandIn;
import com.zaltetix.network.models.common.Channel;
import com.zaltetix.network.models.common.Video;
import com.zaltetix.network.models.response.CommentThreadListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class YouTubeClientFactoryTest {

    /**
     * Its position varies: it is the first argument of the channel, playlist-item, video and
     * playlist calls but the second of the comment and thread calls.
     */
    private static final String PACKAGE = "com.casaldenerd";

    @Test
    public void readCallsReturnTheSeededItemsAndThreadsComeInTwoPages() throws IOException {
        StandIn.start();
        YouTubeService service = YouTubeClientFactory.getYouTubeService();

        Channel channel = service.getChannels(PACKAGE, null, "snippet,statistics,contentDetails", null, "UC_canal_exemplo", "key").execute().body().getItems().get(0);
        assertEquals("Canal Exemplo", channel.getSnippet().getTitle());
        assertEquals(1520, channel.getStatistics().getSubscriberCount());
        // The uploads playlist id comes from the channel's contentDetails, so this call depends on
        // the channel call above. Index 2 is the third upload.
        assertEquals("video_3", service.getPlaylistItems(PACKAGE, null, "contentDetails", null, channel.getContentDetails().getUploads(), "50", "key", null)
                .execute().body().getItems().get(2).getContentDetails().getVideoId());
        Video video = service.getVideos(PACKAGE, null, "snippet,contentDetails,statistics", null, "video_2", "key").execute().body().getItems().get(0);
        assertEquals("PT1H2M5S", video.getContentDetails().getDuration());
        assertEquals(8790, video.getStatistics().getViewCount());
        assertEquals("Favoritos", service.getPlaylists(PACKAGE, null, "snippet", null, "UC_canal_exemplo", "50", "key", null)
                .execute().body().getItems().get(1).getSnippet().getTitle());
        assertEquals("reply_1", service.getComments(null, PACKAGE, null, "snippet", "thread_1", "key", null)
                .execute().body().getItems().get(0).getId());

        // An empty page token asks for the first page.
        CommentThreadListResponse first = service.getCommentThreads(null, PACKAGE, null, "snippet", "video_1", "time", "key", "").execute().body();
        assertEquals(20, first.getItems().size());
        assertEquals("thread_23", first.getItems().get(0).getId());
        CommentThreadListResponse second = service.getCommentThreads(null, PACKAGE, null, "snippet", "video_1", "time", "key", first.getNextPageToken()).execute().body();
        assertEquals(3, second.getItems().size());
        // A null token on the second page means no more pages.
        assertNull(second.getNextPageToken());
        // Index 2 of page two is the 23rd thread overall, thread_1. Its reply count of 3 matches
        // the three replies CommentsActivityTest shows for it.
        assertEquals(3, second.getItems().get(2).getSnippet().getTotalReplyCount());
    }
}
