/*
 * Declares the binding for one spot of the wheel, exposing its background FrameLayout, sector
 * progress view, prize image and prize text, and inflates that layout through the data-binding
 * runtime. The constructor takes the views in a different order from the field declarations, so
 * callers must pass progressView, image, prize, then backgroundLayout.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.HeadlineBorderTextView;
import com.galvibex.android.app.view.common.SectorProgressView;

public abstract class ViewWheelOneSpotBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final SectorProgressView progressView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final HeadlineBorderTextView prize;

    public ViewWheelOneSpotBinding(DataBindingComponent bindingComponent, View root
        , SectorProgressView progressView
        , ImageView image
        , HeadlineBorderTextView prize
        , FrameLayout backgroundLayout
        ) {
        // The 0 says no observable local fields are tracked, matching LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.progressView = progressView;
        this.image = image;
        this.prize = prize;
        this.backgroundLayout = backgroundLayout;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public static ViewWheelOneSpotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null component the runtime uses its default one while inflating.
        return ViewDataBinding.<ViewWheelOneSpotBinding>inflateInternal(inflater, R.layout.view_wheel_one_spot, root, attachToRoot, null);
    }
}
