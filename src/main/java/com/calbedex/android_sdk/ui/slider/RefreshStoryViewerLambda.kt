/*
 * Rebuilds the story viewer from its argument bundle: theme, pager direction and orientation,
 * adapter settings, audio control and the stories repository. Stories come from
 * SliderActivityDataBridge, and when the ads config is enabled they are passed to merge with ad
 * stories or blank placeholders. A refresh only notifies size changes to the pager's adapter,
 * while a first run attaches the adapter and jumps to the requested story. An empty list closes
 * the viewer.
 */
package com.calbedex.android_sdk.ui.slider

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.db.relation.CalbedexMeAd
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import com.calbedex.android_sdk.local.CalbedexMeWidgetConfig
import com.calbedex.android_sdk.network.model.Story
import com.calbedex.android_sdk.repository.StoriesRepository
import com.calbedex.android_sdk.repository.mapper.StoriesMapper
import com.calbedex.android_sdk.shared.AdsConfigProvider
import com.calbedex.android_sdk.shared.CalbedexMeContentDirection
import com.calbedex.android_sdk.shared.CalbedexMeDynamicData
import com.calbedex.android_sdk.shared.CalbedexMeURLPresentationBehaviour
import com.calbedex.android_sdk.shared.CalbedexMeWidgetContentType
import com.calbedex.android_sdk.shared.StoryAudioBehaviour
import com.calbedex.android_sdk.shared.StoryAudioState
import com.calbedex.android_sdk.shared.StoryType
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.util.Keys
import com.calbedex.android_sdk.util.ThemeConfiguration
import com.calbedex.android_sdk.util.setThemeSettings
import org.json.JSONObject

internal suspend fun StoryViewer.refreshStoryViewer(refresh: Boolean) {
    val args = storyArguments

    val config = args.getParcelable<ThemeConfiguration>(Keys.ACTIVITY_THEME_CONFIGURATION)
    config.setThemeSettings(requireActivity().window)

    // Read later by markStorySeen and defaults to false, so seen entries are stored only when the
    // caller asks.
    markItemsAsSeen = args.getBoolean("item_mark_as_seen", false)
    // The value under Keys.WIDGET_ID is the firstStoryId used for audio control, the repository,
    // the ads lookup and the ad mappers.
    val firstStoryId = args.getLong(Keys.WIDGET_ID, 0L)
    // Used only to find the start position, so the default 0 with no story of id 0 makes
    // indexOfFirst return -1.
    val currentStoryId = args.getLong("id", 0L)
    val safeAreaTopPadding = args.getInt(Keys.SAFE_AREA_TOP_PADDING, 0)
    val safeAreaBottomPadding = args.getInt(Keys.SAFE_AREA_BOTTOM_PADDING, 0)
    queryParams = args.getString(Keys.QUERY_PARAMS)
    experienceType = WidgetExperienceType.parse(args.getString("experience_type"))
    val widgetConfig = args.getParcelable<CalbedexMeWidgetConfig>(Keys.WIDGET_CONFIG)

    val isRtl = widgetConfig?.direction == CalbedexMeContentDirection.RTL
    viewPager2.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

    // A null experience type is treated like STORY, with horizontal paging and a cube transformer
    // that is told the direction.
    if (experienceType == null || experienceType == WidgetExperienceType.STORY) {
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.canScrollVertically(-1)
        viewPager2.setPageTransformer(CubeOutTransformer(isRtl))
    } else {
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Other experiences page vertically and, on API 28 and up, set short-edge cutout mode on
        // the window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = requireActivity().window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    sliderAdapter.widgetExperienceType = experienceType
    // Entries that are not CalbedexMeDynamicData are dropped, and a missing array leaves the field
    // null.
    sliderAdapter.dynamicData = args.getParcelableArray(Keys.DYNAMIC_DATA)
        ?.mapNotNull { it as? CalbedexMeDynamicData }
        ?.toTypedArray()

    val audioBehaviourRaw = args.getString(Keys.AUDIO_BEHAVIOUR, StoryAudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY.value)
    val urlPresentationBehaviour = args.getString(Keys.URL_PRESENTATION_BEHAVIOUR, CalbedexMeURLPresentationBehaviour.EXTERNAL_BROWSER.value)
    // valueOf needs an exact enum constant name, so any other stored string throws
    // IllegalArgumentException.
    sliderAdapter.urlPresentationBehaviour = CalbedexMeURLPresentationBehaviour.valueOf(urlPresentationBehaviour)

    sliderAdapter.additionalPropsMobile = args.getStringArrayList("additional_props_mobile")
        ?.toTypedArray()
        ?: emptyArray()

    val audioDefaultState = args.getString(Keys.AUDIO_DEFAULT_STATE, StoryAudioState.UNMUTED.value)
    val shouldUnmuteOnOutputVolumeChange = args.getBoolean(Keys.AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE, true)
    // By default audio changes apply to a single story, start unmuted and unmute on volume change,
    // and both enum strings also go through valueOf.
    sliderAdapter.audioControl = StoryPageAudioControl(
        StoryAudioBehaviour.valueOf(audioBehaviourRaw),
        StoryAudioState.valueOf(audioDefaultState),
        shouldUnmuteOnOutputVolumeChange,
        firstStoryId
    )

    // Created again on every call, and it must exist before markStorySeen writes through it.
    storiesRepository = StoriesRepository(firstStoryId, widgetConfig, CalbedexMe.instance.database)

    val stories = SliderActivityDataBridge.instance.stories

    val adsConfig = storiesRepository.getAdsConfig(firstStoryId)
    if (adsConfig != null) {
        sliderAdapter.adsConfig = adsConfig

        if (adsConfig.enabled) {
            // Only ever set to true here, so a missing or disabled config keeps the earlier value.
            adsEnabled = true

            if (adsConfig.provider == AdsConfigProvider.CUSTOM) {
                val ads = args.getParcelableArray(Keys.CUSTOM_ADS)

                if (ads != null) {
                    // Every entry must be a CalbedexMeAd, or the cast throws ClassCastException.
                    merge(stories, ads.map { (it as CalbedexMeAd).asCalbedexMeModel }.toTypedArray(), adsConfig)
                }

            } else if (adsConfig.provider == AdsConfigProvider.STORIFYME) {
                val ads = args.getParcelableArray(Keys.ADS)

                if (ads != null) {
                    merge(
                        stories,
                        ads.map {
                            // Each remote Story is mapped under firstStoryId with content type
                            // ALL.
                            StoriesMapper(firstStoryId,"", CalbedexMeWidgetContentType.ALL.rawValue)
                                .fromRemote((it as Story))
                                .let { entity -> StoryWithSeen(entity)  }
                        }.toTypedArray(),
                        adsConfig
                    )
                }

            } else {
                // One empty ad story per allowed ad slot
                merge(stories, Array(adsConfig.maxCount) { it }.map {
                    // Each placeholder is a published AD story, so a maxCount of 3 yields three
                    // identical placeholders.
                    StoriesMapper(firstStoryId,"", CalbedexMeWidgetContentType.ALL.rawValue)
                        .fromRemote(Story.fromJson(JSONObject().put("published", true).put("storyType", StoryType.AD)))
                        .let { entity -> StoryWithSeen(entity)  }
                }.toTypedArray(), adsConfig)
            }
        }
    }


    // Counted before the adapter's list is replaced, so a refresh can compare the old and new
    // sizes.
    val stored = sliderAdapter.stories.size
    val position = stories.indexOfFirst { it.story.id == currentStoryId }

    sliderAdapter.safeAreaTopPadding = safeAreaTopPadding
    sliderAdapter.safeAreaBottomPadding = safeAreaBottomPadding
    sliderAdapter.stories = stories
    sliderAdapter.initialStoryPosition = position
    sliderAdapter.queryParams = queryParams

    if (refresh) {
        // Example: with 5 stored and 8 now, items 5 through 7 are notified.
        if (stories.size > stored) {
            viewPager2.adapter?.notifyItemRangeInserted(stored, stories.size - stored)
        } else if (stories.size < stored) {
            // For example, with 8 stored and 5 now, 3 items from position 5 are removed, and equal
            // sizes notify nothing.
            viewPager2.adapter?.notifyItemRangeRemoved(stories.size, stored - stories.size)
        }
    } else {
        // The posted runnable reads currentPosition when it runs, so the pager scrolls to that
        // position without animation.
        currentPosition.set(position)
        viewPager2.post {
            viewPager2.adapter = sliderAdapter
            viewPager2.setCurrentItem(currentPosition.get(), false)
        }
    }

    if (stories.isEmpty()) {
        // This runs after the adapter update, so a refresh to an empty list notifies the removals
        // first.
        close()
    }
}
