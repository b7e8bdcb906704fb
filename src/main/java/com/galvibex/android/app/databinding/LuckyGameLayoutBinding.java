/*
 * Holds the wheel and scratcher views of lucky_game_layout as final fields and offers inflate to
 * create the layout and its binding in one call. The constructor takes the component as a plain
 * Object and passes a local field count of zero, so no observable fields are watched.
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
import com.galvibex.android.app.view.lucky_game.lucky_wheel.LuckyWheelView;
import com.galvibex.android.app.view.lucky_game.scratcher.ScratcherView;

/**
 * Base binding of lucky_game_layout: the wheel and the scratcher LuckyGameView switches between.
 */
public abstract class LuckyGameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LuckyWheelView luckyWheel;
    @NonNull
    public final ScratcherView scratcher;

    protected LuckyGameLayoutBinding(Object _bindingComponent, View _root, LuckyWheelView luckyWheel, ScratcherView scratcher) {
        super(_bindingComponent, _root, 0);
        this.luckyWheel = luckyWheel;
        this.scratcher = scratcher;
    }

    /**
     * Passes no binding component. attachToRoot controls whether the result is added to root.
     */
    @NonNull
    public static LuckyGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LuckyGameLayoutBinding>inflateInternal(inflater, R.layout.lucky_game_layout, root, attachToRoot, null);
    }
}
