/*
 * Enumerates the controls and menu events of the default full player. Each constant carries a
 * fixed type string for the ViewType contract, and all of them share the category
 * "FullPlayer_Default", so type and category together identify an entry.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

enum class FullPlayerDefaultViewType(override val type: String) : ViewType{
    COLLAPSE_ARROW("Collapse_Arrow"),
    ARTICLE_IMAGE("Article_Image"),

    PLAY("Play"),
    PAUSE("Pause"),
    REPLAY("Replay"),
    FORWARD_10S_BUTTON("Forward_10S_Button"),
    REWIND_10S_BUTTON("Rewind_10S_Button"),
    SKIP_NEXT_BUTTON("Skip_Next_Button"),
    SKIP_PREVIOUS_BUTTON("Skip_Previous_Button"),
    TIMELINE_TOUCHED("Timeline_Touched"),
    Volume_SEEKER_TOUCHED("Volume_Seeker_Touched"),

    SPEED_BUTTON("Speed_Button"),
    SPEED_MENU_COLLAPSED("Speed_Menu_Collapsed"),
    SPEED_MENU_CLOSE("Speed_Menu_Close"),
    /**
     * Speed entries hold the rate in their type text. For example, SPEED_ITEM_0_75_SELECTED
     * carries "Speed_Item_0.75_Selected", with a dot where the constant name has an underscore.
     */
    SPEED_ITEM_0_5_SELECTED("Speed_Item_0.5_Selected"),
    SPEED_ITEM_0_75_SELECTED("Speed_Item_0.75_Selected"),
    SPEED_ITEM_1_0_SELECTED("Speed_Item_1.0_Selected"),
    SPEED_ITEM_1_25_SELECTED("Speed_Item_1.25_Selected"),
    SPEED_ITEM_1_50_SELECTED("Speed_Item_1.50_Selected"),


    OPTIONS_BUTTON("Options_Button"),
    OPTIONS_MENU_COLLAPSED("Options_Menu_Collapsed"),
    OPTIONS_MENU_CLOSE("Options_Menu_Close"),
    OPTIONS_SHARE_BUTTON("Options_Share_Button"),
    OPTIONS_BOOKMARK_BUTTON("Options_Bookmark_Button"),
    OPTIONS_SUBSCRIBE_BUTTON("Options_Subscribe_Button");

    /**
     * This is declared once in the enum body, so every constant reports the same category and only
     * type differs per constant.
     */
    override val category: String = "FullPlayer_Default"

}
