/*
 * Static helpers that post a NetworkState to a caller's MutableLiveData, one helper per status.
 * The Initial and After pairs build identical values. The empty, offline and error states carry
 * text from string resources, read through the App context.
 */
package com.zaltetix.network.status;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zaltetix.application.App;
import com.casaldenerd.R;

import util.logging.AppLogger;

public class NetworkStatusChange {

    public static void setInitialLoading(@NonNull MutableLiveData<NetworkState> networkState) {
        // postValue can be called from any thread. The value reaches observers later on the main
        // thread, and if several posts land before that, only the last one is delivered.
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.LOADING)
                .build());
    }


    public static void setInitialSuccess(@NonNull MutableLiveData<NetworkState> networkState) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.SUCCESS)
                .build());
    }

    public static void setInitialEmpty(@NonNull MutableLiveData<NetworkState> networkState) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.EMPTY)
                .message(App.getContext().getString(R.string.empty_list))
                .build());
    }

    /**
     * Same as the overload above but with caller-supplied text, which may be null because message
     * is nullable.
     */
    public static void setInitialEmpty(@NonNull MutableLiveData<NetworkState> networkState, String message) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.EMPTY)
                .message(message)
                .build());
    }

    public static void setInitialOffline(@NonNull MutableLiveData<NetworkState> networkState) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.OFFLINE)
                .message(App.getContext().getString(R.string.offline))
                .build());
    }

    /**
     * The detailed message only goes to the log, and observers get the generic R.string.ops text,
     * so the raw error never reaches the UI state.
     */
    public static void setInitialError(@NonNull MutableLiveData<NetworkState> networkState, String message) {
        AppLogger.logError(message);
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.ERROR)
                .message(App.getContext().getString(R.string.ops))
                .build());
    }

    public static void setAfterLoading(@NonNull MutableLiveData<NetworkState> networkState) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.LOADING)
                .build());
    }

    public static void setAfterSuccess(@NonNull MutableLiveData<NetworkState> networkState) {
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.SUCCESS)
                .build());
    }

    /**
     * Logs and posts exactly as setInitialError does.
     */
    public static void setAfterError(@NonNull MutableLiveData<NetworkState> networkState, String message) {
        AppLogger.logError(message);
        networkState.postValue(NetworkState.builder()
                .status(NetworkState.Status.ERROR)
                .message(App.getContext().getString(R.string.ops))
                .build());
    }
}
