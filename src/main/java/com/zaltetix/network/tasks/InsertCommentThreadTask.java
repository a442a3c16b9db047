/*
 * Posts a new top-level comment on a video through App's YouTube client, on AsyncTask's background
 * thread. The caller runs it with an Account. The task selects that account on App's credential,
 * puts the text in a Comment nested in a CommentThreadSnippet tied to the video, and inserts it as
 * a CommentThread with part "snippet". A recoverable auth failure goes to the activity, other I/O
 * errors are only logged, and the result handed to onPostExecute is always null.
 */
package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadSnippet;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task inserts a top-level comment on a video.
 */
public class InsertCommentThreadTask extends AsyncTask<Account, Void, String> {

    /**
     * Held weakly so a pending task does not keep a closed activity in memory.
     */
    private WeakReference<CommentThreadsActivity> activityRef;
    private String videoId;
    private String text;
    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param videoId   the ID of the video being replied to
     * @param text      the text of the comment
     */
    public InsertCommentThreadTask(CommentThreadsActivity activity, String videoId, String text) {
        activityRef = new WeakReference<CommentThreadsActivity>(activity);
        this.videoId = videoId;
        this.text = text;
    }

    @Override
    protected String doInBackground(Account... params) {
        return insertCommentThread(params);
    }


    /**
     * Calls the Youtube Data API to insert the comment thread for the first given account.
     */
    protected String insertCommentThread(Account... account) {

        // Returns before any request once the activity has been collected.
        if (activityRef.get() == null) {
            return null;
        }

        try {
            // With no credential the request is skipped and null is returned.
            if (App.getCredential() != null) {
                // Only the first Account is read, so execute must be given at least one. An empty
                // array throws outside the IOException handlers.
                App.getCredential().setSelectedAccount(account[0]);

                // Builds the nesting the insert needs: the text in the comment snippet, that
                // comment as topLevelComment, and the video id on the thread snippet.
                CommentSnippet commentSnippet = new CommentSnippet();
                commentSnippet.setTextOriginal(text);

                Comment topLevelComment = new Comment();
                topLevelComment.setSnippet(commentSnippet);

                CommentThreadSnippet commentThreadSnippet = new CommentThreadSnippet();
                commentThreadSnippet.setVideoId(videoId);
                commentThreadSnippet.setTopLevelComment(topLevelComment);

                CommentThread commentThread = new CommentThread();
                commentThread.setSnippet(commentThreadSnippet);

                // Only the snippet part is sent, and the CommentThread returned by the server is
                // not kept.
                App
                        .getYouTube()
                        .commentThreads()
                        .insert("snippet", commentThread)
                        .execute();
            }

        } catch (final UserRecoverableAuthIOException e) {
            // Checked again because the activity can be collected while the call is in progress.
            if (activityRef.get() != null) {
                activityRef.get().onRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            // Other I/O failures, including HTTP error responses, are only logged.
            timber.log.Timber.e(ex, "CommentThreadAdd:exception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * Only calls AsyncTask's own onPostExecute, which does nothing; it is a protected hook that
     * subclasses can override.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
    }
}
