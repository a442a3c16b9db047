package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.player.VideoPlayerActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.SubscriptionListResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Class extending AsyncTask executes the API call to determine whether a user is subscribed to a
 * given channel.
 */
public class ListSubscriptionsTask extends AsyncTask<Account, Void, String> {

    private WeakReference<VideoPlayerActivity> activityRef;

    private String channelId;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param channelId    for which the API call returns subscription status
     */
    public ListSubscriptionsTask(VideoPlayerActivity activity, String channelId) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
        this.channelId = channelId;
    }

    @Override
    protected String doInBackground(Account... params) {
        return listSubscriptions(params);
    }

    /**
     * Background task to call the API to get user subscriptions for a given channel and return the
     * response as a string.
     */
    protected String listSubscriptions(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {
                App.getCredential().setSelectedAccount(account[0]);

                com.google.api.services.youtube.YouTube.Subscriptions.List subscriptionsListCommand =
                        App.getYouTube().subscriptions().list("snippet");

                subscriptionsListCommand.setForChannelId(channelId);
                subscriptionsListCommand.setMine(true);

                SubscriptionListResponse response = subscriptionsListCommand.execute();

                if (response != null) {
                    return response.toString();
                }
            }
        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().handleRecoverableAuthError(e);
            }
        } catch (IOException ignored) {
        }

        return null;
    }

    /**
     * This method is called when the list of subscriptions is returned from the API.
     *
     * @param result the API response as a string, or null on failure.
     */
    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);

        if (activityRef.get() != null) {
            activityRef.get().onSubscriptionLoaded(result);
        }
    }
}
