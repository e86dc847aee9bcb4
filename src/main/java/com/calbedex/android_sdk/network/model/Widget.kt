/*
 * Models a widget and moves it between three forms: a server JSON object read by fromJson, a JSON
 * object rebuilt by toJson, and an Android Parcel written by writeToParcel and read back by the
 * nested Creator. Parceling writes every field in a fixed order. Each nullable enum, nested
 * object, map or Int is preceded by an int flag, 0 for null and 1 for present, and
 * createFromParcel must read the values in exactly the same order and with the same flags. Nested
 * RemoteConfiguration and AdsConfig values are parceled through their own writeToParcel and
 * CREATOR.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import com.calbedex.android_sdk.util.CalbedexMeJsonParser.parseBoolean
import com.calbedex.android_sdk.util.CalbedexMeJsonParser.parseInt
import com.calbedex.android_sdk.util.CalbedexMeJsonParser.parseJson
import com.calbedex.android_sdk.util.CalbedexMeJsonParser.parseLong
import com.calbedex.android_sdk.util.CalbedexMeJsonParser.parseString
import java.util.Date
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Immutable value type; equality and copy come from the data class, so the Parcel and JSON code
 * must be kept in step with this constructor whenever a property is added or reordered.
 */
data class Widget(
    val id: Long,
    val name: String,
    val accountId: String,
    val published: Boolean,
    val type: WidgetType?,
    val experienceType: WidgetExperienceType?,
    val autoplay: Boolean,
    val autoplayDelay: Int,
    val arrowStyle: String?,
    val configuration: RemoteConfiguration?,
    val showTitle: Boolean,
    val widgetTitle: String?,
    val planName: String?,
    val openLinksInModal: Boolean,
    val openLinksInModalDesktop: Boolean,
    val backgroundColor: String?,
    val defaultDirection: String?,
    val skipBookend: Boolean,
    val updatedAt: Date?,
    val itemEffect: String?,
    val textPosition: String?,
    val additionalProps: List<String?>,
    val altCdnUrls: Map<String, String>?,
    val gridColumnsCount: Int?,
    val adsConfig: AdsConfig?,
    val additionalPropsMobile: List<String?>?,
): Parcelable {

    /**
     * Uses the same keys that fromJson reads, including the camelCase "altCdnUrls" and
     * "adsConfig". Each additionalProps string is parsed back into a JSONObject, so an entry that
     * is not valid object text makes this throw JSONException.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // JSONObject.put with a null value removes the key, so null properties such as type,
        // arrowStyle or altCdnUrls are left out of the result rather than written as JSON null;
        // updated_at is stored as epoch milliseconds.
        return JSONObject()
            .put("id", id)
            .put("name", name)
            .put("account_id", accountId)
            .put("published", published)
            .put("type", type?.name)
            .put("experience_type", experienceType?.name)
            .put("autoplay", autoplay)
            .put("autoplay_delay", autoplayDelay)
            .put("arrow_style", arrowStyle)
            .put("configuration", configuration)
            .put("show_title", showTitle)
            .put("widget_title", widgetTitle)
            .put("plan_name", planName)
            .put("default_direction", defaultDirection)
            .put("open_links_in_modal", openLinksInModal)
            .put("open_links_in_modal_desktop", openLinksInModalDesktop)
            .put("background_color", backgroundColor)
            .put("skip_bookend", skipBookend)
            .put("updated_at", updatedAt?.time)
            .put("item_effect", itemEffect)
            .put("text_position", textPosition)
            .put("additional_props", JSONArray(additionalProps.map { prop -> prop?.let { JSONObject(it) } }))
            .put("altCdnUrls", altCdnUrls?.let { JSONObject(it) })
            .put("grid_columns_count", gridColumnsCount)
            .put("adsConfig", adsConfig)
            .put("additional_props_mobile", additionalPropsMobile?.let { JSONArray(it) })
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order is the wire format: createFromParcel reads positionally, so swapping any two
     * writes here without swapping the reads shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(accountId)
        writeInt(if (published) 1 else 0)
        // Enums are written by name behind a presence flag, because writeString alone cannot
        // distinguish a null enum from a missing read.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        if (experienceType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(experienceType.name)
        }
        writeInt(if (autoplay) 1 else 0)
        writeInt(autoplayDelay)
        writeString(arrowStyle)
        // Presence flag first, then the nested object writes its own fields inline into the same
        // Parcel.
        if (configuration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            configuration.writeToParcel(dest, flags)
        }
        writeInt(if (showTitle) 1 else 0)
        writeString(widgetTitle)
        writeString(planName)
        writeInt(if (openLinksInModal) 1 else 0)
        writeInt(if (openLinksInModalDesktop) 1 else 0)
        writeString(backgroundColor)
        writeString(defaultDirection)
        writeInt(if (skipBookend) 1 else 0)
        // Date is Serializable, so it goes through writeSerializable, which also accepts null.
        writeSerializable(updatedAt)
        writeString(itemEffect)
        writeString(textPosition)
        // Strings and string lists carry null natively in a Parcel, so they need no separate
        // presence flag.
        writeStringList(additionalProps)
        // Map layout is flag, entry count, then alternating key and value strings; for example two
        // entries produce 1, 2, k1, v1, k2, v2.
        if (altCdnUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(altCdnUrls.size)
            for ((key, value) in altCdnUrls) {
                writeString(key)
                writeString(value)
            }
        }
        // Flag then value, so a null count is not confused with a real 0.
        if (gridColumnsCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gridColumnsCount)
        }
        if (adsConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            adsConfig.writeToParcel(dest, flags)
        }
        writeStringList(additionalPropsMobile)
    }

    /**
     * Must mirror writeToParcel read for read; any mismatch corrupts every field after it.
     */
    class Creator : Parcelable.Creator<Widget> {

        override fun createFromParcel(source: Parcel): Widget = with(source) {
            Widget(
                id = readLong(),
                name = readString()!!,
                accountId = readString()!!,
                published = readInt() != 0,
                type = if (readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the parceled name is no longer a
                    // constant of WidgetType.
                    WidgetType.valueOf(readString()!!)
                },
                experienceType = if (readInt() == 0) {
                    null
                } else {
                    WidgetExperienceType.valueOf(readString()!!)
                },
                autoplay = readInt() != 0,
                autoplayDelay = readInt(),
                arrowStyle = readString(),
                configuration = if (readInt() == 0) {
                    null
                } else {
                    // Reads the nested configuration from the current Parcel position, which its
                    // writeToParcel left right after the flag.
                    RemoteConfiguration.CREATOR.createFromParcel(source)
                },
                showTitle = readInt() != 0,
                widgetTitle = readString(),
                planName = readString(),
                openLinksInModal = readInt() != 0,
                openLinksInModalDesktop = readInt() != 0,
                backgroundColor = readString(),
                defaultDirection = readString(),
                skipBookend = readInt() != 0,
                updatedAt = readSerializable() as Date?,
                itemEffect = readString(),
                textPosition = readString(),
                additionalProps = createStringArrayList()!!,
                altCdnUrls = if (readInt() == 0) {
                    // A 0 flag means no entry count follows.
                    null
                } else {
                    val size = readInt()
                    // LinkedHashMap keeps entries in the order they were written, and the size is
                    // used as the initial capacity.
                    val map = LinkedHashMap<String, String>(size)
                    repeat(size) {
                        // Keys and values are read in pairs and asserted non-null, since
                        // writeToParcel wrote them from a non-null map.
                        map[readString()!!] = readString()!!
                    }
                    map
                },
                gridColumnsCount = if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },
                adsConfig = if (readInt() == 0) {
                    null
                } else {
                    AdsConfig.CREATOR.createFromParcel(source)
                },
                additionalPropsMobile = createStringArrayList(),
            )
        }

        /**
         * Required by Parcelable.Creator for typed array creation; slots start as null.
         */
        override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Widget> = Creator()

        /**
         * Builds a Widget from a server JSON object. Optional scalar keys fall back to the given
         * defaults, but additional_props is read with getJSONArray and getJSONObject, so a missing
         * key or a non-object element throws JSONException. updatedAt and gridColumnsCount are
         * always non-null on this path, even though the properties allow null.
         */
        fun fromJson(json: JSONObject): Widget {
            // The configuration parser is built from the whole JSON object, not just the
            // "configuration" value.
            val configuration: RemoteConfiguration? = parseJson(json, "configuration", configurationParser(json))

            val adsConfig: AdsConfig? = parseJson(json, "adsConfig", adsConfigParser)

            // Type is parsed before gridColumnsCount, which depends on it.
            val type = WidgetType.parse(parseString(json, "type"))
            val experienceType = WidgetExperienceType.parse(parseString(json, "experience_type"))

            // The column count is only read for grid widgets; everything else uses a single column.
            val gridColumnsCount: Int = 1
                .takeIf { !json.has("grid_columns_count") || type?.value != WidgetType.GRID.value }
                ?: parseInt(json, "grid_columns_count", 1)

            // Example for the column rule above: a GRID widget with "grid_columns_count": 3 fails
            // takeIf, so the value is parsed as 3; a carousel-type or key-less widget gets 1.
            val altCdnUrls = parseJson(json, "altCdnUrls", cdnUrlsParser)

            // updatedAt wraps the parsed long, with 0L as the fallback, so a missing "updated_at"
            // becomes the epoch Date rather than null. additional_props keeps each object as its
            // JSON text, and additional_props_mobile becomes an empty list when absent, with
            // optString turning non-string elements into their string form.
            return Widget(
                id = parseLong(json, "id", 0L),
                name = parseString(json, "name", "")!!,
                accountId = parseString(json, "account_id", "")!!,
                published = parseBoolean(json, "published", false),
                type = type,
                experienceType = experienceType,
                autoplay = parseBoolean(json, "autoplay", false),
                autoplayDelay = parseInt(json, "autoplay_delay", 0),
                arrowStyle = parseString(json, "arrow_style"),
                configuration = configuration,
                showTitle = parseBoolean(json, "show_title", false),
                widgetTitle = parseString(json, "widget_title"),
                planName = parseString(json, "plan_name"),
                openLinksInModal = parseBoolean(json, "open_links_in_modal", false),
                openLinksInModalDesktop = parseBoolean(json, "open_links_in_modal_desktop", false),
                backgroundColor = parseString(json, "background_color"),
                defaultDirection = parseString(json, "default_direction"),
                skipBookend = parseBoolean(json, "skip_bookend", false),
                updatedAt = Date(parseLong(json, "updated_at", 0L)),
                itemEffect = parseString(json, "item_effect"),
                textPosition = parseString(json, "text_position"),
                additionalProps = json.getJSONArray("additional_props").let { array ->
                    List(array.length()) { index -> array.getJSONObject(index).toString() }
                },
                altCdnUrls = altCdnUrls,
                gridColumnsCount = gridColumnsCount,
                adsConfig = adsConfig,
                additionalPropsMobile = json.optJSONArray("additional_props_mobile")?.let { array ->
                    List(array.length()) { index -> array.optString(index) }
                } ?: emptyList(),
            )
        }
    }
}
