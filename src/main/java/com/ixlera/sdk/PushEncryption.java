package com.ixlera.sdk;

/**
 * The key pair push payloads are encrypted for: the public key is sent with the push
 * registration, the private key decrypts payloads. The SDK's one implementation is
 * EcPushEncryption.
 */
public abstract class PushEncryption {

    private static PushEncryption instance;

    public static synchronized PushEncryption getInstance() {
        if (instance == null) {
            instance = new EcPushEncryption();
        }
        return instance;
    }

    /**
     * The stored public key, or null when no key pair has been generated yet.
     */
    public String getKey() {
        return getStoredPublicKey();
    }

    public void generateKey() {
        ensureKeyPair();
    }

    public abstract String getStoredPublicKey();

    public abstract void ensureKeyPair();

    public abstract String decrypt(String payload);
}
