/* Stand-in for Piano Analytics, which no registry here serves: the key of a property. */
package io.piano.android.analytics.model;

public class PropertyName {
    public final String key;

    public PropertyName(String key) {
        this.key = key;
    }
}
