/*
 * Wraps the DAO so that reads and updates run on the caller's thread. Saves and deletes are
 * launched on Dispatchers.Default and may finish after the call returns.
 */
package de.fenrevia.audioplayer.downloadAudios.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedAudiosRepository(private val savedAudioDao: SavedAudiosDao) {
    
    fun getAllSavedAudioFiles(): List<AudioFile> = savedAudioDao.getAllAudios()

    fun saveAudioFile(audioFile: AudioFile) {
        // The job is not returned, so callers cannot await it, and a read made right after may not
        // see this row yet.
        CoroutineScope(Dispatchers.Default).launch {
            savedAudioDao.insert(audioFile)
        }
    }
    fun updateAudioFile(audioFile: AudioFile) {
        savedAudioDao.update(audioFile)
    }
    fun deleteAllAudios() {
        CoroutineScope(Dispatchers.Default).launch {
            savedAudioDao.deleteAllAudios()
        }
    }
    fun deleteAudioFile(audioFile: AudioFile) {
        CoroutineScope(Dispatchers.Default).launch {
            savedAudioDao.delete(audioFile)
        }
    }
}
