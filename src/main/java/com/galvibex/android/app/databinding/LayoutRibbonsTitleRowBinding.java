package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a ribbon title row: the ribbon image with its title, the question icon and the
 * divider under the row.
 */
public abstract class LayoutRibbonsTitleRowBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView ribbon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView questionIcon;
    @NonNull
    public final View divider;

    public LayoutRibbonsTitleRowBinding(DataBindingComponent bindingComponent, View root, FrameLayout container,
            ImageView ribbon, TextView titleText, ImageView questionIcon, View divider) {
        super((Object) bindingComponent, root, 0);
        this.container = container;
        this.ribbon = ribbon;
        this.titleText = titleText;
        this.questionIcon = questionIcon;
        this.divider = divider;
    }
}
