/*
 * Abstract binding that hands callers the fortune wheel bubble's two frame layouts and two text
 * views. A subclass passes the views in, and the super call with 0 sets up no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the fortune wheel bubble views. Each is assigned once in the constructor and marked
 * non-null.
 */
public abstract class ViewFortuneWheelBubbleBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout wofPromo;
    @NonNull
    public final FrameLayout wofPromoText;
    @NonNull
    public final TextView wofText;
    @NonNull
    public final TextView wofLottieText;

    /**
     * Arguments map to fields by position, and each pair shares a type, so swapping wofText and
     * wofLottieText in a caller would still compile.
     */
    public ViewFortuneWheelBubbleBinding(DataBindingComponent bindingComponent, View root, FrameLayout wofPromo, FrameLayout wofPromoText, TextView wofText, TextView wofLottieText) {
        super((Object) bindingComponent, root, 0);
        this.wofPromo = wofPromo;
        this.wofPromoText = wofPromoText;
        this.wofText = wofText;
        this.wofLottieText = wofLottieText;
    }

}
