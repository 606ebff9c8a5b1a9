/*
 * Builds Retrofit clients for the SDK. A singleton holds a base interceptor list (authentication,
 * headers and, in debug mode, body logging), and each createRetrofit call builds a new
 * OkHttpClient from that list, optional caller interceptors, SdkConfig timeouts and cache, and a
 * certificate pinner. The pinner uses built-in hashes when the Gson config's base URL is one of
 * the known public API URLs and otherwise pins that URL's host to the keys from settings. The
 * resulting Retrofit converts with the shared Gson and returns RxJava3 types.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The class implements {@link RetrofitFactory} and configure Gson converter
 *
 */
public class RetrofitProvider implements RetrofitFactory {

    /**
     * Built once when the singleton is created, so later changes to debug mode or the account
     * manager are not picked up.
     */
    private final List<Interceptor> interceptors;
    private static RetrofitFactory instance;

    private RetrofitProvider(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Creates okhttpclient
     *
     * @param sdkConfig Sdkconfig
     * @param extendedHttpInterceptors a list of interceptors (nullable). The custom interceptors will be added as last
     * @return OkHttpClient
     */
    private OkHttpClient createOkHttpClient(SdkConfig sdkConfig, List<Interceptor> extendedHttpInterceptors) {
        CertificatePinner certificatePinner = buildCertificatePinner();
        // Base interceptors are added first and caller ones after; OkHttp runs application
        // interceptors in the order added, so caller interceptors see requests already changed by
        // authentication and headers.
        int size = this.interceptors.size();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        for(int i = 0; i < size; i++)
        {
            Interceptor interceptor = this.interceptors.get(i);
            httpClient.addInterceptor(interceptor);
        }

        // Null means no extra interceptors, the same as an empty list.
        if (extendedHttpInterceptors != null) {
            int extendedInterceptorsSize = extendedHttpInterceptors.size();
            for(int i = 0; i < extendedInterceptorsSize; i++)
            {
                Interceptor interceptor = extendedHttpInterceptors.get(i);
                httpClient.addInterceptor(interceptor);
            }
        }
        // All durations are read as seconds; the pinner was built from the Gson config's base URL,
        // which is read separately from the sdkConfig base URL that Retrofit uses.
        return httpClient.cache(sdkConfig.getCache())
                .connectTimeout(sdkConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(sdkConfig.getReadTimeout(), TimeUnit.SECONDS)
                .connectTimeout(sdkConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(sdkConfig.getCacheMaxAge(), TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
    }

    /**
     * If the instance is null creates it with interceptors built from the account manager
     *
     * @return RetrofitFactory value
     */
    public static RetrofitFactory getInstance() {
        // The first call builds the interceptors from the account manager current at that moment;
        // later calls return that same instance.
        if (instance == null)
            instance = new RetrofitProvider(buildInterceptors(AppInfo.getAccountManager()));
        return instance;
    }

    private CertificatePinner buildCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        List<String> sslKeys = Ixlera.settings.sdk.getSSLPinningPin();
        String baseUrl = GsonConfig.getInstance().getBaseUrl();
        // Six known hosts get three hard-coded SHA-256 pins each; OkHttp accepts a connection to a
        // host when any one of its pins matches the certificate chain.
        if (isIxleraPublicUrl(baseUrl)) {
            builder.add("api.snrapi.com", "sha256/MyerC+GCAGg/R7Fi9zpAItZ/JI9ZDHWH2IZvxnZGS1Y=");
            builder.add("api.snrapi.com", "sha256/poB6UDJ96dQZPltRFqcJPwbMmNXHWUQok7ems6bv20A=");
            builder.add("api.snrapi.com", "sha256/07oiLyivM7OtcJ+h0Bln7AvCLVSTUK6TnImv4U+/7MI=");

            builder.add("api.geb.snrapi.com", "sha256/04K09YRiIuUlYcyKDO2iA+5ELeZQF3ChGdfFuyVHPz0=");
            builder.add("api.geb.snrapi.com", "sha256/ejL4ZCdO5H6Otpk/xd0GHMU9EazPHlQtHdGltt4Cn04=");
            builder.add("api.geb.snrapi.com", "sha256/CmYPB99FYMRicBTsNO37gQd60rK3mJnEKoREhosvmrg=");

            builder.add("api.azu.snrapi.com", "sha256/lGQ/SsJe9Plk/aG3R4HzHiNsxpUQMz4oagOC1+ibzCY=");
            builder.add("api.azu.snrapi.com", "sha256/7PcnPQmcCn6VlvLk8nk4Nv/BP8Wv+KyNLVekFKHgU/4=");
            builder.add("api.azu.snrapi.com", "sha256/EmaYi9/qTNNc/vb7MPrwDhGGsh7HCJVxorpgQAmhPYk=");

            builder.add("api.geb.ixlera.com", "sha256/oGHN+RTChW8ckvBVYuN+sqrP9fD4hwfrXaCBLFT5cEk=");
            builder.add("api.geb.ixlera.com", "sha256/W0jWTrOc2I+kbDNsMgkQLpTZmSBHJLZkbD7DrxxO6w4=");
            builder.add("api.geb.ixlera.com", "sha256/2LByhmspCdNXnDzDZdFeGlQCMKESdN0A9q1sqIoQ4iM=");

            builder.add("api.ixlera.com", "sha256/UxUaCa8yUzOJ+BwS8D45A4XK+W5Cq7Ol7L7wCdhVf1Q=");
            builder.add("api.ixlera.com", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.add("api.ixlera.com", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

            builder.add("api.azu.ixlera.com", "sha256/BOo7ORPtVb9D0vdPOFoD/i8c6TvTH39lYWYHxwLUN1M=");
            builder.add("api.azu.ixlera.com", "sha256/bYkPMWRp1IjfLcnAW5AsCVKMu9P4nRLAZzIjAiTWaXw=");
            builder.add("api.azu.ixlera.com", "sha256/UFOyaMloWU8/Q5N5LKJzs7fpkknSGUR/W/d4BNerUTE=");
        } else {

            // Each settings key is added for the host cut from the base URL and must carry an
            // OkHttp hash prefix such as sha256/, or builder.add throws IllegalArgumentException;
            // an empty key list yields a pinner with no pins for that host.
            int keysLength = sslKeys.size();
            for(int i = 0; i < keysLength; i++)
            {
                String key = sslKeys.get(i);
                builder.add(SystemUtils.cutUrl(GsonConfig.getInstance().getBaseUrl()), key);
            }
        }

        return builder.build();
    }

    /**
     * Creates retrofit with okhttpclient, call adapter and converter
     *
     * @param sdkConfig Sdkconfig
     * @param interceptors a list of interceptors (nullable). The custom interceptors will be added as last
     * @return Retrofit value
     */
    @Override
    public Retrofit createRetrofit(SdkConfig sdkConfig, List<Interceptor> interceptors) {
        OkHttpClient client = createOkHttpClient(sdkConfig, interceptors);
        // Retrofit.Builder throws IllegalArgumentException unless the base URL ends with a slash.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(sdkConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonConfig.getInstance().getGson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    private boolean isIxleraPublicUrl(String baseUrl){
        // Plain string equality, so the https scheme and trailing slash must match exactly; any
        // other spelling of these URLs falls back to settings-based pinning.
        return (
            baseUrl.equals("https://api.snrapi.com/") ||
            baseUrl.equals("https://api.ixlera.com/") ||

            baseUrl.equals("https://api.geb.snrapi.com/") ||
            baseUrl.equals("https://api.geb.ixlera.com/") ||

            baseUrl.equals("https://api.azu.snrapi.com/") ||
            baseUrl.equals("https://api.azu.ixlera.com/")
        );
    }

    /**
     * Creates list with interceptors
     *
     * @return list of interceptors
     */

    private static List<Interceptor> buildInterceptors(AccountManager accountManager) {
        List<Interceptor> interceptors = new ArrayList<>();
        // The account manager, Gson config version and app id are captured as they are when the
        // singleton is first built.
        interceptors.add(new AuthInterceptor(accountManager, GsonConfig.getInstance().getVersion(), Ixlera.getAppId()));
        interceptors.add(new HeadersInterceptor());
        // Body logging is added last among the base interceptors, so it records requests after
        // authentication and headers were applied.
        if (Ixlera.getIxleraDebugMode()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(logging);
        }

        return interceptors;
    }
}
