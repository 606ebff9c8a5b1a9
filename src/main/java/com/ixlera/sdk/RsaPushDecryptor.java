/*
 * Decrypts Base64 encoded push payloads with a private key behind the StringCodec interface:
 * encode performs the decryption, and decode rejects any non-null input.
 */
package com.ixlera.sdk;

import android.util.Base64;

import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;

import java.security.PrivateKey;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * StringCodec that decrypts Base64 encoded push payloads with a private key. Encryption is not supported.
 */
public class RsaPushDecryptor extends StringCodec {

    private PrivateKey privateKey;

    public RsaPushDecryptor(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    @Override
    public String decode(String string) {
        if (string != null) {
            throw new RuntimeException("Encryption is unavailable for mobile users");
        }

        return null;
    }

    @Override
    public String encode(String string) {
        // Returns the plaintext, or null when decoding or decryption fails.
        return rsaDecrypt(string);
    }

    private void reportDecryptionFailure(Exception e) {
        Tracker.send(new CustomEvent("push.decryptionFailed", "push.decryptionFailed", new TrackerParams.Builder()
          .add("exception", e.toString())
          .build()));
    }

    private String rsaDecrypt(String encodedText) {
        try {
            byte[] decoded = Base64.decode(encodedText, Base64.DEFAULT);
            // A new Bouncy Castle provider instance is passed directly, so the transformation
            // resolves without relying on globally registered providers.
            Cipher cipher = Cipher.getInstance(EncodedConstants.decodeValueJ(), new BouncyCastleProvider());
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decrypted = cipher.doFinal(decoded);
            // Bytes become text in the platform default charset, which is UTF-8 on Android.
            return new String(decrypted);
        } catch (Exception e) {
            ClassNameLogger.log("SdkPushEncryption", e.toString());
            reportDecryptionFailure(e);
            return null;
        }
    }
}
