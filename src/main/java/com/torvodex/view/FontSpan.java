/*
 * A text span that sets a typeface loaded from assets/fonts on the paint. It sets the face both
 * when text is measured and when it is drawn, so line widths match what is painted.
 */
package com.torvodex.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets text in a font from assets/fonts.
 */
public class FontSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public FontSpan(Context context, String fontName) {
        // Each span loads its own Typeface from the asset, not the cached faces Utils holds.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
