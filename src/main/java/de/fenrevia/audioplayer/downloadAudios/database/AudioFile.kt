package de.fenrevia.audioplayer.downloadAudios.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AudioFile(
    val fileId: String,
    val articleId: String,
    val savedDate: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
)
