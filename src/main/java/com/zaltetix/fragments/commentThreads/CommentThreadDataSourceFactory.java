/*
 * Builds a fresh comment thread data source for one video each time the paging library asks for
 * one. It keeps the latest source for direct calls and posts it to a LiveData, so the view model's
 * state streams can switch to it.
 */
package com.zaltetix.fragments.commentThreads;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

public class CommentThreadDataSourceFactory extends DataSource.Factory {

    private CommentThreadDataSource currentSource;
    private MutableLiveData<CommentThreadDataSource> sourceLiveData;
    private String videoId;

    CommentThreadDataSourceFactory(String videoId) {
        sourceLiveData = new MutableLiveData<>();
        this.videoId = videoId;
    }

    @NonNull
    @Override
    public DataSource create() {
        currentSource = new CommentThreadDataSource(videoId);
        // postValue delivers the source to observers later, on the main thread. currentSource is
        // already updated when create returns.
        sourceLiveData.postValue(currentSource);
        return currentSource;
    }

    CommentThreadDataSource getCurrentSource() {
        return currentSource;
    }

    MutableLiveData<CommentThreadDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
