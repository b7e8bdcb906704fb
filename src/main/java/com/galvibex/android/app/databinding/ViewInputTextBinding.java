/*
 * Holds the Material TextInputLayout and its TextInputEditText for the input-text layout, and
 * offers a static inflate. inflate passes the view_input_text layout id to inflateInternal, which
 * inflates it under the optional parent and adds it there when attachToRoot is true. The concrete
 * subclass then fills these two fields from the inflated tree.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewInputTextBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextInputLayout textField;
    @NonNull
    public final TextInputEditText textInput;

    public ViewInputTextBinding(DataBindingComponent component, View view
        , TextInputLayout textField, TextInputEditText textInput
    ) {
        // Zero local fields, matching LOCAL_FIELD_COUNT, since this layout observes nothing.
        super((Object) component, view, 0);
        this.textField = textField;
        this.textInput = textInput;
    }

    @NonNull
    public static ViewInputTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewInputTextBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_input_text, root, attachToRoot, null);
    }
}
