/*
 * A comment thread parsed from JSON: its id, its top-level comment and its reply count. The count
 * is a primitive, so a missing value reads as 0.
 */
package com.zaltetix.network.models.common;

public class CommentThread {

    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private Comment topLevelComment;
        private long totalReplyCount;

        public Comment getTopLevelComment() {
            return topLevelComment;
        }

        public long getTotalReplyCount() {
            return totalReplyCount;
        }
    }
}
