// Stand-in for the consent layer SDK (v3), which no registry here serves: how the consent layer looks.
package net.norrorel.cm_sdk_android_v3

import androidx.core.graphics.ColorUtils

/**
 * The layer covers the screen with backgroundStyle's colour behind a panel with rounded corners;
 * respectsSafeArea keeps it clear of the system bars, isCancelable lets back close it without a
 * choice.
 */
class ConsentLayerUIConfig(
    val position: Position,
    val backgroundStyle: BackgroundStyle,
    val cornerRadius: Float,
    val respectsSafeArea: Boolean,
    val isCancelable: Boolean
) {

    enum class Position { FULL_SCREEN }

    class BackgroundStyle(val color: Int) {
        companion object {
            /** The colour at the given opacity (0..1). */
            fun dimmed(color: Int, opacity: Float) =
                BackgroundStyle(ColorUtils.setAlphaComponent(color, (opacity * 255).toInt()))
        }
    }
}
