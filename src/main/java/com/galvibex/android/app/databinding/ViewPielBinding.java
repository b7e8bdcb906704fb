/*
 * Declares the single layout field, a RelativeLayout, for this binding. The subclass finds and
 * passes it, and the base class is told there are no observed local fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPielBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final RelativeLayout layout;
    public ViewPielBinding(DataBindingComponent _bindingComponent, View _root
        , RelativeLayout layout
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.layout = layout;
    }
}
