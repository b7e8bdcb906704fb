/*
 * Declares the single fingerView field for the new finger animation layout. The subclass supplies
 * the view, and the base class is told there are no observed local fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewNewFingerAnimationBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView fingerView;
    public ViewNewFingerAnimationBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView fingerView
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.fingerView = fingerView;
    }
}
