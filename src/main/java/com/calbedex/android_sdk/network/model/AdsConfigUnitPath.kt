/*
 * Holds one ad unit path, built from a JSON object or restored from a Parcel that carries it as a
 * single string.
 */
package com.calbedex.android_sdk.network.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.util.CalbedexMeJsonParser

import org.json.JSONObject

data class AdsConfigUnitPath(
   val adUnitPath: String
): Parcelable {

    companion object {
        fun fromJson(json: JSONObject): AdsConfigUnitPath {
            // A missing or null adUnitPath becomes an empty string, so the field is never null.
            val adUnitPath =
            CalbedexMeJsonParser.parseString(json, "adUnitPath", "") ?: ""

            return AdsConfigUnitPath(adUnitPath)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdsConfigUnitPath> {
            override fun createFromParcel(parcel: Parcel): AdsConfigUnitPath {
                return AdsConfigUnitPath(parcel)
            }

            override fun newArray(size: Int): Array<AdsConfigUnitPath?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the one string that writeToParcel writes; a null there would make the !! throw.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnitPath)
    }

    override fun describeContents(): Int {
        return 0
    }
}
