/*
 * Keeps the selected tab position and redraws the view with an AboViewModel built from it, once on
 * attach and again on every tab selection. Because it is itself the TabLayout listener, tab
 * changes reach it without the view forwarding them, and reselecting a tab only logs.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import com.google.android.material.tabs.TabLayout;

import de.dorderia.nwzkompakt.presentation.model.AboViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class AboPresenter implements Presenter<AboView>, TabLayout.OnTabSelectedListener {

    private CompositeSubscription compositeSubscription;
    private AboView view;
    private int tabId;

    AboPresenter(int tabId) {
        this.tabId = tabId;
    }

    protected int getTabId() {
        return tabId;
    }


    @Override
    public void attach(AboView view) {
        this.view = view;
        // Created fresh on each attach, and detach unsubscribes it, so detach needs an earlier
        // attach.
        this.compositeSubscription = new CompositeSubscription();
        draw();
    }

    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }


    private void draw() {
        view.draw(new AboViewModel(tabId));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabId = tab.getPosition();
        Timber.d("onTabSelected tab %s", tabId);
        draw();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Timber.d("onTabReselected tab %s", tab.getPosition());
    }
}
