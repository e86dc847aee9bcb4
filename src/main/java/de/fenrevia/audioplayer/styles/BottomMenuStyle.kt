package de.fenrevia.audioplayer.styles

/**
 * Every property is nullable, so a style can set any subset of the bottom menu's colours and text styles.
 */
data class BottomMenuStyle(
    val backgroundColor: Int?,
    val menuItemIconColor: Int?,
    val menuItemTextStyle: TextViewStyle?,
    val menuItemHeadlineTextStyle: TextViewStyle?,
    val closeButtonColor: Int?
)
