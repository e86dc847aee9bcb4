/*
 * Pairs an article with its list of subscription items in two final fields, both set once by the
 * constructor.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;

import java.util.List;

public class SubscribeChannelViewModel {
    public final Article article;
    public final List<ArticleSubscriptionListItem> listItems;

    public SubscribeChannelViewModel(Article article, List<ArticleSubscriptionListItem> listItems, ApiRootTopics topics) {
        this.article = article;
        this.listItems = listItems;
    }
}
