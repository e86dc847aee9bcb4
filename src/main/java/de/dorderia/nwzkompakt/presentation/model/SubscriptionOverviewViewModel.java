/*
 * Holds subscriptions, a list of subscription items and a valid-credentials flag, all in final
 * fields set once by the constructor.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.subscriptions.Subscriptions;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;

import java.util.List;

public class SubscriptionOverviewViewModel {
    public final Subscriptions subscriptions;
    public final List<ArticleSubscriptionListItem> items;
    /**
     * A primitive boolean, so unlike the two object fields it can never be null.
     */
    public final boolean userHasValidCredentials;

    public SubscriptionOverviewViewModel(Subscriptions subscriptions, List<ArticleSubscriptionListItem> items, boolean userHasValidCredentials) {
        this.subscriptions = subscriptions;
        this.items = items;
        this.userHasValidCredentials = userHasValidCredentials;
    }
}
