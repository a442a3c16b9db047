package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task deletes a top-level comment.
 */
public class DeleteCommentThreadTask extends AsyncTask<Account, Void, String> {

    private WeakReference<CommentThreadsActivity> activityRef;
    private String commentId;
    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param commentId   the ID of the comment to delete
     */
    public DeleteCommentThreadTask(CommentThreadsActivity activity, String commentId) {
        activityRef = new WeakReference<CommentThreadsActivity>(activity);
        this.commentId = commentId;

    }

    @Override
    protected String doInBackground(Account... params) {
        return deleteCommentThread(params);
    }

    /**
     * Calls the Youtube Data API to delete the comment for the first given account.
     */
    protected String deleteCommentThread(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {
                App.getCredential().setSelectedAccount(account[0]);

                App
                        .getYouTube()
                        .comments()
                        .delete(commentId)
                        .execute();
            }

        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().onRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "DelCommentThreadTask:exception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
    }
}
