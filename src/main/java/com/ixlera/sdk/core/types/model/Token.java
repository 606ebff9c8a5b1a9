package com.ixlera.sdk.core.types.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A client's access token: the raw JWT sent as the bearer, with the claims the SDK reads from its
 * payload (expiry "exp" in Unix seconds, realm "rlm", origin "origin") and the values that came
 * with it.
 */
public class Token {

    public enum TokenRLM {
        CLIENT,
        ANONYMOUS
    }

    public enum TokenOrigin {
        SIMPLE_AUTH
    }

    private String rawJwt;
    private long expirationUnixTime;
    private TokenRLM tokenRLM;
    private TokenOrigin origin;
    private String refreshToken;
    private String idToken;
    private String clientUUID;
    private String deviceId;

    /**
     * Parses the access token's payload; throws when it is not a JWT. A claim missing from the
     * payload stays unset (realm, origin null), except the expiry, which then is now plus
     * expiresIn seconds.
     */
    public static Token createToken(String accessToken, long expiresIn, String refreshToken, String idToken, String clientUUID, String deviceId) throws Exception {
        String[] parts = accessToken.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("Access token is not a JWT");
        }
        String payloadJson = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        JsonObject payload = JsonParser.parseString(payloadJson).getAsJsonObject();

        Token token = new Token();
        token.rawJwt = accessToken;
        token.expirationUnixTime = payload.has("exp")
                ? payload.get("exp").getAsLong()
                : System.currentTimeMillis() / 1000 + expiresIn;
        token.tokenRLM = payload.has("rlm") ? enumValue(TokenRLM.class, payload.get("rlm").getAsString()) : null;
        token.origin = payload.has("origin") ? enumValue(TokenOrigin.class, payload.get("origin").getAsString()) : null;
        token.refreshToken = refreshToken;
        token.idToken = idToken;
        token.clientUUID = clientUUID;
        token.deviceId = deviceId;
        return token;
    }

    /**
     * Claim values are matched to the enum names ignoring case; an unknown value gives null.
     */
    private static <E extends Enum<E>> E enumValue(Class<E> type, String value) {
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        return null;
    }

    public String getRawJwt() {
        return rawJwt;
    }

    public long getExpirationUnixTime() {
        return expirationUnixTime;
    }

    public TokenRLM getTokenRLM() {
        return tokenRLM;
    }

    public TokenOrigin getOrigin() {
        return origin;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
