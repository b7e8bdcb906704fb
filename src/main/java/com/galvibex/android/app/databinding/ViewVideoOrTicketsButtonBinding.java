/*
 * Declares the binding for the video-or-tickets button layout, exposing its single ButtonView, and
 * inflates that layout through the data-binding runtime, which chooses and builds the concrete
 * binding class.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class ViewVideoOrTicketsButtonBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ButtonView mainButton;

    public ViewVideoOrTicketsButtonBinding(DataBindingComponent bindingComponent, View root
        , ButtonView mainButton
        ) {
        // The 0 tells the runtime this binding observes no local fields, matching
        // LOCAL_FIELD_COUNT.
        super((Object) bindingComponent, root, 0);
        this.mainButton = mainButton;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public static ViewVideoOrTicketsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a null component leaves the runtime to use its default binding component for
        // this inflation.
        return ViewDataBinding.<ViewVideoOrTicketsButtonBinding>inflateInternal(inflater, R.layout.view_video_or_tickets_button, root, attachToRoot, null);
    }
}
