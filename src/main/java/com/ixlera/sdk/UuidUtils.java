package com.ixlera.sdk;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Client uuids: random ones, ones derived from an identifier (the same identifier always gives
 * the same uuid), and their validation.
 */
public final class UuidUtils {

    private UuidUtils() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }

    public static String fromAuthId(String authId) {
        return UUID.nameUUIDFromBytes(authId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isValid(String uuid) {
        try {
            return UUID.fromString(uuid).toString().equalsIgnoreCase(uuid);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
