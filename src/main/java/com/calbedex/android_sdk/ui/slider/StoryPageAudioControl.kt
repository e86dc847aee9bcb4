/*
 * Decides whether a story page plays sound and applies that choice by calling a JavaScript helper
 * in the page's web view, passing true for unmuted. Every assignment to currentAudioState is
 * stored in shared preferences per widget, and handle picks the state to apply according to the
 * configured behaviour.
 */
package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.shared.StoryAudioBehaviour
import com.calbedex.android_sdk.shared.StoryAudioState
import com.calbedex.android_sdk.ui.view.StorifymeWebView

internal class StoryPageAudioControl(
    private val behaviour: StoryAudioBehaviour,
    private val defaultState: StoryAudioState,
    val unmuteOnOutputVolumeChange: Boolean,
    val widgetId: Long
) {

    private val singleStoryIds = arrayListOf<Long>()

    /**
     * Only assignments run this setter, so the initial defaultState is never written to
     * preferences.
     */
    var currentAudioState = defaultState
        set(value) {
            field = value
            with(CalbedexMe.instance.sharedPrefs) {
                edit().putBoolean(getPreferenceKey(), field == StoryAudioState.MUTED).apply()
            }
        }

    fun handle(storyId: Long, webView: StorifymeWebView, force: Boolean = false) {
        val action =
            when (behaviour) {
                StoryAudioBehaviour.APPLY_CHANGE_FOR_PRESENTED_STORIES -> currentAudioState
                StoryAudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY -> {
                    // Each story gets the default state once, and repeat calls return early unless
                    // force is set.
                    if (singleStoryIds.contains(storyId) && !force) {
                        return
                    }
                    singleStoryIds.add(storyId)
                    defaultState
                }

                StoryAudioBehaviour.APPLY_LAST_USER_CHANGE_FOR_ALL_FUTURE_STORIES -> {
                    with(CalbedexMe.instance.sharedPrefs) {
                        // Reads the last stored state and falls back to defaultState when nothing
                        // has been stored for this widget.
                        if (getBoolean(
                                getPreferenceKey(),
                                defaultState == StoryAudioState.MUTED
                            )
                        ) StoryAudioState.MUTED else StoryAudioState.UNMUTED
                    }
                }
            }
        webView.evaluateJavascript(
            "window.storifyme.helpers.playStorySound(${action == StoryAudioState.UNMUTED})"
        ) { }
    }

    private fun getPreferenceKey(): String {
        return "calbedex_me_audio_muted_widgetId__$widgetId"
    }
}
