/*
 * Wraps one ExoPlayer that plays a single progressive MP3 item at a time and reports playback
 * events to one listener. setCurrentPlayItem resets state, loads the URL, prepares the player,
 * applies a pending seek and registers this object as the player's listener. Play-state callbacks
 * then start a 500 ms polling loop on the main looper. Each poll derives seconds played and the
 * duration, fires progress and milestone callbacks, and refreshes the notification through
 * startPlayService. When ExoPlayer reports no duration, a background thread reads it from the
 * stream's metadata and hands it back through volatile fields.
 */
package de.fenrevia.audioplayer.player

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory

import de.fenrevia.audioplayer.ProgressCompletion
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.extras.SingletonHolder
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.notification.MediaPlayerService
import de.fenrevia.audioplayer.notification.NotificationButtonConfig
import de.fenrevia.audioplayer.notification.NotificationUtil

import java.util.HashMap

/**
 * Implements Player.Listener so the same object both drives the ExoPlayer and receives its state
 * callbacks; the private constructor leaves the companion as the only way to build it.
 */
class AudioPlayer private constructor(private val context: Context) : Player.Listener {

    /**
     * The companion hands the constructor reference to SingletonHolder; the Context given is kept
     * and used for the media session, service intents and metadata reads.
     */
    companion object : SingletonHolder<AudioPlayer, Context>(::AudioPlayer) {

    }

    /**
     * Remembered so getPlayerSpeed can answer without reading the player's parameters; 1 means
     * normal speed.
     */
    private var currentSpeed = 1F
    /**
     * Created lazily by getMediaSessionCompact and reused for every notification update.
     */
    private var sessionCompat: MediaSessionCompat? = null

    /**
     * Assigned in setUpPlayer during init, so it is set before any public method can run.
     */
    private lateinit var player: ExoPlayer
    private lateinit var mp3MediaSourceFactory: DefaultMediaSourceFactory

    // seek time in milliseconds should be set before the player has loaded the opened item
    var seekTimeInMS: Long = 0

    /**
     * At 1x speed, whole seconds change about every second poll, so onProgressUpdated fires
     * roughly once per second; at 2x nearly every poll sees a new second.
     */
    private val POLL_INTERVAL_MS: Long = 500 // Milliseconds
    /**
     * Starts true so the first poll that finds the player playing counts as a transition and fires
     * a start or resume callback.
     */
    private var playerPaused: Boolean = true// Track the last playing state
    /**
     * Decides whether a transition to playing fires onPlayerStartedPlaying (first time for this
     * item) or onPlayerResumed; cleared whenever a new item is set or the player is reset.
     */
    private var playerStartedPlayingAnItem: Boolean = false// Track if the player playStart has fired

    /**
     * Synchronized so two threads calling at once cannot each create a session; the tag joins the
     * package name with a fixed suffix.
     */
    @Synchronized
    fun getMediaSessionCompact(): MediaSessionCompat {
        if (sessionCompat == null) {
            sessionCompat = MediaSessionCompat(context, "${context.packageName}_audioplayer")
        }
        return sessionCompat!!
    }

    init {
        setUpPlayer()
    }

    private fun setUpPlayer() {
        val extractorsFactory = DefaultExtractorsFactory()
            .setMp3ExtractorFlags(4)

        // Every item loaded through setMediaItem is read with these extractors because the player
        // is built around this factory.
        mp3MediaSourceFactory = DefaultMediaSourceFactory(context, extractorsFactory)

        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mp3MediaSourceFactory)
            .build()

        setPlayerSpeed(currentSpeed)
        // Audio attributes
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        // Passing true lets ExoPlayer manage audio focus itself; focus changes then arrive as
        // playback suppression reasons, which onPlaybackSuppressionReasonChanged handles.
        player.setAudioAttributes(audioAttributes, true)

        currentlyPlayingItem_copy = null
        currentlyPlayingItem = null
        lastItemSentToNotification = null
        playerPaused = true
        playerStartedPlayingAnItem = false
    }

    /**
     * PlaybackParameters(speed) changes only the speed, leaving pitch at its default; for example
     * 1.5F plays 50% faster.
     */
    fun setPlayerSpeed(speed: Float) {
        val params = PlaybackParameters(speed)
        player.playbackParameters = params
        currentSpeed = speed
    }

    // If a player is playing we will destroy that first.
    // seekTo: in seconds
    fun setCurrentPlayItem(item: PlayItem, seekTo: Int?, ): Boolean {

        // Any exception from stopping, loading or preparing is printed and turns into a false
        // result instead of propagating.
        try {

            // Only a playing player is stopped and cleared here; a paused one keeps its item until
            // setMediaItem below replaces it.
            if (isPlaying()) {
                logMessage("Player was playing an item. clearing the items.")
                player.stop()
                player.clearMediaItems()
            }
            // resetPlayer nulls both item references and the counters, so the item fields must be
            // assigned after this call.
            resetPlayer()

            logMessage("Playing new item id ${item.articleId} seekTo ${seekTo}")

            // seekTo is in seconds, for example 90 becomes 90000 ms; when null, any seekTimeInMS
            // set earlier by the caller is kept and used.
            if (seekTo != null) {
                seekTimeInMS = seekTo.toLong() * 1000
            }

            // Clearing the metadata duration keeps a value read for the previous item from being
            // applied to this one.
            currentItemDurationMeta = ""
            playerStartedPlayingAnItem = false
            // The copy survives end of playback, which nulls currentlyPlayingItem, so
            // replayCurrentItem can still find the item.
            currentlyPlayingItem_copy = item
            currentlyPlayingItem = item
            item.resetCheckPoints()

            setMediaItem(item, item.progressiveUrlMp3)

            player.prepare()

            // The pending seek is applied after the item is set so it targets this item, and is
            // then cleared.
            mayPlayAudioFromSpecificTime()

            // Registering here lets onIsPlayingChanged start polling once play() takes effect.
            player.addListener(this)
            // resetTime only acts because currentlyPlayingItem was assigned above; it zeroes the
            // time for the new item.
            resetTime()

            return true
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Written by the metadata thread and read by the main-thread poll; holds milliseconds as a
     * decimal string, or empty while unknown.
     */
    @Volatile
    private var currentItemDurationMeta: String = ""
    /**
     * Keeps a second metadata thread from starting while one is running; that thread clears it
     * when it ends.
     */
    @Volatile
    private var metaFetchRunning: Boolean = false

    /**
     * Runs on a background thread and reads the duration from the stream's metadata with a custom
     * User-Agent header. It returns true when a duration string was found, false when there is no
     * item, no duration or any exception. The identity check drops the result if a different item
     * was set while the read ran, so a slow read cannot attach one item's duration to another. The
     * retriever is released in finally on every path, including the early return.
     */
    private fun fetchMetaDuration(): Boolean {
        currentlyPlayingItem?.let {
            val mmr = MediaMetadataRetriever()
            try {
                val headerMap: MutableMap<String, String> = HashMap()
                headerMap["User-Agent"] = "Fenrevia-AudioPlayer-SDK"
                mmr.setDataSource(it.progressiveUrlMp3, headerMap)
                val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                durationStr?.let { itt ->
                    if (currentlyPlayingItem === it) currentItemDurationMeta = itt
                    return true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                mmr.release()
            }
        }
        return false
    }

    /**
     * Starts playback only when loading succeeded; play() then triggers onIsPlayingChanged, which
     * starts the polling loop.
     */
    fun setCurrentPlayItemAndStartPlaying(item: PlayItem, seekTo: Int?): Boolean {

        val couldSetCurrentPlayItem =  setCurrentPlayItem(item, seekTo)
        if (couldSetCurrentPlayItem) {
            this.player.play()
        }



        return couldSetCurrentPlayItem
    }

    private fun setMediaItem(item: PlayItem, progressiveUrl: String) {
        logMessage("playing from url ${progressiveUrl} (No saved Audio found)")
        // setMediaItem replaces whatever the player held, so only one item is ever queued.
        player.setMediaItem(getMediaItem(progressiveUrl))

    }

    private fun getMediaItem(progressiveUrl: String): MediaItem {
        return MediaItem.Builder().setUri(progressiveUrl).build()
    }

    fun getSmallNotificationIcon(): Int {
        return R.drawable.ic_audioplayer_notification
    }

    fun getPlayerSpeed(): Float {
        return this.currentSpeed
    }

    fun getExoPlayer(): ExoPlayer {
        return this.player
    }

    fun isPlaying(): Boolean {
        return this.player.isPlaying
    }

    /**
     * isBuffering covers the time between a STATE_BUFFERING callback and the next state, even when
     * ExoPlayer is not fetching data.
     */
    fun isLoading(): Boolean {
        return this.player.isLoading || isBuffering
    }

    /**
     * The listener is told first, then the toggle pauses or resumes; the toggle does nothing when
     * no item is set.
     */
    fun onPlayFromNotification() {
        listener?.onPlayFromNotification()
        togglePlaying()
    }

    fun onPauseFromNotification() {
        listener?.onPauseFromNotification()
        // Pauses directly rather than toggling, then sends the new state to the notification.
        this.player.pause()
        startPlayService()
    }

    /**
     * Works only while an item is set; after STATE_ENDED nulls the item, a toggle only logs. Each
     * successful toggle updates the notification.
     */
    fun togglePlaying() {
        this.currentlyPlayingItem?.let {

            logMessage("current playlist item is not null.")

            if (isPlaying()) {
                pauseItem()
            } else {
                resumeItem()
            }

            startPlayService()

            return
        }
        logMessage("Cannot toggle the player as the current item is null.")
    }

    /**
     * Remembers the item the notification was last built for; startPlayService compares article
     * IDs against it to choose updating over restarting the service.
     */
    private var lastItemSentToNotification: PlayItem? = null

    /**
     * Does nothing when notifications are disabled or no item is set. The first call for an item
     * starts MediaPlayerService in the foreground; later calls for the same articleId only update
     * the notification. Next and previous buttons need both the config flag and the listener's
     * approval. Exceptions are printed and not rethrown.
     */
    private fun startPlayService() {

        if (!notificationEnabled) {
            return
        }

        this.currentlyPlayingItem?.let {

            try {
                val intent = Intent(context.applicationContext, MediaPlayerService::class.java)

                //  Same Item is being played hence only update the notification
                var sameItemIsBeingPlayed = false
                // With nothing sent yet, the flag stays false and the service is started. Example:
                // item A sent, then item B set; resetPlayer cleared the marker, so B starts the
                // service, and B's later polls find equal IDs and only update.
                lastItemSentToNotification?.let { lastItem ->
                    sameItemIsBeingPlayed = lastItem.articleId == (currentlyPlayingItem?.articleId ?: "")
                }

                val isNextButtonShowInNotification = skipToNextEnabled && isSkipNextAvailableToShowInNotification()
                val isPreviousButtonEnabledToShowInNotification = skipToPreviousEnabled && isSkipPreviousAvailableToShowInNotification()

                intent.putExtra("Next_Enabled", isNextButtonShowInNotification)
                intent.putExtra("Previous_Enabled", isPreviousButtonEnabledToShowInNotification)
                intent.putExtra("Rewind_Enabled", jump10SecondsRewindEnabled)
                intent.putExtra("Forward_Enabled", jump10SecondsForwardEnabled)

                if (sameItemIsBeingPlayed) {
                    val notificationButtonConfig = NotificationButtonConfig(isPreviousButtonEnabledToShowInNotification, isNextButtonShowInNotification, jump10SecondsForwardEnabled, jump10SecondsRewindEnabled)
                    NotificationUtil.updateNotification(this, context, this.getMediaSessionCompact(), notificationButtonConfig)
                } else {
                    intent.putExtra("action", MediaPlayerService.SHOW_PLAYER_NOTIFICATION)
                    context.startForegroundService(intent)
                }
                // Recorded after either branch so the next call for this item takes the update
                // path.
                lastItemSentToNotification = currentlyPlayingItem
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun resumeItem() {
        logMessage("resumeItem() called.")
        // Guarded so a redundant call does nothing; unlike togglePlaying, this leaves the
        // notification alone.
        if (!isPlaying()) {
            this.player.play()
        }
    }

    fun pauseItem() {
        logMessage("pauseItem() called.")

        if (isPlaying()) {
            this.player.pause()
        }
    }

    fun replayCurrentItem() {
        logMessage("replayCurrentItem() called.")

        // Uses the copy because ending playback nulls currentlyPlayingItem; no seek is passed, so
        // playback starts at 0 unless seekTimeInMS was set beforehand.
        this.currentlyPlayingItem_copy?.let {
            setCurrentPlayItemAndStartPlaying(it, null)
        }
    }

    fun isPlayerMuted(): Boolean {
        return this.player.volume == 0.0f
    }

    fun getCurrentItem(): PlayItem? {
        return currentlyPlayingItem
    }

    fun getCurrentItemTotalDuration(): Long {
        // returing as inMs.
        return currentItemDuration * 1000L
    }

    fun getPlayerVolume(): Float {
        return this.player.volume
    }

    fun setPlayerVolume(vol: Float) {
        this.player.volume = vol
    }

    /**
     * Any non-zero volume goes to 0, and unmuting sets 1.0, so 0.4 becomes 0 and then 1.0.
     */
    fun toggleMutePlayer() {
        if (this.player.volume == 0.0f) {
            this.player.volume = 1.0f
        } else {
            this.player.volume = 0.0f
        }
    }

    private fun mayPlayAudioFromSpecificTime() {
        // Applied once and cleared, so later items start at 0 unless a new seek is given.
        if (seekTimeInMS != 0L) {
            logMessage("seeking to position ${seekTimeInMS}")
            this.player.seekTo(this.player.currentMediaItemIndex, seekTimeInMS)
            seekTimeInMS = 0
        }
    }

    /**
     * Jump sizes used by seekRw and seekFF when called without arguments, including from the
     * notification buttons.
     */
    object PlaybackIntervals {

        // Default value of Rewind IN MILLISECS
        const val PLAYBACK_REWIND_INTERVAL = 10 * 1000

        // Default value of Forward IN MILLISECS
        const val PLAYBACK_FF_INTERVAL = 10 * 1000
    }

    /**
     * Whole seconds played; lastPlaybackTimeSentToListener makes onProgressUpdated fire only when
     * that second changes.
     */
    var currentPlaybackTime = 0
    var lastPlaybackTimeSentToListener = 0
    /**
     * Tracked apart from the listener marker so the notification refresh keeps its own
     * once-per-second rhythm.
     */
    private var lastNotificationSendSecond = 0

    /**
     * Copied from AudioPlayerConfig by setAudioPlayerConfig; all default to true.
     */
    private var notificationEnabled = true
    private var skipToNextEnabled = true
    private var skipToPreviousEnabled = true
    private var jump10SecondsForwardEnabled = true
    private var jump10SecondsRewindEnabled = true

    private fun resetTime() {
        if (this.currentlyPlayingItem != null) {
            currentPlaybackTime = 0
            // The duration may still be unknown right after prepare(). updateCurrentPlayerPosition
            // recomputes it on each poll.
            currentItemDuration = convertLongToInt(player.contentDuration / 1000)
        }
    }

    /**
     * Stops only a playing player and leaves its media item and listener in place; it clears the
     * per-item state, including the notification marker, so the next startPlayService restarts the
     * service.
     */
    fun resetPlayer() {

        logMessage("resetPlayer called")

        if (isPlaying()) {
            player.stop()
        }
        playerStartedPlayingAnItem = false
        playerPaused = true
        currentlyPlayingItem = null
        currentlyPlayingItem_copy = null
        currentPlaybackTime = 0
        currentItemDuration = 0
        lastItemSentToNotification = null
    }

    fun onRewind10SecFromNotification() {
        logMessage("onRewind15SecFromNotification called")
        this.listener?.onRewind10SFromNotification()
        // The listener is told first, then the position moves back by PLAYBACK_REWIND_INTERVAL.
        seekRw()
    }

    fun onForward10SecFromNotification() {
        logMessage("onForward15SecFromNotification called")
        this.listener?.onForward10SFromNotification()
        seekFF()
    }

    fun onSkipToNextFromNotification() {
        logMessage("onSkipToNextFromNotification called")
        // Only notifies the listener; choosing and loading the next item is left to it.
        this.listener?.onSkipToNextFromNotification()
    }

    fun onSkipToPreviousFromNotification() {
        logMessage("onSkipToPreviousFromNotification called")
        this.listener?.onSkipToPreviousFromNotification()
    }

    /**
     * Each milestone fires once per item, guarded by the item's flag. Because the chain tests from
     * the highest threshold down, a call fires at most one milestone: at 80% only the 75 branch is
     * taken. The 0.9 fallback of percentagePlayed is below every threshold, so nothing fires while
     * the duration is unknown.
     */
    private fun sendProgress() {

        currentlyPlayingItem?.let { playItem ->

            if (percentagePlayed >= 95f) {
                if (!playItem.isProgressCheck_95_PointReached) {
                    playItem.isProgressCheck_95_PointReached = true
                    listener?.onPlayerPlayProgressUpdated(ProgressCompletion.PROGRESS_95)
                }
            } else if (percentagePlayed >= 75f) {
                if (!playItem.isProgressCheck_75_PointReached) {
                    playItem.isProgressCheck_75_PointReached = true
                    listener?.onPlayerPlayProgressUpdated(ProgressCompletion.PROGRESS_75)
                }
            } else if (percentagePlayed >= 50f) {
                if (!playItem.isProgressCheck_50_PointReached) {
                    playItem.isProgressCheck_50_PointReached = true
                    listener?.onPlayerPlayProgressUpdated(ProgressCompletion.PROGRESS_50)
                }
            } else  if (percentagePlayed >= 25f) {
                if (!playItem.isProgressCheck_25_PointReached) {
                    playItem.isProgressCheck_25_PointReached = true
                    listener?.onPlayerPlayProgressUpdated(ProgressCompletion.PROGRESS_25)
                }
            }
        }
    }

    fun seekFF() {
        getExoPlayer().seekTo(getExoPlayer().currentPosition + PlaybackIntervals.PLAYBACK_FF_INTERVAL)
    }

    fun seekFF(seconds: Int) {
        // Multiplying by 1000L makes the offset a Long, so 30 seconds becomes 30000 ms without Int
        // overflow.
        getExoPlayer().seekTo(getExoPlayer().currentPosition + seconds * 1000L)
    }

    fun seekRw() {
        getExoPlayer().seekTo(getExoPlayer().currentPosition - PlaybackIntervals.PLAYBACK_REWIND_INTERVAL)
    }

    fun seekRw(seconds: Int) {
        getExoPlayer().seekTo(getExoPlayer().currentPosition - seconds * 1000L)
    }

    fun seekTo(seconds: Int) { // in seconds
        // Absolute position: 75 becomes 75000 ms from the start.
        getExoPlayer().seekTo(seconds * 1000L)
    }

    // Reads the current item's playback time and duration and reports a changed time to the listener.
    private fun updateCurrentPlayerPosition() {
        val currentPosition = player.currentPosition

        // Integer division truncates, so 12999 ms counts as 12 s.
        currentPlaybackTime = convertLongToInt((currentPosition / 1000))

        // Recomputed each poll so a duration that becomes known later replaces the unknown one.
        currentItemDuration = convertLongToInt(player.contentDuration / 1000)

        // Let SDK to take care
        if (currentItemDuration <= 0) {
            if (currentItemDurationMeta.isNotEmpty()) {
                // The metadata string is milliseconds, so "183500" gives 183 s.
                currentItemDuration = currentItemDurationMeta.toInt() / 1000
            } else {
                // At most one reader runs at a time; it runs off the main looper because reading a
                // remote stream's metadata blocks.
                if (!metaFetchRunning) {
                    metaFetchRunning = true
                    Thread {
                        fetchMetaDuration()
                        metaFetchRunning = false
                    }.start()
                }
            }
        }

        logMessage("current pos: ${currentPlaybackTime} duration: ${currentItemDuration}")

        if (currentPlaybackTime != lastPlaybackTimeSentToListener) {
            // update in UI
            listener?.onProgressUpdated(currentPlaybackTime, currentItemDuration)
            lastPlaybackTimeSentToListener = currentPlaybackTime
        }

        // Simple Logic for updating notification on every second as the current time
        if (lastNotificationSendSecond != currentPlaybackTime) {
            lastNotificationSendSecond = currentPlaybackTime
            startPlayService()
        }

        sendProgress()

        // Compares the playing state with playerPaused to fire start, resume or pause once per
        // transition.
        if (isPlaying()) {
            if (playerPaused) {
                playerPaused = false
                logMessage("player playing")

                if (playerStartedPlayingAnItem) {
                    listener?.onPlayerResumed()
                } else {
                    playerStartedPlayingAnItem = true
                    listener?.onPlayerStartedPlaying()
                }
            }
            // The next poll is scheduled only while playing, so the loop stops on its own after a
            // pause and is restarted by onIsPlayingChanged.
            Handler(Looper.getMainLooper()).postDelayed(
                { updateCurrentPlayerPosition() }, POLL_INTERVAL_MS)
        } else {
            // The last poll after stopping reports the pause once and refreshes the notification.
            if (!playerPaused) {
                playerPaused = true
                startPlayService()
                logMessage("player paused")
                listener?.onPlayerPausedPlaying()
            }
        }
    }

    fun isSkipNextAvailableToShowInNotification(): Boolean {
        // Without a listener the button is hidden.
        return listener?.isSkipNextAvailableToShowInNotification()?: false
    }

    fun isSkipPreviousAvailableToShowInNotification(): Boolean {
        return listener?.isSkipPreviousAvailableToShowInNotification() ?: false
    }

    private var isBuffering: Boolean = false

    private val percentagePlayed: Float
        get() {
            // For example 45 of 180 s gives 25.0.
            return if (currentItemDuration > 0 && currentPlaybackTime > 0) {
                (currentPlaybackTime * 100.0f) / currentItemDuration
            } else 0.9f
        }

    /**
     * Whole seconds; zero or negative means unknown.
     */
    var currentItemDuration = 0
    private var currentlyPlayingItem: PlayItem? = null
    private var currentlyPlayingItem_copy: PlayItem? = null// Used for replaying the current item.

    private fun logMessage(msg: String) {
        println("AudioPlayer: $msg")
    }

    /**
     * Receives every callback and decides whether skip buttons show; when null, events are
     * dropped.
     */
    var listener: AudioPlayerEventsListener? = null

    // --**-- Listener overridden Methods
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only a start begins polling; a stop is noticed by the loop itself on its next tick.
        if (isPlaying) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateCurrentPlayerPosition()
            }, POLL_INTERVAL_MS)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        logMessage("onPlayerError ${error.message}")
        // Only forwards the message; the item and counters stay as they were.
        listener?.onPlayerError(
            error.localizedMessage
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_ENDED -> {
                logMessage("onPlaybackStateChanged Ended")
                isBuffering = false
                // The listener receives the finished item before it is nulled; the copy stays for
                // replayCurrentItem.
                listener?.onPlayerEndedPlaying(currentlyPlayingItem)
                currentlyPlayingItem = null
            }

            Player.STATE_BUFFERING -> {
                logMessage("onPlaybackStateChanged Buffering")
                isBuffering = true
            }

            Player.STATE_READY -> {
                logMessage("onPlaybackStateChanged Ready")
                isBuffering = false
                // On the first ready state for an item this starts the notification service; later
                // ones update it.
                startPlayService()
            }

            Player.STATE_IDLE -> {
                logMessage("onPlaybackStateChanged Idle")
                isBuffering = false
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)


        logMessage("****** onPlaybackSuppressionReasonChanged called ******")

        // Both branches go through togglePlaying, so they need a current item and also refresh the
        // notification.
        when (playbackSuppressionReason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> {
                logMessage("PLAYBACK_SUPPRESSION_REASON_NONE.")
                if (!isPlaying()) {
                    logMessage("player is not playing the audio")
                    togglePlaying()
                } else {
                    logMessage("player is already playing the audio")
                }
            }

            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> {
                logMessage("PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS.")
                if (isPlaying()) {
                    logMessage("player is playing an audio")
                    togglePlaying()
                } else {
                    logMessage("player is already not playing the audio.")
                }
            }
        }
    }

    /**
     * Takes effect on the next startPlayService call; a notification already shown is not rebuilt
     * here.
     */
    fun setAudioPlayerConfig(config: AudioPlayerConfig) {
        this.skipToNextEnabled = config.skipToNextButtonEnabled
        this.skipToPreviousEnabled = config.skipToPreviousButtonEnabled
        this.notificationEnabled = config.showPlayerInNotification
        this.jump10SecondsForwardEnabled = config.jump10SecondsForwardButtonEnabled
        this.jump10SecondsRewindEnabled = config.jump10SecondsRewindButtonEnabled
    }

    fun resetCurrentPlayItem() {
        // Clears only the current item; the copy stays for replay and playback is not stopped.
        currentlyPlayingItem = null
    }

    /**
     * Clamps instead of wrapping, so a value beyond Int range stays at the nearest Int limit.
     */
    private fun convertLongToInt(value: Long): Int {
        return when {
            value > Integer.MAX_VALUE -> Integer.MAX_VALUE
            value < Integer.MIN_VALUE -> Integer.MIN_VALUE
            else -> value.toInt()
        }
    }
}
