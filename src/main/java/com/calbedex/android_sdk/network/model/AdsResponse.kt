/*
 * Turns the ads array of a JSON response into Story objects marked as ads, and moves that list
 * through a Parcel. fromJson builds each entry with Story.fromJson. The Parcel form is a presence
 * flag, then the count, then each Story written by its own writeToParcel. The secondary
 * constructor reads these back in the same order.
 */
package com.calbedex.android_sdk.network.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.shared.StoryType

import org.json.JSONObject

data class AdsResponse(
   val ads: List<Story>? = listOf(),
): Parcelable {

    companion object {
        fun fromJson(json: JSONObject): AdsResponse {
            val adsArray = json.getJSONArray("ads")
            val ads = mutableListOf<Story>()

            if (adsArray != null) {
                for (i in 0 until adsArray.length()) {
                    val story = adsArray.getJSONObject(i)
                    ads.add(Story.fromJson(story))
                }
            }

            // Every parsed ad is tagged StoryType.AD after parsing, replacing whatever storyType
            // the Story held.
            for(ad in ads) {
                ad.storyType = StoryType.AD
            }

            return AdsResponse(ads)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdsResponse> {
            override fun createFromParcel(parcel: Parcel): AdsResponse {
                return AdsResponse(parcel)
            }

            override fun newArray(size: Int): Array<AdsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Reads a presence flag, then the list size and each story
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Story>(size)
            for (i in 0 until size) {
                list.add(Story.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * Writes 0 for a null list, or 1 then the size; an empty list writes 1 and 0, which reads back
     * as an empty list rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ads?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for(item in list) {
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
