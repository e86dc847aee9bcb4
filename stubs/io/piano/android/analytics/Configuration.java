/* Stand-in for Piano Analytics, which no registry here serves: the collect domain and site id. */
package io.piano.android.analytics;

public class Configuration {
    public final String collectDomain;
    public final int site;

    private Configuration(String collectDomain, int site) {
        this.collectDomain = collectDomain;
        this.site = site;
    }

    public static class Builder {
        private final String collectDomain;
        private final int site;

        public Builder(String collectDomain, int site) {
            this.collectDomain = collectDomain;
            this.site = site;
        }

        public Configuration build() {
            return new Configuration(collectDomain, site);
        }
    }
}
