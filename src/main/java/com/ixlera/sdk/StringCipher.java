package com.ixlera.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Protects stored secrets and hashes values. encrypt/decrypt go through the SDK's codec
 * (StringCodec, kept empty in this build: the calls fail as the codec does); hash is a SHA-256
 * hex digest.
 */
public final class StringCipher {

    private static final StringCodec codec = new StringCodec();

    private StringCipher() {
    }

    public static String encrypt(String value) {
        return codec.encode(value);
    }

    public static String decrypt(String value) {
        return codec.decode(value);
    }

    public static String hash(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
