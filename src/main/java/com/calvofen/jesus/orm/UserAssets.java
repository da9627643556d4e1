/*
 * Holds the hint and bucket counts read at one moment. getUserAssets builds a new one on every
 * call, so a held instance does not follow later updates.
 */
package com.calvofen.jesus.orm;

/** The user's hint and bucket counts. */
public final class UserAssets {
    private final int hint;
    private final int bucket;

    public UserAssets(int hint, int bucket) {
        this.hint = hint;
        this.bucket = bucket;
    }

    public int getHint() {
        return hint;
    }

    public int getBucket() {
        return bucket;
    }
}
