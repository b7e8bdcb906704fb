/*
 * Holds typed references to the info layout's description text, image and title, each assigned
 * once in the constructor; with no observable fields the base class gets a local field count of
 * zero.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInfoBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    public ViewInfoBinding(DataBindingComponent component, View view
        , TextView description, ImageView image, TextView title
    ) {
        super((Object) component, view, 0);
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
