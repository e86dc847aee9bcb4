/*
 * Applies the same typeface and letter spacing in both the measure and the draw pass, so text is
 * laid out with the widths it is later drawn with.
 */
package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given typeface with the given letter spacing (in ems).
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final float letterSpacing;

    public CustomTypefaceSpan(String family, Typeface typeface, float letterSpacing) {
        super(family);
        this.typeface = typeface;
        this.letterSpacing = letterSpacing;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        // Paint takes letter spacing in ems, so 0.1 adds a tenth of the text size between letters.
        paint.setLetterSpacing(letterSpacing);
    }
}
