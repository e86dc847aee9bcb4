/*
 * Entries a bottom menu can list; they also key the texts in AudioPlayerConfig.
 */
package de.fenrevia.audioplayer.config

enum class BottomMenuOption {
    ABONNIEREN,
    ABONNIEREN_SPOTIFY,
    ABONNIEREN_APPLE_PODCASTS,
    ABONNIEREN_DEEZER,
    ABONNIEREN_GOOGLE_PODCASTS,
    SHARE_ARTICLE,
    BOOKMARK_ARTICLE,
    ALLE_FOLGEN
}
