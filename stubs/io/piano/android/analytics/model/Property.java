/* Stand-in for Piano Analytics, which no registry here serves: one named value of an event. */
package io.piano.android.analytics.model;

import java.util.Date;

public class Property {
    public final PropertyName name;
    public final Object value;

    public Property(PropertyName name, String value) {
        this.name = name;
        this.value = value;
    }

    public Property(PropertyName name, int value) {
        this.name = name;
        this.value = value;
    }

    public Property(PropertyName name, double value) {
        this.name = name;
        this.value = value;
    }

    public Property(PropertyName name, long value) {
        this.name = name;
        this.value = value;
    }

    /** The third argument, a type the callers leave null, is not used by the stand-in. */
    public Property(PropertyName name, Date value, Object type) {
        this.name = name;
        this.value = value;
    }
}
