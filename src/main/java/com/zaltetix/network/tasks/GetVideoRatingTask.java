package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.player.VideoPlayerActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.VideoGetRatingResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Background task to load the current user rating of a video and to return that rating back to the
 * activity.
 */
public class GetVideoRatingTask extends AsyncTask<Account, Void, String> {

    private WeakReference<VideoPlayerActivity> activityRef;
    private String videoId;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param videoId  the id of the video
     */
    public GetVideoRatingTask(VideoPlayerActivity activity, String videoId) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
        this.videoId = videoId;
    }

    @Override
    protected String doInBackground(Account... params) {
        return getVideoRating(params);
    }

    /**
     * Background task to call Youtube Data API to get current user rating.
     */
    protected String getVideoRating(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {

                App.getCredential().setSelectedAccount(account[0]);

                VideoGetRatingResponse response = App
                        .getYouTube()
                        .videos()
                        .getRating(videoId)
                        .execute();

                // get the rating.
                if (response != null && !response.getItems().isEmpty()) {
                    return response.getItems().get(0).getRating();
                }

            }
        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().handleRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "GetRating:exception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);

        if (activityRef.get() != null) {
            activityRef.get().updateRatingState(result);
        }
    }

}
