/*
 * Percent milestones of playback progress, each storing its number in rawVal.
 */
package de.fenrevia.audioplayer

enum class ProgressCompletion (val rawVal : Int) {
    PROGRESS_25 (25),
    PROGRESS_50 ( 50),
    PROGRESS_75 (75),
    PROGRESS_95 (95),
}
