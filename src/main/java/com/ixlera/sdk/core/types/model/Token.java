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
        SIMPLE_AUTH;

        /**
         * The origin as the token's "origin" claim names it.
         */
        public String getOrigin() {
            return name();
        }
    }

    private String rawJwt;
    private long expirationUnixTime;
    private TokenRLM tokenRLM;
    private TokenOrigin origin;
    private String customId;
    private String clientId;

    /**
     * Parses the access token's JWT payload; a null access token gives no token (null), a token
     * that is not a JWT throws. The payload's claims win over the given values: expiry "exp" (Unix
     * seconds; else now plus expiresIn seconds), realm "rlm" and "origin".
     */
    public static Token createToken(String accessToken, long expiresIn, String realm, String origin, String customId, String clientId) throws Exception {
        if (accessToken == null) {
            return null;
        }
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
        token.tokenRLM = enumValue(TokenRLM.class, payload.has("rlm") ? payload.get("rlm").getAsString() : realm);
        token.origin = enumValue(TokenOrigin.class, payload.has("origin") ? payload.get("origin").getAsString() : origin);
        token.customId = customId;
        token.clientId = clientId;
        return token;
    }

    /**
     * Values are matched to the enum names ignoring case; null or an unknown value gives null.
     */
    private static <E extends Enum<E>> E enumValue(Class<E> type, String value) {
        if (value == null) {
            return null;
        }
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
}
