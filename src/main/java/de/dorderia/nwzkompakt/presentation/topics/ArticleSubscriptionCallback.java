/*
 * Lets a subscription list take a new set of items or be asked to update itself.
 */
package de.dorderia.nwzkompakt.presentation.topics;

import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;

import java.util.List;

public interface ArticleSubscriptionCallback {
    void setData(final List<ArticleSubscriptionListItem> data);

    void updateData();
}
