/*
 * Presenter for the logged-off topics screen: attach stores the view, makes a new subscription
 * container and draws; detach unsubscribes that container.
 */
package de.dorderia.nwzkompakt.presentation.page.article.mytopics.loggedoff;

import android.view.View;

import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.topics.ArticleSubscriptionCallback;

import rx.subscriptions.CompositeSubscription;

class MyTopicsPresenter implements Presenter<MyTopicsView>, View.OnClickListener {
    private MyTopicsView view;
    public ArticleSubscriptionCallback adapter;
    private CompositeSubscription compositeSubscription;


    @Override
    public void attach(MyTopicsView view) {
        this.view = view;
        this.compositeSubscription = new CompositeSubscription();

        draw();
    }

    private void draw() {
    }

    @Override
    public void detach() {
        // compositeSubscription is null until the first attach, so detach must come after attach.
        this.compositeSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
