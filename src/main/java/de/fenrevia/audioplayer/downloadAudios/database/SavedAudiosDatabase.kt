/*
 * Keeps one process-wide Room database of AudioFile rows and hands out its DAO, building the
 * database lazily under a lock on first request.
 */
package de.fenrevia.audioplayer.downloadAudios.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
        entities = [AudioFile::class],
        version = 1)
abstract class SavedAudiosDatabase: RoomDatabase() {

    abstract fun savedAudiosDao(): SavedAudiosDao
    companion object {
        /**
         * Volatile makes the stored instance visible to threads reading it outside the
         * synchronized block.
         */
        @Volatile private var instance: SavedAudiosDatabase? = null
        fun getDatebase(context: Context): SavedAudiosDatabase {
            return instance ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an Activity.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        SavedAudiosDatabase::class.java,
                        "pp_audio_database"
                ).allowMainThreadQueries().build()
                this.instance = instance
                return instance
            }
        }
    }
}
