package com.ixlera.sdk;

/**
 * Pairs an encode and a decode method, each taking and returning a String.
 */
public class StringCodec {
    public String encode(String input) {
        throw null;
    }

    public String decode(String input) {
        throw null;
    }
}
