/*
 * An EditText that applies the TypefaceEditText styleable attributes from XML when it is
 * constructed.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvibex.android.app.util.AppUtils;

import com.galvibex.android.app.R;

public final class TypefaceEditText extends EditText {
   public TypefaceEditText(final Context context, final AttributeSet attr) {
      super(context, attr);
      // The attributes are applied right after the superclass has set up the widget.
      AppUtils.applyAttributes(this, attr, R.styleable.TypefaceEditText, 0);
   }

   /**
    * Passes the filters straight to EditText without changing them.
    */
   @Override
   public final void setFilters(InputFilter... filters) {
      super.setFilters(filters);
   }
}
