/*
 * Holds a user's subscribed authors and categories, or an error in their place. The first
 * constructor sets both lists and leaves the error null; the second sets only the error and leaves
 * both lists null.
 */
package de.dorderia.nwzkompakt.data.model.subscriptions;

import de.dorderia.nwzkompakt.data.enums.SubscriptionError;
import de.dorderia.nwzkompakt.data.model.article.Author;
import de.dorderia.nwzkompakt.data.model.article.Category;

import java.util.List;

public class Subscriptions {
    public final List<Author> authors;
    public final List<Category> categories;
    private SubscriptionError error;

    public Subscriptions(final List<Author> authors, final List<Category> categories) {
        this.authors = authors;
        this.categories = categories;

        this.error = null;
    }

    public Subscriptions(SubscriptionError error) {
        this.authors = null;
        this.categories = null;

        this.error = error;
    }
}
