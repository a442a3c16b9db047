/*
 * Immutable value implementation of NetworkState that holds a status code and an optional message,
 * with value-based equals, hashCode and toString. Instances come only from the nested Builder,
 * whose build step checks that a status was set. toBuilder copies an instance back into a Builder,
 * so one field can change while the other is kept.
 */
package com.zaltetix.network.status;

import androidx.annotation.Nullable;

final class AutoValue_NetworkState extends NetworkState {

    private final int status;
    private final String message;

    private AutoValue_NetworkState(
            int status,
            @Nullable String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public int status() {
        return status;
    }

    @Nullable
    @Override
    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "NetworkState{"
                + "status=" + status + ", "
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NetworkState) {
            NetworkState that = (NetworkState) o;
            // Compares through the accessors, so any NetworkState with the same status and an
            // equal or likewise-null message counts as equal.
            return (this.status == that.status())
                    && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash, with int
        // overflow wrapping silently. A null message adds 0, so equal values always hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.status;
        h$ *= 1000003;
        h$ ^= (message == null) ? 0 : this.message.hashCode();
        return h$;
    }

    @Override
    public NetworkState.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends NetworkState.Builder {
        /**
         * Boxed so that null can mark a status that was never set.
         */
        private Integer status;
        private String message;
        Builder() {
        }
        private Builder(NetworkState source) {
            this.status = source.status();
            this.message = source.message();
        }
        @Override
        public NetworkState.Builder status(int status) {
            this.status = status;
            return this;
        }
        @Override
        public NetworkState.Builder message(@Nullable String message) {
            this.message = message;
            return this;
        }
        @Override
        public NetworkState build() {
            // Collects the names of unset required fields. Only status is required, and a Builder
            // from NetworkState.builder() already holds LOADING, so this throws only for a bare
            // new Builder().
            String missing = "";
            if (this.status == null) {
                missing += " status";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_NetworkState(
                    this.status,
                    this.message);
        }
    }

}
