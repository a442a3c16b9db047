package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentReplies.CommentsActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task deletes a comment.
 */
public class DeleteCommentTask extends AsyncTask<Account, Void, String> {

    private WeakReference<CommentsActivity> activityRef;
    private String commentId;
    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param commentId   the ID of the comment to delete
     */
    public DeleteCommentTask(CommentsActivity activity, String commentId) {
        activityRef = new WeakReference<CommentsActivity>(activity);
        this.commentId = commentId;

    }

    @Override
    protected String doInBackground(Account... params) {
        return deleteComment(params);
    }

    /**
     * Calls the Youtube Data API to delete the comment for the first given account.
     */
    protected String deleteComment(Account... account) {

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
            timber.log.Timber.e(ex, "DelCommentTask:exception");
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
