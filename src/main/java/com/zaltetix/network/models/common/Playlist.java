/*
 * A playlist parsed from JSON, of which only the snippet's title is read.
 */
package com.zaltetix.network.models.common;

public class Playlist {

    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
