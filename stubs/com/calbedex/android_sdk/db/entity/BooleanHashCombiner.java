// Stand-in for a type of the stories SDK, whose core no registry here serves: the hash step for booleans.
package com.calbedex.android_sdk.db.entity;

public abstract class BooleanHashCombiner {
    /**
     * Adds i to the boolean's hash, then multiplies by i2, like HashUtils.combineHash for strings.
     */
    public static int combineHash(boolean b, int i, int i2) {
        return (Boolean.hashCode(b) + i) * i2;
    }
}
