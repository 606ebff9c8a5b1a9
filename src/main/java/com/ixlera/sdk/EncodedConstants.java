/*
 * Enum whose constants each hold a fixed Base64 string; the static decodeValueX accessors turn the
 * matching constant's string into text by Base64-decoding it with Android's DEFAULT flags and
 * reading the bytes as UTF-8. The private decodeValue hands back the stored string unchanged, so
 * decoding happens only in the static accessors.
 */
package com.ixlera.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public enum EncodedConstants {
    A("Og=="),
    C("QUVTL0VDQi9QS0NTN1BhZGRpbmc="),
    D("U3luZXJpc2VTREtQcmVmcw=="),
    W("ZW5jcnlwdGVkS2V5UHJlTQ=="),
    Q("QUVTL0dDTS9Ob1BhZGRpbmc="),
    O("QUVT"),
    U("QkM="),
    I("U3luZXJpc2VLZXlz"),
    P("QW5kcm9pZEtleVN0b3Jl"),
    R("UlNBL0VDQi9QS0NTMVBhZGRpbmc="),
    F("QW5kcm9pZE9wZW5TU0w="),
    Z("R0NN"),
    Y("Tm9QYWRkaW5n"),
    L("UHVzaEVDUHVibGlj"),
    B("RUM="),
    V("c2VjcDI1NnIx"),
    E("UHVzaEVDUHJpdmF0ZQ=="),
    J("RUNJRVM=");


    /**
     * Base64 text given to the constructor, fixed once the constant is created.
     */
    private final String encodedValue;

    // Each accessor returns the Base64-decoded value of one constant.

    public static String decodeValueO() {
        // Every accessor in this group takes the same two steps: fetch its own constant's raw
        // string through decodeValue, then decode it; a malformed string makes Base64.decode throw
        // IllegalArgumentException.
        return new String(Base64.decode(O.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueQ() {
        return new String(Base64.decode(Q.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueI() {
        return new String(Base64.decode(I.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueB() {
        return new String(Base64.decode(B.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueJ() {
        return new String(Base64.decode(J.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueE() {
        return new String(Base64.decode(E.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueL() {
        return new String(Base64.decode(L.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueZ() {
        return new String(Base64.decode(Z.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueA() {
        return new String(Base64.decode(A.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueP() {
        return new String(Base64.decode(P.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueY() {
        return new String(Base64.decode(Y.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueD() {
        return new String(Base64.decode(D.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeValueV() {
        return new String(Base64.decode(V.decodeValue(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Runs once per constant when the enum class is initialised.
     */
    EncodedConstants(String encodedValue) {
        this.encodedValue = encodedValue;
    }

    /**
     * Returns the still encoded value.
     */
    private String decodeValue() {
        // The static accessors rely on getting the raw text here and decoding it themselves;
        // decoding at this point as well would decode twice.
        return encodedValue;
    }
}
