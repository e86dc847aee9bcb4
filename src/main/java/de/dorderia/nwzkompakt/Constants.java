package de.dorderia.nwzkompakt;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * The backend environment. The stored preference is written as value and read back as the
     * ordinal (values()[i]), so value must always equal the ordinal.
     */
    public enum AppEnvironment {
        /**
         * Stored preferences hold the index, so inserting or reordering a constant here makes
         * saved choices point to another environment.
         */
        DEV(0),
        RELAUNCH(1),
        LIVE(2),
        APINEW(3);

        public final int value;

        AppEnvironment(int value) {
            this.value = value;
        }
    }

    /**
     * The item types of the cards in a ressort's content ports.
     */
    public enum TeaserViewType {
        TYPE_TEASER("teaser"),
        TYPE_ARTICLE("article"),
        TYPE_STORY("story"),
        TYPE_ADS_AD("ad"),
        TYPE_ADS_ADVERTORIAL("advertorial"),
        TYPE_EMBED("embed"),
        TYPE_STORIFYME("storifyme"),
        TYPE_VIDEO("video");

        private final String value;

        TeaserViewType(final String value) {
            this.value = value;
        }

        /**
         * Returns the JSON value, for example "teaser", not the constant's name.
         */
        public String getName() {
            return value;
        }
    }

    /**
     * What pulling an article page down does: close the page or reload it.
     */
    public enum ArticlePullDownBehavior {
        BEHAVIOR_CLOSE,
        BEHAVIOR_RELOAD
    }

    /**
     * Fixed at build time; switching to close means changing this constant.
     */
    public static final ArticlePullDownBehavior ARTICE_PULL_DOWN_BEHAVIOR_TYPE = ArticlePullDownBehavior.BEHAVIOR_RELOAD;

    /**
     * Hosts of the publisher's own sites; links to them get the internal clickout parameters.
     */
    public static final List<String> TRACKING_INTERNAL_CLICKOUT_DOMAINS = Arrays.asList("news-portal.example", "newspaper.example", "newsweb.example");
}
