package com.zaltetix.network.models.response;

import java.util.List;

/**
 * A page of a list call: its items and the token of the next page (null on the last page).
 */
public abstract class ListResponse<T> {

    private List<T> items;
    private String nextPageToken;

    public List<T> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
