/*
 * A toggle button inflated from layout XML that sets the bold typeface cached in Utils, so every
 * instance shares a single loaded font.
 */
package com.torvodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.torvodex.utils.Utils;

/**
 * A toggle button in the app's typeface.
 */
public class KamasutraToggleButton extends ToggleButton {
    public KamasutraToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Utils.getTypeFace(context));
    }
}
