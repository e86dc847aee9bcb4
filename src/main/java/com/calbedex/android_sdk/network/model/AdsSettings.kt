/*
 * Holds the ad label style and the ad skip and auto-advance settings, parsed from JSON with
 * defaults for missing keys. In a Parcel they travel as three strings followed by three ints. The
 * Parcel constructor must read the fields in the exact order writeToParcel writes them.
 */
package com.calbedex.android_sdk.network.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.util.CalbedexMeJsonParser

import org.json.JSONObject

data class AdsSettings(
   val adLabel: String,
   val adLabelBackground: String,
   val adLabelColor: String,
   val allowAdSkip: Boolean,
   val minAutoAdvance: Int,
   val adLabelFontSize: Int
): Parcelable {

    companion object {
        fun fromJson(json: JSONObject): AdsSettings {
            // Missing string keys fall back to an empty string, a missing allowAdSkip to false,
            // and missing minAutoAdvance and adLabelFontSize to 0.
            val adLabel = CalbedexMeJsonParser.parseString(json, "adLabel", "") ?: ""
            val adLabelBackground = CalbedexMeJsonParser.parseString(json, "adLabelBackground", "") ?: ""
            val adLabelColor = CalbedexMeJsonParser.parseString(json, "adLabelColor", "") ?: ""
            val allowAdSkip = CalbedexMeJsonParser.parseBoolean(json, "allowAdSkip", false)
            val minAutoAdvance = CalbedexMeJsonParser.parseInt(json, "minAutoAdvance", 0)
            val adLabelFontSize = CalbedexMeJsonParser.parseInt(json, "adLabelFontSize", 0)

            return AdsSettings(adLabel, adLabelBackground, adLabelColor, allowAdSkip, minAutoAdvance, adLabelFontSize)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdsSettings> {
            override fun createFromParcel(parcel: Parcel): AdsSettings {
                return AdsSettings(parcel)
            }

            override fun newArray(size: Int): Array<AdsSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads back in write order; allowAdSkip arrives as an int where any nonzero value means true,
     * so 1 gives true and 0 gives false.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adLabel)
        parcel.writeString(adLabelBackground)
        parcel.writeString(adLabelColor)
        // The Boolean is stored as 1 or 0 because it is written with writeInt.
        parcel.writeInt(if (allowAdSkip) 1 else 0)
        parcel.writeInt(minAutoAdvance)
        parcel.writeInt(adLabelFontSize)
    }

    override fun describeContents(): Int {
        return 0
    }
}
