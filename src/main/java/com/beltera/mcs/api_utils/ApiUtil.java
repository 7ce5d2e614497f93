package com.beltera.mcs.api_utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client the card screens' direct web requests (dynamic links' pages) share. */
public final class ApiUtil {
    private static final long TIMEOUT_SECONDS = 30;
    private static OkHttpClient client;

    private ApiUtil() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
