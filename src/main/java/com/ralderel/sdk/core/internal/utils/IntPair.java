/*
 * Mutable pair of ints; copy returns a separate instance, so setters on the copy leave the
 * original unchanged.
 */
package com.ralderel.sdk.core.internal.utils;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public IntPair copy() {
       return new IntPair(first, second);
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
