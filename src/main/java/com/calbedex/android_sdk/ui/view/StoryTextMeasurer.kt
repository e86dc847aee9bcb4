/*
 * Measures every non-blank story name in an off-screen text view as wide as the story image.
 * Reports the line height and line count of the tallest name. The view takes its text size and
 * font from the adapter's g, falling back to 16 and the default typeface. Results travel through
 * shared IntRef cells to MaxStoryTextReporter on the main thread.
 */
package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbedex.android_sdk.CalbedexMeStoryViewSizeListener
import com.calbedex.android_sdk.util.Util
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoryTextMeasurer(
	private val adapter: StoriesAdapter,
	private val context: Context,
	private val listener: CalbedexMeStoryViewSizeListener?
) {
	internal suspend fun measure() {
		val itemWidth: Int = adapter.g?.storyImageWidth?.toInt() ?: 0
		val storyTextSize: Float = adapter.g?.storyTextSize ?: 16f
		val textView: AppCompatTextView = AppCompatTextView(context).apply {
			layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
			importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
			if (Build.VERSION.SDK_INT >= 29) breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
			hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
			ellipsize = null
			textAlignment = View.TEXT_ALIGNMENT_CENTER
			gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
			setTextColor(Color.BLACK)
			textSize = storyTextSize
		}
		// If the font lookup throws or returns null, the default typeface stays in place.
		adapter.g?.storyTextFont?.let { fontKey ->
			runCatching { Util.getFont(context, fontKey) }.getOrDefault(null)?.also { textView.typeface = it }
		}
		val widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
		// An unspecified height lets the text wrap onto as many lines as it needs, so
		// measuredHeight grows with the line count.
		val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		val maxWidthTextLineHeight = Ref.IntRef()
		val lines = Ref.IntRef()
		var maxHeight = 0
		adapter.storiesList.forEach { story ->
			val name: String = story.story.name ?: ""
			if (name.isNotBlank()) {
				textView.text = name
				textView.measure(widthSpec, heightSpec)
				// A strictly greater check keeps the first of equally tall names. For heights 40,
				// 60 and 60, the second name's line count and lineHeight are kept.
				if (textView.measuredHeight > maxHeight) {
					maxHeight = textView.measuredHeight
					lines.element = textView.lineCount
					maxWidthTextLineHeight.element = textView.lineHeight
				}
			}
		}
		withContext(Dispatchers.Main) {
			MaxStoryTextReporter(listener, maxWidthTextLineHeight, lines).report()
		}
	}
}
