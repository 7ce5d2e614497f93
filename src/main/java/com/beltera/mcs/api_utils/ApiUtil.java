package com.beltera.mcs.api_utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one HTTP client the card app's direct (OkHttp) calls share, with the card app's timeouts. */
public final class ApiUtil {
    private static final long TIMEOUT_SECONDS = 60;
    private static OkHttpClient client;

    private ApiUtil() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
