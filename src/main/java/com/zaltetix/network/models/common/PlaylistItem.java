/*
 * A playlist entry parsed from JSON, reduced to the id of the video it points to.
 */
package com.zaltetix.network.models.common;

public class PlaylistItem {

    private ContentDetails contentDetails;

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class ContentDetails {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
