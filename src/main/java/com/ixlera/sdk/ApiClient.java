/*
 * Builds a Retrofit implementation of the given API interface from the shared RetrofitProvider and
 * keeps it in api for subclasses.
 */
package com.ixlera.sdk;

import java.util.List;

import okhttp3.Interceptor;

public class ApiClient<T> {

    protected T api;

    protected ApiClient(SdkConfig config, List<Interceptor> interceptors, Class<T> apiClass) {
        api = RetrofitProvider.getInstance().createRetrofit(config, interceptors).create(apiClass);
    }
}
