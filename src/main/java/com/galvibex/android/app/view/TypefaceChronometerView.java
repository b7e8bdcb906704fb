/*
 * A Chronometer that, when constructed, passes its XML attributes to AppUtils.applyAttributes
 * using the TypefaceTextView styleable, the same attribute set TypefaceTextView uses.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/**
 * Chronometer with editable font
 */
public class TypefaceChronometerView extends Chronometer {
    public TypefaceChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.applyAttributes(this, attrs, R.styleable.TypefaceTextView, 0);
    }
}
