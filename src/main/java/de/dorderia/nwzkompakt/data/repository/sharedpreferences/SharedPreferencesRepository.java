/*
 * Maps named preference keys onto a SharedPreferencesDisk and adds a few app-level operations on
 * top: onboarding and consent flags, the tracking opt-out, login values, region and push-channel
 * selections, quick-menu items, one-hit features and the app environment. Most methods pass a
 * fixed key straight to the disk, in an rx Observable form, a synchronous form, or both. A few
 * methods combine several reads and writes: region titles are kept as JSON array text, a single
 * stored region id is migrated into a set, and one-hit features are read and then marked. The
 * class holds no state except the disk reference, so every persistent value lives in the disk
 * under the keys declared here.
 */
package de.dorderia.nwzkompakt.data.repository.sharedpreferences;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;

public class SharedPreferencesRepository {

	/**
	 * The only store this class touches; every getter and setter reads from or writes to it.
	 */
	private final SharedPreferencesDisk disk;

	private static final String ONBOARDING_DONE_KEY = "nwz.onboarding.done.key";
	private static final String ONBOARDING_V2_DONE_KEY = "nwz.onboarding.v2.done.key";
	public static final String KEY_IS_CONSENT_SEEN = "nwz.shared.preferences.isConsentSeen";

	/**
	 * Compared against synchronous string reads to tell a missing entry from a stored one, so a
	 * user value equal to this text would be treated as absent.
	 */
	public static final String KEY_NOT_FOUND = "nwz.shared.preferences.keyNotFound"; //must not be 'real' value from user !
	private static final String TRACKING_ACTIVATED_KEY = "nwz.tracking.activated.key";
	private static final String CURRENT_VISIBLE_RESORT_PAGER_ITEM = "nwz.viewpager.current.visible.resort.pager.item";
	/**
	 * Returned by both current-pager getters when no pager item has been stored.
	 */
	public static final String CURRENT_VISIBLE_RESORT_PAGER_ITEM_UNSELECTED = "nwz.viewpager.current.visible.pager.item.unselected";

	public static final String DIRTY_HACK_CAUSED_OF_BAD_API_DESIGN = "nwz.DIRTY_HACK_CAUSED_OF_BADAPI_DESIGN";

	public SharedPreferencesRepository( SharedPreferencesDisk disk ) {
		this.disk = disk;
	}

	@NonNull
	public Observable<Boolean> isOnboardingAlreadyDone() {
		// The V1 and V2 onboarding getters call the same disk method with different keys, so the
		// two flags are set and read independently.
		return disk.isOnboardingAlreadyDone( ONBOARDING_DONE_KEY );
	}

	@Nullable
	public Boolean isOnboardingAlreadyDoneSynchronously() {
		return disk.getBooleanSynchronously( ONBOARDING_DONE_KEY );
	}

	@NonNull
	public Observable<Boolean> isOnboardingV2AlreadyDone() {
		return disk.isOnboardingAlreadyDone( ONBOARDING_V2_DONE_KEY );
	}

	@Nullable
	public Boolean isOnboardingV2AlreadyDoneSynchronously() {
		return disk.getBooleanSynchronously( ONBOARDING_V2_DONE_KEY );
	}

	@Nullable
	public Boolean isConsentScreenSeen() {
		return disk.getBooleanSynchronously( KEY_IS_CONSENT_SEEN );
	}

	@Nullable
	public Boolean setConsentScreenSeen() {
		return disk.putBooleanSynchronously( KEY_IS_CONSENT_SEEN, true );
	}

	@Nullable
	public Boolean isTrackingActivated() {
		return disk.getTrackingStateSynchronously( TRACKING_ACTIVATED_KEY );
	}

	public Boolean isAboPureExisting() {
		// Reads the key declared further down; the boxed result from the disk is returned
		// unchanged, while the wrapper getBooleanSynchronously(key) is annotated @Nullable.
		return disk.getBooleanSynchronously( USER_IS_ABO_TYPE_PURE );
	}

	public int getAboStudyValue() {
		return disk.getSyncInteger( USER_ABO_TYPE_STUDY );
	}

	public Boolean isFourteenDaysTrialActive() {
		return disk.getBooleanSynchronously( USER_14_DAYS_TRIAL_ACTIVE );
	}

	public Boolean setFourteenDaysTrialActive( boolean finished ) {
		// The argument is stored as-is, so passing true makes isFourteenDaysTrialActive read back
		// true.
		return disk.putBooleanSynchronously( USER_14_DAYS_TRIAL_ACTIVE, finished );
	}

	@NonNull
	public Boolean setTrackingActivated( boolean trackingActivated ) {
		// set at the SDK as well
		GoogleAnalytics.getInstance( App.getApplication() ).setAppOptOut( !trackingActivated );
		// The SDK gets the negated value first, then the flag is persisted: trackingActivated
		// false becomes setAppOptOut(true) and a stored false.
		return disk.putBooleanSynchronously( TRACKING_ACTIVATED_KEY, trackingActivated );
	}

	/**
	 * None of the methods here read or write the deprecated keys.
	 */
	@Deprecated
	public static final String LOCAL_AREA_USER_SELECTED_ID_FOR_REGION = "nwz.local.area.user.selection.id.key.for.region";
	@Deprecated
	public static final String LOCAL_AREA_USER_SELECTED_ID_FOR_BONN = "nwz.local.area.user.selection.id.key.for.bonn";


	/**
	 * Holds a string set of region ids; migratePreviouslyPersistedArea moves the single id from
	 * SELECTED_REGION_ID_KEY into this set.
	 */
	public static final String SELECTED_REGION_IDS_SET_KEY = "nwz.user.region.ids";
	public static final String SELECTED_PUSH_CHANNELS_IDS_SET_KEY = "nwz.user.push.channels.ids";
	/**
	 * Despite the name, the value under this key is a JSON array string written by
	 * updateLocalAreaSelectionStack, not a string set.
	 */
	public static final String SELECTED_REGION_TITLES_SET_KEY = "nwz.user.region.titles";

	public static final String SELECTED_REGION_ID_KEY = "nwz.user.region.id";

	public static final String PUSH_CHANNEL_USER_SELECTION_KEY = "nwz.push.channel.user.selection.key";

	@Deprecated
	public static final String LOCAL_AREA_USER_SELECTED_ID = "nwz.local.area.user.selection.id.key";

	public Observable<Set<String>> getRegions() {
		return disk.getRegions( SELECTED_REGION_IDS_SET_KEY );
	}


	@Nullable
	public String getRegionSynchronously() {
		return disk.getRegionSynchronously( SELECTED_REGION_ID_KEY );
	}

	@Nullable
	public Set<String> getRegionsSynchronously() {
		return disk.getRegionsSynchronously( SELECTED_REGION_IDS_SET_KEY );
	}


	@NonNull
	public Boolean setOnboardingDone() {
		return setOnboardingDone( true );
	}

	@NonNull
	public Boolean setOnboardingDone( boolean onboardingDone ) {
		return disk.putBooleanSynchronously( ONBOARDING_DONE_KEY, onboardingDone );
	}

	@NonNull
	public Boolean setOnboardingV2Done() {
		return disk.putBooleanSynchronously( ONBOARDING_V2_DONE_KEY, true );
	}

	@NonNull
	public Observable<String> get( @NonNull String key ) {
		return disk.get( key );
	}

	@NonNull
	public Observable<Integer> getInteger( @NonNull String key ) {
		return disk.getInteger( key );
	}

	@NonNull
	public int getSyncInteger( @NonNull String key ) {
		return disk.getSyncInteger( key );
	}

	@NonNull
	public Observable<Set<String>> getSet( @NonNull String key ) {
		return disk.getSet( key );
	}

	@NonNull
	public Observable<Boolean> getBoolean( @NonNull String key ) {
		return disk.getBoolean( key );
	}

	@Nullable
	public Boolean getBooleanSynchronously( @NonNull String key ) {
		return disk.getBooleanSynchronously( key );
	}

	@NonNull
	public Boolean containsKey( @NonNull String key ) {
		return disk.containsKey( key );
	}

	@Nullable
	public Boolean getBooleanSynchronously( @NonNull String key, boolean defaultValue ) {
		return disk.getBooleanSynchronously( key, defaultValue );
	}

	@NonNull
	public Observable<String> put( @NonNull String key,
			@NonNull String value ) {
		return disk.put( key, value );
	}

	@NonNull
	public Observable<Long> putLong( @NonNull String key,
			@NonNull Long value ) {
		return disk.putLong( key, value );
	}

	@NonNull
	public Observable<Integer> putInteger( @NonNull String key,
			@NonNull Integer value ) {
		return disk.putInteger( key, value );
	}

	@NonNull
	public Observable<Set<String>> putSet( @NonNull String key,
			@NonNull Set<String> value ) {
		return disk.putSet( key, value );
	}

	@NonNull
	public Observable<Boolean> putBoolean( @NonNull String key,
			boolean value ) {
		return disk.putBoolean( key, value );
	}

	@NonNull
	public Boolean putBooleanSynchronously( @NonNull String key,
			boolean value ) {
		return disk.putBooleanSynchronously( key, value );
	}

	@NonNull
	public Observable<String> remove( @NonNull String key ) {
		return disk.remove( key );
	}

	@NonNull
	public String removeSynchronously( @NonNull String key ) {
		return disk.removeSynchronously( key );
	}

	@NonNull
	public String getStringSynchronously( @NonNull String key ) {
		return disk.getStringSynchronously( key );
	}

	@Nullable
	public Set<String> getSetSynchronously( @NonNull String key ) {
		return disk.getSetSynchronously( key );
	}

	@Nullable
	public Set<String> putSetSynchronously( @NonNull String key, @Nullable Set<String> set ) {
		return disk.putSetSynchronously( key, set );
	}

	public String getStringSynchronously( @NonNull String key , @NonNull  String defaultValue ) {
		return disk.getStringSynchronously( key , defaultValue );
	}

	@NonNull
	public String putStringSynchronously( @NonNull String key, @NonNull String value ) {
		return disk.putStringSynchronously( key, value );
	}

	@NonNull
	public int putIntegerSynchronously( @NonNull String key, @NonNull int value ) {
		return disk.putIntegerSynchronously( key, value );
	}

	@NonNull
	public int getIntegerSynchronously( @NonNull String key, @NonNull int defaultValue ) {
		return disk.getIntegerSynchronously( key, defaultValue );
	}

	public static final String LAST_RESSORTS_LOAD_TIMESTAMP = "nwz.last.ressorts.load.time";

	/**
	 * Used by the login getters and putters below, each in an Observable and a synchronous form,
	 * through the same string put and get as any other value.
	 */
	public static final String LOGIN_USERNAME = "nwz.login.username";
	public static final String LOGIN_PASSWORD = "nwz.login.password";

	@NonNull
	public Observable<String> getLoginUsername() {
		return disk.get( LOGIN_USERNAME );
	}

	@NonNull
	public Observable<String> getLoginPassword() {
		return disk.get( LOGIN_PASSWORD );
	}

	@NonNull
	public Observable<String> putLoginUsername( @NonNull String username ) {
		return disk.put( LOGIN_USERNAME, username );
	}

	@NonNull
	public Observable<String> putLoginPassword( @NonNull String password ) {
		return disk.put( LOGIN_PASSWORD, password );
	}

	@NonNull
	public String getLoginUsernameSynchronously() {
		return disk.getStringSynchronously( LOGIN_USERNAME );
	}

	@NonNull
	public String getLoginPasswordSynchronously() {
		return disk.getStringSynchronously( LOGIN_PASSWORD );
	}

	@NonNull
	public String putLoginUsernameSynchronously( @NonNull String username ) {
		return disk.putStringSynchronously( LOGIN_USERNAME, username );
	}

	@NonNull
	public String putLoginPasswordSynchronously( @NonNull String password ) {
		return disk.putStringSynchronously( LOGIN_PASSWORD, password );
	}

	public static final String LOGIN_ACCESS_TOKEN = "nwz.login.access.token";
	public static final String LOGIN_USER_HAS_VALID_CREDENTIALS = "nwz.login.user.has.valid.credentials";
	public static final String LOGIN_IS_FIRST_LOGIN = "nwz.login.is.it.the.first.login";
	public static final String LOGIN_TIMESTAMP_OF_LAST_LOGIN = "nwz.login.timestamp.of.last.login.reset";

	public static final String USER_ID = "nwz.user.id";
	public static final String USER_FIRST_NAME = "nwz.user.first.name";
	public static final String USER_LAST_NAME = "nwz.user.last.name";
	public static final String USER_ZIPCODE = "nwz.user.zipcode";
	public static final String USER_CITY = "nwz.user.city";
	public static final String USER_EMAIL = "nwz.user.email";
	public static final String USER_GP = "nwz.user.gp";

	public static final String USER_IS_SUBSCRIBED = "nwz.user.issubscribed";
	public static final String USER_IS_ABO_TYPE_PURE = "nwz.user.isabopure";

	public static final String USER_14_DAYS_TRIAL_ACTIVE = "nwz.user.fourteen.days.trial.active";

	public static final String USER_ABO_TYPE_STUDY = "nwz.user.abostudyType";

	public static final String LOGIN_USER_EXTENDED_INFO_HAS_DIGITALE_ABO = "nwz.user.extendedData.digitaleAbocard";

	public static final String MENU_SEARCH_TERM = "nwz.menu.search.term";

	public static final String LAST_ACTIVITY_INTERACTION = "nwz.last.activity.interaction";

	public static final String ADVERTISEMENT_TIMESTAMP_FIRST_PRINT_USED = "nwz_advertisement_timestamp_first_print_used";
	public static final String ADVERTISEMENT_NUMBER_OF_PRINTS_USED = "advertisement_number_of_prints_used";
	public static final String CONSENT_SCREEN_FORCE_SHOWN_TIMESTAMP = "consent_screen_forse_shown_timestamp";

	public static final String RESORT_AUTO_SCROLL_RESORT_ID = "resortAutoScrollPosition";

	public String getSavedRegionsTitlesList() {
		// Returns the raw JSON text, or "" when nothing is stored; the other title methods default
		// to "[]" instead, and parsing "" with JSONArray throws JSONException.
		return getStringSynchronously( SELECTED_REGION_TITLES_SET_KEY, "" );
	}

	public String getSelectedPushChannelsIdsList() {
		return getStringSynchronously( SELECTED_PUSH_CHANNELS_IDS_SET_KEY, "" );
	}

	public void setSelectedPushChannelsIdsList( String selectedPushChannelsIdsListString ) {
		putStringSynchronously( SELECTED_PUSH_CHANNELS_IDS_SET_KEY, selectedPushChannelsIdsListString );
	}

	/**
	 * Loads the stored titles, adds or removes one and writes the array back. Example: stored
	 * ["A","B"], adding "C" gives ["A","B","C"], and removing "A" gives ["B"]. The LinkedHashSet
	 * keeps insertion order and drops duplicates, so adding "A" again changes nothing.
	 */
	public void updateLocalAreaSelectionStack( String newTitles, boolean userAdded ) {
		Set<String> areaTitles = new LinkedHashSet<>();
		try {
			// If the stored text is not valid JSON, the exception is only printed and the set
			// stays empty, so the write below replaces the stored value with at most the one
			// title.
			JSONArray json = new JSONArray( getStringSynchronously( SELECTED_REGION_TITLES_SET_KEY, "[]" ) );
			for ( int ii = 0; ii < json.length(); ii++ ) {
				// toString turns any non-string entry, such as a number, into text before it goes
				// into the set.
				areaTitles.add( json.get( ii ).toString() );
			}
		} catch ( JSONException je ) {
			je.printStackTrace();
		}
		if ( userAdded ) {
			areaTitles.add( newTitles );
		} else {
			areaTitles.remove( newTitles );
		}
		// The set is serialized in iteration order, which keeps the first-added title at index 0
		// for getFirstLocalAreaSelectionTitle.
		String titles = new JSONArray( areaTitles ).toString();
		putStringSynchronously( SELECTED_REGION_TITLES_SET_KEY, titles );
	}

	public String getFirstLocalAreaSelectionTitle( String noCityString ) {
		// This getter has a side effect: an empty array gets noCityString written in as its first
		// entry, and later calls return that placeholder until updateLocalAreaSelectionStack
		// removes it.
		try {
			JSONArray json = new JSONArray( getStringSynchronously( SELECTED_REGION_TITLES_SET_KEY, "[]" ) );
			if ( json.length() == 0 ) {
				json.put( noCityString );
				putStringSynchronously( SELECTED_REGION_TITLES_SET_KEY, json.toString() );
			}
			return json.get( 0 ).toString();
		} catch ( JSONException je ) {
			je.printStackTrace();
			return "";
		}
	}

	public void clearAllPreferencesNow() {
		disk.clearAllPreferencesNow();
	}

	@NonNull
	public Observable<String> putResortIdOfCurrrentVisibleResortPage( String currentResortPagerId ) {
		return disk.put( CURRENT_VISIBLE_RESORT_PAGER_ITEM, currentResortPagerId );
	}

	@NonNull
	public String putResortIdOfCurrrentVisibleResortPageSynchronously( String currentResortPagerId ) {
		return disk.putStringSynchronously( CURRENT_VISIBLE_RESORT_PAGER_ITEM, currentResortPagerId );
	}

	@NonNull
	public Observable<String> getResortIdOfCurrentVisibleResortPage() {
		// If the disk observable completes without emitting, the UNSELECTED marker is emitted in
		// its place.
		return disk.get( CURRENT_VISIBLE_RESORT_PAGER_ITEM ).switchIfEmpty( Observable.just( CURRENT_VISIBLE_RESORT_PAGER_ITEM_UNSELECTED ) );
	}

	@NonNull
	public String getResortIdOfCurrentVisibleResortPageSynchronously() {
		String value = disk.getStringSynchronously( CURRENT_VISIBLE_RESORT_PAGER_ITEM );

		// The synchronous variant detects absence by comparing with KEY_NOT_FOUND, while the
		// Observable variant relies on an empty stream.
		if( value.equals( SharedPreferencesRepository.KEY_NOT_FOUND )) {
			return CURRENT_VISIBLE_RESORT_PAGER_ITEM_UNSELECTED;
		}
		return value;
	}

	@Nullable
	public Long getLongSynchronously( @NonNull String key ) {
		return disk.getLongSynchronously( key );
	}

	@Nullable
	public Long getLongSynchronously( @NonNull String key, @NonNull long defaultValue ) {
		return disk.getLongSynchronously( key, defaultValue );
	}

	@NonNull
	public Long putLongSynchronously( @NonNull String key, @NonNull Long value ) {
		return disk.putLongSynchronously( key, value );
	}

	/**
	 * For one-hit features a stored true means already used; this writes the given value directly.
	 */
	public boolean setOneHitFeatureSynchronously( String key, boolean value ) {
		return disk.putBooleanSynchronously( key, value );
	}

	public boolean resetOneHitFeatureSynchronously( String key ) {
		// Writing false makes the feature count as unused again, so the next
		// useOneHitFeatureSynchronously call returns true.
		return disk.putBooleanSynchronously( key, false );
	}

	/**
	 * returns `true` if the feature has never been used before - `false` otherwise
	 *
	 * @param key {@link String} for identifying the feature/value
	 * @return {@link boolean}
	 */
	public boolean useOneHitFeatureSynchronously( String key ) {
		// A missing key reads as false. First call: reads false, writes true and returns true.
		// Second call: reads true, writes nothing and returns false.
		boolean featureHasBeenUsed = disk.getBooleanSynchronously( key, false );
		if ( !featureHasBeenUsed ) {
			// mark one hit feature as used
			disk.putBooleanSynchronously( key, true );
		}

		return !featureHasBeenUsed;
	}

	/**
	 * returns `true` if the feature has never been used before - `false` otherwise
	 *
	 * @param key {@link String} for identifying the feature/value
	 * @return {@link boolean}
	 */
	public boolean isOneHitFeatureSynchronously( String key ) {
		// Gives the same answer as useOneHitFeatureSynchronously but never marks the feature, so
		// repeated calls return the same value.
		return !disk.getBooleanSynchronously( key, false );
	}


	
	// migrate once to allow multiple area selection
	public void migratePreviouslyPersistedArea() {
		String AREA_SELECTION_ID = getRegionSynchronously();
		// Migrates only when a single id is actually stored, meaning it is neither null nor the
		// KEY_NOT_FOUND sentinel.
		if ( AREA_SELECTION_ID != null && !AREA_SELECTION_ID.equals( SharedPreferencesRepository.KEY_NOT_FOUND ) ) {
			Set<String> AREA_SELECTION_IDS = new HashSet<>();
			AREA_SELECTION_IDS.add( AREA_SELECTION_ID );
			// Replaces any set already stored under the set key rather than merging, so the result
			// holds exactly the one migrated id.
			putSetSynchronously( SELECTED_REGION_IDS_SET_KEY, AREA_SELECTION_IDS );
			// The set is written before the old key is removed, so stopping between the two steps
			// still leaves the id in at least one place.
			removeSynchronously( SELECTED_REGION_ID_KEY );
		}

	}

	/**
	 * Set to true on every putQuickmenuRessorts call; nothing in this class sets it back to false.
	 */
	public static final String QUICKMENU_CHANGED = "quickmenu_changed_key";
	public static final String QUICKMENU_RESSORTS = "quickmenu_ressorts_key";
	public static final String QUICKMENU_RESSORTS_INITIALIZED = "quickmenu_ressorts_initialized_key";

	public static final String KEY_APP_ENVIRONMENT = "nwz.shared.preferences.keyAppEnvironment";

	public int getAppEnvironment() {
		// Falls back to the LIVE environment value when no environment has been stored.
		return getIntegerSynchronously( KEY_APP_ENVIRONMENT, Constants.AppEnvironment.LIVE.value );
	}

	public void setAppEnvironment( int environment ) {
		putIntegerSynchronously( KEY_APP_ENVIRONMENT, environment );
	}


	public void putQuickmenuRessorts( List<MenuItem> ressorts ) {
		// The disk receives a copy, so later changes to the caller's list cannot reach it, and the
		// changed flag is set only after the list has been handed over.
		disk.putQuickMenuList( QUICKMENU_RESSORTS, new ArrayList<>( ressorts ) );
		disk.putBooleanSynchronously( QUICKMENU_CHANGED, true );
	}

	@Nullable
	public List<MenuItem> getQuickmenuRessorts() {
		// May return null, for example when no quick-menu list has been stored.
		return disk.getQuickMenuList( QUICKMENU_RESSORTS );
	}

	public void setQuickmenuRessortsInitialized() {
		disk.putBooleanSynchronously( QUICKMENU_RESSORTS_INITIALIZED, true );
	}

	public boolean isQuickmenuRessortsInitialized() {
		// Reads false until setQuickmenuRessortsInitialized has stored true.
		return disk.getBooleanSynchronously( QUICKMENU_RESSORTS_INITIALIZED, false );
	}
}
