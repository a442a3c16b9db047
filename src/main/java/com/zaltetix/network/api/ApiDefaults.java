package com.zaltetix.network.api;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

public interface ApiDefaults {
    HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
    JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    // API root URL, ending in "/"; the system property points the app at another server
    String rootUrl = System.getProperty("youtube.api.root", "https://www.googleapis.com/");
}
