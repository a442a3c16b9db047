/*
 * Subscribes an account to a channel on AsyncTask's background thread and returns the new
 * subscription's id to VideoPlayerActivity. The task selects the given Account on App's credential
 * and wraps channelId in a ResourceId of kind "youtube#channel" inside a SubscriptionSnippet. It
 * then inserts the Subscription, asking for the snippet and contentDetails parts. On the main
 * thread, the returned id, or null after any failure, is passed to setSubscriptionId. That id is
 * the kind of value UnsubscribeTask later deletes.
 */
package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.player.VideoPlayerActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionSnippet;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 *Subclass of AsyncTask. This task subscribes the user to a channel specified by ID channelId.
 */
public class SubscribeTask extends AsyncTask<Account, Void, String> {

    /**
     * Weak, so the task does not keep a closed activity alive; if the activity has been collected,
     * the result is dropped.
     */
    private WeakReference<VideoPlayerActivity> activityRef;
    private String channelId;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param channelId  the id of the channel
     */
    public SubscribeTask(VideoPlayerActivity activity, String channelId) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
        this.channelId = channelId;
    }

    @Override
    protected String doInBackground(Account... params) {
        return subscribe(params);
    }

    /**
     * Background task to call Youtube Data API to subscribe to the channel.
     */
    protected String subscribe(Account... account) {

        // No request is made once the activity is gone; the null then reaches deliverResult, which
        // finds no activity either.
        if (activityRef.get() == null) {
            return null;
        }

        try {
            // Without a credential nothing is sent, and a live activity receives null as the
            // subscription id.
            if (App.getCredential() != null) {

                // Only account[0] is read, so execute must be given at least one Account. An empty
                // array throws outside the IOException handlers.
                App.getCredential().setSelectedAccount(account[0]);

                ResourceId resourceId = new ResourceId();
                resourceId.setChannelId(channelId);
                // The kind tells the API that the resource being subscribed to is a channel.
                resourceId.setKind("youtube#channel");

                SubscriptionSnippet subscriptionSnippet = new SubscriptionSnippet();
                subscriptionSnippet.setResourceId(resourceId);

                Subscription subscription = new Subscription();
                subscription.setSnippet(subscriptionSnippet);

                // Asks for snippet and contentDetails in the response, but only the id is read
                // from it.
                com.google.api.services.youtube.YouTube.Subscriptions.Insert subscribeCommand =
                        App.getYouTube().subscriptions().insert("snippet,contentDetails", subscription);

                // Blocks until the server replies, which is why it runs on the worker thread.
                Subscription returnedSubscription = subscribeCommand.execute();

                //return the id of added subscription
                return returnedSubscription.getId();
            }
        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                // Checked again because the activity may be collected during the call; the
                // exception carries the intent that lets the user grant access.
                activityRef.get().handleRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            // Other failures, HTTP errors included, are logged and produce a null id.
            timber.log.Timber.e(ex, "Subscribe:exception");
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * Runs on the main thread; a null result means no subscription was created.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);

        // Skips the update if the activity was destroyed while the request ran.
        if (activityRef.get() != null) {
            activityRef.get().setSubscriptionId(result);
        }
    }

}
