/*
 * A single-line, endlessly scrolling marquee TextView that shows a title and subtitle joined by a
 * separator. Each setter stores its part and rebuilds the whole styled text, so the order of
 * setter calls does not matter. The separator comes from the separator XML attribute when given,
 * otherwise a single space. Marquee scrolling needs the view to be selected, so selection is set
 * at construction and again on attach.
 */
package de.fenrevia.audioplayer.ui.lib

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import de.fenrevia.audioplayer.R

class BannerMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var titleText = ""
    private var subtitleText = ""

    private var separatorText = " "

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without limit.
        marqueeRepeatLimit = -1
        // Marquee text only scrolls while the view is selected, so selection is switched on here
        // and re-applied in onAttachedToWindow.
        isSelected = true
        isFocusable = true
        isFocusableInTouchMode = true

        // These calls run after the superclass has applied the XML attributes, so they override
        // any textColor or textSize given in the layout.
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        attrs?.let {
            // Passing 0 for the default style and default resource means only attributes set on
            // the view or its style are read.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BannerMarqueeTextView, 0, 0)
            try {
                val separator =
                    typedArray.getString(R.styleable.BannerMarqueeTextView_separator) ?: " "

                this.separatorText = separator

            } finally {
                // Recycling in finally returns the TypedArray even if reading it throws.
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isSelected = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Deselecting stops marquee scrolling while the view is detached.
        isSelected = false
    }

    // Set the text for title and subtitle
    fun setTitleAndSubtitle(title: String?, subtitle: String?) {
        // Both parts are stored before a single rebuild, so no intermediate text with only the
        // title is produced.
        titleText = title ?: ""
        subtitleText = subtitle ?: ""
        updateStyledText()
    }

    fun setTitle(title: String?) {
        titleText = title ?: ""
        updateStyledText()
    }

    fun setSubtitle(subtitle: String?) {
        subtitleText = subtitle ?: ""
        updateStyledText()
    }

    fun setSeparator(separator: String) {
        // A new separator only changes the output when both title and subtitle are non-empty.
        separatorText = separator
        updateStyledText()
    }

    // Joins title and subtitle and styles them: dimmed title and separator, bold subtitle
    private fun updateStyledText() {
        // When both parts are empty, the text is cleared without building any spans.
        if (titleText.isEmpty() && subtitleText.isEmpty()) {
            text = ""
            return
        }
        val fullText = buildString {
            if (titleText.isNotEmpty() && subtitleText.isNotEmpty()) {
                append(titleText)
                append(separatorText)
                append(subtitleText)
            } else if (titleText.isNotEmpty()) {
                append(titleText)
            } else {
                append(subtitleText)
            }
        }

        val spannableString = SpannableString(fullText)

        // Example: title "Song", separator " - " and subtitle "Artist" give "Song - Artist". The
        // title spans 0 until 4, the separator 4 until 7, and the subtitle 7 until 13.
        if (titleText.isNotEmpty() && subtitleText.isNotEmpty()) {
            // Style Title
            spannableString.setSpan(AlphaSpan(0.66f), 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Style Separator
            val separatorStartIndex = titleText.length
            val separatorEndIndex = separatorStartIndex + separatorText.length
            spannableString.setSpan(
                AlphaSpan(0.66f),
                separatorStartIndex,
                separatorEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Style Subtitle
            val subtitleStartIndex = separatorEndIndex
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                subtitleStartIndex,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AlphaSpan(1.0f),
                subtitleStartIndex,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (titleText.isNotEmpty()) {
            // Only title 66%
            spannableString.setSpan(
                AlphaSpan(0.66f),
                0,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Only subtitle (bold and 100%)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AlphaSpan(1.0f),
                0,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A fresh SpannableString replaces the text on every call, so spans from earlier calls
        // never pile up.
        text = spannableString
    }


    /**
     * Returns the stored raw title without separator or styling; a null set earlier reads back as
     * an empty string.
     */
    fun getTitle(): String {
        return titleText
    }

    /**
     * Returns the stored raw subtitle, empty if none was set or null was passed.
     */
    fun getSubtitle(): String {
        return subtitleText
    }
}
