/*
 * Stand-in for Piano Analytics, which no registry here serves: a user id with its category. The
 * stand-in keeps users in memory only, so the storage flag is not used.
 */
package io.piano.android.analytics.model;

public class User {
    public final String id;
    public final String category;

    public User(String id, String category, boolean enableStorage) {
        this.id = id;
        this.category = category;
    }
}
