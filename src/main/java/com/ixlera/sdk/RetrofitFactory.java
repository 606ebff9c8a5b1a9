package com.ixlera.sdk;

import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * The interface declare creating retrofit with okhttpclient
 *
 */
public interface RetrofitFactory {

    /**
     * Create retrofit with okhttpclient with sdkconfig
     *
     * @param sdkConfig SdkConfig value
     * @param interceptors a list of interceptors (nullable)
     * @return Retrofit value
     */
    Retrofit createRetrofit(SdkConfig sdkConfig, List<Interceptor> interceptors);
}
