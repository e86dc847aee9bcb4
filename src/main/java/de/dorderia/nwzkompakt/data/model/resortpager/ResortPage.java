/*
 * Immutable record pairing an article id with its section id and the article's type string, all
 * fixed at construction.
 */
package de.dorderia.nwzkompakt.data.model.resortpager;

public class ResortPage {
    public final String articleId;
    public final String resortId;
    public final String articleType;

    public ResortPage(final String articleId, final String resortId, final String articleType) {
        this.articleId = articleId;
        this.resortId = resortId;
        this.articleType = articleType;
    }
}
