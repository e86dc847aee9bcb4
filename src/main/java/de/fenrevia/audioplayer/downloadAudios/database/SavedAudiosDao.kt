/*
 * Room DAO for the AudioFile table; every method is a plain blocking call, so the caller picks the
 * thread.
 */
package de.fenrevia.audioplayer.downloadAudios.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SavedAudiosDao {

    /**
     * REPLACE overwrites a row with the same id; an id of 0 lets Room generate a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audioFile: AudioFile)
    @Update
    fun update(audioFile: AudioFile)
    @Query("DELETE FROM AudioFile")
    fun deleteAllAudios()
    @Delete
    fun delete(audioFile: AudioFile)
    @Query("SELECT * FROM AudioFile")
    fun getAllAudios(): List<AudioFile>

}
