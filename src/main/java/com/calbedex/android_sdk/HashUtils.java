/*
 * Folds a string's hash and two integers into one int.
 */
package com.calbedex.android_sdk;

public abstract class HashUtils {
    /**
     * Adds i to the string's hash, then multiplies by i2, e.g. "a" (hash 97), 1, 31 gives 3038;
     * int overflow wraps.
     */
    public static int combineHash(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
