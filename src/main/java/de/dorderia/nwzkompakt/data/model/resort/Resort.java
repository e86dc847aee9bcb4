/*
 * Holds one news section parsed by Gson: id, title, meta and its content ports, plus an endless
 * scrolling flag and a search term that carry no @Expose. The static set methods return a new
 * Resort rather than changing the one passed in. The getAll methods walk every port in list order
 * and flatten its cards into one list, either filtered, raw, or with section header cards; the
 * filtered and header variants also write port data onto the shared cards.
 */
package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;

import java.util.ArrayList;
import java.util.List;

public class Resort {
    @Expose
    @SerializedName("id")
    public final String id;

    @Expose
    @SerializedName("title")
    public final String title;

    @Expose
    @SerializedName("contentPorts")
    public final List<ContentPort> contentPorts;

    public boolean hasEndlessScrolling;

    @Expose
    @SerializedName("meta")
    public final Meta meta;

    /**
     * The constructor does not take this, so every Resort made by the static set methods starts
     * with a null search term.
     */
    public String searchTerm;

    public Resort(final Meta meta, final String id, final String title,
                  final List<ContentPort> contentPorts, final boolean hasEndlessScrolling) {
        this.id = id;
        this.title = title;
        this.contentPorts = contentPorts;
        this.hasEndlessScrolling = hasEndlessScrolling;
        this.meta = meta;
    }

    /**
     * Returns a new instance that reuses the given resort's meta, id, title and flag, with the
     * given port list in place of its own.
     */
    public static Resort setContentPorts(final Resort resort, final List<ContentPort> contentPorts) {
        return new Resort(resort.meta,
                resort.id,
                resort.title,
                contentPorts,
                resort.hasEndlessScrolling);
    }

    public static Resort setEndlessScrolling(final Resort resort, final boolean endlessScrolling) {
        return new Resort(resort.meta,
                resort.id,
                resort.title,
                resort.contentPorts,
                endlessScrolling);
    }

    /**
     * Builds a Resort directly from all five values, exactly as the constructor does.
     */
    public static Resort setEndlessScrolling(final Meta meta, final String id, final String title,
                                             final List<ContentPort> contentPorts,
                                             final boolean hasEndlessScrolling) {
        return new Resort(meta, id, title, contentPorts, hasEndlessScrolling);
    }

    @Override
    public String toString() {
        return "Resort{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", contentPorts=" + contentPorts +
                ", hasEndlessScrolling=" + hasEndlessScrolling +
                '}';
    }

    /**
     * Keeps only cards whose id is non-null and whose itemType equals the name of the teaser,
     * article or story view type. Every card visited gets its port's color scheme, whether it is
     * kept or not. Example: a teaser card with an id, a story card with a null id and a card with
     * a null itemType yield one card.
     */
    public List<ArticleCard> getAllContentPortsItemsCombined() {
        final List<ArticleCard> cards = new ArrayList<>();
        for (ContentPort contentPort : contentPorts) {
            for (ArticleCard articleCard : contentPort.items) {
                articleCard.contentPortColorScheme = contentPort.colorScheme;
                final boolean ELIGIBLE_TYPE =
                        articleCard.itemType != null && (
                                articleCard.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName()) ||
                                        articleCard.itemType.equals(Constants.TeaserViewType.TYPE_ARTICLE.getName()) ||
                                        articleCard.itemType.equals(Constants.TeaserViewType.TYPE_STORY.getName()));
                if (articleCard.id != null && ELIGIBLE_TYPE) {
                    cards.add(articleCard);
                }
            }
        }
        return cards;
    }

    /**
     * Adds every card of every port with no checks and no field writes, so the list holds the
     * ports' own card objects.
     */
    public List<ArticleCard> getAllContentPortsItemsCombinedNoValidation() {
        final List<ArticleCard> cards = new ArrayList<>();
        for (ContentPort contentPort : contentPorts) {
            cards.addAll(contentPort.items);
        }
        return cards;
    }

    /**
     * Writes each port's ressort id, title and color scheme onto its cards, turning a null id or
     * title into an empty string. A port with a non-empty title gets a section header card, built
     * from its first card, placed before that card. Example: a port titled "Sport" with three
     * cards gives four entries; with a null title it gives three.
     */
    public List<ArticleCard> getAllContentPortsItemsCombinedNoValidationPlusTitles() {
        final List<ArticleCard> cards = new ArrayList<>();
        for (ContentPort contentPort : contentPorts) {
            for (int i = 0; i < contentPort.items.size(); i++) {
                ArticleCard articleCard = contentPort.items.get(i);
                articleCard.ressortId = contentPort.ressortId == null ? "" : contentPort.ressortId;
                articleCard.ressortTitle = contentPort.title != null ? contentPort.title : "";
                articleCard.contentPortColorScheme = contentPort.colorScheme;
                if (i == 0 && !articleCard.ressortTitle.isEmpty()) {
                    cards.add(new ArticleCard(articleCard, ArticleListViewType.ARTICLE_SECTION.value));
                }
                cards.add(articleCard);
            }
        }
        return cards;
    }

    /**
     * Counts every card in every port, skipping the id and type checks and adding no header cards,
     * so the count can differ from the getAll list sizes.
     */
    public int getAllContentPortsItemsCount() {
        int count = 0;
        for (ContentPort contentPort : contentPorts) {
            count += contentPort.items.size();
        }
        return count;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
