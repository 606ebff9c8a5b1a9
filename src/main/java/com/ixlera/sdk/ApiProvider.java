package com.ixlera.sdk;

/**
 * Retrofit services of the SDK's server, built on the SDK configuration (its base URL comes from
 * Ixlera.Builder.baseUrl).
 */
public final class ApiProvider {

    private ApiProvider() {
    }

    public static EventApi getEventApi() {
        return RetrofitProvider.getInstance().createRetrofit(GsonConfig.getInstance(), null).create(EventApi.class);
    }

    public static SimpleAuthApi getSimpleAuthApi() {
        return (SimpleAuthApi) AuthServiceImpl.getInstance();
    }

    public static ServerTimeApi getApi() {
        return RetrofitProvider.getInstance().createRetrofit(GsonConfig.getInstance(), null).create(ServerTimeApi.class);
    }
}
