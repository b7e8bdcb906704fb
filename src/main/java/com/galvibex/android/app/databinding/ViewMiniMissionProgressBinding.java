/*
 * Holds typed references to two ImageViews and a plain View named progressView for the mini
 * mission progress layout; all three are final and assigned once in the constructor, and the base
 * class is told there are no observed fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMiniMissionProgressBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final View progressView;

    public ViewMiniMissionProgressBinding(DataBindingComponent component, View view
        , ImageView firstImage, ImageView secondImage, View progressView
    ) {
        super((Object) component, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.progressView = progressView;
    }
}
