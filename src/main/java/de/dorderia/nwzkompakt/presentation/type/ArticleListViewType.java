/*
 * Gives each kind of article list row a fixed integer code. The codes skip some numbers, so value
 * and ordinal differ from LOADING_INDICATOR on and must not be swapped.
 */
package de.dorderia.nwzkompakt.presentation.type;

public enum ArticleListViewType {
    UNKNOWN(0),
    ARTICLE_BIG_TEASER(1),
    ARTICLE_SMALL_TEASER(2),
    ARTICLE_MORE(3),
    ARTICLE_SECTION(4),
    ARTICLE_REGION_SELECTION(5),
    ARTICLE_WEATHER(6),
    @Deprecated
    LOADING_INDICATOR(8),
    ARTICLE_MY_TOPIC_HEADER(9),
    IFRAME_AD(12),
    ARTICLE_BREAKING_NEWS(13),
    COMMERCIAL_ADS_AD(14),
    COMMERCIAL_ADS_ADVERTORIAL(15),
    EMBED_SCRIPT(16),
    HORIZONTAL_SWIPEABLE(17),
    ARTICLE_BIG_TEASER_TOP(18),
    ARTICLE_BIG_TEASER_TOP_2(19),
    RESSORT_TEASER(20),
    STORIFYME_WIDGET(21),
    ARTICLE_TEASER_SPECIAL(22);

    /**
     * The row's integer code; ARTICLE_SECTION has value 4, which is also its ordinal.
     */
    public final int value;

    ArticleListViewType(int value) {
        this.value = value;
    }
}
