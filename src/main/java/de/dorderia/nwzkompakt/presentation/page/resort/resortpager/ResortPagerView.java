/*
 * Contract the pager screen fulfils for its presenter: drawing the model, progress and error
 * states, scrolling to a page, restoring the bars, hiding the badge and forwarding screen views to
 * Firebase.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.resortpager;

import android.content.res.Resources;

import de.dorderia.nwzkompakt.presentation.model.ResortPagerViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface ResortPagerView extends PresenterView {

    Resources getResources();
    void draw(ResortPagerViewModel data);
    void showProgress();
    void hideProgress();
    void showError(Throwable error);
    void scrollToPosition(int position);
    void scrollToResort(String resortId);
    void showAppBarAndBottomBar();
    void hideBadge();

    void trackScreenFirebase(String resortId);
}
