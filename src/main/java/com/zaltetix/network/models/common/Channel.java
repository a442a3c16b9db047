/*
 * Holds the parts of a channel parsed from JSON: its title, its subscriber count and the id of its
 * uploads playlist. The uploads id sits one level down, in relatedPlaylists, and getUploads reads
 * through that object.
 */
package com.zaltetix.network.models.common;

public class Channel {

    private Snippet snippet;
    private Statistics statistics;
    private ContentDetails contentDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Snippet {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class Statistics {
        private long subscriberCount;

        public long getSubscriberCount() {
            return subscriberCount;
        }
    }

    public static class ContentDetails {
        private RelatedPlaylists relatedPlaylists;

        /**
         * Throws NullPointerException when the parsed answer had no relatedPlaylists.
         */
        public String getUploads() {
            return relatedPlaylists.uploads;
        }
    }

    static class RelatedPlaylists {
        private String uploads;
    }
}
