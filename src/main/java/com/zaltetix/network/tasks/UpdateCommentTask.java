package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsFragment;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task updates the text of a comment.
 */
public class UpdateCommentTask extends AsyncTask<Account, Void, String> {

    private WeakReference<CommentThreadsFragment> fragmentRef;
    private String commentId;
    private String text;

    /**
     * Constructor for the task.
     *  @param fragment the caller fragment
     * @param commentId   the ID of the comment to update
     * @param text        the new text of the comment
     */
    public UpdateCommentTask(CommentThreadsFragment fragment, String commentId, String text) {
        fragmentRef = new WeakReference<CommentThreadsFragment>(fragment);
        this.commentId = commentId;
        this.text = text;

    }

    @Override
    protected String doInBackground(Account... params) {
        return updateComment(params);
    }

    /**
     * Calls the Youtube Data API to update the comment for the first given account.
     */
    protected String updateComment(Account... account) {

        if (fragmentRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {
                App.getCredential().setSelectedAccount(account[0]);

                Comment comment = new Comment();
                comment.set("id", commentId);
                CommentSnippet snippet = new CommentSnippet();
                snippet.set("textOriginal", text);

                comment.setSnippet(snippet);

                App
                        .getYouTube()
                        .comments()
                        .update("snippet", comment)
                        .execute();
            }

        } catch (final UserRecoverableAuthIOException e) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().onRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "CommentTaskUpdate:exception");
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
