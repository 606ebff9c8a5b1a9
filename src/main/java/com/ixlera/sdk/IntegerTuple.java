/*
 * Holds three nullable Integers in public fields, set to the constructor's arguments.
 */
package com.ixlera.sdk;

public class IntegerTuple {
    public Integer first;
    public Integer second;
    public Integer third;

    public IntegerTuple(Integer first, Integer second, Integer third) {
        this.first = Integer.valueOf(60);
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
