/*
 * Stores the six views of view_button_background as final fields: three CardViews, each paired
 * with a FrameLayout. It also provides inflate to create the layout together with its binding. The
 * constructor assigns each view once and registers no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

/**
 * Binding of view_button_background: three stacked cards (bottom, middle, top), each with its
 * background frame.
 */
public abstract class ViewButtonBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomBackground;
    @NonNull
    public final CardView bottomView;
    @NonNull
    public final FrameLayout middleBackground;
    @NonNull
    public final CardView middleView;
    @NonNull
    public final FrameLayout topBackground;
    @NonNull
    public final CardView topView;

    /**
     * Parameters alternate background frame then card, going from bottom to middle to top. A
     * subclass must pass its mapped views in this order.
     */
    protected ViewButtonBackgroundBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout bottomBackground, CardView bottomView, FrameLayout middleBackground, CardView middleView,
            FrameLayout topBackground, CardView topView) {
        super(_bindingComponent, _root, 0);
        this.bottomBackground = bottomBackground;
        this.bottomView = bottomView;
        this.middleBackground = middleBackground;
        this.middleView = middleView;
        this.topBackground = topBackground;
        this.topView = topView;
    }

    /**
     * Passes no binding component. When attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ViewButtonBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ViewButtonBackgroundBinding>inflateInternal(inflater, R.layout.view_button_background,
                root, attachToRoot, null);
    }
}
