/*
 * Holds a font family and type with an optional id. fromJson reads it from JSON, toString writes
 * it back as JSON text, and writeToParcel and CREATOR carry it across Android Parcels, so those
 * two must handle the three strings in the same order. equals and hashCode both use all three
 * fields.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.HashUtils
import com.calbedex.android_sdk.util.CalbedexMeJsonParser
import org.json.JSONObject

data class ItemFontFamily(
    val fontFamily: String,
    val fontType: String,
    val id: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemFontFamily> = object : Parcelable.Creator<ItemFontFamily> {
            // Reads family, type, then id, matching writeToParcel; the !! reads throw if a
            // non-nullable string comes back null.
            override fun createFromParcel(parcel: Parcel): ItemFontFamily = ItemFontFamily(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ItemFontFamily?> = arrayOfNulls(size)
        }

        fun fromJson(json: JSONObject?): ItemFontFamily? {
            if (json == null) return null
            val family = CalbedexMeJsonParser.parseString(json, "family")
            val type = CalbedexMeJsonParser.parseString(json, "type")
            // A missing family or type drops the whole font; only id may be absent.
            return if (family == null || type == null) {
                null
            } else {
                ItemFontFamily(family, type, CalbedexMeJsonParser.parseString(json, "id"))
            }
        }
    }

    override fun hashCode(): Int {
        var hash = fontFamily.hashCode() * 31
        hash = HashUtils.combineHash(fontType, hash, 31)
        // A null id hashes to 0 through Kotlin's nullable hashCode.
        return hash + id.hashCode()
    }

    override fun toString(): String = JSONObject().let { json ->
        json.put("family", fontFamily)
        json.put("type", fontType)
        // In org.json a null value removes the key, so a null id is left out of the text.
        json.put("id", id)
        json.toString()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFontFamily) return false
        if (fontFamily != other.fontFamily) return false
        if (fontType != other.fontType) return false
        if (id != other.id) return false
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontFamily)
        parcel.writeString(fontType)
        parcel.writeString(id)
    }
}
