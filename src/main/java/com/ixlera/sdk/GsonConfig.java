/*
 * Single SdkConfig for the SDK's HTTP setup. Its Gson uses a UTC date adapter for Date, the given
 * date pattern, unchanged field names and pretty printing. The base URL comes from Ixlera when
 * set, with a fixed fallback. Timeouts and the cache age are constants, and no HTTP cache is
 * supplied.
 */
package com.ixlera.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.UtcDateTypeAdapter;

import java.util.Date;

import okhttp3.Cache;

public class GsonConfig implements SdkConfig, Cloneable {

    private static SdkConfig instance;

    /**
     * Built during construction and calling getDateFormat, so an override of that method runs
     * before a subclass's own fields are set.
     */
    private final Gson gson = new GsonBuilder()
            .setDateFormat(getDateFormat())
            .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create();

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new GsonConfig();
        }
        return instance;
    }

    @Override
    public String getVersion() {
        return "4.4";
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = Ixlera.getBaseUrl();
        // Falls back to the built-in URL whenever Ixlera reports no base URL.
        return baseUrl != null ? baseUrl : "https://api.service.example/";
    }

    public String getDateFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    protected GsonConfig() {
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public int getConnectTimeout() {
        return 60;
    }

    @Override
    public int getReadTimeout() {
        return 60;
    }

    @Override
    public long getCacheMaxAge() {
        return 60L;
    }

    @Override
    public Cache getCache() {
        return null;
    }
}
