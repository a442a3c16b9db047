package com.zaltetix.fragments.commentThreads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public class CommentThreadsActivity extends AppCompatActivity {

    public void onRecoverableAuthError(UserRecoverableAuthIOException e) {
    }
}
