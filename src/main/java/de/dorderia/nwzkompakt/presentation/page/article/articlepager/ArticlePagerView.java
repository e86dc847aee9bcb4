/*
 * Lets the presenter draw loaded pages, read the pager's page count for preloading and report load
 * errors.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlepager;

import de.dorderia.nwzkompakt.presentation.model.ArticlePagerViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

interface ArticlePagerView extends PresenterView {

    void draw(ArticlePagerViewModel articlePagerViewModel);

    int getArticleCount();

    void showError();

}
