/*
 * Immutable description of one article screen: the article and its resort, its position and the
 * total count as strings, the URL, and flags for single article, picture gallery, intern URL and
 * live ticker. The only derived field, articleHasSubscribableItems, is computed once in the
 * constructor from the article's topic metadata. It does not follow later changes to that
 * metadata.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.article.Metadata;
import de.dorderia.nwzkompakt.data.model.article.MetadataTopic;
import de.dorderia.nwzkompakt.data.model.article.MetadataTopics;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.List;

public class ArticleViewModel {

    public final Article article;
    public final Resort resort;
    public final String articlePosition;
    public final String allArticlesCount;
    public final boolean isSingleArticle;
    public final String url;
    public final boolean isPictureGallery;
    public final boolean isInternUrl;
    public final boolean isLiveTicker;
    public final String liveTickerHeadline;
    public final boolean articleHasSubscribableItems;

    public ArticleViewModel(Article article, Resort resort, String articlePosition, String allArticlesCount, boolean isSingleArticle, String url, boolean isPictureGallery,
                            boolean isInternUrl, boolean isLiveTicker, String liveTickerHeadline) {

        this.article = article;
        this.resort = resort;
        this.articlePosition = articlePosition;
        this.allArticlesCount = allArticlesCount;
        this.isSingleArticle = isSingleArticle;
        this.url = url;
        this.isPictureGallery = isPictureGallery;
        this.isInternUrl = isInternUrl;
        this.isLiveTicker = isLiveTicker;
        this.liveTickerHeadline = liveTickerHeadline;
        // Computed after the other fields are assigned; a null article gives false.
        this.articleHasSubscribableItems = hasSubscribableItems(article);
    }

    /**
     * Walks article, metadata and topics with null checks and gives true if any of the five topic
     * lists (author, location, orgs, person, series) has an entry. For example, a single-entry
     * series list with the other four null gives true; all five null or empty give false.
     */
    private boolean hasSubscribableItems(Article article) {

        if (article != null && article.metadata != null && article.metadata.topics != null) {
            MetadataTopics topics = article.metadata.topics;

            List<MetadataTopic> author = topics.author;
            List<MetadataTopic> location = topics.location;
            List<MetadataTopic> orgs = topics.orgs;
            List<MetadataTopic> person = topics.person;
            List<MetadataTopic> series = topics.series;

            if ((author != null && !author.isEmpty()) ||
                    (location != null && !location.isEmpty()) ||
                    (orgs != null && !orgs.isEmpty()) ||
                    (person != null && !person.isEmpty()) ||
                    (series != null && !series.isEmpty())) {

                return true;

            }else{

                return false;
            }

        }else{
            return false;
        }
    }
}
