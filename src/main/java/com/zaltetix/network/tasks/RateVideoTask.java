package com.zaltetix.network.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import com.zaltetix.application.App;
import com.zaltetix.player.VideoPlayerActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.YouTube;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Background task to update the rating of a video and to return the requested rating.
 */
public class RateVideoTask extends AsyncTask<Account, Void, String> {

    private WeakReference<VideoPlayerActivity> activityRef;
    private String videoId;
    private String rating;

    /**
     * Constructor for the task.
     *
     * @param activity the caller activity
     * @param videoId  the id of the video
     * @param rating   the new video rating (like, dislike, none)
     */
    public RateVideoTask(VideoPlayerActivity activity, String videoId, String rating) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
        this.videoId = videoId;
        this.rating = rating;
    }

    @Override
    protected String doInBackground(Account... params) {
        return rateVideo(params);
    }

    /**
     * Background task to call Youtube Data API to update current user rating.
     */
    protected String rateVideo(Account... account) {

        if (activityRef.get() == null) {
            return null;
        }

        try {
            if (App.getCredential() != null) {

                App.getCredential().setSelectedAccount(account[0]);

                YouTube.Videos.Rate request = App
                        .getYouTube()
                        .videos()
                        .rate(videoId, rating);


                request.execute();
                return request.getRating();
            }
        } catch (final UserRecoverableAuthIOException e) {
            if (activityRef.get() != null) {
                activityRef.get().handleRecoverableAuthError(e);
            }
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "RateVideo:exception");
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
