/*
 * Decides when the shared audio player is shown or hidden as the user moves between screens. Each
 * public entry point turns one kind of navigation event into a ScreenName: a More section, a
 * bottom-navigation id after the inbox closes, or the fragment that was previously on screen.
 * manageBottomNaviScreenVisibility then maps every ScreenName to showPlayerView or hidePlayerView
 * on the AudioPlayerUtil held by App.getComponent(), and the call does nothing when that holder is
 * null. The object keeps no state of its own, so the results depend only on the arguments and that
 * shared player.
 */
package de.dorderia.nwzkompakt.audio_player.util

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassInactiveFragment
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2
import de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.NotificationFragment
import de.dorderia.nwzkompakt.presentation.page.paywall.PaywallFragment
import de.dorderia.nwzkompakt.presentation.page.push.PushInboxFragment
import de.dorderia.nwzkompakt.presentation.page.quickmenu.QuickmenuCustomizeFragment
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.DrawerFragment
import de.dorderia.nwzkompakt.presentation.page.resort.register.RegisterFragment
import de.dorderia.nwzkompakt.presentation.page.resort.search.SearchResultFragment

import timber.log.Timber

object PlayerVisibilityManager {

    /**
     * Five entries show the player (NEWS, SCHLAG_ZEILEN, SUB_RESSORT, ARTICLE, LOGIN). The other
     * fourteen hide it, as set in manageBottomNaviScreenVisibility.
     */
    enum class ScreenName {
        NEWS,
        SCHLAG_ZEILEN,
        MEIN_ABO,
        WORDLE,
        EPAPER,
        MORE,
        MORE_GEWINNE,
        MORE_PROSPEKTE,
        MORE_ANZEIGEN,
        PUSH_INBOX,
        QUICK_MENU_CUSTOMIZE,
        SUB_RESSORT,
        ARTICLE,
        SEARCH_RESULT,
        PAYWALL,
        LOGIN,
        MONTH_PASS_INACTIVE,
        PUSH_SETTINGS,
        MEINE_THEMEN,
    }

    /**
     * Only a ResortActivity is adjusted; any other activity is ignored without notice.
     */
    fun adjustPlayerTranslationY(activity: Activity, setAccordingToBottomNavi: Boolean) {
        if (activity is ResortActivity) {
            activity.setAudioPlayerTranslationY(setAccordingToBottomNavi)
        }
    }

    // Check if we have the regarding fragment on top of the backstack to handle properly
    fun fragmentsToCheckForInbox(topBackStackFragmentTitle: String): Boolean {
        // Matches exact strings rather than types, so these literals must stay in step with the
        // titles the caller passes in.
        return topBackStackFragmentTitle == "ArticleParentFragment" ||
            topBackStackFragmentTitle == "LoginFragmentV2" ||
            topBackStackFragmentTitle == "ArticleSubscriptionParentFragment" ||
            topBackStackFragmentTitle == "SearchResultFragment"
    }

    /**
     * Check if the previous fragment can be handeled properly to show the correct player visibility state
     */
    fun checkIfPreviousFragmentCanbeHandeled(prevF: Fragment?, topBackStackFragmentTitle: String, bottomNavigationViewOptions: FrameLayout, listener: PreviousFragmentHandleListener): Boolean {
        // Reduces the container to one flag. Only VISIBLE counts, so INVISIBLE and GONE both read
        // as hidden.
        return checkIfPreviousFragmentCanbeHandeled(prevF, topBackStackFragmentTitle, bottomNavigationViewOptions.visibility == View.VISIBLE, listener)
    }

    /**
     * The checks run in this order and the first match wins. Returning false means no ScreenName
     * applied and visibility was left unchanged. A DrawerFragment while the navigation options are
     * hidden matches nothing and ends at false.
     */
    private fun checkIfPreviousFragmentCanbeHandeled(prevF: Fragment?, topBackStackFragmentTitle: String, isNavigationOptionsVisible: Boolean, listener: PreviousFragmentHandleListener): Boolean {
        if (prevF is DrawerFragment && isNavigationOptionsVisible) {
            manageBottomNaviScreenVisibility(ScreenName.MORE)
            return true
        } else if (prevF is SearchResultFragment) {
            manageBottomNaviScreenVisibility(ScreenName.SEARCH_RESULT)
            return true
        } else if (prevF is PaywallFragment) {
            manageBottomNaviScreenVisibility(ScreenName.PAYWALL)
            return true
        } else if (prevF is NotificationFragment) {
            manageBottomNaviScreenVisibility(ScreenName.PUSH_SETTINGS)
            return true
        } else if (prevF is QuickmenuCustomizeFragment) {
            manageBottomNaviScreenVisibility(ScreenName.QUICK_MENU_CUSTOMIZE)
            return true
        } else if (prevF is MonthPassInactiveFragment) {
            manageBottomNaviScreenVisibility(ScreenName.MONTH_PASS_INACTIVE)
            return true
        } else if (prevF is PushInboxFragment) {
            manageBottomNaviScreenVisibility(ScreenName.PUSH_INBOX)
            return true
        } else if (prevF is ArticleParentFragment) {
            // When a paywall sits over an article, the decision is deferred to the fragment before
            // this one. Example: the listener returns a PushInboxFragment, so PUSH_INBOX hides the
            // player and true is returned. The recursive call gets an empty title, and a null
            // fragment there ends at false.
            if (topBackStackFragmentTitle == PaywallFragment.TAG) {
                // Call again
                return checkIfPreviousFragmentCanbeHandeled(listener.getPreviousPreviousFragment(), "", isNavigationOptionsVisible, listener)
            } else if (prevF.isPlayerShown == true) {
                // Reached only when isPlayerShown is true; null and false both skip this branch.
                // If isAWebRessort is not true either, the method ends at false.
                manageBottomNaviScreenVisibility(ScreenName.ARTICLE)
                return true
            } else if (prevF.isAWebRessort == true) {
                manageBottomNaviScreenVisibility(ScreenName.SUB_RESSORT)
                return true
            }
        } else if (prevF is LoginFragmentV2 || prevF is RegisterFragment) {
            // Login and registration share LOGIN, which is one of the screens that show the
            // player.
            manageBottomNaviScreenVisibility(ScreenName.LOGIN)
            return true
        }

        return false
    }

    /**
     * Used only in the paywall-over-article case, to fetch the fragment one step further back. A
     * null result leads to false.
     */
    interface PreviousFragmentHandleListener {
        fun getPreviousPreviousFragment(): Fragment?
    }

    /**
     * All four handled selections hide the player. Any other selection is only logged as an error,
     * and visibility stays as it was.
     */
    fun adjustPlayerOnMoreContainer(navigationSelection: ResortActivity.NavigationSelection) {
        when (navigationSelection) {
            ResortActivity.NavigationSelection.GEWINNSPIELE -> manageBottomNaviScreenVisibility(ScreenName.MORE_GEWINNE)
            ResortActivity.NavigationSelection.PROSPEKTE -> manageBottomNaviScreenVisibility(ScreenName.MORE_PROSPEKTE)
            ResortActivity.NavigationSelection.MAERKTE -> manageBottomNaviScreenVisibility(ScreenName.MORE_ANZEIGEN)
            ResortActivity.NavigationSelection.ABO -> manageBottomNaviScreenVisibility(ScreenName.MEIN_ABO)
            else -> Timber.e("adjustPlayerOnMoreContainer: case not handeled for ${navigationSelection}.")
        }
    }

    /**
     * The news and newsticker ids show the player, while wordle, epaper and abo hide it. An
     * unknown id changes nothing.
     */
    fun adjustPlayerOnInboxClose(lastNavigationId: Int) {
        when (lastNavigationId) {
            R.id.navigation_news -> manageBottomNaviScreenVisibility(ScreenName.NEWS)
            R.id.navigation_wordle -> manageBottomNaviScreenVisibility(ScreenName.WORDLE)
            R.id.navigation_epaper -> manageBottomNaviScreenVisibility(ScreenName.EPAPER)
            R.id.navigation_newsticker -> manageBottomNaviScreenVisibility(ScreenName.SCHLAG_ZEILEN)
            R.id.navigation_abo -> manageBottomNaviScreenVisibility(ScreenName.MEIN_ABO)
            else -> {}
        }
    }

    /**
     * Every ScreenName has its own branch, so a new entry needs one here too. Each call does
     * nothing when App.getComponent().audioPlayerUtil is null, and the change itself lands later
     * because show and hide post to the main thread.
     */
    fun manageBottomNaviScreenVisibility(screen: ScreenName) {
        when (screen) {
            ScreenName.NEWS -> App.getComponent().audioPlayerUtil?.showPlayerView()
            ScreenName.SCHLAG_ZEILEN -> App.getComponent().audioPlayerUtil?.showPlayerView()
            ScreenName.MEIN_ABO -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.WORDLE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.EPAPER -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.MORE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.MORE_GEWINNE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.MORE_PROSPEKTE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.MORE_ANZEIGEN -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.PUSH_INBOX -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.QUICK_MENU_CUSTOMIZE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.SUB_RESSORT -> App.getComponent().audioPlayerUtil?.showPlayerView()
            ScreenName.ARTICLE -> App.getComponent().audioPlayerUtil?.showPlayerView()
            ScreenName.SEARCH_RESULT -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.PAYWALL -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.LOGIN -> App.getComponent().audioPlayerUtil?.showPlayerView()
            ScreenName.MONTH_PASS_INACTIVE -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.PUSH_SETTINGS -> App.getComponent().audioPlayerUtil?.hidePlayerView()
            ScreenName.MEINE_THEMEN -> App.getComponent().audioPlayerUtil?.hidePlayerView()
        }
    }
}
