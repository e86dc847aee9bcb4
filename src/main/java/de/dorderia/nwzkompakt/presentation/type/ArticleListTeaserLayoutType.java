/*
 * Gives each article teaser layout a string key, which is read through value.
 */
package de.dorderia.nwzkompakt.presentation.type;

public enum ArticleListTeaserLayoutType {
    ARTICLE_TEASER_TYPE_TOP("top"),
    ARTICLE_TEASER_TYPE_TOP_2("top2"),
    ARTICLE_TEASER_TYPE_LIST("list"),
    ARTICLE_TEASER_TYPE_DEFAULT("default"),
    ARTICLE_TEASER_TYPE_TEASER("teaser"),
    ARTICLE_TEASER_TYPE_SPEZIAL("spezial"),
    ;
    /**
     * The string key for the layout, such as "top2" for ARTICLE_TEASER_TYPE_TOP_2.
     */
    public final String value;

    ArticleListTeaserLayoutType(String value) {
        this.value = value;
    }
}
