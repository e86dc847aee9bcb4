/*
 * Bundles a ressort id, an article id and a url. Only ressortId can be reassigned after
 * construction, while articleId and url are final.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.tag;

public class ArticlePagerFragmentTag {

    public String ressortId;
    public final String articleId;
    public final String url;

    public ArticlePagerFragmentTag(
            String ressortId,
            String articleId,
            String url
    ) {
        this.ressortId = ressortId;
        this.articleId = articleId;
        this.url = url;
    }
}
