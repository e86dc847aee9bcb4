/*
 * Presenter for the registration wall. On attach, it reads the article count from Utils and draws
 * it at once. It sends only login clicks to the view, and handles back presses by article count.
 */
package de.dorderia.nwzkompakt.presentation.page.regwall;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.model.RegwallViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Clickable;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.util.Utils;

import rx.Observer;

public class RegwallPresenter implements Presenter<RegwallView>, Observer<RegwallViewModel> {

    private RegwallView view;
    private int articleCount;

    /**
     * Package-private, so only code in this package can create it.
     */
    RegwallPresenter() {
    }

    @Override
    public void attach(RegwallView view) {
        this.view = view;
        load();
    }

    @Override
    public void detach() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(RegwallViewModel regwallViewModel) {
        // Draws any model pushed through the Observer interface, the same way load() does.
        view.draw(regwallViewModel);
    }

    private void load() {
        // Stored in a field because onBackPressed decides by it later.
        articleCount = Utils.getRegwallArticleCookieCount();
        RegwallViewModel regwallViewModel = new RegwallViewModel(articleCount);
        view.draw(regwallViewModel);
    }

    public void onClick(Clickable clickable) {
        int id = clickable.id;
        Object tag = clickable.tag;
        // Only the login click area is handled; other ids, and the tag, are ignored.
        switch (id) {
            case R.id.click_area_login:
                view.openLogin();
                break;
        }


    }

    public void onBackPressed() {
        // At exactly 19 only this fragment is popped, e.g. 19 → close(); any other count, e.g. 18
        // or 20, → finish() ends the whole activity.
        if (articleCount == 19) {
            view.close();
        } else {
            view.finish();
        }
    }
}
