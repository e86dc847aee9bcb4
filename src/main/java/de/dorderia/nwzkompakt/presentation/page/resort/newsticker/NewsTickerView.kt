/*
 * Callbacks the presenter makes on the fragment to show data, stop the spinner or open articles.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.newsticker

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView

interface NewsTickerView: PresenterView {
    fun draw(vm: NewsTickerViewModel)
    fun openArticle(articleId: String)
    fun openArticleActivity(ressortId: String, articleId: String)
    fun hideSwipeRefreshLoadingIndicator()
}
