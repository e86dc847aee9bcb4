/*
 * Passes the current values of two shared IntRef cells to the size listener, if one is set: line
 * height first, then line count.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.CalbedexMeStoryViewSizeListener
import kotlin.jvm.internal.Ref

internal class MaxStoryTextReporter(
	private val listener: CalbedexMeStoryViewSizeListener?,
	private val maxWidthTextLineHeight: Ref.IntRef,
	private val lines: Ref.IntRef
) {
	internal fun report() {
		listener?.onMaxStoryTextMeasured(
			maxWidthTextLineHeight.element,
			lines.element
		)
	}
}
