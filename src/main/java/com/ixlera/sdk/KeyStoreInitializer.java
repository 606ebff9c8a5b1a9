/*
 * Generates the symmetric key that KeyStoreCipher uses and exposes that cipher as the encryptor.
 * init runs createKey, which stores a new key in the key store under the shared alias. isKeyReady
 * then asks the cipher whether a key can be found under that alias. Callers should run init and
 * check isKeyReady before encoding, because the cipher returns null while no key exists.
 */
package com.ixlera.sdk;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;

public class KeyStoreInitializer extends KeyStoreBase {

    /**
     * Assigned during createKey; KeyStoreCipher keeps its own separate instance.
     */
    private KeyStore keyStore;
    /**
     * One cipher per initializer, returned by getEncryptor and also used for the readiness check.
     */
    private KeyStoreCipher encryptor = new KeyStoreCipher();

    /**
     * Generates a 256-bit encrypt/decrypt key under the configured alias. Randomized encryption is
     * not required, so callers may supply their own IV. Checked failures are logged; the
     * listener hears about every failure.
     */
    private void createKey(InitializationErrorListener listener) {
        try {

            keyStore = KeyStore.getInstance(EncodedConstants.getKeyStoreType());
            keyStore.load(null);

            // The key store type also serves as the provider name, so the generated key is created
            // inside that store and never handed out for storage elsewhere.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(EncodedConstants.getKeyAlgorithm(), EncodedConstants.getKeyStoreType());
            KeyGenParameterSpec keyGenSpec =
                    new KeyGenParameterSpec.Builder(EncodedConstants.getKeyAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(EncodedConstants.getBlockMode())
                            .setEncryptionPaddings(EncodedConstants.getEncryptionPadding())
                            .setKeySize(256)
                            .setRandomizedEncryptionRequired(false)
                            .build();

            keyGenerator.init(keyGenSpec);
            // The returned key is not kept; later users reach it only through its alias.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                KeyStoreException |
                IOException |
                CertificateException |
                NoSuchProviderException |
                InvalidAlgorithmParameterException e) {
            Logger.log("MC", e.toString());
            listener.onFailure();
        } catch (RuntimeException e) {
            listener.onFailure();
        }
    }

    @Override
    public boolean isKeyReady() {
        return encryptor.hasKey();
    }

    @Override
    public StringCodec getEncryptor() {
        return encryptor;
    }

    @Override
    public void init(InitializationErrorListener listener) {
        createKey(listener);
    }

}
