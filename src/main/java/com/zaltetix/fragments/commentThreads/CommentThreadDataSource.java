/*
 * Pages the YouTube comment threads of one video into the paging library, with the API's next-page
 * token as the page key. loadInitial and loadAfter store their params and callbacks, check
 * connectivity and publish a loading state, then call fetchComments. fetchComments builds one
 * request and enqueues it asynchronously, and its type string chooses which response handling
 * runs. Loaded items reach the paging library through the callbacks, while initialState and
 * afterState tell observers whether the first page or a later page is offline, loading,
 * successful, empty or in error. retryInitial and retryAfter replay the last stored arguments, so
 * each works only after its matching load call has run once.
 */
package com.zaltetix.fragments.commentThreads;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.zaltetix.application.App;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.api.YouTubeService;
import com.zaltetix.network.models.common.CommentThread;
import com.zaltetix.network.models.response.CommentThreadListResponse;
import com.zaltetix.network.status.NetworkState;
import com.blankj.utilcode.util.NetworkUtils;
import com.casaldenerd.R;
import util.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.zaltetix.network.status.NetworkStatusChange.setAfterError;
import static com.zaltetix.network.status.NetworkStatusChange.setAfterLoading;
import static com.zaltetix.network.status.NetworkStatusChange.setAfterSuccess;
import static com.zaltetix.network.status.NetworkStatusChange.setInitialEmpty;
import static com.zaltetix.network.status.NetworkStatusChange.setInitialError;
import static com.zaltetix.network.status.NetworkStatusChange.setInitialLoading;
import static com.zaltetix.network.status.NetworkStatusChange.setInitialOffline;
import static com.zaltetix.network.status.NetworkStatusChange.setInitialSuccess;

/**
 * Pages are keyed by string tokens and are only appended, because loadBefore does nothing.
 */
class CommentThreadDataSource extends PageKeyedDataSource<String, CommentThread> {

    /**
     * The params and callback of the last loadInitial call, kept so retryInitial can send the
     * first-page request again.
     */
    private LoadInitialParams initialParams;
    private LoadInitialCallback initialCallback;
    /**
     * Observed through the view model's networkState; it receives the offline, loading, success,
     * empty or error state of the first page.
     */
    private MutableLiveData<NetworkState> initialState;
    /**
     * The arguments of the last loadAfter call, replayed by retryAfter.
     */
    private LoadParams<String> afterParams;
    private LoadCallback afterCallback;
    /**
     * The state of later pages. An empty later page counts as success, and being offline is
     * reported as an error with the offline message.
     */
    private MutableLiveData<NetworkState> afterState;
    private YouTubeService apiService;
    private String videoId;

    /**
     * Both LiveData objects are created here, before any load, so observers that switch to this
     * source can attach at once.
     */
    CommentThreadDataSource(String videoId) {
        initialState = new MutableLiveData<>();
        afterState = new MutableLiveData<>();
        apiService = YouTubeClientFactory.getYouTubeService();
        this.videoId = videoId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> loadInitialParams, @NonNull final LoadInitialCallback<String, CommentThread> initialCallback) {
        this.initialParams = loadInitialParams;
        this.initialCallback = initialCallback;
        // Connectivity is checked before any request. When offline, nothing is sent and the
        // callback is not invoked until retryInitial succeeds.
        if (NetworkUtils.isConnected())
            requestInitialPage(initialParams, this.initialCallback);
        else
            setInitialOffline(initialState);
    }

    private void requestInitialPage(@NonNull LoadInitialParams<String> loadInitialParams, @NonNull LoadInitialCallback<String, CommentThread> initialCallback) {
        setInitialLoading(initialState);
        // The two "after" arguments are null because this branch uses only the initial params and
        // callback.
        fetchComments(loadInitialParams, initialCallback, null, null, "loadInitial", "");
    }

    /**
     * Only pages after the current one are loaded, so there is no earlier page to request.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<String> loadParams, @NonNull LoadCallback<String, CommentThread> callback) {
        // no-op
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> loadParams, @NonNull final LoadCallback<String, CommentThread> callback) {
        this.afterParams = loadParams;
        this.afterCallback = callback;
        if (NetworkUtils.isConnected()) {
            setAfterLoading(afterState);
            // The key is the next-page token returned with the previous page. For the first
            // loadAfter call, that is the token passed to onResult in the initial branch.
            fetchComments(null, null, afterParams, callback, "loadAfter", afterParams.key);
        } else
            setAfterError(afterState, App.getContext().getString(R.string.offline));
    }

    private void fetchComments(final LoadInitialParams<String> loadInitialParams,
                               final LoadInitialCallback<String, CommentThread> loadInitialCallback,
                               final LoadParams<String> loadParams,
                               final LoadCallback<String, CommentThread> loadCallback,
                               String type,
                               String pageToken) {
        // Each request asks for the "snippet" part of the threads of videoId, ordered by "time",
        // starting at pageToken. FORCE_NETWORK makes it skip the HTTP cache. The requested load
        // sizes from the params are not sent.
        Call<CommentThreadListResponse> commentThreadCall = apiService.getCommentThreads(CacheControl.FORCE_NETWORK.toString(),
                "com.casaldenerd",
                App.getSha1Fingerprint(),
                "snippet",
                videoId,
                "time",
                "YOUR_API_KEY",
                pageToken);
        // The type string must match one of these two literals exactly. Any other value builds the
        // call but never enqueues it.
        if (type.equals("loadInitial")) {
            final List<CommentThread> commentThreads = new ArrayList<>();
            commentThreadCall.enqueue(new Callback<CommentThreadListResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommentThreadListResponse> call, @NonNull Response<CommentThreadListResponse> response) {
                    // isSuccessful accepts any 2xx code, and the extra check narrows this to
                    // exactly 200. A 204, for example, takes the error branch.
                    if (response.isSuccessful() && response.code() == 200) {
                        // A missing body, missing item list or empty item list sets the empty
                        // state, and onResult is not called for the first page.
                        if (response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0) {
                            commentThreads.addAll(response.body().getItems());
                            // The previous key is null because nothing comes before the first
                            // page. A null next token tells the paging library that there are no
                            // more pages.
                            loadInitialCallback.onResult(commentThreads, null, response.body().getNextPageToken());
                            setInitialSuccess(initialState);
                        } else {
                            setInitialEmpty(initialState, App.getContext().getString(R.string.lista_vazia_comments));
                        }
                    } else {
                        setInitialError(initialState, App.getContext().getString(R.string.ops));
                        AppLogger.logError(App.getContext().getString(R.string.falha_get_commment_threads));
                    }
                }

                // Transport failures have no response. They are logged together with the throwable
                // and reported with the same generic error message as a bad status code.
                @Override
                public void onFailure(@NonNull Call<CommentThreadListResponse> call, @NonNull Throwable t) {
                    setInitialError(initialState, App.getContext().getString(R.string.ops));
                    AppLogger.logError(App.getContext().getString(R.string.falha_get_commment_threads));
                    AppLogger.logException(t);
                }
            });
        } else if (type.equals("loadAfter")) {
            final List<CommentThread> commentThreads = new ArrayList<>();
            commentThreadCall.enqueue(new Callback<CommentThreadListResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommentThreadListResponse> call, @NonNull Response<CommentThreadListResponse> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        // Unlike the initial branch, an empty item list is accepted here and
                        // passed on as a page with no items.
                        if (response.body() != null && response.body().getItems() != null) {
                            commentThreads.addAll(response.body().getItems());
                            // The returned token becomes the key of the next loadAfter call. A
                            // null token ends paging.
                            loadCallback.onResult(commentThreads, response.body().getNextPageToken());
                            setAfterSuccess(afterState);
                        } else {
                            setAfterError(afterState, App.getContext().getString(R.string.ops));
                            AppLogger.logError(App.getContext().getString(R.string.falha_get_commment_threads));
                        }
                    } else {
                        setAfterError(afterState, App.getContext().getString(R.string.ops));
                        AppLogger.logError(App.getContext().getString(R.string.falha_get_commment_threads));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommentThreadListResponse> call, @NonNull Throwable t) {
                    setAfterError(afterState, App.getContext().getString(R.string.ops));
                    AppLogger.logError(App.getContext().getString(R.string.falha_get_commment_threads));
                    AppLogger.logException(t);
                }
            });
        }
    }

    /**
     * Read by the view model's switchMap to follow whichever source is current.
     */
    MutableLiveData<NetworkState> getInitialState() {
        return initialState;
    }

    MutableLiveData<NetworkState> getAfterState() {
        return afterState;
    }

    /**
     * This goes back through loadAfter, so connectivity is checked again and the loading state is
     * published again.
     */
    void retryAfter() {
        loadAfter(afterParams, afterCallback);
    }

    /**
     * Repeats loadInitial's offline check with the stored params and callback.
     */
    void retryInitial() {
        if (NetworkUtils.isConnected())
            requestInitialPage(initialParams, initialCallback);
        else
            setInitialOffline(initialState);
    }

}
