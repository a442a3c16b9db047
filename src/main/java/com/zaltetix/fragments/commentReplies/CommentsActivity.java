package com.zaltetix.fragments.commentReplies;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public class CommentsActivity extends AppCompatActivity {

    public void onRecoverableAuthError(UserRecoverableAuthIOException e) {
    }
}
