/*
 * RemoteConfiguration holds the styling settings for a widget, its items, its header row and its
 * modal: colours and labels as strings, sizes as ints, visibility flags as booleans, and four
 * optional ItemFontFamily values. It is built from settings JSON by fromJson, or rebuilt from a
 * Parcel by Creator after writeToParcel. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same sequence, and that sequence is not the constructor's. Each
 * nullable font is written as an int presence marker, followed by the font's own parcel data only
 * when the marker is 1. Booleans travel as ints.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.util.CalbedexMeJsonParser
import org.json.JSONObject

/**
 * Unless a caller passes a value, int fields default to 0 and string and font fields to null.
 * itemTitleShow and itemMarkAsSeen default to true and itemNewLabelShow to false. fromJson and
 * createFromParcel pass every property explicitly, so these defaults only matter to other callers
 * of the constructor. Because this is a data class, equals, hashCode and copy cover all of these
 * properties. Any property added here also has to be added to fromJson, writeToParcel and
 * createFromParcel.
 */
data class RemoteConfiguration(
    val widgetBackgroundColor: String? = null,
    val itemImageHeight: Int = 0,
    val itemImageWidth: Int = 0,
    val itemRadius: Int = 0,
    val itemRadiusUnit: String? = null,
    val itemFontFamily: ItemFontFamily? = null,
    val itemFontSize: Int = 0,
    val itemColor: String? = null,
    val itemTextAlign: String? = null,
    val itemTitleShow: Boolean = true,
    val itemBorderWidth: Int = 0,
    val itemBorderColor: String? = null,
    val itemBorderPadding: Int = 0,
    val itemOverlayColor: String? = null,
    val itemOverlayOpacity: Int = 0,
    val itemMarkAsSeen: Boolean = true,
    val itemSeenOpacity: Int = 0,
    val itemSeenBorderColor: String? = null,
    val itemSeenBorderWidth: Int = 0,
    val itemLiveLabel: String? = null,
    val itemLiveBackground: String? = null,
    val itemLiveColor: String? = null,
    val itemLiveLabelSize: Int = 0,
    val itemLiveBorderWidth: Int = 0,
    val itemLiveBorderColor: String? = null,
    val itemLiveLabelPosition: String? = null,
    val itemNewLabelPosition: String? = null,
    val itemNewLabelShow: Boolean = false,
    val itemNewLabel: String? = null,
    val itemNewBackground: String? = null,
    val itemNewColor: String? = null,
    val itemNewLabelSize: Int = 0,
    val borderRadius: Int = 0,
    val borderWidth: Int = 0,
    val borderColor: String? = null,
    val titleColor: String? = null,
    val titleSize: Int = 0,
    val titleFont: ItemFontFamily? = null,
    val verticalSpacing: Int = 0,

    val horizontalSpacing: Int = 0,

    val headerBorderSize: Int = 0,

    val headerBorderColor: String? = null,

    val headerAlign: String? = null,

    val itemsGap: Int = 0,

    val modalBackground: String? = null,
    val modalBtnWidth: Int = 0,
    val modalBtnHeight: Int = 0,
    val modalButtonBackground: String? = null,
    val modalButtonFill: String? = null,

    val itemLiveLabelFont: ItemFontFamily? = null,
    val itemNewLabelFont: ItemFontFamily? = null

) : Parcelable {

    // Holds both ways of building an instance: the CREATOR that Parcel uses, and the JSON factory.
    companion object {
        /**
         * The annotation exposes CREATOR as a plain static field on RemoteConfiguration, which is
         * where the Android Parcelable machinery looks for it. A companion property getter alone
         * would not be found there.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteConfiguration> = Creator()

        /**
         * Builds a configuration from the widget settings JSON. Each field is looked up by its
         * snake_case key, and a missing key falls back to the default passed to the
         * CalbedexMeJsonParser helper, or the helper's own default where none is given. Most keys
         * are item_ prefixed; the row and header settings use unprefixed keys such as
         * border_radius and title_size.
         */
        fun fromJson(json: JSONObject): RemoteConfiguration {
            // Four nested JSON objects are pulled out first with a null default. Each one is
            // handed to ItemFontFamily.fromJson further down: item_font_family, title_font,
            // item_live_label_font and item_new_label_font.
            val fontFamilyJson = CalbedexMeJsonParser.parseJson(json, "item_font_family", null)
            val headerTitleFontFamilyJson = CalbedexMeJsonParser.parseJson(json, "title_font", null)
            val itemLiveLabelFontFamilyJson =
                CalbedexMeJsonParser.parseJson(json, "item_live_label_font", null)
            val itemNewLabelFontFamilyJson =
                CalbedexMeJsonParser.parseJson(json, "item_new_label_font", null)
            // The widget background comes from the unprefixed key background, not from a key
            // matching the property name.
            val widgetBackgroundColor =
                CalbedexMeJsonParser.parseString(json, "background", null)
            // Image size keys use the short form item_img_, while the properties spell out
            // itemImage.
            val itemImageHeight = CalbedexMeJsonParser.parseInt(json, "item_img_height")
            val itemImageWidth = CalbedexMeJsonParser.parseInt(json, "item_img_width")
            val radius = CalbedexMeJsonParser.parseInt(json, "item_radius")
            val radiusUnit = CalbedexMeJsonParser.parseString(json, "item_radius_unit", null)
            // Turns the item_font_family object read above into the itemFontFamily property.
            val itemFontFamily = ItemFontFamily.fromJson(fontFamilyJson)
            val fontSize = CalbedexMeJsonParser.parseInt(json, "item_font_size")
            val textColor = CalbedexMeJsonParser.parseString(json, "item_color", null)
            val alignment = CalbedexMeJsonParser.parseString(json, "item_text_align", null)
            // The explicit true here matches the constructor default, so an absent item_title_show
            // still shows titles.
            val titleVisibility = CalbedexMeJsonParser.parseBoolean(json, "item_title_show", true)
            val borderSize = CalbedexMeJsonParser.parseInt(json, "item_border_width")
            val borderColor = CalbedexMeJsonParser.parseString(json, "item_border_color", null)
            val borderPadding =
                CalbedexMeJsonParser.parseInt(json, "item_border_padding")
            val overlayColor =
                CalbedexMeJsonParser.parseString(json, "item_overlay_color", null)
            val overlayOpacity = CalbedexMeJsonParser.parseInt(json, "item_overlay_opacity")
            // Unlike item_title_show, no default is passed here. A missing item_mark_as_seen
            // yields the helper's own boolean default, which need not equal the constructor's
            // true.
            val isViewed =
                CalbedexMeJsonParser.parseBoolean(json, "item_mark_as_seen")
            val viewedOpacity =
                CalbedexMeJsonParser.parseInt(json, "item_seen_opacity")
            val viewedBorderColor = CalbedexMeJsonParser.parseString(json, "item_seen_border_color", null)
            val viewedBorderSize = CalbedexMeJsonParser.parseInt(
                json,
                "item_seen_border_width"
            )
            // The local name textPosition holds the live label's position and is later passed as
            // itemLiveLabelPosition.
            val textPosition =
                CalbedexMeJsonParser.parseString(json, "item_live_label_position", null)
            val liveLabel = CalbedexMeJsonParser.parseString(json, "item_live_label", null)
            val liveBackgroundColor =
                CalbedexMeJsonParser.parseString(json, "item_live_background", null)
            val liveTextColor = CalbedexMeJsonParser.parseString(json, "item_live_color", null)
            val liveLabelSize = CalbedexMeJsonParser.parseInt(json, "item_live_label_size")
            val liveBorderSize = CalbedexMeJsonParser.parseInt(
                json,
                "item_live_border_width"
            )
            val liveBorderColor = CalbedexMeJsonParser.parseString(json, "item_live_border_color", null)

            // As with item_mark_as_seen, no explicit default is given, so a missing
            // item_new_label_show takes the helper's default.
            val newLabelVisibility = CalbedexMeJsonParser.parseBoolean(json, "item_new_label_show")

            val newLabel = CalbedexMeJsonParser.parseString(json, "item_new_label", null)
            val newBackgroundColor =
                CalbedexMeJsonParser.parseString(json, "item_new_background", null)
            val newLabelColor =
                CalbedexMeJsonParser.parseString(json, "item_new_color", null)
            val newLabelSize = CalbedexMeJsonParser.parseInt(json, "item_new_label_size")
            val newLabelPosition =
                CalbedexMeJsonParser.parseString(json, "item_new_label_position", null)
            // From here the keys lack the item_ prefix and feed the row-level properties
            // borderRadius, borderWidth, borderColor, titleColor, titleFont and titleSize.
            val rowRadius =
                CalbedexMeJsonParser.parseInt(json, "border_radius")
            val rowBorderSize = CalbedexMeJsonParser.parseInt(json, "border_width")
            val rowBorderColor =
                CalbedexMeJsonParser.parseString(json, "border_color", null)
            val rowTitleColor = CalbedexMeJsonParser.parseString(json, "title_color", null)
            // The header title font comes from the nested title_font object read at the top of the
            // method.
            val rowTitleFont = ItemFontFamily.fromJson(headerTitleFontFamilyJson)
            val rowTitleSize =
                CalbedexMeJsonParser.parseInt(json, "title_size")
            // header_align, header_border_size and header_border_color map to headerAlign,
            // headerBorderSize and headerBorderColor.
            val headerAlignment = CalbedexMeJsonParser.parseString(json, "header_align", null)
            val headerBorderSize = CalbedexMeJsonParser.parseInt(json, "header_border_size")
            val headerBorderColor =
                CalbedexMeJsonParser.parseString(json, "header_border_color", null)
            // Spacing and gap values are read as ints like the other sizes; the code attaches no
            // unit to them.
            val itemsGap =
                CalbedexMeJsonParser.parseInt(json, "items_gap")
            val verticalSpacing =
                CalbedexMeJsonParser.parseInt(json, "vertical_spacing")
            val horizontalSpacing =
                CalbedexMeJsonParser.parseInt(json, "horizontal_spacing")
            val modalBackground =
                CalbedexMeJsonParser.parseString(json, "modal_background", null)
            val modalBtnWidth = CalbedexMeJsonParser.parseInt(json, "modal_btn_width")
            val modalBtnHeight = CalbedexMeJsonParser.parseInt(json, "modal_btn_height")
            // The JSON keys use the abbreviated modal_btn_ form, while the properties are named
            // modalButtonBackground and modalButtonFill.
            val modalButtonBackground =
                CalbedexMeJsonParser.parseString(json, "modal_btn_background", null)
            val modalButtonFill =
                CalbedexMeJsonParser.parseString(json, "modal_btn_fill", null)

            // The live and new label fonts are built last, from the nested objects fetched at the
            // start.
            val itemLiveLabelFontFamily = ItemFontFamily.fromJson(itemLiveLabelFontFamilyJson)
            val itemNewLabelFontFamily = ItemFontFamily.fromJson(itemNewLabelFontFamilyJson)

            // All arguments are named, so their order here does not matter. Only the mapping of
            // local variable to property does, because several locals carry different names, such
            // as radius, textPosition and isViewed.
            return RemoteConfiguration(
                widgetBackgroundColor = widgetBackgroundColor,
                itemImageHeight = itemImageHeight,
                itemImageWidth = itemImageWidth,
                itemRadius = radius,
                itemRadiusUnit = radiusUnit,
                itemFontFamily = itemFontFamily,
                itemFontSize = fontSize,
                itemColor = textColor,
                itemTextAlign = alignment,
                itemTitleShow = titleVisibility,
                itemBorderWidth = borderSize,
                itemBorderColor = borderColor,
                itemBorderPadding = borderPadding,
                itemOverlayColor = overlayColor,
                itemOverlayOpacity = overlayOpacity,
                itemMarkAsSeen = isViewed,
                itemSeenOpacity = viewedOpacity,
                itemSeenBorderColor = viewedBorderColor,
                itemSeenBorderWidth = viewedBorderSize,
                itemLiveLabelPosition = textPosition,
                itemLiveLabel = liveLabel,
                itemLiveBackground = liveBackgroundColor,
                itemLiveColor = liveTextColor,
                itemLiveLabelSize = liveLabelSize,
                itemLiveBorderWidth = liveBorderSize,
                itemLiveBorderColor = liveBorderColor,
                itemNewLabelShow = newLabelVisibility,
                itemNewLabel = newLabel,
                itemNewBackground = newBackgroundColor,
                itemNewColor = newLabelColor,
                itemNewLabelSize = newLabelSize,
                itemNewLabelPosition = newLabelPosition,
                borderRadius = rowRadius,
                borderWidth = rowBorderSize,
                borderColor = rowBorderColor,
                titleColor = rowTitleColor,
                titleFont = rowTitleFont,
                titleSize = rowTitleSize,
                headerAlign = headerAlignment,
                headerBorderSize = headerBorderSize,
                headerBorderColor = headerBorderColor,
                verticalSpacing = verticalSpacing,
                horizontalSpacing = horizontalSpacing,
                itemsGap = itemsGap,
                modalBackground = modalBackground,
                modalBtnWidth = modalBtnWidth,
                modalBtnHeight = modalBtnHeight,
                modalButtonBackground = modalButtonBackground,
                modalButtonFill = modalButtonFill,
                itemNewLabelFont = itemNewLabelFontFamily,
                itemLiveLabelFont = itemLiveLabelFontFamily
            )
        }
    }

    // Returns 0 because no field holds a file descriptor, so no content flags need reporting.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in a fixed sequence that createFromParcel reads back one for one.
    // Inserting, removing or reordering a write without the matching read shifts every later value
    // onto the wrong field. Example: itemFontFamily null writes just the int 0, and the reader at
    // 312 sees 0, yields null and moves straight on to the font size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetBackgroundColor)
        parcel.writeInt(itemImageHeight)
        parcel.writeInt(itemImageWidth)
        parcel.writeInt(itemRadius)
        parcel.writeString(itemRadiusUnit)
        // The 0 or 1 marker tells the reader whether any ItemFontFamily bytes follow. Omitting it
        // would make the reader treat the font's data as the next int.
        if (itemFontFamily == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested font writes its own fields into the same parcel, and the same flags are
            // passed through.
            itemFontFamily.writeToParcel(parcel, flags)
        }
        parcel.writeInt(itemFontSize)
        parcel.writeString(itemColor)
        parcel.writeString(itemTextAlign)
        // Booleans are stored as 1 or 0 ints; the reader treats any nonzero int as true.
        parcel.writeInt(if (itemTitleShow) 1 else 0)
        parcel.writeInt(itemBorderWidth)
        parcel.writeString(itemBorderColor)
        parcel.writeInt(itemBorderPadding)
        parcel.writeString(itemOverlayColor)
        parcel.writeInt(itemOverlayOpacity)
        parcel.writeInt(if (itemMarkAsSeen) 1 else 0)
        parcel.writeInt(itemSeenOpacity)
        parcel.writeString(itemSeenBorderColor)
        parcel.writeInt(itemSeenBorderWidth)
        // The live label group is written as label, background, colour, size, border width, border
        // colour and finally position. This differs from the order fromJson reads them, and
        // createFromParcel mirrors exactly this sequence.
        parcel.writeString(itemLiveLabel)
        parcel.writeString(itemLiveBackground)
        parcel.writeString(itemLiveColor)
        parcel.writeInt(itemLiveLabelSize)
        parcel.writeInt(itemLiveBorderWidth)
        parcel.writeString(itemLiveBorderColor)
        parcel.writeString(itemLiveLabelPosition)
        // The new label position is written before the show flag and the remaining new label
        // fields, and read back in that same order.
        parcel.writeString(itemNewLabelPosition)
        parcel.writeInt(if (itemNewLabelShow) 1 else 0)
        parcel.writeString(itemNewLabel)
        parcel.writeString(itemNewBackground)
        parcel.writeString(itemNewColor)
        parcel.writeInt(itemNewLabelSize)
        // Row-level border and title settings follow the item fields.
        parcel.writeInt(borderRadius)
        parcel.writeInt(borderWidth)
        parcel.writeString(borderColor)
        parcel.writeString(titleColor)
        // titleSize is written before the titleFont marker, the reverse of the constructor's
        // order. The reader at 344 and 345 reads size first to match.
        parcel.writeInt(titleSize)
        if (titleFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleFont.writeToParcel(parcel, flags)
        }
        // Vertical and horizontal spacing, the header border size, colour and alignment, and the
        // items gap follow, in this order.
        parcel.writeInt(verticalSpacing)
        parcel.writeInt(horizontalSpacing)
        parcel.writeInt(headerBorderSize)
        parcel.writeString(headerBorderColor)
        parcel.writeString(headerAlign)
        parcel.writeInt(itemsGap)
        // Modal settings: background, button width and height, then button background and fill.
        parcel.writeString(modalBackground)
        parcel.writeInt(modalBtnWidth)
        parcel.writeInt(modalBtnHeight)
        parcel.writeString(modalButtonBackground)
        parcel.writeString(modalButtonFill)

        // The live and new label fonts are appended last, each with its own presence marker, live
        // first and then new. The reader at 358 and 359 relies on that order.
        if (itemLiveLabelFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemLiveLabelFont.writeToParcel(parcel, flags)
        }
        if (itemNewLabelFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemNewLabelFont.writeToParcel(parcel, flags)
        }
    }

    // Rebuilds a RemoteConfiguration from a Parcel written by writeToParcel. It is reached through
    // the CREATOR field.
    class Creator : Parcelable.Creator<RemoteConfiguration> {
        /**
         * Each read must line up with the matching write in writeToParcel. Strings written as null
         * are read back as null by readString, so nullable string properties survive the round
         * trip.
         */
        override fun createFromParcel(parcel: Parcel): RemoteConfiguration {
            val widgetBackgroundColor = parcel.readString()
            val itemImageHeight = parcel.readInt()
            val itemImageWidth = parcel.readInt()
            val radius = parcel.readInt()
            val radiusUnit = parcel.readString()
            // A marker of 0 means no font data follows. Any other value means
            // ItemFontFamily.CREATOR consumes the nested font fields before the font size is read.
            val itemFontFamily: ItemFontFamily? = if (parcel.readInt() == 0) null else ItemFontFamily.CREATOR.createFromParcel(parcel)
            val fontSize = parcel.readInt()
            val textColor = parcel.readString()
            val alignment = parcel.readString()
            // Any nonzero value counts as true. writeToParcel only ever writes 1 or 0.
            val flag = parcel.readInt()
            val titleVisibility = flag != 0
            val borderSize = parcel.readInt()
            val borderColor = parcel.readString()
            val borderPadding = parcel.readInt()
            val overlayColor = parcel.readString()
            val overlayOpacity = parcel.readInt()
            val isMarkedAsSeen = parcel.readInt() != 0
            val viewedOpacity = parcel.readInt()
            val viewedBorderColor = parcel.readString()
            val viewedBorderSize = parcel.readInt()
            val liveLabel = parcel.readString()
            val liveBackgroundColor = parcel.readString()
            val liveTextColor = parcel.readString()
            val liveLabelSize = parcel.readInt()
            val liveBorderSize = parcel.readInt()
            val liveBorderColor = parcel.readString()
            // The live label position is read after the live border colour, matching the write
            // order rather than the constructor order.
            val textPosition = parcel.readString()
            val newLabelPosition = parcel.readString()
            val newLabelVisibility = parcel.readInt() != 0
            val newLabel = parcel.readString()
            val newBackgroundColor = parcel.readString()
            val newLabelColor = parcel.readString()
            val newLabelSize = parcel.readInt()
            val rowRadius = parcel.readInt()
            val rowBorderSize = parcel.readInt()
            val rowBorderColor = parcel.readString()
            val rowTitleColor = parcel.readString()
            // The title size is read before the title font marker, matching the write sequence at
            // 272.
            val rowTitleSize = parcel.readInt()
            // This uses the same marker scheme as the item font: 0 gives null, otherwise the
            // nested font is read here.
            val rowTitleFont = if (parcel.readInt() == 0) null else ItemFontFamily.CREATOR.createFromParcel(parcel)
            val verticalSpacing = parcel.readInt()
            val horizontalSpacing = parcel.readInt()
            val headerBorderSize = parcel.readInt()
            val headerBorderColor = parcel.readString()
            val headerAlignment = parcel.readString()
            val itemsGap = parcel.readInt()
            val modalBackground = parcel.readString()
            val modalBtnWidth = parcel.readInt()
            val modalBtnHeight = parcel.readInt()
            val modalButtonBackground = parcel.readString()
            val modalButtonFill = parcel.readString()

            // The live label font is read before the new label font, the order in which
            // writeToParcel appended them.
            val itemLiveLabelFont = if (parcel.readInt() == 0) null else ItemFontFamily.CREATOR.createFromParcel(parcel)
            val itemNewLabelFont = if (parcel.readInt() == 0) null else ItemFontFamily.CREATOR.createFromParcel(parcel)

            // The arguments are named, so the parcel read order and this argument order can differ
            // freely.
            return RemoteConfiguration(
                widgetBackgroundColor = widgetBackgroundColor,
                itemImageHeight = itemImageHeight,
                itemImageWidth = itemImageWidth,
                itemRadius = radius,
                itemRadiusUnit = radiusUnit,
                itemFontFamily = itemFontFamily,
                itemFontSize = fontSize,
                itemColor = textColor,
                itemTextAlign = alignment,
                itemTitleShow = titleVisibility,
                itemBorderWidth = borderSize,
                itemBorderColor = borderColor,
                itemBorderPadding = borderPadding,
                itemOverlayColor = overlayColor,
                itemOverlayOpacity = overlayOpacity,
                itemMarkAsSeen = isMarkedAsSeen,
                itemSeenOpacity = viewedOpacity,
                itemSeenBorderColor = viewedBorderColor,
                itemSeenBorderWidth = viewedBorderSize,
                itemLiveLabel = liveLabel,
                itemLiveBackground = liveBackgroundColor,
                itemLiveColor = liveTextColor,
                itemLiveLabelSize = liveLabelSize,
                itemLiveBorderWidth = liveBorderSize,
                itemLiveBorderColor = liveBorderColor,
                itemLiveLabelPosition = textPosition,
                itemNewLabelPosition = newLabelPosition,
                itemNewLabelShow = newLabelVisibility,
                itemNewLabel = newLabel,
                itemNewBackground = newBackgroundColor,
                itemNewColor = newLabelColor,
                itemNewLabelSize = newLabelSize,
                borderRadius = rowRadius,
                borderWidth = rowBorderSize,
                borderColor = rowBorderColor,
                titleColor = rowTitleColor,
                titleSize = rowTitleSize,
                titleFont = rowTitleFont,
                verticalSpacing = verticalSpacing,
                horizontalSpacing = horizontalSpacing,
                headerBorderSize = headerBorderSize,
                headerBorderColor = headerBorderColor,
                headerAlign = headerAlignment,
                itemsGap = itemsGap,
                modalBackground = modalBackground,
                modalBtnWidth = modalBtnWidth,
                modalBtnHeight = modalBtnHeight,
                modalButtonBackground = modalButtonBackground,
                modalButtonFill = modalButtonFill,
                itemLiveLabelFont = itemLiveLabelFont,
                itemNewLabelFont = itemNewLabelFont
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<RemoteConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
