package com.ixlera.sdk;

import java.util.UUID;

/**
 * New client ids: random UUIDs.
 */
public final class ClientIdGenerator {

    private ClientIdGenerator() {
    }

    public static String generateClientId() {
        return UUID.randomUUID().toString();
    }
}
