/*
 * Drives an article screen: on attach it asks the paywall to open the article, then loads either
 * an article with its resort, a single article by id, or an article whose id is cut from a URL.
 * Each result becomes a view model that goes through the paywall check before the view draws it.
 * Click handling covers subscribe, share, back and bookmark; a bookmark needs a login, fills the
 * user bookmark cache when needed, toggles the article and posts the list. A stack records
 * articles opened from links inside the page, and its top item supplies the share URL. Each
 * subscription made here runs on the IO scheduler, is observed on the main scheduler and is held
 * in one CompositeSubscription that attach creates and detach cancels.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.repository.article.ArticleRepository;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.flavor.Paywall;
import de.dorderia.nwzkompakt.presentation.model.ArticleViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.Stack;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Presenter of the article view. Loads a single article, or an article together with the resort it belongs to.
 */
class ArticlePresenter implements Presenter<ArticleView>, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	public static final String TAG = ArticlePresenter.class.getCanonicalName();
	private final ThreadingModule threadingModule;
	private final ArticleRepository articleRepository;
	private final ResortUseCase resortUseCase;
	private final SharedPreferencesRepository sharedPreferencesRepository;
	private final Paywall paywall;

	private final String articleId;
	private final String resortId;
	private final String articleType;
	private final String articlePosition;
	private final String url;
	private final boolean isPictureGallery;
	private final boolean isLiveTicker;
	private final boolean isInternUrl;
	private final String liveTickerHeadline;

	/**
	 * Back stack of articles opened from links inside the page; only URLs an article id can be cut
	 * from are pushed, and shareGotClicked prefers the top item's share URL.
	 */
	private Stack<ArticleFragmentBackStackItem> articleStack = new Stack<>();

	private ArticleView view;
	/**
	 * Created in attach, so the load, click, bookmark and link methods that add to it need attach
	 * to have run first; after detach, RxJava 1 unsubscribes anything added at once until the next
	 * attach.
	 */
	private CompositeSubscription compositeSubscription;
	private final UserBookmarks userBookmarks;

	ArticlePresenter(ThreadingModule threadingModule, ArticleRepository articleRepository, ResortUseCase resortUseCase, LoginFollowUseCase loginFollowUseCase, SharedPreferencesRepository sharedPreferencesRepository, UserBookmarks userBookmarks, Paywall paywall, String articleId, String resortId, String articleType, String articlePosition, String url, boolean isPictureGallery, boolean isLiveTicker, boolean isInternUrl, String liveTickerHeadline) {
		this.threadingModule = threadingModule;
		this.articleRepository = articleRepository;
		this.resortUseCase = resortUseCase;
		this.sharedPreferencesRepository = sharedPreferencesRepository;
		this.userBookmarks = userBookmarks;
		this.paywall = paywall;
		this.articleId = articleId;
		this.resortId = resortId;
		this.articleType = articleType;
		this.articlePosition = articlePosition;
		this.url = url;
		this.isPictureGallery = isPictureGallery;
		this.isLiveTicker = isLiveTicker;
		this.isInternUrl = isInternUrl;
		this.liveTickerHeadline = liveTickerHeadline;
	}

	/**
	 * An empty stack is left as it is instead of throwing EmptyStackException.
	 */
	public void popArticleFromStack() {
		if(!articleStack.isEmpty()) {
			articleStack.pop();
		}
	}

	/**
	 * Returns null for an empty stack rather than throwing, so callers such as shareGotClicked
	 * must check for null.
	 */
	public ArticleFragmentBackStackItem peekArticleStack() {
		if(this.articleStack.isEmpty()) {
			return null;
		}
		return articleStack.peek();
	}

	public void addArticleToArticleStack(String articleUrl, Article article) {
		// URLs that yield a null or empty article id are not recorded, so the stack holds only
		// article pages.
		String idFromUrl = Utils.cutArticleIdFromUrl(articleUrl);
		if(idFromUrl == null || idFromUrl.isEmpty()) {
			return;
		}
		articleStack.push(new ArticleFragmentBackStackItem(articleUrl, article));
	}

	// ---------------------------------------------------------------------------------------------
	// region Presenter
	@Override
	public void attach(ArticleView view) {
		this.view = view;
		// A new holder on each attach lets a re-attached presenter subscribe again after detach
		// cancelled the old one.
		this.compositeSubscription = new CompositeSubscription();

		this.load();
	}

	@Override
	public void detach() {
		// The holder is null only if detach comes before any attach.
		if (compositeSubscription != null) {
			compositeSubscription.unsubscribe();
		}
	}
	// endregion

	// ---------------------------------------------------------------------------------------------
	// region OnClickListener
	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		if (viewId == R.id.click_area_subscribe) {
			this.view.openArticleSubscriptionFragment(articleId);
		} else if (viewId == R.id.click_area_share) {
			shareGotClicked();
		} else if (viewId == R.id.click_area_back) {
			actionBarBackButtonGotClicked();
		} else if (viewId == R.id.click_area_bookmark) {
			Timber.d("Bookmark clicked");
			actionBarBookmarkButtonGotClicked();
			// Tracked on every bookmark click, even when the user is not logged in and no bookmark
			// changes.
			CustomisableTracking.INSTANCE.trackAddToBookmarks();
		}
	}
	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Data Do Load / Next Error
	private void load() {
		if (!this.isInternUrl) {
			// For non-intern URLs the view starts its fake action bar title update before the
			// paywall check.
			this.view.initUpdateOfFakeActionBarTitle();
		}

		// The paywall receives loadArticle as a callback together with the subscription holder, so
		// article loading begins only when the paywall invokes it.
		paywall.tryOpenArticle(this.view, compositeSubscription, isInternUrl, this::loadArticle);
	}

	private void loadArticle() {
		// The resort path needs a resort id other than "myNews" plus a position; otherwise an
		// article id selects the single load, and failing both a non-null url is parsed. Example:
		// resortId "myNews" with articleId "123" goes to loadSingleArticle; resortId, articleId
		// and url all null loads nothing.
		if (
			resortId != null && !resortId.isEmpty() && !resortId.equals("myNews")
				&&
				articlePosition != null && !articlePosition.isEmpty()
			) {
			loadResortAndItsArticles();
		} else if (articleId != null && !articleId.isEmpty()) {
			loadSingleArticle();
		} else {
			if (url != null) {
				tryToLoadArticleFromUrl(url);
			}
		}
	}

	private void loadResortAndItsArticles() {
		// zip emits one view model once both the article and the resort have emitted, and an error
		// from either goes to onError; the resort's item count is passed as a string.
		compositeSubscription.add(Observable.zip(getArticle(articleId), getResort(resortId), (article, resort) ->
			new ArticleViewModel(article, resort, articlePosition, String.valueOf(resort.getAllContentPortsItemsCount()), false, this.url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline))
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(this::onNext, this::onError));
	}

	private void loadSingleArticle() {
		compositeSubscription.add(articleRepository.getArticle(articleId)
			.map(new Func1<Article, ArticleViewModel>() {
				@Override
				public ArticleViewModel call(Article article) {
					// With no resort, the model gets position "0" and count "1".
					return new ArticleViewModel(article, null, "0", "1", true, url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline);
				}
			})
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(this::onNext, this::onError));
	}

	private void tryToLoadArticleFromUrl(final String url) {
		final String idFromUrl = Utils.cutArticleIdFromUrl(url);
		// When no article id can be cut from the URL, the URL is drawn with a null article: intern
		// URLs go straight to the view, others go through checkDrawArticle when isPushPremium is
		// true.
		if(idFromUrl == null || idFromUrl.isEmpty()) {
			if(this.isInternUrl) {
				view.draw(new ArticleViewModel(null, null, null, null, false, url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline));
			} else {
				ArticleViewModel model = new ArticleViewModel(null, null, null, null, true, url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline);
				if (paywall.isPushPremium()) {
					paywall.checkDrawArticle(model, view::draw);
				} else {
					view.draw(model);
				}
			}
			return;
		}

		// The article for the id cut from the URL is loaded, and its model gets empty position and
		// count strings.
		compositeSubscription.add(articleRepository.getArticle(idFromUrl)
			.map(article -> new ArticleViewModel(article, null, "", "", true, url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline))
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(this::onNext, this::onError));
	}

	private void onNext(ArticleViewModel articleViewModel) {
		// Both trackers record the article before the paywall decides whether it is drawn.
		App.getComponent().getTrackingModule().logArticleViewEvent(articleViewModel.article);
		CustomisableTracking.INSTANCE.trackArticle(articleViewModel.article);

		// Drawing is handed to the paywall with view::draw as the callback rather than called here
		// directly.
		paywall.checkDrawArticle(articleViewModel, view::draw);
	}

	private void onError(Throwable throwable) {
		throwable.printStackTrace();
		view.showError();
	}

	private Observable<Article> getArticle(String id) {
		return articleRepository.getArticle(id).map(article -> article);
	}

	private Observable<Resort> getResort(String id) {
		return resortUseCase.getResort(id, null).map(resort -> resort);
	}

	@Override
	public void onRefresh() {
		// A pull to refresh reruns the whole load, including the title update and the paywall
		// check.
		load();
	}
	// endregion

	// ---------------------------------------------------------------------------------------------
	// region ClickHandling
	private void actionBarBackButtonGotClicked() {
		this.view.actionBarBackButtonClick();
	}

	private void actionBarBookmarkButtonGotClicked() {
		if(this.isUserLoggedIn()) {
			// The cached user id is passed on; isUserLoggedIn has just checked that it is set.
			this.tryToPostBookmarks(sharedPreferencesRepository.getStringSynchronously("nwz.user.id"));
		} else {
			// Logged-out users get the login fragment in the NWZ flavor and an alert popup
			// otherwise.
			if(Utils.isNwzFlavor()) {
				this.view.openSpecialLoginFragment();
			} else {
				this.view.alertPopup();
			}
		}
	}

	public boolean isUserLoggedIn() {
		String cachedUserId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
		String token = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
		// Both values must be non-null, non-empty and differ from the repository's key-not-found
		// string; for example a user id with no access token counts as logged out.
		return ((cachedUserId != null) && !cachedUserId.isEmpty() && !cachedUserId.equals("nwz.shared.preferences.keyNotFound")
			&&  (token != null) && !token.isEmpty() && !token.equals("nwz.shared.preferences.keyNotFound"));
	}

	public void tryToLoadBookmarks(String userId, Runnable runnable) {
		this.getBookmarks(userId, runnable);
	}

	private void tryToPostBookmarks(String userId) {
		getBookmarks(userId, this::postBookmarks);
	}

	/**
	 * If the bookmark cache is initialized, the completion runs at once; otherwise the bookmarks
	 * are fetched and cached and the completion runs on each emitted item. Errors are only logged,
	 * so then the completion does not run.
	 */
	private void getBookmarks(String userId, Runnable completion) {
		if (userBookmarks.isInitialized()) {
			if(completion != null) {
				completion.run();
			}
			return;
		}

		compositeSubscription.add(userBookmarks.getUserBookmarksAndCache(userId)
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(new Observer<String>() {
				@Override
				public void onCompleted() {
					Timber.d("getUserBookmarksAndCache() - onCompleted()");
				}

				@Override
				public void onError(Throwable e) {
					Timber.d("getUserBookmarksAndCache() - onError() %s", e.toString());
				}

				@Override
				public void onNext(String s) {
					Timber.d("getUserBookmarksAndCache() - onNext(): %s", s);
					if(completion != null) {
						completion.run();
					}
				}
			}));

	}

	private void postBookmarks() {
		// A null article id falls back to the id cut from the push URL.
		final String idToUpdate = (articleId == null ? Utils.cutArticleIdFromPushUrl(url) : articleId);
		// The local bookmark state is toggled before the post, and the new state it returns is
		// what the button shows once the post emits.
		final boolean isBookmarked = userBookmarks.toggleArticleIsBookmarked(idToUpdate, this.articleType);

		compositeSubscription.add(userBookmarks.postUserBookmarks()
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(new Observer<String>() {
				@Override
				public void onCompleted() {
					Timber.d("postUserBookmarks() - onCompleted()");
				}

				@Override
				public void onError(Throwable e) {
					Timber.d("postUserBookmarks() - onError() %s", e.toString());
				}

				@Override
				public void onNext(String s) {
					Timber.d("postUserBookmarks() - onNext(): %s", s);
					// The button changes only on an emission; an error only writes a log line.
					view.actionBarBookmarkButtonState(isBookmarked);
				}
			}));
	}

	private void shareGotClicked() {
		// Live tickers share their url directly, without loading an article.
		if (isLiveTicker) {
			view.shareUrl(this.url);
			return;
		}

		final String idToUpdate = (articleId == null ? Utils.cutArticleIdFromPushUrl(url) : articleId);
		compositeSubscription.add(
			articleRepository.getArticle(idToUpdate)
				.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Observer<Article>() {
					@Override
					public void onCompleted() {
						LogUtils.log("oncompleted");
					}

					@Override
					public void onError(Throwable e) {
						view.showErrorShareFailed();
					}

					@Override
					public void onNext(Article a) {
						// A non-empty share URL on the top stack item wins, so an article opened
						// inside the page is shared instead of the loaded one; otherwise the
						// loaded article is shared.
						ArticleFragmentBackStackItem peekArticleStack = peekArticleStack();
						String shareUrl = peekArticleStack == null ? null : peekArticleStack.getShareUrl();
						if(shareUrl != null && !shareUrl.isEmpty()) {
							view.shareUrl(shareUrl);
						} else {
							view.shareArticle(a);
						}
					}
				})
		);
	}
	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Other Helper Methods (Maybe find better location?)
	boolean webViewBackWasHandledInWebview() {
		// Returns the view's result of trying to go back inside its web view.
		return this.view.webViewGoBackSuccess();
	}

	void openClickedArticle(final String clickedUrl) {
		String articleIdFromUrl = Utils.cutArticleIdFromUrl(clickedUrl);
		// Links carrying "noamp=true" skip the article lookup and load directly; the subscription
		// button is hidden when such a link has no article id.
		if (clickedUrl.contains("noamp=true")) {
			if (articleIdFromUrl == null || articleIdFromUrl.isEmpty()) {
				this.view.hideSubscriptionsButton();
			}
			this.view.loadUrl(clickedUrl, null);
			return;
		}

		if(articleIdFromUrl == null || articleIdFromUrl.isEmpty()) {
			// Without an article id, the WK flavor first tries a resort id cut from the URL; any
			// other case loads the link as it is.
			if(Utils.isWKFlavor()) {
				String ressortIdFromURL = Utils.cutRessortIdFromURL(clickedUrl);
				if(!ressortIdFromURL.isEmpty()) {
					this.view.openRessortById(ressortIdFromURL);
					return;
				}
			}

			this.view.loadUrl(clickedUrl, null);
			return;
		}

		// With an article id the article is fetched, and on failure the clicked link is loaded
		// instead.
		compositeSubscription.add(articleRepository.getArticle(articleIdFromUrl)
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(new Observer<Article>() {
				@Override
				public void onCompleted() {
					view.hideProgress();
				}

				@Override
				public void onError(Throwable e) {
					view.hideProgress();
					view.loadUrl(clickedUrl, null);
				}

				@Override
				public void onNext(Article article) {
					// Inside a pager, an article with its own URL opens in a separate fragment;
					// otherwise its URL, or the clicked one, loads in the page with the article
					// passed along.
					if(view.launchedThisFragmentInPager() && article.articleUrl != null && !article.articleUrl.isEmpty()) {
						view.openArticleInSeparateFragment(article.articleId);
						return;
					}
					view.loadUrl(getUrlFromArticleOrGivenUrl(article, clickedUrl), article);
				}
			}));

	}

	private String getUrlFromArticleOrGivenUrl(Article article, String givenUrl) {
		// Example: an article whose articleUrl is empty yields the given URL.
		if(article != null && article.articleUrl != null && !article.articleUrl.isEmpty()) {
			return article.articleUrl;
		}
		return givenUrl;
	}

	void getArticleAndSetFakeActionBarTitle(String articleId) {
		// Zips the article with the resort named by the resortId field; the position is read from
		// the view when both have emitted, and a failure clears the title with null.
		compositeSubscription.add(Observable.zip(articleRepository.getArticle(articleId), resortUseCase.getResort(resortId, null), new Func2<Article, Resort, ArticleViewModel>() {

			@Override
			public ArticleViewModel call(Article article, Resort resort) {
				String currentItemPosition = view.getCurrentItemPosition();
				return new ArticleViewModel(article, resort, currentItemPosition, null, false, url, isPictureGallery, isInternUrl, isLiveTicker, liveTickerHeadline);
			}
		})
			.subscribeOn(threadingModule.getIoScheduler())
			.observeOn(threadingModule.getMainScheduler())
			.subscribe(new Observer<ArticleViewModel>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					view.updateFakeActionBarTitle(null);
				}

				@Override
				public void onNext(ArticleViewModel articleViewModel) {
					view.updateFakeActionBarTitle(articleViewModel);
				}
			}));
	}
}
