/*
 * Sets out what the presenter asks of its screen: progress and error indicators, a login prompt
 * for toggles without credentials, drawing a view model, and closing.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlesubscription;

import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface ArticleSubscriptionView extends PresenterView {
  void showProgress();
  void hideProgress();
  void showError();
  void showLoginError();
  void draw(SubscribeChannelViewModel article);

  void close();
}
