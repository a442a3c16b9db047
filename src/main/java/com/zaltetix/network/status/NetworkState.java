/*
 * Abstract immutable description of a load state: an int status drawn from the Status constants
 * plus an optional message, created through a Builder that starts at LOADING.
 */
package com.zaltetix.network.status;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class NetworkState {
    /**
     * SOURCE retention makes this a lint-time check only; at runtime status() is a plain int.
     */
    @IntDef({Status.LOADING, Status.SUCCESS, Status.ERROR, Status.EMPTY, Status.OFFLINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int LOADING = 0;
        int SUCCESS = 1;
        int ERROR = 2;
        int EMPTY = 3;
        int OFFLINE = 4;
    }

    public abstract @Status
    int status();

    public @Nullable
    abstract String message();

    public static Builder builder() {
        return new AutoValue_NetworkState.Builder()
                .status(Status.LOADING);
    }

    public static abstract class Builder {
        public abstract Builder status(@Status int val);

        public abstract Builder message(String val);

        public abstract NetworkState build();
    }

    public abstract Builder toBuilder();
}
