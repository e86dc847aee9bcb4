/*
 * Runs the subscription overview screen, starting in attach: it checks the login credentials on
 * the IO scheduler and either opens the login screen or loads the user and draws a view model
 * built from that user. The presenter is itself the Observer of the user stream, so its onNext,
 * onError and onCompleted methods hide progress and draw or show an error. Clicking a list item
 * checks the login again, then unfollows through the use case and reloads the user into the same
 * observer path. All Rx work joins one CompositeSubscription that attach creates and detach
 * unsubscribes, so attach must run before any load or click.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subscriptionoverview;

import android.view.View;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.enums.SubscriptionType;
import de.dorderia.nwzkompakt.data.model.article.MetadataTopic;
import de.dorderia.nwzkompakt.data.model.subscriptions.Subscriptions;
import de.dorderia.nwzkompakt.data.model.user.User;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.presentation.model.SubscriptionOverviewViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class SubscriptionOverviewPresenter implements Presenter<SubscriptionOverviewView>, Observer<SubscriptionOverviewViewModel>, View.OnClickListener {
    private final ThreadingModule threadingModule;
    private final LoginFollowUseCase loginFollowUseCase;
    private SubscriptionOverviewView view;
    /**
     * Holds every stream this presenter starts. In RxJava 1 anything added after unsubscribe is
     * unsubscribed at once, so work started after detach never reaches the view.
     */
    private CompositeSubscription compositeSubscription;
    SubscriptionOverviewPresenter(final ThreadingModule threadingModule, final LoginFollowUseCase loginFollowUseCase) {
        this.threadingModule = threadingModule;
        this.loginFollowUseCase = loginFollowUseCase;
    }
    @Override
    public void attach(final SubscriptionOverviewView view) {
        this.view = view;
        // A fresh composite is made on each attach because an unsubscribed CompositeSubscription
        // stays unsubscribed and cannot be reused.
        compositeSubscription = new CompositeSubscription();
        view.showProgress();

        load();
    }
    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }
    @Override
    public void onCompleted() {
        // Hides progress only when the user stream completes; the credentials streams have their
        // own empty onCompleted.
        view.hideProgress();
    }
    @Override
    public void onError(final Throwable throwable) {
        // Hides progress before showing the error so the indicator does not stay on top of the
        // error state.
        view.hideProgress();
        view.showError();
    }
    @Override
    public void onNext(final SubscriptionOverviewViewModel subscriptionOverviewViewModel) {
        view.hideProgress();

        view.draw(subscriptionOverviewViewModel);
    }
    @Override
    public void onClick(final View view) {
        // Only item root views react, and their tag must hold an ArticleSubscriptionListItem or
        // the cast throws.
        if (view.getId() == R.id.subscription_item_rootview) {
            this.view.showProgress();
            checkLoginStateAndProceed((ArticleSubscriptionListItem) view.getTag());
        }
    }
    /**
     * Checks the credentials and then either starts the user stream through subscribe or opens the
     * login screen, depending on the result.
     */
    private void load() {
        view.showProgress();
        compositeSubscription.add(loginFollowUseCase.userHasValidLoginCredentials()
            .map(new Func1<Boolean, SubscriptionOverviewViewModel>() {
                @Override
                public SubscriptionOverviewViewModel call(Boolean aBoolean) {
                    // A null emission counts as not logged in, which keeps the unboxing in onNext
                    // from failing.
                    if (aBoolean == null) {
                        aBoolean = false;
                    }
                    // At this stage only the credentials flag is filled; the subscriptions and the
                    // list are left null because onNext reads nothing else.
                    return new SubscriptionOverviewViewModel(null, null, aBoolean);
                }
            })
            .subscribeOn(threadingModule.getIoScheduler())
            .observeOn(threadingModule.getMainScheduler())
            .subscribe(new Observer<SubscriptionOverviewViewModel>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    // A failed credentials check only reports the error; the user stream is never
                    // started.
                    view.showError();
                }
                @Override
                public void onNext(SubscriptionOverviewViewModel subscriptionOverviewViewModel) {
                    if (subscriptionOverviewViewModel.userHasValidCredentials) {
                        // Valid credentials start the second stream, whose results go to this
                        // presenter's own Observer methods.
                        subscribe(loginFollowUseCase.getUser());
                    } else {
                        view.openLoginFragment();
                    }
                }
            }));
    }
    /**
     * Maps each User to a view model on the IO scheduler and delivers it on the main scheduler to
     * this presenter.
     */
    private void subscribe(final Observable<User> userObservable) {
        compositeSubscription.add(
            userObservable
                .map(new Func1<User, SubscriptionOverviewViewModel>() {
                    @Override
                    public SubscriptionOverviewViewModel call(User user) {
                        return createViewModel(user);
                    }
                })
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this));
    }
    /**
     * A null user yields null subscriptions and a false flag. A non-null user yields two empty
     * subscription lists and its own isSubscribed value. The overview list is empty in both cases.
     */
    private SubscriptionOverviewViewModel createViewModel(User user) {
        final ArrayList<ArticleSubscriptionListItem> overviewList = new ArrayList<>();
        Subscriptions subscriptions = null;
        boolean isSubscribed = false;
        if (user != null) {
            subscriptions = new Subscriptions(new ArrayList(), new ArrayList());
            isSubscribed = user.isSubscribed;
        }
        return new SubscriptionOverviewViewModel(subscriptions, overviewList, isSubscribed);
    }
    /**
     * Checks the credentials again before any subscription changes. On error it falls back to
     * load(), which runs the whole login and user flow again.
     */
    private void checkLoginStateAndProceed(final ArticleSubscriptionListItem item) {
        compositeSubscription.add(
            loginFollowUseCase.userHasValidLoginCredentials()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        load();
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Logged in, so the unfollow goes ahead; otherwise the login screen
                            // opens.
                            updateSubscriptions(item);
                        } else {
                            view.openLoginFragment();
                        }
                    }
                }));
    }
    /**
     * The Subscriptions value that the unfollow emits is discarded. flatMap swaps each emission
     * for a fresh getUser call, so the view redraws from a newly fetched user after the unfollow
     * emits.
     */
    private void updateSubscriptions(final ArticleSubscriptionListItem item) {
        final Observable<Subscriptions> sequence = remove(item);
        subscribe(sequence.flatMap(new Func1<Subscriptions, Observable<User>>() {
            @Override
            public Observable<User> call(Subscriptions subscriptions) {
                return loginFollowUseCase.getUser();
            }
        }));
    }
    /**
     * Returns the use case's unfollow stream for the CATEGORY type. On any exception it prints the
     * trace and returns a single null emission, so updateSubscriptions still goes on to reload the
     * user.
     */
    private Observable<Subscriptions> remove(final ArticleSubscriptionListItem item) {
        try {
            // The cast fails for items that are not topics, which falls through to the empty result
            final MetadataTopic topic = (MetadataTopic) item.object;
            return loginFollowUseCase.unfollow(SubscriptionType.CATEGORY, null);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.just(null);
        }
    }
}
