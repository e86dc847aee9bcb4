/*
 * Turns app actions and screen visits into named analytics events with parameter bundles, and
 * hands every one of them to the tracking module held by App.component. Each public tracking
 * method builds a fresh Bundle and fills it with its own keys. Many of them first run the bundle
 * through addGeneralPianoParameters. They all end in trackPianoEvent, which logs the attempt and
 * calls doTrackPianoEvent. Screen visits go through trackScreenViewWithParams, which stores the
 * screen name under screen_name and sends one screen_view event. The object keeps no mutable state
 * of its own; all its fields are constant keys and values.
 */
package de.dorderia.nwzkompakt.component.module

import android.os.Bundle
import android.os.Parcelable

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.data.model.article.Article
import de.dorderia.nwzkompakt.util.DebugLoggerDev
import de.dorderia.nwzkompakt.util.Utils

import java.io.Serializable

import timber.log.Timber

/**
 * Being an object, it is one instance reached by name. Every method reads
 * App.component.trackingModule again at call time instead of caching it, so whatever module
 * App.component holds at that moment receives the event.
 */
object CustomisableTracking {
	/**
	 * Event names with the event_ prefix. The string value itself is the eventId passed down to
	 * doTrackPianoEvent, so changing a value changes what the tracking module receives, not just
	 * the code.
	 */
	private const val EVENT_TRIAL_PERIOD_DAYS_LEFT = "event_trial_period_days_left"
	private const val EVENT_SHARE = "event_share"
	private const val EVENT_READ_ARTICLE = "event_read_article"
	private const val EVENT_SWIPE = "event_swipe"
	private const val EVENT_PUSH_ALLOW_ALL = "event_push_allow_all"
	private const val EVENT_PUSH_DENY_ALL = "event_push_deny_all"
	private const val EVENT_BUY = "event_buy"
	private const val EVENT_CLICK_ON_REGISTER = "event_click_on_register"
	private const val EVENT_CLICK_ON_LOGIN = "event_click_on_login"
	private const val EVENT_SEARCH = "event_search"
	private const val EVENT_CLICK_ON_NAVIGATION = "event_click_on_navigation"
	private const val EVENT_CLICK_ON_TABBAR = "event_click_on_tabbar"
	private const val EVENT_GO_TO_SUBSCRIPTION_SHOP = "event_go_to_subscription_shop"
	private const val EVENT_ACTIVATE_TRACKING = "event_activate_tracking"
	private const val EVENT_DEACTIVATE_TRACKING = "event_deactivate_tracking"

	/**
	 * A second set of event names, most without the event_ prefix. As with the first set, the
	 * string value is what gets sent, and the constant name plays no part.
	 */
	private const val EVENT_REGION_SELECTED = "region_selected"
	private const val EVENT_RESSORT_MORE = "event_tracking_ressort_more"
	private const val EVENT_THEME_PUSH_SELECTED = "theme_push_selected"
	private const val EVENT_REGISTRATION_SUCCESSFUL = "registration_successful"
	private const val EVENT_FAST_NAVI_SETTINGS = "fast_navi_settings"
	private const val EVENT_LOGIN_SUCCESSFUL = "login_successful"
	private const val EVENT_FAST_NAVI_CLICK = "fast_navi_click"
	private const val EVENT_ARTICLE_VIEW = "article_view"
	private const val EVENT_ARTICLE_SHARE = "article_share"
	private const val EVENT_ZERO_SEARCH = "zero_search"
	private const val EVENT_ANZEIGEN_CLICK = "anzeigen_click"
	private const val EVENT_PROSPEKTE_CLICK = "prospekte_click"
	private const val EVENT_ARTICLE_WATCHLIST_ADD = "article_watchlist_add"
	private const val EVENT_PAYWALL_CLICK = "paywall_click"
	private const val EVENT_BURGER_MENU_CLICK = "burger_menu_click"
	private const val EVENT_PURCHASE_CLICK = "purchase_click"
	private const val EVENT_ONBOARDING_STARTED = "onboarding_started"
	private const val EVENT_ON_LOGGED_IN = "event_on_logged_in"
	private const val EVENT_ON_LOGGED_OUT = "event_on_logged_out"
	private const val EVENT_ON_SELECTED_LOCAL_EDITION = "event_on_selected_local_edition"
	private const val EVENT_CLICK_ON_PUSH_INBOX = "event_click_on_push_inbox"
	private const val EVENT_CLICK_ON_INBOX_NOTIFICATION = "event_click_on_inbox_notification"
	private const val EVENT_CLICK_ON_HORIZONTAL_NEWSTICKER = "event_click_on_horizontal_newsticker"
	private const val EVENT_CLICK_ON_VERTICAL_NEWSTICKER = "event_click_on_vertical_newsticker"
	private const val EVENT_USER_STATUS = "event_user_status"
	private const val EVENT_BOUGHT_PRODUCTS = "event_bought_products"
	private const val EVENT_CLICK_ON_MENU_ENTRY = "event_click_on_menu_entry"
	private const val EVENT_FIRST_OPEN = "first_open"
	/**
	 * Every call to trackScreenViewWithParams sends this one event name. Individual screens are
	 * told apart only by the screen_name parameter inside the bundle.
	 */
	private const val EVENT_SCREEN_VIEW = "screen_view"
	private const val EVENT_OPEN = "open"

	// Screen Classes
	private const val SCREEN_SPLASH = "screen_splash"
	private const val SCREEN_LOGIN = "screen_login"
	private const val SCREEN_SELECT_EDITION = "screen_select_edition"
	private const val SCREEN_MENU_RESSORTS = "screen_menu_ressorts"
	private const val SCREEN_MENU_SETTINGS = "screen_menu_settings"
	private const val SCREEN_RESSORT = "screen_ressort"
	private const val SCREEN_SUBRESSORT_SELECT = "screen_subressort_select"
	private const val SCREEN_PRODUCT_SELECT = "screen_product_select"
	private const val SCREEN_OPEN_PAYWALL = "screen_open_paywall"
	private const val SCREEN_PRODUCT_INFO = "screen_product_info"
	private const val SCREEN_SEARCH = "screen_search"
	private const val SCREEN_TEST_INTERVAL_EXPIRED = "screen_test_interval_expired"
	private const val SCREEN_PUSH = "screen_push"
	private const val SCREEN_ARTICLE = "screen_article"

	// Klasse und Parameter
	private const val PARAM_CLASS = "class"
	/**
	 * Keys inside the parameter bundle. days_left and ressort_articles are written with putInt and
	 * the others in use with putString, so anything reading the bundle must expect the type used
	 * by the writing method.
	 */
	private const val PARAM_TITLE = "title"
	private const val PARAM_METHOD = "method"
	private const val PARAM_REGION = "region"
	private const val PARAM_ITEM_ID = "item_id"
	private const val PARAM_ARTICLE_RESSORT = "article_ressort"
	private const val PARAM_MENU_ENTRY = "menu_entry"
	private const val PARAM_NAVIGATION_POINT = "navigation_point"
	private const val PARAM_TAB_BAR_ITEM = "tab_bar_item"
	private const val PARAM_DAYS_LEFT = "days_left"
	private const val PARAM_PLATFORM = "platform"
	private const val PARAM_RESSORT_ID = "ressort_id"
	private const val PARAM_RESSORT_TITLE = "ressort_title"
	private const val PARAM_RESSORT_ARTICLES = "ressort_articles"
	private const val PARAM_CONTENT_TYPE = "content_type"
	private const val PARAM_ARTICLE_TITLE = "article_title"
	private const val PARAM_ARTICLE_ID = "article_id"
	private const val PARAM_ARTICLE_PUBLISH_DATE = "article_publish_date"
	private const val PARAM_ARTICLE_MODIFICATION_DATE = "article_modification_date"
	private const val PARAM_ARTICLE_AUTHOR = "article_author"
	private const val PARAM_ARTICLE_TYPE = "article_type"
	private const val PARAM_ARTICLE = "article"
	private const val PARAM_ARTICLE_MEDIA = "article_media"
	private const val PARAM_SEARCH_TERM = "search_term"
	private const val PARAM_PRODUCT_IDS = "product_ids"
	private const val PARAM_USER_STATUS = "user_status"

	/**
	 * screen_name is the key trackScreenViewWithParams writes, and the SCREEN_VIEW values below
	 * are what it holds. For example, trackScreenEpaper ends as screen_view with
	 * screen_name=epaper.
	 */
	private const val SCREEN_VIEW_NAME = "screen_name"
	private const val SCREEN_VIEW_LOGIN = "login"
	private const val SCREEN_VIEW_REGISTER = "register"
	private const val SCREEN_VIEW_PAYWALL_SHOWN = "paywall_shown"
	private const val SCREEN_VIEW_SEARCH_RESULTS = "search_results"
	private const val SCREEN_VIEW_SEARCH_NO_RESULTS = "search_no_results"
	private const val SCREEN_VIEW_WORDIE = "wordie"
	private const val SCREEN_VIEW_EPAPER = "epaper"
	private const val SCREEN_VIEW_NEWSTICKER = "newsticker"
	private const val SCREEN_VIEW_FAST_NAVI_OVERVIEW = "fast_navi_overview"
	private const val SCREEN_VIEW_BURGERNAVI_RESSORTS = "burgernavi_ressorts"
	private const val SCREEN_VIEW_BURGERNAVI_SETTINGS = "burgernavi_settings"
	private const val SCREEN_VIEW_PROMO_GAMES = "promo_games"
	private const val SCREEN_VIEW_MARKT = "markt"
	private const val SCREEN_VIEW_ARTICLE = "article"
	private const val SCREEN_VIEW_RESSORT = "ressort"
	private const val SCREEN_VIEW_NEWS_STARTSEITE = "news_startseite"
	private const val SCREEN_VIEW_ONBOARDING_REGION = "onboarding_region"
	private const val SCREEN_VIEW_ONBOARDING_THEME = "onboarding_theme"
	private const val SCREEN_VIEW_ABO_SERVICE = "abo_service"
	private const val SCREEN_VIEW_ABO = "abo"

	/**
	 * These values are public, unlike the private keys above, so code outside the object can pass
	 * them as arguments. The methods here forward whatever string they receive without checking it
	 * against these values.
	 */
	const val CONTENT_TYPE_ARTICLE = "article"
	const val CONTENT_TYPE_LINK = "link"

	const val SWIPE_PARENT_VALUE_ARTICLE_PAGER = "articlePager"
	const val SWIPE_PARENT_VALUE_RESSORT_PAGER = "ressortPager"

	const val USER_STATUS_ABO = "abo"
	const val USER_STATUS_PASS = "pass"
	const val USER_STATUS_FREE = "free"

	/**
	 * Used as the default for the method parameter of trackLogin when a caller leaves it out.
	 */
	const val DEFAULT_LOGIN_METHOD = "Email/Passwort"

	// events with parameters
	fun trackTrialPeriodDaysLeft(daysLeft: Int) {
		// days_left is stored with putInt, so a value of 3 arrives as the Int 3, not as text.
		// Unlike most methods further down, this one adds no general parameters.
		val eventName = EVENT_TRIAL_PERIOD_DAYS_LEFT
		val paramBundle = Bundle()
		paramBundle.putInt(PARAM_DAYS_LEFT, daysLeft)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackBoughtProducts(productIds: List<String>) {
		val eventName = EVENT_BOUGHT_PRODUCTS
		val paramBundle = Bundle()
		// The product ids are joined into one comma-separated string, so ["a", "b"] becomes "a,b".
		// An empty list gives an empty string, and the event is still sent.
		paramBundle.putString(PARAM_PRODUCT_IDS, productIds.joinToString(","))
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackUserStatus(status: String) {
		val eventName = EVENT_USER_STATUS
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_USER_STATUS, status)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackSwipe(contentType: String, itemId: String) {
		val eventName = EVENT_SWIPE
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_CONTENT_TYPE, contentType)
		paramBundle.putString(PARAM_ITEM_ID, itemId)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackShare(url: String?, contentType: String) {
		val eventName = EVENT_SHARE
		val paramBundle = Bundle()
		// url is nullable and goes under item_id as it is. A null url creates the key with a null
		// value rather than leaving the key out.
		paramBundle.putString(PARAM_ITEM_ID, url)
		paramBundle.putString(PARAM_CONTENT_TYPE, contentType)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackReadArticle(title: String?, id: String?, publishDate: String?, modificationDate: String?, author: String?, type: String?, ressort: String?, media: String?) {
		val eventName = EVENT_READ_ARTICLE
		val paramBundle = Bundle()
		// All eight article fields are written even when they are null, so the bundle always holds
		// eight keys, with null standing for a missing value.
		paramBundle.putString(PARAM_ARTICLE_TITLE, title)
		paramBundle.putString(PARAM_ARTICLE_ID, id)
		paramBundle.putString(PARAM_ARTICLE_PUBLISH_DATE, publishDate)
		paramBundle.putString(PARAM_ARTICLE_MODIFICATION_DATE, modificationDate)
		paramBundle.putString(PARAM_ARTICLE_AUTHOR, author)
		paramBundle.putString(PARAM_ARTICLE_TYPE, type)
		paramBundle.putString(PARAM_ARTICLE_RESSORT, ressort)
		paramBundle.putString(PARAM_ARTICLE_MEDIA, media)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackRessortMoreButtonClick(ressortId: String, ressortTitle: String, articlesCount: Int) {
		val eventName = EVENT_RESSORT_MORE
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_RESSORT_ID, ressortId)
		paramBundle.putString(PARAM_RESSORT_TITLE, ressortTitle)
		// articlesCount goes in as an Int under ressort_articles, next to the ressort id and
		// title, which are stored as strings.
		paramBundle.putInt(PARAM_RESSORT_ARTICLES, articlesCount)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackLogin(userId: String, method: String = DEFAULT_LOGIN_METHOD) {
		// Only this method catches exceptions. Any Exception thrown while building the bundle or
		// sending the event is logged through Timber and not rethrown. In every other method an
		// exception reaches the caller.
		try {
			val eventName = EVENT_ON_LOGGED_IN
			val paramBundle = Bundle()
			trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
		} catch (e: Exception) {
			Timber.e(e, "Error tracking login")
		}
	}

	fun trackLogout() {
		trackPianoEvent(EVENT_ON_LOGGED_OUT)
		val paramBundle = Bundle()
		trackPianoEvent(EVENT_ON_LOGGED_OUT, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackMenuEntryClick(menuEntry: String) {
		val eventName = EVENT_CLICK_ON_MENU_ENTRY
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_MENU_ENTRY, menuEntry)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackSearch(searchTerm: String?) {
		val eventName = EVENT_SEARCH
		val paramBundle = Bundle()
		// A null search term is stored as a null value under search_term. trackSearchNoResults
		// replaces null with an empty string instead.
		paramBundle.putString(PARAM_SEARCH_TERM, searchTerm)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackNavigationClick(navigationPoint: String) {
		val eventName = EVENT_CLICK_ON_NAVIGATION
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_NAVIGATION_POINT, navigationPoint)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackTabBarClick(tabBarItem: String) {
		val eventName = EVENT_CLICK_ON_TABBAR
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_TAB_BAR_ITEM, tabBarItem)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackTrackingEnabled(platform: String, isEnabled: Boolean) {
		// isEnabled only picks the event name. Both branches send the same platform parameter, so
		// ("p", false) sends event_deactivate_tracking with platform=p.
		if (isEnabled) {
			val eventName = EVENT_ACTIVATE_TRACKING
			val paramBundle = Bundle()
			paramBundle.putString(PARAM_PLATFORM, platform)
			trackPianoEvent(eventName, paramBundle)
		} else {
			val eventName = EVENT_DEACTIVATE_TRACKING
			val paramBundle = Bundle()
			paramBundle.putString(PARAM_PLATFORM, platform)
			trackPianoEvent(eventName, paramBundle)
		}
	}

	fun trackLocalEditionSelection(region: String) {
		val eventName = EVENT_ON_SELECTED_LOCAL_EDITION
		val paramBundle = Bundle()
		paramBundle.putString(PARAM_REGION, region)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackPushInboxClick() {
		val eventName = EVENT_CLICK_ON_PUSH_INBOX
		// No bundle is passed here, so trackPianoEvent forwards null params. The event carries
		// neither its own parameters nor the general ones, and the same holds for the other calls
		// with only an event name.
		trackPianoEvent(eventName)
	}

	fun trackInboxNotificationClick(title: String) {
		val eventName = EVENT_CLICK_ON_INBOX_NOTIFICATION
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackGoToSubscriptionShop(label: String) {
		val eventName = EVENT_GO_TO_SUBSCRIPTION_SHOP
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackPushAllow() {
		val eventName = EVENT_PUSH_ALLOW_ALL
		trackPianoEvent(eventName)
	}

	fun trackPushDeny() {
		val eventName = EVENT_PUSH_DENY_ALL
		trackPianoEvent(eventName)
	}

	fun trackBuy(articleId: String) {
		val eventName = EVENT_BUY
		val paramBundle = Bundle()
		// The article id goes under the key article, not article_id. PARAM_ARTICLE_ID is written
		// only by trackReadArticle.
		paramBundle.putString(PARAM_ARTICLE, articleId)
		trackPianoEvent(eventName, paramBundle)
	}

	fun trackRegisterClick(label: String) {
		val eventName = EVENT_CLICK_ON_REGISTER
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackLoginClick(label: String) {
		val eventName = EVENT_CLICK_ON_LOGIN
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackArticle(article: Article) {
		val eventName = EVENT_ARTICLE_VIEW
		val paramBundle = Bundle()
		// The general parameters are added first, and the article key is put afterwards inside
		// apply. If the general set contains a key with the same name, the value written here
		// replaces it. The same order holds in every apply block below.
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			// The flavor decides both the key and the value. When Utils.isNwzFlavor() is true, the
			// article's articleId goes under uuid; otherwise its docId goes under eidosID. The
			// check runs twice, once for each choice.
			putString(if (Utils.isNwzFlavor()) "uuid" else "eidosID", if (Utils.isNwzFlavor()) article.articleId else article.docId)
		})
	}

	fun trackArticleScreen(className: String, title: String) {
		val bundle = Bundle()
		// class and page_type are fixed to Article whatever className holds, and the title is
		// stored twice, under title and article_title.
		bundle.putString(PARAM_CLASS, "Article")
		bundle.putString(PARAM_TITLE, title)
		bundle.putString(PARAM_ARTICLE_TITLE, title)
		bundle.putString("page_type", "Article")
		// getTrackingModule is typed as nullable. When it yields null, the bundle is used without
		// general parameters. trackScreenViewWithParams then adds screen_name=screen_article
		// before sending.
		trackScreenViewWithParams(SCREEN_ARTICLE, getTrackingModule()?.addGeneralPianoParameters(bundle) ?: bundle)
	}

	fun trackScreenLogin() {
		val paramBundle = Bundle()
		// As in the other trackScreen methods, the bundle gets the general parameters here and
		// again inside trackScreenViewWithParams, after screen_name has been added.
		trackScreenViewWithParams(SCREEN_VIEW_LOGIN, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenRegister() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_REGISTER, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenPaywall() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_PAYWALL_SHOWN, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackBurgerNaviRessorts() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_BURGERNAVI_RESSORTS, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackBurgerNaviSettings() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_BURGERNAVI_SETTINGS, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenQuickmenu() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_FAST_NAVI_OVERVIEW, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}


	fun trackAppOpen() {
		// open and first_open are separate events. Nothing in this object decides which one
		// applies; the caller picks the method.
		val eventName = EVENT_OPEN
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackAppFirstOpen() {
		val eventName = EVENT_FIRST_OPEN
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackOnboardingStarted() {
		val eventName = EVENT_ONBOARDING_STARTED
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenNewsticker() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_NEWSTICKER, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenEpaper() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_EPAPER, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackHorizontalNewstickerClick() {
		val eventName = EVENT_CLICK_ON_HORIZONTAL_NEWSTICKER
		trackPianoEvent(eventName)
	}

	fun trackVerticalNewstickerClick() {
		val eventName = EVENT_CLICK_ON_VERTICAL_NEWSTICKER
		trackPianoEvent(eventName)
	}

	fun trackScreenArticle() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_ARTICLE, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenWordle() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_WORDIE, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenSearch() {
		val paramBundle = Bundle()
		// Search screens are split by outcome. This method sends search_results, and
		// trackScreenSearchNoResults sends search_no_results.
		trackScreenViewWithParams(SCREEN_VIEW_SEARCH_RESULTS, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenSearchNoResults() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_SEARCH_NO_RESULTS, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenMyAbo() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_ABO, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenMyAboBenefits() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_ABO_SERVICE, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenMarket() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_MARKT, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenGewinnspiele() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_PROMO_GAMES, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenOnboardingRegion() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_ONBOARDING_REGION, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenOnboardingPush() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_ONBOARDING_THEME, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenStartseite() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_NEWS_STARTSEITE, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackScreenRessort() {
		val paramBundle = Bundle()
		trackScreenViewWithParams(SCREEN_VIEW_RESSORT, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackArticleShare() {
		val eventName = EVENT_ARTICLE_SHARE
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackSearchNoResults(searchTerm: String?) {
		val eventName = EVENT_ZERO_SEARCH
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			// A null search term is sent as an empty string under zero_search_term, so this key is
			// always present.
			putString("zero_search_term", searchTerm ?: "")
		})
	}

	fun trackAddToBookmarks() {
		val eventName = EVENT_ARTICLE_WATCHLIST_ADD
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackClickProspecte() {
		val eventName = EVENT_PROSPEKTE_CLICK
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackClickAnzeigen() {
		val eventName = EVENT_ANZEIGEN_CLICK
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackLoginSuccess() {
		val eventName = EVENT_LOGIN_SUCCESSFUL
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackRegisterSuccess() {
		val eventName = EVENT_REGISTRATION_SUCCESSFUL
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle))
	}

	fun trackQuickMenuAddOrRemove(action: String) {
		val eventName = EVENT_FAST_NAVI_SETTINGS
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			// action is stored unchanged under navi_settings. The values it can take are set
			// entirely by the caller.
			putString("navi_settings", action)
		})
	}

	fun trackQuickMenuRessortClick(ressortId: String) {
		val eventName = EVENT_FAST_NAVI_CLICK
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("fast_navi_ressort", ressortId)
		})
	}

	fun trackPaywallClick(selection: String) {
		val eventName = EVENT_PAYWALL_CLICK
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("selection_paywall", selection)
		})
	}

	fun trackPurchaseClick(price: String, sku: String) {
		val eventName = EVENT_PURCHASE_CLICK
		val paramBundle = Bundle()
		// price is stored as the string the caller passes and is not parsed, so its formatting
		// reaches the tracking module unchanged. The sku goes under subscription_product.
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("product_price", price)
			putString("subscription_product", sku)
		})
	}

	fun trackBurgerMenuRessortClick(ressortId: String) {
		val eventName = EVENT_BURGER_MENU_CLICK
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("burger_menue_ressort", ressortId)
		})
	}

	fun trackSavePushTopicsClick(themes: String) {
		val eventName = EVENT_THEME_PUSH_SELECTED
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("selected_theme", themes)
		})
	}

	fun trackSaveRegionClick(regions: String) {
		val eventName = EVENT_REGION_SELECTED
		val paramBundle = Bundle()
		trackPianoEvent(eventName, App.component.trackingModule.addGeneralPianoParameters(paramBundle).apply {
			putString("selected_regions", regions)
		})
	}

	// Helper methods
	private fun getTrackingModule(): TrackingModule? {
		// Returns the same module that trackPianoEvent uses, but typed as nullable, so
		// trackArticleScreen can fall back with the elvis operator.
		return App.component.trackingModule
	}

	fun trackScreenViewWithParams(screenName: String, params: Bundle?) {
		// The attempt is logged before any other work, so the debug log shows it even if a later
		// step throws.
		DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "attempt to trackScreenViewWithParams=$screenName")
		// A null params argument is replaced by a fresh Bundle. A non-null bundle is changed in
		// place, so afterwards the caller's own bundle also holds screen_name.
		val p = params ?: Bundle()
		p.putString(SCREEN_VIEW_NAME, screenName)
		// Every screen view leaves as the single event screen_view. For example, trackScreenMarket
		// ends as screen_view with screen_name=markt plus the general parameters.
		trackPianoEvent(EVENT_SCREEN_VIEW, App.component.trackingModule.addGeneralPianoParameters(p))
	}

	fun trackPianoEvent(eventId: String, params: Bundle? = null) {
		// The bundle is put into the log text through its toString. With no bundle, the message
		// ends in paramsnull.
		DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "attempt to trackPianoEvent eventId=$eventId, params$params")
		// This single call is where every event in the object is sent. params may be null for
		// events that have no bundle.
		App.component.trackingModule.doTrackPianoEvent(eventId, params)
	}

	/**
	 * Picks the typed Bundle setter from the runtime type of value. Because the function is
	 * inline, its body is copied into each call site.
	 */
	inline fun putInBundle(bundle: Bundle, key: String?, value: Any?) {
		// Branch order matters. String, the boxed numbers and Boolean are also Serializable, so
		// they must match before the Serializable branch, or they would be stored with
		// putSerializable. Parcelable comes before Serializable, so a value that implements both
		// is stored as Parcelable. A value with neither interface ends in IllegalArgumentException
		// naming its class.
		when (value) {
			// A null value still creates the key, mapped to null. A Short such as 5 matches no
			// numeric branch and is stored through putSerializable, not as an Int.
			null -> bundle.putSerializable(key, null)
			is String -> bundle.putString(key, value)
			is Int -> bundle.putInt(key, value)
			is Boolean -> bundle.putBoolean(key, value)
			is Float -> bundle.putFloat(key, value)
			is Double -> bundle.putDouble(key, value)
			is Long -> bundle.putLong(key, value)
			is Parcelable -> bundle.putParcelable(key, value)
			is Serializable -> bundle.putSerializable(key, value)
			is Bundle -> bundle.putBundle(key, value)
			else -> throw IllegalArgumentException("Unsupported type for Bundle: ${value::class.java}")
		}
	}
}
