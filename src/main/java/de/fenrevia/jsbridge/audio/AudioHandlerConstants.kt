/*
 * Action values that postMessage matches, also the names of dispatched events.
 */
package de.fenrevia.jsbridge.audio

const val PLAY = "play"
const val PAUSE = "pause"
