/*
 * Pairs a share URL with its article; either may be null.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article

import de.dorderia.nwzkompakt.data.model.article.Article

class ArticleFragmentBackStackItem(var shareUrl: String?, var article: Article?)
