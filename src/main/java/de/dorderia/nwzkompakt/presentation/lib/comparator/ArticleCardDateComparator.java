package de.dorderia.nwzkompakt.presentation.lib.comparator;

import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;

import java.util.Comparator;

/**
 * Orders cards newest first. The dates are ISO strings ("yyyy-MM-dd'T'HH:mm:ss'Z'"), so their text
 * order is their time order; cards without a date go to the end.
 */
public class ArticleCardDateComparator implements Comparator<ArticleCard> {

    @Override
    public int compare(ArticleCard first, ArticleCard second) {
        if (first.date == null) {
            // Two missing dates count as equal, which keeps the ordering consistent for sorting.
            return second.date == null ? 0 : 1;
        }
        if (second.date == null) {
            return -1;
        }
        // Arguments reversed, so later dates come first.
        return second.date.compareTo(first.date);
    }
}
