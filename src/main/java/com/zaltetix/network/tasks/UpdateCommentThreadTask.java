package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentThreadsFragment;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadSnippet;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Subclass of AsyncTask. This task updates the text of the top-level comment of a comment thread.
 */
public class UpdateCommentThreadTask extends AsyncTask<Account, Void, String> {

    private WeakReference<CommentThreadsFragment> fragmentRef;
    private String threadId;
    private String text;

    /**
     * Constructor for the task.
     *  @param fragment the caller fragment
     * @param threadId   the ID of the comment thread to update
     * @param text       the new text of the top-level comment
     */
    public UpdateCommentThreadTask(CommentThreadsFragment fragment, String threadId, String text) {
        fragmentRef = new WeakReference<CommentThreadsFragment>(fragment);
        this.threadId = threadId;
        this.text = text;

    }

    @Override
    protected String doInBackground(Account... params) {
        return updateCommentThread(params);
    }


    /**
     * Calls the Youtube Data API to update the comment thread for the first given account.
     */
    protected String updateCommentThread(Account... account) {

        if (fragmentRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {
                App.getCredential().setSelectedAccount(account[0]);

                CommentThread commentThread = new CommentThread();
                commentThread.set("id", threadId);
                CommentThreadSnippet snippet = new CommentThreadSnippet();
                Comment topLevelComment = new Comment();
                CommentSnippet commentSnippet = new CommentSnippet();
                commentSnippet.set("textOriginal", text);

                topLevelComment.setSnippet(commentSnippet);
                snippet.setTopLevelComment(topLevelComment);
                commentThread.setSnippet(snippet);

                App
                        .getYouTube()
                        .commentThreads()
                        .update("snippet", commentThread)
                        .execute();
            }

        } catch (final UserRecoverableAuthIOException e) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().onRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "CommentThreadTaskUpdate:exception");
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
