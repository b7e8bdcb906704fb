/*
 * Abstract binding that exposes a single frame layout, the discount badge, to callers. A subclass
 * passes the view in, and the super call with 0 sets up no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the promo bubble's discount badge, assigned once in the constructor.
 */
public abstract class ViewPromoBubbleBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout discountBadge;

    public ViewPromoBubbleBinding(DataBindingComponent bindingComponent, View root, FrameLayout discountBadge) {
        super((Object) bindingComponent, root, 0);
        this.discountBadge = discountBadge;
    }

}
