/*
 * A video parsed from JSON: its id plus nested snippet, content details and statistics objects,
 * each null when absent from the answer. The counts are primitive longs, so a missing count reads
 * as 0 rather than null.
 */
package com.zaltetix.network.models.common;

public class Video {

    private String id;
    private Snippet snippet;
    private ContentDetails contentDetails;
    private Statistics statistics;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public static class Snippet {
        private String title;
        private String channelTitle;
        /**
         * Kept as the raw string from the answer; nothing here parses it into a time.
         */
        private String publishedAt;

        public String getTitle() {
            return title;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public String getPublishedAt() {
            return publishedAt;
        }
    }

    public static class ContentDetails {
        /**
         * Also the raw string, not converted into a length of time.
         */
        private String duration;

        public String getDuration() {
            return duration;
        }
    }

    public static class Statistics {
        private long viewCount;
        private long likeCount;

        public long getViewCount() {
            return viewCount;
        }

        public long getLikeCount() {
            return likeCount;
        }
    }
}
