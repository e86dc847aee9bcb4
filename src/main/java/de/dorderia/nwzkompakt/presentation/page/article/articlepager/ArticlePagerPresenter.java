/*
 * Loads one resort's articles, turns them into pager view models and draws each result on the main
 * thread. attach stores the view and starts a load, and detach cancels any running subscriptions.
 * While the user scrolls, onPageScrolled checks whether the current page is the second to last of
 * at least 8 pages. If it is, the presenter fetches the next cloud page of the resort and draws
 * the fetched result. onPageScrolledSemaphore allows only one such check to trigger at a time.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlepager;

import androidx.viewpager.widget.ViewPager;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.model.resortpager.ResortPage;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.presentation.model.ArticlePagerViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticlePagerViewGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class ArticlePagerPresenter implements Presenter<ArticlePagerView>, Observer<ArticlePagerViewModel>,
        ArticlePagerViewGroup.OnPageChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Cleared when a preload is triggered and set again by onCompleted or onError. This stops the
     * repeated scroll callbacks during a running request from starting another one.
     */
    private boolean onPageScrolledSemaphore = true;

    // View
    private ArticlePagerView view;

    // Subscriptions
    private CompositeSubscription compositeSubscription;

    // Modules
    private final ThreadingModule threadingModule;

    // UseCases
    private final ResortUseCase resortUseCase;

    // Values
    private final String resortId;
    private final int articlePosition;
    private final String articlePositionByArticleId;
    private final String metadata;

    ArticlePagerPresenter(ThreadingModule threadingModule, ResortUseCase resortUseCase, String resortId, int articlePosition, String articlePositionByArticleId, String metadata) {
        this.threadingModule = threadingModule;
        this.resortUseCase = resortUseCase;
        this.resortId = resortId;
        this.articlePosition = articlePosition;
        this.articlePositionByArticleId = articlePositionByArticleId;
        this.metadata = metadata;
    }

    @Override
    public void attach(ArticlePagerView view) {
        this.view = view;

        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        load();
    }

    @Override
    public void detach() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            // an unsubscribed CompositeSubscription cannot be reused, so attach() must create a new one
            compositeSubscription = null;
        }

        // When the bookmarks resort is left, the observer repository is told that the bookmark
        // list state has changed.
        if (resortId != null && resortId.contentEquals("my_bookmarks")) {
            App.getComponent().getDataModule().getObserverRepository().myBookmarkListChangedState(true);
        }
    }

    @Override
    public void onCompleted() {
        // Completion of any load, whether the first load or a preload, reopens the preload check.
        onPageScrolledSemaphore = true;
    }

    @Override
    public void onError(Throwable e) {
        onPageScrolledSemaphore = true;
        view.showError();
    }

    @Override
    public void onNext(ArticlePagerViewModel viewModel) {
        view.draw(viewModel);
    }

    private void load() {
        Observable<ArticlePagerViewModel> result;

        result = resortUseCase.getResort(resortId, null, metadata)
                .map(new Func1<Resort, ArticlePagerViewModel>() {
                    @Override
                    public ArticlePagerViewModel call(Resort resort) {
                        List<ResortPage> resorts = createResortPager(resort);
                        // With an article id, the start index is counted within the list the
                        // adapter keeps. If no page matches, the stored articlePosition is used
                        // instead.
                        if (articlePositionByArticleId != null && !articlePositionByArticleId.isEmpty()) {
                            // The adapter drops pages without an article id, so they are not counted.
                            int pagesWithoutId = 0;
                            for (int i = 0; i < resorts.size(); i++) {
                                if (resorts.get(i).articleId.isEmpty()) {
                                    pagesWithoutId++;
                                }
                                // Example: for ids [a, "", b, c], searching for c finds i = 3
                                // after one id-less page, so the view model gets 3 - 1 = 2.
                                if (resorts.get(i).articleId.equals(articlePositionByArticleId)) {
                                    return new ArticlePagerViewModel(resorts, i - pagesWithoutId);
                                }
                            }
                        }

                        return new ArticlePagerViewModel(resorts, articlePosition);
                    }
                });

        subscribe(result);
    }

    private void loadMoreData(final int position) {
        Observable<ArticlePagerViewModel> result;

        result = resortUseCase.getLastLoadedResortPage(resortId)
                .flatMap(new Func1<String, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(String lastPageLoaded) {
                        String newPage;

                        try {
                            // The next page is the last loaded page plus one, so "3" gives "4".
                            // Any parse failure, for example on null, requests page 2.
                            int lastPageParsed = Integer.parseInt(lastPageLoaded);
                            newPage = String.valueOf(lastPageParsed + 1);
                        } catch (Exception e) {
                            newPage = String.valueOf(2);
                        }

                        return resortUseCase.getResortFromCloud(resortId, newPage);
                    }
                })
                .map(new Func1<Resort, ArticlePagerViewModel>() {
                    @Override
                    public ArticlePagerViewModel call(Resort resort) {
                        List<ResortPage> resorts = createResortPager(resort);
                        // The scroll position is reused as the article position. However, draw
                        // only moves the pager on its first call, so later draws keep the current
                        // page.
                        return new ArticlePagerViewModel(resorts, position);
                    }
                });

        subscribe(result);
    }

    private List<ResortPage> createResortPager(Resort resort) {
        List<ResortPage> resorts = new ArrayList<>();

        for (ArticleCard article : resort.getAllContentPortsItemsCombined()) {
            // For myNews and newsTicker, each page carries the requested resort id rather than the
            // id of the returned resort.
            if (resortId.equals("myNews") || resortId.equals("newsTicker")) {
                resorts.add(new ResortPage(article.id, resortId, article.itemType));
            } else {
                resorts.add(new ResortPage(article.id, resort.id, article.itemType));
            }
        }

        return resorts;
    }

    // Load Helper
    private void subscribe(Observable<ArticlePagerViewModel> articlePresenterModel) {
        // Requires attach to have run, because detach sets compositeSubscription to null. The work
        // runs on the IO scheduler, and onNext draws on the main scheduler.
        compositeSubscription.add(articlePresenterModel
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this)
        );
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (articlesShouldBePreLoaded(position)) {
            // The newsTicker and my_bookmarks resorts are never extended by loading further pages.
            if (!resortId.equals("newsTicker") && !resortId.equals("my_bookmarks")) {
                loadMoreData(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Example: with 10 pages the preload point is 8. Scrolling on index 8 returns true once,
     * unless the resort is startseite or top10. Lists with fewer than 8 pages always return false.
     */
    private boolean articlesShouldBePreLoaded(int currentArticlePosition) {
        if (onPageScrolledSemaphore) {
            onPageScrolledSemaphore = false;

            int amountVisibleElements = view.getArticleCount();
            if (amountVisibleElements == 0 || amountVisibleElements < 8) {
                onPageScrolledSemaphore = true;
                return false;
            }

            int preloadPoint = amountVisibleElements - 2;
            if (currentArticlePosition == preloadPoint && resortId != null && !resortId.isEmpty()) {
                if (resortId.equals("startseite") || resortId.equals("top10")) {
                    onPageScrolledSemaphore = true;
                    return false;
                } else {
                    return true;
                }
            }
            onPageScrolledSemaphore = true;
        }

        return false;
    }

}
