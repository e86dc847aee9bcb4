/*
 * Holds the player's feature switches, the bottom menu entries with their display texts, and an
 * optional mini player close strategy.
 */
package de.fenrevia.audioplayer.config

import java.io.Serializable

/**
 * Serializable, as are the nested BottomMenuOptions and MiniPlayerCloseStategy; a null close
 * strategy is allowed.
 */
data class AudioPlayerConfig(
    val allEpisodesViewFeatureEnabled: Boolean,
    val playerSpeedFeatureEnabled: Boolean,
    val changePlayBackTimeEnabled: Boolean,
    val skipToPreviousButtonEnabled: Boolean,
    val skipToNextButtonEnabled : Boolean,
    val jump10SecondsForwardButtonEnabled: Boolean,
    val jump10SecondsRewindButtonEnabled: Boolean,
    val fullPlayerViewEnabled: Boolean,
    val showPlayerInNotification: Boolean,
    val bottomMenuEnabled: Boolean,
    val bottomMenuOptions: BottomMenuOptions,
    val bottomMenuOptionsTexts: Map<BottomMenuOption, String>,
    val miniPlayerCloseStategy: MiniPlayerCloseStategy?
) : Serializable
