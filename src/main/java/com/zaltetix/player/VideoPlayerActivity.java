package com.zaltetix.player;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public class VideoPlayerActivity extends AppCompatActivity {

    public void handleRecoverableAuthError(UserRecoverableAuthIOException e) {
    }

    public void updateRatingState(String rating) {
    }

    public void onSubscriptionLoaded(String result) {
    }

    public void setSubscriptionId(String subscriptionId) {
    }
}
