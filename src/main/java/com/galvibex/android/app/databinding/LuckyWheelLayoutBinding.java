/*
 * Exposes the four views of lucky_wheel_layout (a PielView and three ImageViews) as final fields,
 * along with an inflate helper that returns this binding. The constructor's parameter order is
 * overlay, pie, pointer, foreground. That differs from the slot order in the implementation's id
 * table, so the caller must reorder the mapped views when passing them.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.lucky_game.lucky_wheel.PielView;

/**
 * Base binding of lucky_wheel_layout: the turning pie, the pointer, the wheel's foreground ring
 * and the Christmas overlay.
 */
public abstract class LuckyWheelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView christmasOverlay;
    @NonNull
    public final PielView pielView;
    @NonNull
    public final ImageView pointer;
    @NonNull
    public final ImageView wheelForeground;

    /**
     * Each view is assigned once. No observable fields are tracked, because the local field count
     * is zero.
     */
    protected LuckyWheelLayoutBinding(Object _bindingComponent, View _root, ImageView christmasOverlay, PielView pielView, ImageView pointer, ImageView wheelForeground) {
        super(_bindingComponent, _root, 0);
        this.christmasOverlay = christmasOverlay;
        this.pielView = pielView;
        this.pointer = pointer;
        this.wheelForeground = wheelForeground;
    }

    @NonNull
    public static LuckyWheelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LuckyWheelLayoutBinding>inflateInternal(inflater, R.layout.lucky_wheel_layout, root, attachToRoot, null);
    }
}
