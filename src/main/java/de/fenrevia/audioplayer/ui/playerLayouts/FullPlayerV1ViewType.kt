/*
 * Lists the controls and menu events of the V1 full player, each mapped to a type string under the
 * shared category "FullPlayer_V1". Compared with the default set, it adds a close entry, an
 * all-episodes button, per-service subscribe entries and a subscribe submenu. It has no skip or
 * volume entries.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

enum class FullPlayerV1ViewType(override val type: String) : ViewType{
    CLOSE("Close"),
    COLLAPSE_ARROW("Collapse_Arrow"),
    ARTICLE_IMAGE("Article_Image"),

    PLAY("Play"),
    PAUSE("Pause"),
    REPLAY("Replay"),
    FORWARD_10S_BUTTON("Forward_10S_Button"),
    REWIND_10S_BUTTON("Rewind_10S_Button"),
    TIMELINE_TOUCHED("Timeline_Touched"),

    ALLE_FOLGEN_BUTTON("Alle_Folgen_Button"),

    SPEED_BUTTON("Speed_Button"),
    SPEED_MENU_COLLAPSED("Speed_Menu_Collapsed"),
    SPEED_MENU_CLOSE("Speed_Menu_Close"),
    SPEED_ITEM_0_5_SELECTED("Speed_Item_0.5_Selected"),
    SPEED_ITEM_0_75_SELECTED("Speed_Item_0.75_Selected"),
    SPEED_ITEM_1_0_SELECTED("Speed_Item_1.0_Selected"),
    SPEED_ITEM_1_25_SELECTED("Speed_Item_1.25_Selected"),
    SPEED_ITEM_1_50_SELECTED("Speed_Item_1.50_Selected"),


    OPTIONS_BUTTON("Options_Button"),
    OPTIONS_MENU_COLLAPSED("Options_Menu_Collapsed"),
    OPTIONS_MENU_CLOSE("Options_Menu_Close"),
    /**
     * These option entries have no _Button suffix in their type strings, unlike
     * FullPlayerDefaultViewType, so the same option yields different type text in the two layouts.
     */
    OPTIONS_SHARE("Options_Share"),
    OPTIONS_BOOKMARK("Options_Bookmark"),
    OPTIONS_SUBSCRIBE("Options_Subscribe"),
    OPTIONS_SUBSCRIBE_SPOTIFY("Options_Subscribe_Spotify"),
    OPTIONS_SUBSCRIBE_APPLE_PODCAST("Options_Subscribe_Apple_Podcast"),
    OPTIONS_SUBSCRIBE_DEEZER("Options_Subscribe_Deezer"),
    OPTIONS_SUBSCRIBE_GOOGLE_PODCAST("Options_Subscribe_Google_Podcast"),

    /**
     * Events of the subscribe submenu, which has a back entry next to collapse and close.
     */
    SUBSCRIBE_MENU_COLLAPSED("Subscribe_Menu_Collapsed"),
    SUBSCRIBE_MENU_CLOSE("Subscribe_Menu_Close"),
    SUBSCRIBE_MENU_BACK("Subscribe_Menu_Back");

    /**
     * Identical for every constant in this enum.
     */
    override val category: String = "FullPlayer_V1"

}
