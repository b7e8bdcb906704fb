/*
 * Abstract base for the lucky games bubble binding that stores four view references as public
 * final fields, each set once in the constructor. Callers reach these views without any lookup.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLuckyGamesBubbleBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout promoFrame;
    @NonNull
    public final FrameLayout bubbleFrame;
    @NonNull
    public final TextView promoTextView;
    @NonNull
    public final TextView bubbleTextView;

    public ViewLuckyGamesBubbleBinding(DataBindingComponent bindingComponent, View root, FrameLayout promoFrame, FrameLayout bubbleFrame, TextView promoTextView, TextView bubbleTextView) {
        // Zero observed local fields, which matches the subclass declining every field change.
        super((Object) bindingComponent, root, 0);
        // Field assignment follows the parameter order: frame, frame, text, text.
        this.promoFrame = promoFrame;
        this.bubbleFrame = bubbleFrame;
        this.promoTextView = promoTextView;
        this.bubbleTextView = bubbleTextView;
    }

}
