package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client API key to every request: the one Client.changeApiKey stored as the client id,
 * else the one given to Ixlera.Builder.
 */
public class HeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        AccountManager account = AppInfo.getAccountManager();
        String apiKey = account.hasClientId() ? account.getClientId() : Ixlera.getClientApiKey();
        if (apiKey != null) {
            builder.header("Api-Key", apiKey);
        }
        return chain.proceed(builder.build());
    }
}
