/*
 * Fixed SDK settings served from a lazily created singleton: version "4.4", the base URL from
 * Ixlera or a fallback, timeouts of 60, a cache max age of 60, and one shared Gson built at
 * construction.
 */
package com.ixlera.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.UtcDateTypeAdapter;

import java.util.Date;

import okhttp3.Cache;

public class SdkConfigImpl implements SdkConfig, Cloneable {
    private final Gson gson;
    private static SdkConfig instance;

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfigImpl();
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
        return baseUrl != null ? baseUrl : "https://api.snrapi.com/";
    }

    @Override
    public Cache getCache() {
        // A new Cache is built on each call in the app cache directory; 10485760 bytes is 10 ×
        // 1024 × 1024, or 10 MiB.
        return new Cache(Ixlera.getApplicationContext().getCacheDir(), 10485760L);
    }

    public String getDateFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    protected SdkConfigImpl() {
        // For Date fields, the registered UtcDateTypeAdapter takes precedence over setDateFormat.
        // IDENTITY keeps Java field names as the JSON keys.
        this.gson = new GsonBuilder().setDateFormat(this.getDateFormat()).registerTypeAdapter(Date.class, new UtcDateTypeAdapter()).setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setPrettyPrinting().create();
    }

    @Override
    public Gson getGson() {
        return this.gson;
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
}
