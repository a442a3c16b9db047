package com.zaltetix.network.api;

import com.zaltetix.application.App;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The Retrofit builder is initialised only once; the implementation of the service is created
 * each time it is requested.
 */
public class YouTubeClientFactory {

    private static Retrofit.Builder retrofitBuilder;

    public synchronized static YouTubeService getYouTubeService() {
        if (retrofitBuilder == null) {
            //Interceptor for logging, not added to the client
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    timber.log.Timber.tag("OkHttp").d(message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            //Caches okhttp responses with Cache-Control headers
            Cache cache = new Cache(
                    new File(App.getContext().getCacheDir(), "http-cache"),
                    100 * 1024 * 1024); // 100 MB

            //Initialise OkHttp
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .addNetworkInterceptor(createCacheInterceptor())
                    .build();

            //Retrofit init
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(ApiDefaults.rootUrl + "youtube/v3/")
                    .client(okHttpClient)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        }

        return retrofitBuilder.build().create(YouTubeService.class);
    }

    /**
     * Creates an interceptor that rewrites the cache header of the responses.
     *
     * @return an {@link Interceptor} that uses network caching
     */
    private static Interceptor createCacheInterceptor() {
        return chain -> rewriteCacheControl(chain);
    }

    /**
     * Rewrite the OkHttp cache header
     *
     * @param chain {@link Interceptor.Chain} of an interceptor
     * @return the response with the rewritten Cache-Control header
     */
    private static Response rewriteCacheControl(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(30, TimeUnit.MINUTES)
                .build();

        return response.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .build();
    }

}
