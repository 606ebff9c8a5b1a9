package com.ixlera.sdk;

import com.google.gson.Gson;

import okhttp3.Cache;

/**
 * SDK configuration: API base URL, version string, Gson, timeouts and OkHttp cache.
 */
public interface SdkConfig {
    String getVersion();

    String getBaseUrl();

    Gson getGson();

    long getCacheMaxAge();

    int getConnectTimeout();

    int getReadTimeout();

    /**
     * SdkConfigImpl returns a newly built Cache on each call.
     */
    Cache getCache();
}
