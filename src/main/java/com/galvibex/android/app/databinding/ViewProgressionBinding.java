/*
 * Declares seven typed view fields for the progression layout, two FrameLayouts and five
 * ImageViews, all handed in by a subclass. The base class is told there are no observed local
 * fields. This binding therefore holds view references only and has no data-driven updates.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProgressionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final FrameLayout glow;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final ImageView normalBackground;
    @NonNull
    public final ImageView questBackground;
    @NonNull
    public final FrameLayout questBackground2;
    @NonNull
    public final ImageView questNumber;
    @NonNull
    public final ImageView skull;
    public ViewProgressionBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout glow
        , ImageView lock
        , ImageView normalBackground
        , ImageView questBackground
        , FrameLayout questBackground2
        , ImageView questNumber
        , ImageView skull
    ) {
        // The third argument, 0, matches LOCAL_FIELD_COUNT, so the base class sizes its
        // observed-field table to zero.
        super((Object) _bindingComponent, _root, 0);
        this.glow = glow;
        this.lock = lock;
        this.normalBackground = normalBackground;
        this.questBackground = questBackground;
        this.questBackground2 = questBackground2;
        this.questNumber = questNumber;
        this.skull = skull;
    }
}
