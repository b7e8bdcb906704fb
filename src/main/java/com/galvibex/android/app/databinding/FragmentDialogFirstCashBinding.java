/*
 * Holds the title, description and keep-playing button of the first-cash dialog as final fields;
 * the subclass finds the views and this constructor only stores them, with zero observed fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogFirstCashBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;
    @NonNull
    public final ButtonView keepPlayingButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Arguments arrive as title, button, description, which differs from the field order, so
     * callers must follow this signature.
     */
    public FragmentDialogFirstCashBinding(DataBindingComponent _bindingComponent, View _root
    , TextView title, ButtonView keepPlayingButton, TextView description) {
        super((Object) _bindingComponent, _root, 0);
        this.description = description;
        this.title = title;
        this.keepPlayingButton = keepPlayingButton;
    }
}
