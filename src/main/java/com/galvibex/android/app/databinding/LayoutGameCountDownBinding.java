/*
 * Keeps the title and time text views of the game count-down layout, and its inflate method
 * creates the binding from layout_game_count_down.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class LayoutGameCountDownBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    public LayoutGameCountDownBinding(DataBindingComponent bindingComponent, View root
        , TextView titleView, TextView timeView) {
        // 0 local fields, matching LOCAL_FIELD_COUNT, because no observable is watched.
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
        this.timeView = timeView;
    }

    @NonNull
    public static LayoutGameCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutGameCountDownBinding>inflateInternal(inflater, R.layout.layout_game_count_down, root, attachToRoot, null);
    }
}
