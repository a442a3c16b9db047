/*
 * Turns the data source factory into a LiveData of paged comment threads and exposes two state
 * streams, one for the first page and one for later pages. Each stream switches to the LiveData of
 * every new source the factory posts. retry and refresh act on whichever source the factory
 * created last.
 */
package com.zaltetix.fragments.commentThreads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.zaltetix.network.models.common.CommentThread;
import com.zaltetix.network.status.NetworkState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class CommentThreadViewModel extends ViewModel {

    private LiveData<PagedList<CommentThread>> commentThreads;
    private LiveData<NetworkState> networkState;
    private LiveData<NetworkState> refreshState;
    private CommentThreadDataSourceFactory dataSourceFactory;
    private ExecutorService executorService;

    CommentThreadViewModel(String videoId) {
        // These five threads run the paging fetches. The pool is shut down in onCleared.
        executorService = Executors.newFixedThreadPool(5);
        dataSourceFactory = new CommentThreadDataSourceFactory(videoId);
        // switchMap drops the old source's state when the factory posts a new source after
        // invalidation, so observers see only the current source.
        networkState = Transformations.switchMap(dataSourceFactory.getSourceLiveData(), CommentThreadDataSource::getInitialState);
        refreshState = Transformations.switchMap(dataSourceFactory.getSourceLiveData(), CommentThreadDataSource::getAfterState);
        // Placeholders are off, so the list size equals the number of loaded items. The 10 and 20
        // size hints are never read by the data source.
        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(20).build();
        commentThreads = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(executorService).build();
    }

    LiveData<PagedList<CommentThread>> getCommentThreads() {
        return commentThreads;
    }

    LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    LiveData<NetworkState> getRefreshState() {
        return refreshState;
    }

    /**
     * Retries only a failed later page; the first page is retried through the source's
     * retryInitial.
     */
    void retry() {
        dataSourceFactory.getCurrentSource().retryAfter();
    }

    /**
     * A new source loads the first page again: the current one may have passed it on already.
     */
    void refresh() {
        // Invalidation makes the paged list builder call the factory's create again, and the new
        // source starts over from the first page.
        dataSourceFactory.getCurrentSource().invalidate();
    }

    @Override
    protected void onCleared() {
        executorService.shutdown();
    }
}
