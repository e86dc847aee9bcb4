/*
 * Provides one shared entry point through which a host app drives audio playback, the playlist,
 * the background media service and stored downloads. `init` must run before almost every other
 * public method: it stores the host listener and the notification intent, takes the player
 * instance and registers this module as that player's event listener. Playback calls go to
 * `AudioPlayer`. Playlist and download calls go to singletons fetched by context on each access.
 * Player events come back through the `AudioPlayerEventsListener` overrides at the end and are
 * mostly passed straight on to the host's `AudioPlayerListener`.
 */
package de.fenrevia.audioplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar

import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.downloadAudios.DownloadManager
import de.fenrevia.audioplayer.downloadAudios.database.AudioFile
import de.fenrevia.audioplayer.exceptions.PlayerNotInitializedException
import de.fenrevia.audioplayer.extras.SingletonHolder
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.notification.BaseMediaService
import de.fenrevia.audioplayer.notification.MediaPlayerService
import de.fenrevia.audioplayer.player.AudioPlayer
import de.fenrevia.audioplayer.player.AudioPlayerEventsListener
import de.fenrevia.audioplayer.playlist.PlayListsManager
import de.fenrevia.audioplayer.sharedpreferences.SharedPreferencesModule
import de.fenrevia.audioplayer.sharedpreferences.SharedPreferencesWrapper

class AudioPlayerModule private constructor(val context: Context): AudioPlayerEventsListener {

    /**
     * Assigned only in the init block, so it can stay a `val` even though the property has no
     * initializer.
     */
    private val sharedPreferences: SharedPreferencesModule

    /**
     * Property initializers and init blocks run in declaration order, so this name is set before
     * the init block reads it. Moving the init block above this line would pass null to
     * `getSharedPreferences`.
     */
    private var SHARED_PREFS_NAME = "de.fenrevia.audioplayer.shared.preferences.name"

    /**
     * `lateinit` means reading this before `init` throws, so the player-event overrides that use
     * it depend on `init` having run.
     */
    private lateinit var mListener: AudioPlayerListener
    private var mIntentForNotification: Intent? = null
    private var mAudioPlayer: AudioPlayer? = null
    private var mSnackBar: Snackbar? = null
    private var isModuleInitialized: Boolean = false

    /**
     * This property has no backing field: each access asks `PlayListsManager.getInstance` again
     * with the module's context.
     */
    private val playListsManager: PlayListsManager
        get() = PlayListsManager.getInstance(context)

    private val downloadManager: DownloadManager
        get() = DownloadManager.getInstance(context)

    init {
        // Create shared preference object
        sharedPreferences = SharedPreferencesModule(SharedPreferencesWrapper(context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)))
    }

    /**
     * The constructor is private, so the companion, built on `SingletonHolder` with a reference to
     * that constructor, is the only way to get an instance.
     */
    companion object : SingletonHolder<AudioPlayerModule,Context> (::AudioPlayerModule)

    /**
     * Throws `PlayerNotInitializedException` until `init` has set the flag. Most public methods
     * call this first, so using them before `init` fails fast.
     */
    private fun checkIfSDKInitialized() {
        if (!isModuleInitialized) {
            throw PlayerNotInitializedException("Audio Player not initialized")
        }
    }

    /*
    *    Init the Audio Player with listener
    */
    @Throws(Exception::class)
    fun init(classNameForPendingNotification: Intent?, listener: AudioPlayerListener): AudioPlayerModule {
        // Calling `init` again replaces the listener and notification intent and keeps the flag
        // set.
        mListener = listener
        isModuleInitialized = true
        mIntentForNotification = classNameForPendingNotification
        mAudioPlayer = AudioPlayer.getInstance(context)
        // Routes the player's callbacks into this module's overrides, which then forward them to
        // `mListener`.
        mAudioPlayer?.listener = this
        logMessage("AudioPlayer Init Success.")
        return this
    }

    private fun logMessage(msg: String) {
        println("AudioPlayerModule: $msg")
    }

    fun addItemToPlayList(item: PlayItem): Boolean {
        checkIfSDKInitialized()
        return playListsManager.addItemToPlayList(item)
    }

    fun addItemAtStartOfPlayList(item: PlayItem): Boolean {
        checkIfSDKInitialized()
        return playListsManager.addItemAtStartOfPlayList(item)
    }

    fun removeItemFromPlayList(item: PlayItem): Boolean {
        //IF removing the current Item then play the next one
        val currentItem = playListsManager.getCurrentItem()
        if (currentItem != null) {
            if (currentItem.articleId == item.articleId) {
                if (hasNextItem()) {
                    playNextItem()
                    return playListsManager.removeItemFromPlayList(item.articleId)
                } else if (hasPreviousItem()) {
                    playPreviousItem()
                    return playListsManager.removeItemFromPlayList(item.articleId)
                } else {
                    return playListsManager.removeItemFromPlayList(item.articleId)
                }
            } else {
                return playListsManager.removeItemFromPlayList(item.articleId)
            }
        } else {
            return playListsManager.removeItemFromPlayList(item.articleId)
        }
    }

    fun hasNextItem(): Boolean {
        checkIfSDKInitialized()
        return playListsManager.hasNextItem()
    }

    fun hasPreviousItem(): Boolean {
        checkIfSDKInitialized()
        return playListsManager.hasPreviousItem()
    }

    /**
     * Reads from the player, not the playlist.
     */
    fun getCurrentItem(): PlayItem? {
        checkIfSDKInitialized()
        return mAudioPlayer?.getCurrentItem()
    }

    fun getNextItem(): PlayItem? {
        checkIfSDKInitialized()
        return playListsManager.getNextItem()
    }

    fun getPreviousItem(): PlayItem? {
        checkIfSDKInitialized()
        return playListsManager.getPreviousItem()
    }

    /**
     * Uses the caller's context, not the module's, to stop the media service.
     */
    fun stopAudioPlayer(context: Context) {
        // reset the player
        mAudioPlayer?.resetPlayer()
        // Stop service and cancel notification
        stopServiceAndCancelNotification(context)
    }

    private fun stopServiceAndCancelNotification(context: Context) {
        // Stopping needs an intent that names `MediaPlayerService`. Notifications are then cleared
        // only if `BaseMediaService` currently holds a notification manager.
        val serviceIntent = Intent(context, MediaPlayerService::class.java)
        context.stopService(serviceIntent)
        BaseMediaService.notificationManagerCompat?.cancelAll()
    }

    fun playNextItem(): PlayItem? {
        checkIfSDKInitialized()
        //Get the next item from the index and play it
        val itemToPlay = playListsManager.getNextItem()
        if (itemToPlay != null) {
            playAudioItem(itemToPlay)
            return itemToPlay
        } else {
            mListener.onNextPlayListItemNotAvailableToPlayError()
            return null
        }
    }

    fun playPreviousItem(): PlayItem? {
        checkIfSDKInitialized()
        //Get the previous item from the index and play it
        val itemToPlay = playListsManager.getPreviousItem()
        if (itemToPlay != null) {
            playAudioItem(itemToPlay)
            return itemToPlay
        } else {
            mListener.onPreviousPlayListItemNotAvailableToPlayError()
            return null
        }
    }

    fun getPlayListItems(): ArrayList<PlayItem> {
        checkIfSDKInitialized()
        return playListsManager.getPlayListItems()
    }

    fun playAudioItem(item: PlayItem) {
        checkIfSDKInitialized()
        //play the item and set the current index to the item
        mAudioPlayer?.setCurrentPlayItemAndStartPlaying(item, null)
        playListsManager.setCurrentItem(item)
    }

    /**
     * Like the single-argument overload this also updates the playlist's current item.
     */
    fun playAudioItem(item: PlayItem, playPositionInSeconds: Int) {
        checkIfSDKInitialized()
        //play the item from the given position
        mAudioPlayer?.setCurrentPlayItemAndStartPlaying(item, playPositionInSeconds)
        playListsManager.setCurrentItem(item)
    }

    fun isPlayerPlaying(): Boolean {
        checkIfSDKInitialized()
        // When no player is held, this reports not playing. Volume falls back to 1 and the time
        // getters fall back to 0 in the same way.
        return mAudioPlayer?.isPlaying() ?: false
    }

    /*
    *   Pause the Audio Player
    */
    fun pausePlayer() {
        checkIfSDKInitialized()
        mAudioPlayer?.pauseItem()
    }

    /*
    *   Resume the Audio Player
    */
    fun resumePlayer()
    {
        checkIfSDKInitialized()
        mAudioPlayer?.resumeItem()
    }

    fun togglePlay() {
        checkIfSDKInitialized()
        mAudioPlayer?.togglePlaying()
    }

    fun replayCurrentItem() {
        checkIfSDKInitialized()
        mAudioPlayer?.replayCurrentItem()
    }

    fun setAudioPlayerConfig(config: AudioPlayerConfig) {
        checkIfSDKInitialized()
        mAudioPlayer?.setAudioPlayerConfig(config)
    }

    fun isPlayerMuted() : Boolean {
        checkIfSDKInitialized()
        return mAudioPlayer?.isPlayerMuted() ?: false
    }

    fun toggleMutePlayer() {
        checkIfSDKInitialized()
        mAudioPlayer?.toggleMutePlayer()
    }

    fun getPlayerVolume(): Float {
        checkIfSDKInitialized()
        return mAudioPlayer?.getPlayerVolume() ?: 1f
    }

    fun setPlayerVolume(volume: Float) {
        checkIfSDKInitialized()
        mAudioPlayer?.setPlayerVolume(volume)
    }

    fun getCurrentPlayerSpeed(): Float? {
        checkIfSDKInitialized()
        // Unlike the other getters, this returns null, not a default, when no player is held.
        return mAudioPlayer?.getPlayerSpeed()
    }

    fun setPlayerSpeed(speed: Float) {
        checkIfSDKInitialized()
        mAudioPlayer?.setPlayerSpeed(speed)
    }

    /*
    *   Public method to seek the player to a time
    *   @Param the seconds to go to
    */
    fun seekToPosition(positionInSeconds: Int) {
        checkIfSDKInitialized()
        mAudioPlayer?.seekTo(positionInSeconds)
    }

    /**
    *   Public method to seek the player 10 seconds ahead of current time
    */
    fun forward10Seconds() {
        checkIfSDKInitialized()
        mAudioPlayer?.seekFF()
    }

    /**
     *  Public method to seek the player ahead by number of seconds specified.
     */
    fun forwardBySeconds(seconds: Int) {
        checkIfSDKInitialized()
        mAudioPlayer?.seekFF(seconds)
    }

    /**
    *   Public method to seek the player 10 seconds behind of current time
    */
    fun rewind10Seconds() {
        checkIfSDKInitialized()
        mAudioPlayer?.seekRw()
    }

    /**
     *  Public method to seek the player behind by number of seconds specified.
     */
    fun rewindBySeconds(seconds: Int) {
        checkIfSDKInitialized()
        mAudioPlayer?.seekRw(seconds)
    }

    /**
    *   Method to return the currentPlaying time of the playback
    */
    fun getCurrentTime(): Int {
        checkIfSDKInitialized()
        return mAudioPlayer?.currentPlaybackTime ?: 0
    }

    /**
    *   Method to return the duration of the audio file
    */
    fun getTotalTimeDuration(): Int {
        checkIfSDKInitialized()
        return mAudioPlayer?.currentItemDuration ?: 0
    }

    /*
    *  Start Downloading the file
    */
    fun downloadItem(url: String,fileId: Int, articleId: Int) {
        checkIfSDKInitialized()
        downloadManager.downloadItem(url,fileId,articleId)
    }

    fun getAllSavedAudios(): List<AudioFile> {
        checkIfSDKInitialized()
        return downloadManager.getAllSavedAudioFiles()
    }

    /**
     * Returns the intent given to `init`, which is null before `init` or when the caller passed
     * null.
     */
    internal fun getNotificationIntent(): Intent? = mIntentForNotification

    fun isAudioSavedInTheDownloads(fileId: Int): Boolean {
        checkIfSDKInitialized()
        return downloadManager.isAudioAlreadySavedInDatabase(fileId)
    }


    /**
     * Returns true once the file is gone from internal storage, even if removing its database
     * reference fails. It returns false when the id is not in the database or the storage deletion
     * fails. The download manager takes ids as strings, hence `toString`.
     */
    fun deleteSavedAudio(fileId: Int): Boolean {
        checkIfSDKInitialized()
        if (downloadManager.isAudioAlreadySavedInDatabase(fileId)) {
            // Delete Saved Audio from database + internal storage
            if (downloadManager.deleteAudioFromInternalStorage(fileId.toString())) {
                logMessage("File $fileId deleted from Internal Storage.")
                if(downloadManager.deleteAudioFromDatabase(fileId.toString())) {
                    logMessage("File $fileId Reference deleted from DB.")
                } else {
                    logMessage("Unable to delete the File $fileId Reference from DB.")
                }
                return true
            }
        } else {
            logMessage("file $fileId does not exists in the DB.")
        }
        return false
    }

    fun deleteAllSavedAudios() {
        checkIfSDKInitialized()
        // Works file by file and reports nothing back. A file whose storage deletion fails keeps
        // its database reference, and the loop continues with the next file.
        val audiosInDB = downloadManager.getAllSavedAudioFiles()
        for (file in audiosInDB) {
            if (downloadManager.deleteAudioFromInternalStorage(file.fileId)) {
                logMessage("File ${file.fileId} deleted from Internal Storage.")
                if(downloadManager.deleteAudioFromDatabase(file.fileId)) {
                    logMessage("File ${file.fileId} Reference deleted from DB.")
                } else {
                    logMessage("Unable to delete the File ${file.fileId} Reference from DB.")
                }
            }
        }
    }

    private fun showPlayerErrorInSnackBar(message: String,activity: Activity) {
        try {
            // Dismissing any earlier snackbar first keeps at most one error message on screen. The
            // `mSnackBar` reference is then reused by the Close action.
            mSnackBar?.dismiss()
            mSnackBar = Snackbar.make(activity.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                        .setAction(activity.getString(R.string.close_error_view)) {
                            mSnackBar?.dismiss()
                        }
                        .setActionTextColor(Color.WHITE)
            // Since the error can be long, allow the message to span up to 3 lines.
            val snackbarLayout = mSnackBar?.view
            // If the text view lookup fails, the cast throws. The surrounding catch swallows this
            // and any other exception, so showing the error never crashes the caller.
            val textView = snackbarLayout?.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
            textView.maxLines = 3
            mSnackBar?.show()
        } catch (_: Exception) { }
    }

    // Mark: - Player Events Listener Implementation
    override fun onPlayerStartedPlaying() {
        logMessage("Player Started Playing")
        mListener.onPlayerStartedPlaying()
    }

    override fun onPlayerResumed() {
        logMessage("Player Resumed Playing")
        mListener.onPlayerResumed()
    }

    override fun onPlayerPausedPlaying() {
        logMessage("Player Paused.")
        mListener.onPlayerPaused()
    }

    override fun onProgressUpdated(currentPlaybackTime: Int,currentPlaybackDuration: Int) {
        mListener.onProgressUpdated(currentPlaybackTime, currentPlaybackDuration)
    }

    /**
     * The ended item is passed to the host unchanged and may be null.
     */
    override fun onPlayerEndedPlaying(item: PlayItem?) {
        logMessage("Player Ended Playing")
        playListsManager.getPreviousItem()
        mListener.onPlayerEndedPlaying(item)
    }

    override fun onSkipToNextFromNotification() {
        logMessage("onSkipToNextFromNotification called")
        mListener.onSkipToNextFromNotification()
    }

    override fun onSkipToPreviousFromNotification() {
        logMessage("onSkipToPreviousFromNotification called")
        mListener.onSkipToPreviousFromNotification()
    }

    /**
     * Only logged; the 15-second notification events are not forwarded to the host listener,
     * unlike the 10-second ones below.
     */
    override fun onRewind15SecFromNotification() {
        logMessage("onRewind15SecFromNotification called")
    }

    override fun onForward15SecFromNotification() {
        logMessage("onForward15SecFromNotification called")
    }

    override fun onPlayerError(localizedMessage: String) {
        logMessage("Player Error. $localizedMessage")
        mListener.onPlayerError(localizedMessage)
    }

    override fun onPlayerPlayProgressUpdated(completion: ProgressCompletion) {
        mListener.onProgressCompletion(completion)
    }

    /**
     * Whether the notification shows skip buttons is decided by the host listener, so the host's
     * own playlist logic controls their visibility.
     */
    override fun isSkipNextAvailableToShowInNotification(): Boolean {
        return mListener.isSkipNextAvailableToShowInNotification()
    }

    override fun isSkipPreviousAvailableToShowInNotification(): Boolean {
        return mListener.isSkipPreviousAvailableToShowInNotification()
    }

    override fun onRewind10SFromNotification() {
        mListener.onRewind10SFromNotification()
    }

    override fun onForward10SFromNotification() {
        mListener.onForward10SFromNotification()
    }

    override fun onPauseFromNotification() {
        mListener.onPauseFromNotification()
    }

    override fun onPlayFromNotification() {
        mListener.onPlayFromNotification()
    }

    /**
     * Has no initialization check and resets only the player's current item; the playlist's
     * current item is not touched here.
     */
    fun resetCurrentItem() {
        mAudioPlayer?.resetCurrentPlayItem()
    }
}
