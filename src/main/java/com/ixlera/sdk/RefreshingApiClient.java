/*
 * ApiClient that also keeps the shared TokenRefresher for subclasses, obtained after the API is
 * built.
 */
package com.ixlera.sdk;

import java.util.List;

import okhttp3.Interceptor;

public class RefreshingApiClient<T> extends ApiClient<T>{
    protected final TokenRefresher refresher;

    protected RefreshingApiClient(SdkConfig config, List<Interceptor> interceptors, Class<T> apiClass) {
        super(config, interceptors, apiClass);
        this.refresher = TokenRefresher.getInstance();
    }
}
