/*
 * Feeds a ViewPager2 with one StoryPageFragment per story, building each page from the story at
 * that position plus the shared settings held in the mutable properties. Callers set the stories
 * and settings on the adapter, and createFragment reads them at the moment a page is created, so a
 * value changed later reaches only pages created afterwards.
 */
package com.calbedex.android_sdk.ui.slider

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calbedex.android_sdk.db.entity.AdsConfigEntity
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import com.calbedex.android_sdk.shared.CalbedexMeDynamicData
import com.calbedex.android_sdk.shared.CalbedexMeURLPresentationBehaviour
import com.calbedex.android_sdk.shared.WidgetExperienceType
import java.lang.ref.WeakReference

internal class SliderAdapter : FragmentStateAdapter {

    private val stories = arrayListOf<StoryWithSeen>()
    /**
     * Handed unchanged to every page, and the weak reference does not keep the listener alive.
     */
    private val touchEvents: WeakReference<StoryPageTouchEvents>?

    private lateinit var _audioControl: StoryPageAudioControl
    /**
     * Both lateinit properties must be assigned before the first createFragment call, because
     * reading either one unset throws UninitializedPropertyAccessException.
     */
    private lateinit var _urlPresentationBehaviour: CalbedexMeURLPresentationBehaviour

    /**
     * Position of the page flagged as the initial story; null flags none.
     */
    var initialStoryPosition: Int? = null
    var queryParams: String? = null
    var adsConfig: AdsConfigEntity? = null
    var audioControl: StoryPageAudioControl
        get() = _audioControl
        set(value) {
            _audioControl = value
        }
    var urlPresentationBehaviour: CalbedexMeURLPresentationBehaviour
        get() = _urlPresentationBehaviour
        set(value) {
            _urlPresentationBehaviour = value
        }
    var dynamicData: Array<CalbedexMeDynamicData>? = null
    var widgetExperienceType: WidgetExperienceType? = null
    var additionalPropsMobile: Array<String>? = null

    var safeAreaTopPadding: Int = 0
    var safeAreaBottomPadding: Int = 0

    constructor(
        activity: AppCompatActivity,
        storyPageTouchEvents: WeakReference<StoryPageTouchEvents>?
    ) : super(
        activity
    ) {
        touchEvents = storyPageTouchEvents
    }

    constructor(
        fragment: Fragment,
        storyPageTouchEvents: WeakReference<StoryPageTouchEvents>?
    ) : super(
        fragment
    ) {
        touchEvents = storyPageTouchEvents
    }

    override fun createFragment(position: Int): Fragment {
        val story = stories[position]
        val isInitialStory = initialStoryPosition == position
        // A null widgetExperienceType is passed to the page as STORY.
        return StoryPageFragment.newInstance(
            story,
            queryParams,
            position,
            isInitialStory,
            adsConfig,
            audioControl,
            urlPresentationBehaviour,
            touchEvents,
            dynamicData,
            widgetExperienceType ?: WidgetExperienceType.STORY,
            safeAreaTopPadding,
            safeAreaBottomPadding,
            additionalPropsMobile
        )
    }

    override fun getItemCount(): Int = stories.size

    /**
     * Returns the backing list itself, typed as read-only, so a later setStories changes what an
     * earlier caller sees.
     */
    fun getStories(): List<StoryWithSeen> = stories

    /**
     * Replaces the contents with the elements of the given list; an empty list leaves the adapter
     * with zero items.
     */
    fun setStories(stories: List<StoryWithSeen>) {
        this.stories.clear()
        if (stories.isNotEmpty()) {
            this.stories.addAll(stories)
        }
    }

}
