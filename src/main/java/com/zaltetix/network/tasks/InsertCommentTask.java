package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentReplies.CommentsActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task inserts a reply to an existing comment.
 */
public class InsertCommentTask extends AsyncTask<Account, Void, String> {

    private WeakReference<CommentsActivity> activityRef;
    private String parentId;
    private String text;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param parentId   the ID of the comment being replied to
     * @param text       the text of the reply
     */
    public InsertCommentTask(CommentsActivity activity, String parentId, String text) {
        activityRef = new WeakReference<CommentsActivity>(activity);
        this.parentId = parentId;
        this.text = text;

    }

    @Override
    protected String doInBackground(Account... params) {
        return insertComment(params);
    }

    /**
     * Calls the Youtube Data API to insert the reply for the first given account.
     */
    protected String insertComment(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {
                App.getCredential().setSelectedAccount(account[0]);

                Comment comment = new Comment();
                CommentSnippet snippet = new CommentSnippet();
                snippet.setParentId(parentId);
                snippet.setTextOriginal(text);
                comment.setSnippet(snippet);

                App
                        .getYouTube()
                        .comments()
                        .insert("snippet", comment)
                        .execute();
            }

        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().onRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "CommentAdd:exception");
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
