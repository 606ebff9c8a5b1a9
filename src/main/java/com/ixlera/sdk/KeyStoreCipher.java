/*
 * Encrypts and decrypts strings with a key held in the platform key store under a fixed alias, for
 * use wherever a StringCodec is expected. encode and decode wrap encryptValue and decryptValue.
 * Both look up the key through getSecretKey on every call, and that method creates the shared
 * keyStore field on first use and reloads it each time. A ciphertext travels as one string: the
 * Base64 IV, a separator, then the Base64 ciphertext. Checked crypto and key store failures are
 * logged and become a null result, so callers get null both for a null input and for a failure.
 */
package com.ixlera.sdk;

import android.content.Context;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreCipher extends StringCodec {

    /**
     * Created on the first key lookup and reused afterwards; it is reloaded on every lookup.
     */
    private KeyStore keyStore;

    @Override
    public String encode(String data) {
        return encryptValue(data);
    }

    @Override
    public String decode(String data) {
        return decryptValue(data);
    }

    private String encryptValue(String data) {
        // A null input passes straight through as null without touching the key store.
        if (data == null) {
            return null;
        }

        try {
            // The cipher is initialized in encrypt mode without parameters, so the provider picks
            // the IV and getIV reads it back after init.
            Cipher cipher = Cipher.getInstance(EncodedConstants.getCipherTransformation());
            Context context = Ixlera.getApplicationContext();
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context));
            // The IV is written first and followed by the separator so decryptValue can split it
            // off; for that split to yield exactly two parts, the separator must not occur inside
            // either Base64 string.
            String ivString = Base64.encodeToString(cipher.getIV(), Base64.DEFAULT) + EncodedConstants.getIvSeparator();
            // The plaintext is encoded as UTF-8, matching the UTF-8 decoding in decryptValue.
            byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
            String encryptedDataString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
            return ivString + encryptedDataString;
        } catch (UnrecoverableKeyException |
                CertificateException |
                IOException |
                BadPaddingException |
                IllegalBlockSizeException |
                KeyStoreException |
                NoSuchAlgorithmException |
                InvalidKeyException |
                NoSuchPaddingException e) {
            Logger.log("MC", e.toString());
        }

        // Reached only after a failure has been logged.
        return null;
    }

    private String decryptValue(String data) {
        if (data == null) {
            return null;
        }

        try {
            // Splitting must give exactly the two parts that encryptValue writes; anything else
            // raises an IllegalArgumentException, which is not among the caught exceptions and so
            // reaches the caller.
            String[] entries = data.split(EncodedConstants.getIvSeparator());

            if (entries.length != 2) {
                throw new IllegalArgumentException("Passed data is incorrect. There was no IV specified with it");
            }

            String ivString = entries[0];
            String encryptedData = entries[1];

            Cipher cipher = Cipher.getInstance(EncodedConstants.getCipherTransformation());
            // 128 is the GCM authentication tag length in bits. The IV comes from the first part,
            // so data encrypted under another key, or with a damaged IV, fails the tag check in
            // doFinal and ends as a logged null.
            GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(ivString, Base64.DEFAULT));
            Context context = Ixlera.getApplicationContext();
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context), spec);
            byte[] encryptedDataBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));

            return new String(encryptedDataBytes, "UTF-8");
        } catch (NoSuchPaddingException |
                BadPaddingException |
                IllegalBlockSizeException |
                KeyStoreException |
                NoSuchAlgorithmException |
                UnrecoverableKeyException |
                CertificateException |
                IOException |
                InvalidAlgorithmParameterException |
                InvalidKeyException e) {
            Logger.log("MC", e.toString());
        }

        return null;
    }

    private Key getSecretKey(Context context) throws KeyStoreException,
            NoSuchAlgorithmException,
            UnrecoverableKeyException,
            CertificateException,
            IOException {

        if (keyStore == null) {
            keyStore = KeyStore.getInstance(EncodedConstants.getKeyStoreType());
        }

        // A KeyStore instance must be loaded before getKey, even with null arguments; otherwise
        // getKey throws KeyStoreException. The getKey call returns null when no key has been
        // generated under the alias.
        keyStore.load(null, null);
        return keyStore.getKey(EncodedConstants.getKeyAlias(), null);
    }

    /**
     * Reports whether a key exists under the alias; lookup failures are logged and count as no
     * key. KeyStoreInitializer.isKeyReady relies on this result.
     */
    public boolean hasKey() {
        Context context = Ixlera.getApplicationContext();
        try {
            Key secretKey = getSecretKey(context);
            return secretKey != null;
        } catch (KeyStoreException |
                NoSuchAlgorithmException |
                UnrecoverableKeyException |
                CertificateException |
                IOException e) {
            Logger.log("MC", e.toString());
            return false;
        }
    }
}
