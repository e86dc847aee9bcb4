/*
 * Room row for one story in the "story" table, holding its metadata, poster URLs and content.
 * Besides the stored columns it keeps an in-memory list of alternate image URLs. setAltCdnUrls
 * fills that list from previewImage, and getNextFallbackPoster then steps through previewImage
 * followed by those alternates. baseJson serializes a subset of the fields on demand. init builds
 * a minimal row.
 */
package com.calbedex.android_sdk.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.calbedex.android_sdk.shared.StoryType
import com.calbedex.android_sdk.util.CalbedexMeImageLoader
import java.util.Date
import org.json.JSONObject

@Entity(tableName = "story")
data class StoryEntity(
    @PrimaryKey val id: Long,
    val widgetId: Long,
    internal val internalTags: String,

    val tags: List<String>,

    val contentType: String,
    val handle: String?,
    val name: String?,
    val url: String?,
    val live: Boolean?,
    val originalPoster: String?,
    val resizedPoster: String?,
    val thumbnail: String?,
    val posterPortrait: String?,
    val posterLandscape: String?,
    val posterSquare: String?,

    internal val content: String?,
    val deeplink: String?,
    val published: Boolean?,
    val publishedAt: Date?,
    val updatedAt: Date?,

    @ColumnInfo(name = "storyType")
    var storyType: StoryType?,

    val position: Int?,
    val totalDuration: Double?,
    
    val posterVideo: String?
) {
    /* alternate CDN copies of the preview image, tried in order when loading fails */
    @Ignore
    internal val fallbackPosters = ArrayList<String>()
    /**
     * Rebuilt on every read. It leaves out tags, contentType, url, content, storyType and
     * position.
     */
    val baseJson: String
        get() = JSONObject()
            .put("id", id)
            .put("widgetId", widgetId)
            .put("handle", handle)
            .put("name", name)
            .put("live", live)
            .put("originalPoster", originalPoster)
            .put("resizedPoster", resizedPoster)
            .put("thumbnail", thumbnail)
            .put("posterPortrait", posterPortrait)
            .put("posterLandscape", posterLandscape)
            .put("posterSquare", posterSquare)
            .put("published", published)
            .put("publishedAt", publishedAt)
            .put("updatedAt", updatedAt)
            .put("deeplink", deeplink)
            .put("totalDuration", totalDuration)
            .put("posterVideo", posterVideo)
            .toString()

    /**
     * Takes the first non-null of thumbnail, resizedPoster and originalPoster. For example, with a
     * null thumbnail and a set resizedPoster, resizedPoster is used.
     */
    val previewImage get() = thumbnail ?: resizedPoster ?: originalPoster

    /**
     * Walks previewImage followed by fallbackPosters and returns the entry after currentUrl. An
     * unknown URL or the final entry returns the last one, so callers settle on it instead of
     * cycling. For example, with [p, a, b], p gives a, b gives b and "x" gives b.
     */
    fun getNextFallbackPoster(currentUrl: String): String {
        val posters = listOfNotNull(this.previewImage) + this.fallbackPosters
        // Neither a preview image nor alternates exist, so an empty string is returned.
        if (posters.isEmpty()) {
            return ""
        } else {
            val index = posters.indexOf(currentUrl)
            return if (index != -1 && index < posters.lastIndex) {
                posters[index + 1]
            } else {
                posters.last()
            }
        }
    }

    /**
     * Fills the alternates only while the list is empty, so repeated calls add no duplicates.
     * Without a preview image, nothing is added.
     */
    internal fun setAltCdnUrls(altCdnUrlsMap: Map<String, String>) {
        previewImage?.let { previewImageUrl ->
            if (this.fallbackPosters.isEmpty()) {
                // The "c77" copy is added before the "aws" copy, which sets the order in which
                // getNextFallbackPoster offers them. Empty results are skipped.
                CalbedexMeImageLoader.INSTANCE.replaceWithCdnUrl(previewImageUrl, altCdnUrlsMap["c77"]).let {
                    if (it.isNotEmpty()) {
                        this@StoryEntity.fallbackPosters.add(it)
                    }
                }
                CalbedexMeImageLoader.INSTANCE.replaceWithCdnUrl(previewImageUrl, altCdnUrlsMap["aws"]).let {
                    if (it.isNotEmpty()) {
                        this@StoryEntity.fallbackPosters.add(it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Needs only the id, content, type and widget. The other string fields become empty, the
         * optional fields null and tags an empty list.
         */
        fun init(
            id: Long,
            content: String,
            storyType: StoryType,
            widgetId: Long
        ): StoryEntity {
            return StoryEntity(
                id = id,
                content = content,
                storyType = storyType,
                widgetId = widgetId,
                internalTags = "",
                tags = listOf(),
                contentType = "",
                handle = null,
                name = null,
                url = null,
                live = null,
                originalPoster = null,
                resizedPoster = null,
                thumbnail = null,
                posterPortrait = null,
                posterLandscape = null,
                posterSquare = null,
                deeplink = null,
                published = null,
                publishedAt = null,
                updatedAt = null,
                position = null,
                totalDuration = null,
                posterVideo = null
            )
        }
    }
}
