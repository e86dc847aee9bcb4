/*
 * Acts as an in-process event bus. Each kind of app change (login, local area, topics, start
 * selection, ressort, bookmarks, continue-after-paywall and article count) has its own RxJava
 * PublishSubject. Each subject is paired with an observe method that subscribes a caller and a
 * trigger method that pushes a value. Observers always receive values on the Android main thread
 * because every observe method applies observeOn(mainThread). Most triggers post their onNext to
 * the main looper through a Handler, so the value is emitted after the trigger returns; the login
 * and local-area triggers emit straight away on the caller's thread. Paywall-close events use a
 * separate PropertyChangeSupport channel instead of a subject.
 */
package de.dorderia.nwzkompakt.data.repository.observer;

import android.os.Handler;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.beans.PropertyChangeSupport;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ObserverRepository {

    /**
     * Property name carried by every event fired from pcePaywallPageClosedContinueReading;
     * listeners on propertyChangeSupport can compare against it to pick out these events.
     */
    public final static String PCS_ACTION_PAYWALL_PAGE_CLOSED_CONTINUE = "pcs_action_paywall_page_closed_continue";

    /**
     * Each subject is hot: a value reaches only the observers already subscribed when onNext runs,
     * and nothing is replayed to later subscribers.
     */
    private PublishSubject<Boolean> subjectLoginState = PublishSubject.create();
    private PublishSubject<LocalArea> subjectLocalAreaState = PublishSubject.create();
    private PublishSubject<Boolean> myTopicsChangedState = PublishSubject.create();
    private PublishSubject<Boolean> myStartSelectionChangedState = PublishSubject.create();
    private PublishSubject<Boolean> myNormalRessortChangedState = PublishSubject.create();
    private PublishSubject<Boolean> myBookmarkListChangedState = PublishSubject.create();
    private PublishSubject<Boolean> myContinueReadingAfterPaywallState = PublishSubject.create();
    private PublishSubject<Boolean> myArticleCountChangedState = PublishSubject.create();

    /**
     * Public so other code can add and remove listeners directly; the events name this repository
     * as their source.
     */
    public final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Read only inside myArticleCountChangedState.
     */
    private final SharedPreferencesRepository sharedPreferencesRepository;

    public ObserverRepository(final SharedPreferencesRepository sharedPreferencesRepository) {
        super();
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    /**
     * The caller owns the returned Subscription and must unsubscribe it to stop delivery.
     * subscribeOn(newThread) makes the registration itself happen on a fresh thread, so a value
     * emitted right after this call may be sent before the observer is registered and then never
     * reach it. The same holds for every observe method here.
     */
    public Subscription observeUserState(Observer<Boolean> observer) {
        return subjectLoginState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits synchronously on the calling thread, unlike the Handler-posted triggers; delivery to
     * observers is still moved to the main thread by observeOn.
     */
    public void subjectLoginState(Boolean loginState) {
        subjectLoginState.onNext(loginState);
    }

    public Subscription observeLocalAreaState(Observer<LocalArea> observer) {
        return subjectLocalAreaState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void localAreaChangedState(LocalArea localAreaState) {
        subjectLocalAreaState.onNext(localAreaState);
    }

    /**
     * Pushes a freshly built LocalArea(null, null, false) to every current local-area observer; it
     * carries no area data from the caller.
     */
    public void refreshLocalAreaState() {
        localAreaChangedState(new LocalArea(null, null, false));
    }

    public Subscription observeMyTopicsState(Observer<Boolean> observer) {
        return myTopicsChangedState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts the emission to the main looper, so onNext runs later on the main thread and this call
     * returns before observers see the value. The start-selection, ressort, bookmark,
     * continue-reading and article-count triggers follow the same pattern, each creating a new
     * Handler on every call.
     */
    public void myTopicsChangedState(Boolean mytopicChanged) {
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        myTopicsChangedState.onNext(mytopicChanged);
                    }
                });
    }


    public Subscription observemyStartSelectionState(Observer<Boolean> observer) {
        return myStartSelectionChangedState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void myStartSelectionChangedState(Boolean startSelectionChanged) {
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("myStartSelectionChangedState %s", startSelectionChanged);
                        myStartSelectionChangedState.onNext(startSelectionChanged);
                    }
                });
    }

    public Subscription observemyNormalRessortState(Observer<Boolean> observer) {
        return myNormalRessortChangedState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void myNormalRessortChangedState(Boolean normalRessortChanged) {
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("myNormalRessortChangedState %s", normalRessortChanged);
                        myNormalRessortChangedState.onNext(normalRessortChanged);
                    }
                });
    }

    public Subscription observeMyBookmarkListChangedState(Observer<Boolean> observer) {
        return myBookmarkListChangedState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void myBookmarkListChangedState(Boolean bookmarkListChanged) {
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("myBookmarkListChangedState %s", bookmarkListChanged);
                        myBookmarkListChangedState.onNext(bookmarkListChanged);
                    }
                });
    }

    public Subscription observeMyContinueReadingAfterPaywallState(Observer<Boolean> observer) {
        return myContinueReadingAfterPaywallState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void myContinueReadingAfterPaywallState(Boolean continueReadingAfterPaywall) {
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("myContinueReadingAfterPaywallState %s", continueReadingAfterPaywall);
                        myContinueReadingAfterPaywallState.onNext(continueReadingAfterPaywall);
                    }
                });
    }

    public Subscription observeMyArticleCountChangedState(Observer<Boolean> observer) {
        return myArticleCountChangedState
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits a Boolean whose meaning depends on the argument. With null, it reports whether the
     * stored sync counter "articleCount" is below 5. With a plus article it emits false, and with
     * any other article it emits true. Each branch returns right after posting, so exactly one
     * value is posted per call.
     */
    public void myArticleCountChangedState(Article article) {
        if (article == null) {
            // Read on the caller's thread before posting; the posted Runnable uses this captured
            // value.
            int value = sharedPreferencesRepository.getSyncInteger("articleCount");
            new Handler(App.getApplication().getApplicationContext().getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a stored count of 4 gives true; 5 or more gives false.
                            boolean underLimit = value < 5;
                            myArticleCountChangedState.onNext(underLimit);
                        }
                    });
            return;
        }

        String articleId = article.articleId;
        boolean isPlus = article.isPlus();
        // Plus articles stop here with false and never reach the read and log below.
        if (isPlus) {
            new Handler(App.getApplication().getApplicationContext().getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            myArticleCountChangedState.onNext(false);
                        }
                    });
            return;
        }

        sharedPreferencesRepository.getStringSynchronously(articleId);
        Timber.d("myArticleCountChangedState ArticleID: %s", articleId);
        new Handler(App.getApplication().getApplicationContext().getMainLooper())
                .post(() -> myArticleCountChangedState.onNext(true));
    }

    /**
     * Fires synchronously on the calling thread. Because the old value is null,
     * PropertyChangeSupport never suppresses the event as unchanged, so listeners get it on every
     * call, repeated identical values included.
     */
    public void pcePaywallPageClosedContinueReading(Boolean value) {
        propertyChangeSupport.firePropertyChange(PCS_ACTION_PAYWALL_PAGE_CLOSED_CONTINUE, null, value);
    }
}
