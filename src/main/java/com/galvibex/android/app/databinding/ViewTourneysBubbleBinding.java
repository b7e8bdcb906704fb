/*
 * A data-binding base for a layout whose one bound view is a FrameLayout; it is abstract, so a
 * concrete binding class must extend it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the tourneys bubble's container, assigned once in the constructor.
 */
public abstract class ViewTourneysBubbleBinding extends ViewDataBinding  {

    /**
     * Callers may use the container without a null check, so the constructor must be handed a
     * non-null view.
     */
    @NonNull
    public final FrameLayout bubbleContainer;

    public ViewTourneysBubbleBinding(DataBindingComponent bindingComponent, View root, FrameLayout bubbleContainer) {
        // The final 0 is the number of observable fields this binding tracks, so it watches none.
        super((Object) bindingComponent, root, 0);
        this.bubbleContainer = bubbleContainer;
    }

}
