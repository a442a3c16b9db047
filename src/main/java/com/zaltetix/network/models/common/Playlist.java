package com.zaltetix.network.models.common;

public class Playlist {

    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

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
