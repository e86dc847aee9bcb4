/*
 * Turns input on the no-connectivity screen into view.close(), reacting only to a click on the
 * retry view and to the back key. attach stores the view and creates a new CompositeSubscription,
 * and detach unsubscribes it while keeping the view reference.
 */
package de.dorderia.nwzkompakt.presentation.page.noconnectivity;

import android.view.KeyEvent;
import android.view.View;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import rx.subscriptions.CompositeSubscription;

class NoConnectivityPresenter implements Presenter<NoConnectivityView>, View.OnClickListener, View.OnKeyListener {
    private boolean openedByOnboarding = false;

    private NoConnectivityView view;
    private CompositeSubscription compositeSubscription;

    NoConnectivityPresenter(boolean openedByOnboarding) {
        this.openedByOnboarding = openedByOnboarding;
    }

    @Override
    public void attach(NoConnectivityView view) {
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        view.draw();
    }

    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the retry view's id triggers close, so any other view sharing this listener is
        // ignored.
        if (id == R.id.click_area_retry) {
            view.close();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed with true even when no view is attached yet, while every other key
        // returns false so it is handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //go back
            if (view != null) {
                view.close();
            }
            return true;
        }
        return false;
    }
}
