/*
 * Decides, each time an article is drawn, whether to open the month pass fragment as a paywall,
 * based on the premium flag, the article's plus flag, an in-app subscription, login state, a
 * stored subscription flag and a fourteen-day trial. attach must run before checkDrawArticle,
 * since it sets the activity the paywall opens in and resets the presented state. attach also
 * registers a listener on the observer repository's property change support, and detach removes it
 * again.
 */
package de.dorderia.nwzkompakt.flavor

import android.app.Activity

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.component.module.DataModule
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.model.article.Article
import de.dorderia.nwzkompakt.data.repository.observer.ObserverRepository
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.model.ArticleViewModel
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleView
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassFragment

import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class PaywallImpl(dataModule: DataModule, threadingModule: ThreadingModule) : Paywall {
  /**
   * Set by attach; when true, every article goes through the paywall checks, even when its plus
   * flag is false.
   */
  private var isPremium: Boolean = false
  /**
   * Cleared on each attach and set by showPaywall, so it tells whether a paywall was opened since
   * the last attach.
   */
  private var paywallAlreadyPresentedState: Boolean = false
  val sharedPreferencesRepository: SharedPreferencesRepository = dataModule.sharedPreferencesRepository
  val observerRepository: ObserverRepository = dataModule.observerRepository
  private var pcl: PropertyChangeListener? = null
  /**
   * If showPaywall runs before attach, reading this throws UninitializedPropertyAccessException.
   */
  private lateinit var activity: Activity

  override fun info() {
    Timber.d("WK Paywall")
  }

  override fun isPushPremium(): Boolean {
    return isPremium
  }

  override fun tryOpenArticle(
    view: ArticleView,
    compositeSubscription: CompositeSubscription,
    paywallEnabled: Boolean,
    onSuccess: Paywall.Function
  ) {
    Timber.i("tryOpenArticle")
    // Runs onSuccess right away, whatever paywallEnabled holds.
    onSuccess.apply()
  }

  override fun checkDrawArticle(viewModel: ArticleViewModel, onSuccess: Paywall.ArticleFunction) {
    Timber.i("checkDrawArticle")
    // An in-app subscription skips all further checks. Example: a plus article for a logged-out
    // user with no trial reaches showPaywall. The same article for a logged-in, subscribed user
    // only logs.
    if (isPremium || viewModel.article?.plus == true) {
      if (!hasInAppSubscription()) {
        if (isUserLoggedIn()) {
          Timber.i("User is Logged in")
          if (isUserSubscribed()) {
            Timber.i("User is Subscribed")
          } else { // User is NOT Subscribed
            if (isFourteenDaysTrialActive()) {
              Timber.i("User has 14 days trial")
            } else {
              Timber.i("User is NOT Subscribed")
              // hier ist der Fall Logged-in and !Subscribed and paywall == true
              showPaywall()
            }
          }
        } else { // User is NOT Logged in
          Timber.i("User is NOT Logged in")
          if (isFourteenDaysTrialActive()) {
            Timber.i("User has 14 days trial")
          } else {
            showPaywall()
          }
        }
      }
    }
    // Runs in every case, even after showPaywall, so the article is still drawn beneath the
    // paywall fragment.
    onSuccess.apply(viewModel)
  }

  private fun handlePropertyChangeEvent(evt: PropertyChangeEvent) {
    val property = evt.propertyName
    val value = evt.newValue
    if (property == "pcs_action_paywall_page_closed_continue") {
      // Any newValue that is not a Boolean, null included, makes this cast throw.
      onPaywallPageClosed(value as Boolean)
    }
  }

  private fun onPaywallPageClosed(continueReading: Boolean) {
    Timber.i("onPaywallPageClosed $continueReading")
  }

  /**
   * Checks if the fourteen days trial is active
   */
  private fun isFourteenDaysTrialActive(): Boolean {
    val result: Boolean = sharedPreferencesRepository.isFourteenDaysTrialActive()
    return result
  }

  /**
   * Checks if any user is logged in
   */
  private fun isUserLoggedIn(): Boolean {
    val res = sharedPreferencesRepository.getStringSynchronously("nwz.user.id")
    var result = false
    if (res != null) {
      // The user counts as logged in only when the stored id is non-empty and differs from the
      // not-found marker string.
      result =
        res.isNotEmpty() && res != "nwz.shared.preferences.keyNotFound"
    }
    return result
  }

  /**
   * Checks if the user is stored as subscribed
   */
  private fun isUserSubscribed(): Boolean {
    val result: Boolean = sharedPreferencesRepository.getBooleanSynchronously(
      "nwz.user.issubscribed"
    )
    return result
  }

  /**
   * Checks if user has active in App subscription
   */
  private fun hasInAppSubscription(): Boolean {
    val result = App.component.billingHelper.isUserSubscriber
    return result
  }

  fun getPaywallAlreadyPresented(): Boolean {
    return paywallAlreadyPresentedState
  }

  /**
   * Opens the month pass fragment as paywall
   */
  private fun showPaywall() {
    Timber.i("showPaywall")

    // Set before the type check, so it reads true even when the activity is not a BaseActivity and
    // nothing opens.
    paywallAlreadyPresentedState = true
    if (activity is BaseActivity) {
      val monthPassFragment = MonthPassFragment()
      (activity as BaseActivity).openFragmentInMainFullscreenContainer(monthPassFragment)
    }
  }

  override fun onLoadUrl(article: Article?) {
    Timber.i("onLoadUrl")
  }

  override fun attach(activity: Activity, isPremium: Boolean) {
    Timber.i("attach")
    this.activity = activity
    this.isPremium = isPremium
    this.paywallAlreadyPresentedState = false
    // Each attach creates a new listener, and detach removes only the one held here, so attach and
    // detach must be called in pairs.
    pcl = PropertyChangeListener { evt -> handlePropertyChangeEvent(evt) }
    observerRepository.propertyChangeSupport.addPropertyChangeListener(pcl)
  }

  override fun detach() {
    Timber.i("detach")
    observerRepository.propertyChangeSupport.removePropertyChangeListener(pcl)
  }
}
