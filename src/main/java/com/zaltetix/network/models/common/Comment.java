/*
 * One comment parsed from JSON: an id and a snippet holding what a row draws. There are no
 * setters, so a field missing from the answer stays null, or 0 for the like count.
 */
package com.zaltetix.network.models.common;

public class Comment {

    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private String authorDisplayName;
        private String textOriginal;
        private long likeCount;
        private String publishedAt;

        public String getAuthorDisplayName() {
            return authorDisplayName;
        }

        public String getTextOriginal() {
            return textOriginal;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public String getPublishedAt() {
            return publishedAt;
        }
    }
}
