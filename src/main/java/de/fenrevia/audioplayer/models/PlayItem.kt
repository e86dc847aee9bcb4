/*
 * Describes one playable episode and carries it through Parcels. writeToParcel and CREATOR must
 * read and write fields in the same order. A nullable int and the extras map are each preceded by
 * a 0 or 1 presence flag, and the extras also by their size. The four checkpoint flags are body
 * properties, so they are not parcelled and are not part of equals, copy or toString. Every new or
 * unparcelled object starts with them false.
 */
package de.fenrevia.audioplayer.models

import android.os.Parcel
import android.os.Parcelable

data class PlayItem(
    val articleId: String,
    var progressiveUrlMp3: String,
    var episodeTitle: String,
    val podcastTitle: String?,
    val playbackProgressSeconds: Int?,
    val imageUrl: String?,
    val allEpisodesUrl: String? = null,
    val extras: Map<String, Any?>? = null
): Parcelable {
    /**
     * Mutable progress markers that only resetCheckPoints clears together.
     */
    var isProgressCheck_25_PointReached = false
    var isProgressCheck_50_PointReached = false
    var isProgressCheck_75_PointReached = false
    var isProgressCheck_95_PointReached = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayItem> {
            override fun createFromParcel(parcel: Parcel): PlayItem {
                return PlayItem(
                    articleId = parcel.readString()!!,
                    progressiveUrlMp3 = parcel.readString()!!,
                    episodeTitle = parcel.readString()!!,
                    podcastTitle = parcel.readString(),
                    playbackProgressSeconds =
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                    imageUrl = parcel.readString(),
                    allEpisodesUrl = parcel.readString(),
                    extras =
                        if (parcel.readInt() == 0) null else
                            parcel.readInt().let { size ->
                                LinkedHashMap<String, Any?>(size).apply {
                                    repeat(size) {
                                        put(
                                            parcel.readString()!!,
                                            parcel.readValue(PlayItem::class.java.classLoader)
                                        )
                                    }
                                }
                            }
                )
            }

            override fun newArray(size: Int): Array<PlayItem?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(progressiveUrlMp3)
        dest.writeString(episodeTitle)
        dest.writeString(podcastTitle)
        if (playbackProgressSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The smart cast from Int? works because the property is a val.
            dest.writeInt(playbackProgressSeconds)
        }

        dest.writeString(imageUrl)
        dest.writeString(allEpisodesUrl)
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extras.size)
            // Each entry is written as its key followed by its value, matching the read loop.
            extras.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeValue(v)
            }
        }
    }

    /**
     * Returns all four markers to their initial false state.
     */
    fun resetCheckPoints() {
        isProgressCheck_25_PointReached = false
        isProgressCheck_50_PointReached = false
        isProgressCheck_75_PointReached = false
        isProgressCheck_95_PointReached = false
    }
}
