package com.ixlera.sdk.core.utils;

import java.net.URI;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * The host of a URL, e.g. "https://api.example.com/v4/" gives "api.example.com".
     */
    public static String cutUrl(String url) {
        return URI.create(url).getHost();
    }
}
