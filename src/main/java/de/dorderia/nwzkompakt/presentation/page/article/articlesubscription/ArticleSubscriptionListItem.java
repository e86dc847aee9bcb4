package de.dorderia.nwzkompakt.presentation.page.article.articlesubscription;

/**
 * One row of a subscription list: a Category, Author, MetadataTopic or ApiTopicObject, and whether
 * the user follows it.
 */
public class ArticleSubscriptionListItem {

    /**
     * Held as Object; readers must check its type before casting.
     */
    public final Object object;
    /**
     * Fixed at construction; a changed follow state needs a new item.
     */
    public final boolean isSelected;

    public ArticleSubscriptionListItem(Object object, boolean isSelected) {
        this.object = object;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
