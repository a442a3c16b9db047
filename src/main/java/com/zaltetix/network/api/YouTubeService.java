/*
 * Declares the Retrofit endpoints for YouTube Data API list requests; YouTubeClientFactory builds
 * the implementation with a base URL of the API root plus "youtube/v3/", so each relative path
 * resolves beneath it. Every method returns an unexecuted Call whose JSON body Gson converts into
 * the matching response model. Every call takes the Android package and certificate headers and an
 * API key.
 */
package com.zaltetix.network.api;

import com.zaltetix.network.models.response.ChannelListResponse;
import com.zaltetix.network.models.response.CommentListResponse;
import com.zaltetix.network.models.response.CommentThreadListResponse;
import com.zaltetix.network.models.response.PlaylistItemListResponse;
import com.zaltetix.network.models.response.PlaylistListResponse;
import com.zaltetix.network.models.response.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The GoogleApi Service
 */
public interface YouTubeService {

    /**
     * Fetches videos by id. Retrofit leaves out any query parameter or header whose value is null,
     * so a null fields value sends no field filter.
     */
    @GET("videos")
    Call<VideoListResponse> getVideos(@Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                   @Query("part") String part, @Query("fields") String fields,
                                   @Query("id") String id, @Query("key") String key);

    /**
     * Lists replies under parentId. Pass null as pageToken for the first page, or the token from a
     * previous response for the next one. The cache value becomes the request's Cache-Control
     * header; for example "no-cache" makes OkHttp revalidate with the server instead of serving
     * the response stored with the 30-minute max-age.
     */
    @GET("comments")
    Call<CommentListResponse> getComments(@Header("Cache-Control") String cache, @Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                       @Query("part") String part, @Query("parentId") String parentId,
                                       @Query("key") String key, @Query("pageToken") String pageToken);
    /**
     * The Java parameter named id is sent as playlistId, and maxResults is sent as text.
     */
    @GET("playlistItems")
    Call<PlaylistItemListResponse> getPlaylistItems(@Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                                 @Query("part") String part, @Query("fields") String fields,
                                                 @Query("playlistId") String id, @Query("maxResults") String maxResults,
                                                 @Query("key") String key, @Query("pageToken") String pageToken);
    @GET("channels")
    Call<ChannelListResponse> getChannels(@Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                       @Query("part") String part, @Query("fields") String fields,
                                       @Query("id") String id, @Query("key") String key);
    /**
     * The parameter named id is sent as channelId, so this lists a channel's playlists rather than
     * looking playlists up by id.
     */
    @GET("playlists")
    Call<PlaylistListResponse> getPlaylists(@Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                         @Query("part") String part, @Query("fields") String fields,
                                         @Query("channelId") String id, @Query("maxResults") String maxResults,
                                         @Query("key") String key, @Query("pageToken") String pageToken);

    /**
     * The parameter named parentId is sent as videoId, so this lists a video's top-level comment
     * threads, sorted by order and paged with pageToken.
     */
    @GET("commentThreads")
    Call<CommentThreadListResponse> getCommentThreads(@Header("Cache-Control") String cache, @Header("X-Android-Package") String androidPackage, @Header("X-Android-Cert") String androidCert,
                                                   @Query("part") String part, @Query("videoId") String parentId,
                                                   @Query("order") String order, @Query("key") String key, @Query("pageToken") String pageToken);


}
