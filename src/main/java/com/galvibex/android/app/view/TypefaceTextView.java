/*
 * An AppCompatTextView that, when constructed, hands its XML attributes to
 * AppUtils.applyAttributes with the TypefaceTextView styleable, so it shares that attribute
 * handling with TypefaceChronometerView.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/**
 * TextView with editable font
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.applyAttributes(this, attrs, R.styleable.TypefaceTextView, 0);
    }

}
