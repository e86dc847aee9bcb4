/*
 * Supplies a CircleImageView's outline: the background outline when circular transformation is
 * disabled, otherwise a rounded rectangle over its bounds.
 */
package com.calbedex.android_sdk.ui.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class CircleOutlineProvider(circleView: CircleImageView?) : ViewOutlineProvider() {
    private val circleView = circleView

    override fun getOutline(view: View, outline: Outline) {
        if (circleView!!.mDisableCircularTransformation) {
            BACKGROUND.getOutline(view, outline)
        } else {
            val bounds = Rect()
            circleView.boundsRect.roundOut(bounds)
            // The radius is half the width, so a 100 px square becomes a circle of radius 50.
            outline.setRoundRect(bounds, bounds.width() / 2.0f)
        }
    }
}
