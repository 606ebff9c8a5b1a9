/*
 * Creates an elliptic-curve key pair for push payloads, keeps it in a private SharedPreferences
 * file, and decrypts incoming payloads with the stored private key. ensureKeyPair generates and
 * saves the pair, getStoredPublicKey reads the public half back, and decrypt loads the private key
 * and hands it to RsaPushDecryptor. The public key is stored as plain Base64. The private key's
 * PKCS#8 bytes are Base64 encoded and then passed through StringCipher, so loading reverses both
 * steps in the opposite order.
 */
package com.ixlera.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EcPushEncryption extends PushEncryption {
    @Override
    public String getStoredPublicKey() {
        Context context = Ixlera.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(EncodedConstants.decodeValueD(), Context.MODE_PRIVATE);
        if(prefs != null) {
            String key = prefs.getString(EncodedConstants.decodeValueL(), null);
            // Base64.DEFAULT output contains line breaks, so they are removed to return a
            // single-line key; a missing entry stays null.
            return key != null ? key.replaceAll("\n", "").trim() : key;
        } else {
            return null;
        }
    }

    private String encodePrivateKey(PrivateKey privateKey) {
        return new String(Base64.encode(privateKey.getEncoded(), Base64.DEFAULT));
    }

    /**
     * Generates a fresh pair on every call and overwrites any stored keys. Algorithm or curve
     * errors are only logged, which leaves the earlier keys in place.
     */
    @Override
    public void ensureKeyPair() {
        try {
            generateKeyPair();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            ClassNameLogger.log("SdkPushEncryption", e.toString());
        }
    }

    @Override
    public String decrypt(String payload) {
        // A missing or unparsable private key yields null without attempting decryption.
        if (!hasPrivateKey()) {
            return null;
        } else {
            RsaPushDecryptor decryptor = new RsaPushDecryptor(loadPrivateKey());
            // The decryptor's encode method performs the decryption and yields null when it fails.
            return decryptor.encode(payload);
        }
    }

    private boolean hasPrivateKey() {
        return loadPrivateKey() != null;
    }

    private void generateKeyPair() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The generator and KeyFactory are looked up by algorithm name, so the Bouncy Castle
        // provider is registered first; adding it again when it is already installed leaves the
        // provider list unchanged.
        Security.addProvider(new BouncyCastleProvider());
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(EncodedConstants.decodeValueB());
        ECGenParameterSpec ecsp =
                new ECGenParameterSpec(EncodedConstants.decodeValueV());
        keyGen.initialize(ecsp);
        KeyPair pair = keyGen.generateKeyPair();
        saveKeyPair((ECPublicKey) pair.getPublic(), (ECPrivateKey) pair.getPrivate());
    }

    private PrivateKey loadPrivateKey() {
        String privateKey = StringCipher.decrypt(readStoredPrivateKey(Ixlera.getApplicationContext()));

        if(privateKey == null) return null;

        byte[] keyData = Base64.decode(privateKey, Base64.DEFAULT);
        try {
            // Uses the same algorithm name as the generator so the stored PKCS#8 bytes parse back
            // into a key. Parse failures are logged and treated as no key.
            return KeyFactory.getInstance(EncodedConstants.decodeValueB()).generatePrivate(new PKCS8EncodedKeySpec(keyData));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            ClassNameLogger.log("SdkPushEncryption", e.toString());
            return null;
        }
    }

    private String privateKeyToString(PrivateKey privateKey) {
        return StringCipher.encrypt(encodePrivateKey(privateKey));
    }

    private String readStoredPrivateKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(EncodedConstants.decodeValueD(), Context.MODE_PRIVATE);
        if(prefs != null) {
            return prefs.getString(EncodedConstants.decodeValueE(), null);
        }
        else {
            return null;
        }
    }

    private String publicKeyToString(PublicKey publicKey) {
        return new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
    }

    private void saveKeyPair(ECPublicKey publicKey, ECPrivateKey privateKey) {
        Context context = Ixlera.getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(EncodedConstants.decodeValueD(), Context.MODE_PRIVATE).edit();
        String publicKeyString = publicKeyToString(publicKey);
        String privateKeyString = privateKeyToString(privateKey);
        editor.putString(EncodedConstants.decodeValueL(), publicKeyString);
        editor.putString(EncodedConstants.decodeValueE(), privateKeyString);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following load in this process sees the new pair.
        editor.apply();
    }
}
