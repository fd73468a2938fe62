/*
 * A button inflated from layout XML that sets the bold asset typeface Utils caches, so all
 * instances share one font object.
 */
package com.torvodex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torvodex.utils.Utils;

/**
 * A button in the app's typeface.
 */
public class KamasutraButton extends AppCompatButton {
    public KamasutraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Utils.getTypeFace(context));
    }
}
