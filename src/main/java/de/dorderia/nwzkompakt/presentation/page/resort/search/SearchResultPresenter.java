/*
 * Drives the search-result screen. It reads the stored search term from shared preferences, runs
 * the search on the IO scheduler, converts the resulting Resort into a SearchResultViewModel and
 * delivers it on the main scheduler. The presenter itself is the Observer, so onNext draws and
 * onError shows the error state. It is also the click listener for result rows and the back
 * button. attach must run before load, because attach creates the CompositeSubscription that load
 * adds to and detach unsubscribes.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.search;

import android.view.View;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.model.search.SearchResult;
import de.dorderia.nwzkompakt.data.repository.search.SearchUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.lib.listener.LoadArticlesListener;
import de.dorderia.nwzkompakt.presentation.model.SearchResultViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class SearchResultPresenter implements Presenter<SearchResultView>, View.OnClickListener, Observer<SearchResultViewModel>, LoadArticlesListener {


    private final SearchUseCase searchUseCase;
    private final ThreadingModule threadingModule;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private SearchResultView view;
    /**
     * A new instance is made on each attach, because an RxJava 1 CompositeSubscription that was
     * already unsubscribed immediately unsubscribes anything added later.
     */
    private CompositeSubscription compositeSubscription;

    SearchResultPresenter(
            ThreadingModule threadingModule,
            SharedPreferencesRepository sharedPreferencesRepository,
            SearchUseCase searchUseCase) {
        this.threadingModule = threadingModule;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.searchUseCase = searchUseCase;
    }

    @Override
    public void attach(SearchResultView view) {
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        // The search is started before the progress overlay is shown, and the result always
        // arrives through the main scheduler.
        load();
        view.showProgress();
    }


    @Override
    public void detach() {
        // Cancels every search added since the last attach, but the view reference is kept.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        // After onError the stream ends, so the view gets no further onNext from that search.
        view.showError();
    }

    @Override
    public void onNext(SearchResultViewModel viewModel) {
        view.draw(viewModel);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_result_item) {
            String articleId= (String) view.getTag();
            this.view.openArticleFragment(articleId);
        } else if (viewId == R.id.search_back_button) {
            this.view.goBack();
        }
    }


    /**
     * Each call adds one more subscription, so repeated refreshes can run searches side by side,
     * and each search delivers its own result to the view.
     */
    void load(){

        compositeSubscription.add(
                sharedPreferencesRepository.get("nwz.menu.search.term")
                .flatMap(new Func1<String, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(String searchterm) {
                        return searchUseCase.search(searchterm);
                    }
                })
                .map(new Func1<Resort, SearchResultViewModel>() {
                    @Override
                    public SearchResultViewModel call(Resort resort) {
                        // The true flag marks an initial load, so the fragment replaces the list
                        // and rebuilds the header instead of appending.
                        return new SearchResultViewModel(resort.getAllContentPortsItemsCombined(),resort.searchTerm,true);
                    }
                })
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this));
    }



    @Override
    public void onCompleted() {

    }

    @Override
    public void loadNewArticles() {

    }

    @Override
    public void resetCounterNewArticles() {

    }

    /**
     * Appends the loading card to the result's own article list in place, then returns what
     * setArticles produces from that list.
     */
    private SearchResult addLoadingIndicator(SearchResult searchResult) {
        List<ArticleCard> articleCards = searchResult.articleCards;
        articleCards.add(getLoadingIndicatorArticle());
        return searchResult.setArticles(searchResult, articleCards);
    }

    /**
     * The card gets only the adapter's sentinel id, which makes the adapter draw it as a progress
     * row.
     */
    private ArticleCard getLoadingIndicatorArticle() {
        return new ArticleCard(SearchResultAdapter.LOADING_INDICATOR_ID);
    }

    private void loadMoreData(String pageNumber) {

        // Same pipeline as load, except that the false flag makes the fragment append the results
        // through addData.
        compositeSubscription.add(
                sharedPreferencesRepository.get("nwz.menu.search.term")
                .flatMap(new Func1<String, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(String searchterm) {
                        return searchUseCase.search(searchterm);
                    }
                })
                .map(new Func1<Resort, SearchResultViewModel>() {
                    @Override
                    public SearchResultViewModel call(Resort resort) {
                        return new SearchResultViewModel(resort.getAllContentPortsItemsCombined(),resort.searchTerm,false);
                    }
                })
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this));
    }
}
