/*
 * Models one story that fromJson parses from JSON, toJson exports again, and Android components
 * pass around as a Parcel. fromJson fills each required field with a default when its key is
 * missing, so it throws only for malformed values such as a non-numeric position. writeToParcel
 * and CREATOR.createFromParcel form one wire format: the field order and the 1/0 presence flags
 * written for storyType, position and totalDuration must match on both sides. queryParams lives
 * outside the constructor, so it is excluded from equals, hashCode, the parcel and JSON, and
 * copy() drops it.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.HashUtils
import com.calbedex.android_sdk.db.entity.BooleanHashCombiner
import com.calbedex.android_sdk.shared.StoryType
import com.calbedex.android_sdk.util.CalbedexMeJsonParser
import com.calbedex.android_sdk.util.Util
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

data class Story(
    val id: Long,
    val handle: String,
    val name: String,
    val tags: List<String>,
    val contentType: String,
    val url: String,
    val live: Boolean,
    val originalPoster: String?,
    val resizedPoster: String?,
    val thumbnail: String?,
    val posterPortrait: String?,
    val posterLandscape: String?,
    val posterSquare: String?,
    internal val content: String?,
    val deeplink: String?,
    val published: Boolean,
    val publishedAt: Date?,
    val updatedAt: Date?,
    var storyType: StoryType?,
    val position: Int?,
    val totalDuration: Double?,
    val posterVideo: String?,
) : Parcelable {

    /**
     * Set only through setQueryParams and read only by urlWithPause; a parcelled or copied Story
     * starts with it null.
     */
    private var queryParams: String? = null

    fun setQueryParams(queryParams: String?) {
        this.queryParams = queryParams
    }

    val urlWithPause: String
        get() = when {
            this@Story.queryParams != null -> {
                this@Story.url + "&platform=android&pause_story=true&" + this@Story.queryParams
            }
            else -> {
                this@Story.url + "&platform=android&pause_story=true"
            }
        }

    override fun hashCode(): Int {
        var hash = id.hashCode() * 31
        hash = HashUtils.combineHash(handle, hash, 31)
        hash = HashUtils.combineHash(name, hash, 31)
        hash = (tags.hashCode() + hash) * 31
        hash = HashUtils.combineHash(contentType, hash, 31)
        hash = HashUtils.combineHash(url, hash, 31)
        hash = BooleanHashCombiner.combineHash(live, hash, 31)
        // Each nullable field adds 0 when null before the multiply by 31, matching equals, which
        // treats two nulls as equal.
        hash = (hash + (originalPoster?.hashCode() ?: 0)) * 31
        hash = (hash + (resizedPoster?.hashCode() ?: 0)) * 31
        hash = (hash + (thumbnail?.hashCode() ?: 0)) * 31
        hash = (hash + (posterPortrait?.hashCode() ?: 0)) * 31
        hash = (hash + (posterLandscape?.hashCode() ?: 0)) * 31
        hash = (hash + (posterSquare?.hashCode() ?: 0)) * 31
        hash = (hash + (content?.hashCode() ?: 0)) * 31
        hash = (hash + (deeplink?.hashCode() ?: 0)) * 31
        hash = BooleanHashCombiner.combineHash(published, hash, 31)
        hash = (hash + (publishedAt?.hashCode() ?: 0)) * 31
        hash = (hash + (updatedAt?.hashCode() ?: 0)) * 31
        hash = (hash + (storyType?.hashCode() ?: 0)) * 31
        hash = (hash + (position?.hashCode() ?: 0)) * 31
        // totalDuration is boxed here, so hashing uses Double.hashCode, which is why equals below
        // compares it boxed too.
        hash = (hash + (totalDuration?.hashCode() ?: 0)) * 31
        return hash + (posterVideo?.hashCode() ?: 0)
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().put("id", id)
        .put("handle", handle)
        .put("name", name)
        .put("tags", tags)
        .put("contentType", contentType)
        .put("url", url)
        .put("live", live)
        .put("original_poster", originalPoster)
        .put("resized_poster", resizedPoster)
        .put("poster_landscape", posterLandscape)
        .put("poster_portrait", posterPortrait)
        .put("poster_square", posterSquare)
        .put("content", this@Story.content)
        .put("deeplink", deeplink)
        .put("thumbnail", thumbnail)
        .put("published", published)
        .put("published_at", publishedAt)
        .put("updated_at", updatedAt?.time)
        .put("storyType", storyType?.name)
        .put("position", position)
        .put("totalDuration", totalDuration)
        .put("poster_video", posterVideo)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Story) return false
        if (id != other.id) return false
        if (handle != other.handle) return false
        if (name != other.name) return false
        if (tags != other.tags) return false
        if (contentType != other.contentType) return false
        if (url != other.url) return false
        if (live != other.live) return false
        if (originalPoster != other.originalPoster) return false
        if (resizedPoster != other.resizedPoster) return false
        if (thumbnail != other.thumbnail) return false
        if (posterPortrait != other.posterPortrait) return false
        if (posterLandscape != other.posterLandscape) return false
        if (posterSquare != other.posterSquare) return false
        if (this@Story.content != other.content) return false
        if (deeplink != other.deeplink) return false
        if (published != other.published) return false
        if (publishedAt != other.publishedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (storyType != other.storyType) return false
        if (position != other.position) return false
        // Casting to Any? makes this an equals() call on boxed Doubles instead of an IEEE
        // comparison, so NaN matches NaN and 0.0 differs from -0.0, keeping equals consistent with
        // hashCode.
        if ((totalDuration as Any?) != (other.totalDuration as Any?)) return false
        if (posterVideo != other.posterVideo) return false
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(handle)
        parcel.writeString(this@Story.name)
        parcel.writeStringList(tags)
        parcel.writeString(this@Story.contentType)
        parcel.writeString(this@Story.url)
        parcel.writeInt(if (live) 1 else 0)
        parcel.writeString(originalPoster)
        parcel.writeString(resizedPoster)
        parcel.writeString(thumbnail)
        parcel.writeString(posterPortrait)
        parcel.writeString(posterLandscape)
        parcel.writeString(posterSquare)
        parcel.writeString(this@Story.content)
        parcel.writeString(deeplink)
        parcel.writeInt(if (published) 1 else 0)
        parcel.writeSerializable(this@Story.publishedAt)
        parcel.writeSerializable(this@Story.updatedAt)
        // Writes a 0 flag for null, or a 1 followed by the enum name, which createFromParcel turns
        // back with StoryType.valueOf.
        if (this@Story.storyType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this@Story.storyType?.name)
        }
        // The let block ends in writeInt, which returns Unit, so the elvis branch runs only when
        // position is null; the same holds for totalDuration below.
        position?.let {
            parcel.writeInt(1)
            parcel.writeInt(position)
        } ?: parcel.writeInt(0)
        totalDuration?.let {
            parcel.writeInt(1)
            parcel.writeDouble(totalDuration)
        } ?: parcel.writeInt(0)

        parcel.writeString(this@Story.posterVideo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story> {
            // Arguments are read in exactly the order writeToParcel wrote them; checkNotNull and
            // !! throw if a required string comes back null, and valueOf throws for a storyType
            // name that StoryType lacks.
            override fun createFromParcel(parcel: Parcel): Story = Story(
                parcel.readLong(), checkNotNull(parcel.readString()),
                parcel.readString()!!, checkNotNull(parcel.createStringArrayList()),
                checkNotNull(parcel.readString()), checkNotNull(parcel.readString()), parcel.readInt() != 0, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt() != 0, parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else StoryType.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
        }

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): Story {
            // Assigned both in the try path and in the catch, so it is set before the constructor
            // call.
            var posterVideo: String?
            val id = CalbedexMeJsonParser.parseLong(json, "id", 0L)
            val handle = CalbedexMeJsonParser.parseString(json, "handle", "")!!
            val name = CalbedexMeJsonParser.parseString(json, "name", "")!!
            val tagsJsonArray = json.optJSONArray("tags")
            // A missing or non-array tags value gives an empty list, so tags is never null.
            val tags = if (tagsJsonArray != null) {
                val list = arrayListOf<String>()
                for (i in 0 until tagsJsonArray.length()) {
                    list.add(tagsJsonArray.optString(i))
                }
                list
            } else {
                emptyList<String>()
            }
            val url = CalbedexMeJsonParser.parseString(json, "url", "")!!
            val contentType = CalbedexMeJsonParser.parseString(json, "contentType", "")!!
            val live = CalbedexMeJsonParser.parseBoolean(json, "live", false)
            val originalPoster = CalbedexMeJsonParser.parseString(json, "original_poster", null)
            // A missing resized_poster takes the original poster's value, so resizedPoster still
            // names an image when only the original was sent.
            val resizedPoster = CalbedexMeJsonParser.parseString(json, "resized_poster", originalPoster)
            val thumbnail = CalbedexMeJsonParser.parseString(json, "thumbnail", null)
            val posterPortrait = CalbedexMeJsonParser.parseString(json, "poster_portrait", null)
            val posterLandscape = CalbedexMeJsonParser.parseString(json, "poster_landscape", null)
            val posterSquare = CalbedexMeJsonParser.parseString(json, "poster_square", null)
            val content = CalbedexMeJsonParser.parseString(json, "content", null)
            val deeplink = CalbedexMeJsonParser.parseString(json, "deeplink", null)
            val published = CalbedexMeJsonParser.parseBoolean(json, "published", false)
            var publishedAt: Date? = null
            // publishedAt stays null unless a published_at string is present, and is then
            // converted by Util.toDate.
            CalbedexMeJsonParser.parseString(json, "published_at", null)?.let {
                publishedAt = Util.toDate(it)
            }

            val updatedAtLong = CalbedexMeJsonParser.parseLong(json, "updated_at", 0L)
            // A name outside StoryType falls back to StoryType.DEFAULT below.
            val storyType = CalbedexMeJsonParser.parseString(json, "storyType", StoryType.DEFAULT.toString())!!
            // isNull is true both for a missing key and for an explicit null; any other
            // non-numeric value makes getInt throw JSONException, which this method declares.
            val position = if (json.isNull("position")) null else json.getInt("position")
            // Unlike position, a missing totalDuration becomes 0.0, never null.
            val totalDuration = CalbedexMeJsonParser.parseDouble(json, "totalDuration", 0.0)

            // "poster_video" holds a JSON object as a string; only an enabled, non-empty "src" is kept
            try {
                // Example: {"enabled":true,"src":""} yields null, as does enabled false; text that
                // is not valid JSON makes the JSONObject constructor throw, and the catch below
                // turns that into null instead of failing the whole story.
                val posterVideoJson = json.optString("poster_video", "")
                posterVideo = if (posterVideoJson.isNotEmpty()) {
                    JSONObject(posterVideoJson).let { jsonVideo ->
                        val isEnabled = jsonVideo.optBoolean("enabled", false)
                        val video = if (isEnabled) jsonVideo.optString("src", "") else null
                        if (video?.isEmpty() == true) null else video
                    }
                } else {
                    null
                }
            } catch (_: JSONException) {
                posterVideo = null
            }

            // A missing updated_at parsed as 0, so updatedAt from this path is the epoch Date(0)
            // rather than null.
            val updatedAt = Date(updatedAtLong)
            return Story(
                id, handle, name, tags, contentType, url, live,
                originalPoster, resizedPoster, thumbnail, posterPortrait,
                posterLandscape, posterSquare, content, deeplink, published,
                publishedAt, updatedAt,
                StoryType.values().firstOrNull { it.name == storyType } ?: StoryType.DEFAULT, position,
                totalDuration, posterVideo
            )
        }
    }
}
