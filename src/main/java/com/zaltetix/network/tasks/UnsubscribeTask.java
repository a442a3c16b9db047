package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.player.VideoPlayerActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 *Subclass of AsyncTask. This task unsubscribes the subscription specified by subscriptionId.
 */
public class UnsubscribeTask extends AsyncTask<Account, Void, String> {

    private WeakReference<VideoPlayerActivity> activityRef;
    private String subscriptionId;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param subscriptionId  the id of the subscription
     */
    public UnsubscribeTask(VideoPlayerActivity activity, String subscriptionId) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected String doInBackground(Account... params) {
        return unsubscribe(params);
    }

    /**
     * Background task to call Youtube Data API to delete the subscription.
     */
    protected String unsubscribe(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {

                App.getCredential().setSelectedAccount(account[0]);
                App.getYouTube().subscriptions().delete(subscriptionId).execute();
            }
        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().handleRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "unsubscribe :exception");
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
