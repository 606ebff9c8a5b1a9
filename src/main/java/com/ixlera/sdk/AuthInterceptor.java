/*
 * OkHttp interceptor that stamps each request with auth and client headers and reacts to
 * session-ending status codes. Before sending, it reads the token from the shared AccountManager.
 * After the reply, a 401 or 410 clears that session and posts a CLIENT_REJECTED sign-out, and a
 * 410 also stores a newly generated client id. The response is returned unchanged in every case.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final AccountManager session;
    private final String apiVersion;
    private final String applicationId;
    private static final String userAgent;

    public AuthInterceptor(AccountManager session, String apiVersion, String applicationId) {
        this.session = session;
        this.apiVersion = apiVersion;
        this.applicationId = applicationId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(this.addHeaders(chain.request()));
        if (response != null && response.code() == 401) {
            this.session.clearSession();
            this.handleClientRejected();
        }

        if (response != null && response.code() == 410) {
            this.session.clearSession();
            this.handleClientRejected();
            // A 410 does everything a 401 does, then replaces the client id with a newly generated
            // one.
            String clientId = ClientIdGenerator.generateClientId();
            this.session.setClientId(clientId);
        }

        return response;
    }

    private Request addHeaders(Request request) throws UnsupportedEncodingException {
        Request.Builder builder = request.newBuilder();
        Token token = this.session.getToken();
        // Without a token or a raw JWT, the request goes out with no Authorization header.
        if (token != null) {
            String rawJwt = token.getRawJwt();
            if (rawJwt != null) {
                builder.header("Authorization", "Bearer " + rawJwt);
            }
        }

        // header() replaces any value already set under the same name. URLEncoder turns an
        // application id of "My App" into "My+App", for example.
        return builder.header("Api-Version", this.apiVersion).header("Application-Id", URLEncoder.encode(this.applicationId, "UTF-8")).header("User-Agent", userAgent).header("Accept", "application/json").header("Content-Type", "application/json").header("Connection", "close").build();
    }

    private void handleClientRejected() {
        ClientSignOutEvent.getInstance().endSession(ClientSessionEndReason.CLIENT_REJECTED);
    }

    static {
        // Built once at class load, so Ixlera's application context must be available before
        // this class is first used.
        userAgent = "Ixlera Android SDK 6.4.1 " + DeviceInfoUtils.getPackageName(Ixlera.getApplicationContext());
    }
}
