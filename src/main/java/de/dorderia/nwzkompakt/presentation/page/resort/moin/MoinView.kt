/*
 * Contract the presenter drives to render messages, request navigation and stop the refresh
 * indicator.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.moin

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView

interface MoinView : PresenterView {
    fun draw(vm: MoinViewModel)
    fun openArticle(articleId: String)
    fun openArticleActivity(ressortId: String, articleId: String)
    fun openPushSettingsFragment()
    fun openWebsiteFragmentOutsideThePager(url: String)
    fun hideSwipeRefreshLoadingIndicator()
}
