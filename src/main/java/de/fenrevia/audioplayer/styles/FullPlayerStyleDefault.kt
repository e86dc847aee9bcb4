/*
 * Holds one full-player appearance as a value: twenty nullable settings, mixing plain Int colors
 * with nested TextViewStyle, SliderViewStyle and BottomMenuStyle objects, passed around as a
 * FullPlayerStyle subtype.
 */
package de.fenrevia.audioplayer.styles

/**
 * As a data class, its equals, hashCode and copy cover every constructor property;
 * progressBarColor and changeVolumeBarColor hold SliderViewStyle objects, not Int values.
 */
data class FullPlayerStyleDefault(
    val containerViewBackgroundColor: Int?,
    val closeButtonColor: Int?,
    val headlineCaptionTextViewStyle: TextViewStyle?,
    val menuButtonColor: Int?,
    val bottomMenuStyle: BottomMenuStyle?,
    val rewindButtonColor: Int?,
    val forwardButtonColor: Int?,
    val playButtonColor: Int?,
    val playerLoadingAnimationColor: Int?,
    val skipNextButtonColor: Int?,
    val skipPreviousButtonColor: Int?,
    val progressBarColor: SliderViewStyle?,
    val currentTimeTextViewStyle: TextViewStyle?,
    val timeRemainingTextViewStyle: TextViewStyle?,
    val playerSpeedTextViewStyle: TextViewStyle?,
    val titleTextViewStyle: TextViewStyle?,
    val subTitleTextViewStyle: TextViewStyle?,
    val changeVolumeMuteVolumeImageColor: Int?,
    val changeVolumeFullVolumeImageColor: Int?,
    val changeVolumeBarColor: SliderViewStyle?
) : FullPlayerStyle()
