/*
 * Stores downloaded audio in the app's internal files directory, named by the decimal string of
 * the file id, and tracks each file as an AudioFile record through SavedAudiosRepository. The
 * constructor is private, so instances come through the companion SingletonHolder, which is built
 * from it and takes a Context. Lookups and deletions read the whole record list and match ids as
 * strings.
 */
package de.fenrevia.audioplayer.downloadAudios

import android.content.Context
import de.fenrevia.audioplayer.downloadAudios.database.AudioFile
import de.fenrevia.audioplayer.downloadAudios.database.SavedAudiosDatabase
import de.fenrevia.audioplayer.downloadAudios.database.SavedAudiosRepository
import de.fenrevia.audioplayer.extras.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL
import java.util.Date

/**
 * Saves audio files in internal storage under their file id and records each saved file in the
 * saved audios database.
 */
class DownloadManager private constructor(private val context: Context) {

    companion object : SingletonHolder<DownloadManager, Context>(::DownloadManager)

    /**
     * Created on first use, so the database is not opened until a method needs the repository.
     */
    private val repository: SavedAudiosRepository by lazy {
        SavedAudiosRepository(SavedAudiosDatabase.getDatebase(context).savedAudiosDao())
    }

    /**
     * Downloads in the background; the database record is written only once the file is complete.
     */
    fun downloadItem(url: String, fileId: Int, articleId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Example: fileId 42 writes filesDir/42 and records fileId "42"; both streams
                // close before the record is saved, and any exception is only printed, leaving no
                // record.
                URL(url).openStream().use { input ->
                    File(context.filesDir, fileId.toString()).outputStream().use { input.copyTo(it) }
                }
                repository.saveAudioFile(AudioFile(fileId.toString(), articleId.toString(), Date().toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAllSavedAudioFiles(): List<AudioFile> = repository.getAllSavedAudioFiles()

    fun isAudioAlreadySavedInDatabase(fileId: Int): Boolean =
        getAllSavedAudioFiles().any { it.fileId == fileId.toString() }

    /**
     * Returns false when no file with that name exists or it cannot be deleted.
     */
    fun deleteAudioFromInternalStorage(fileId: String): Boolean = File(context.filesDir, fileId).delete()

    fun deleteAudioFromDatabase(fileId: String): Boolean {
        // Returns false when no record matches; otherwise only the first matching record is
        // deleted.
        val audioFile = getAllSavedAudioFiles().firstOrNull { it.fileId == fileId } ?: return false
        repository.deleteAudioFile(audioFile)
        return true
    }
}
