/* Stand-in for Piano Analytics, which no registry here serves: an event name with its properties. */
package io.piano.android.analytics.model;

import java.util.Set;

public class Event {
    public final String name;
    public final Set<Property> properties;

    private Event(String name, Set<Property> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static class Builder {
        private final String name;
        private final Set<Property> properties;

        public Builder(String name, Set<Property> properties) {
            this.name = name;
            this.properties = properties;
        }

        public Event build() {
            return new Event(name, properties);
        }
    }
}
