/*
 * Supplies the video id to CommentThreadViewModel, which has no no-argument constructor;
 * modelClass is not consulted, and the result is cast to T without a check.
 */
package com.zaltetix.fragments.commentThreads;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CommentThreadViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private String videoId;

    CommentThreadViewModelFactory(String videoId) {
        this.videoId = videoId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CommentThreadViewModel(videoId);
    }
}
