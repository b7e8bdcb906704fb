/*
 * Gives typed access to the mini-mission play-screen views (the game image, name, reward text and
 * mission layout) by storing them in final fields when constructed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMiniMissionPlayScreenBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final LinearLayout miniMissionLayout;
    @NonNull
    public final ImageView gameImage;
    @NonNull
    public final TextView reward;
    @NonNull
    public final TextView gameName;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Unlike the other bindings here, the root comes first and the binding component last; the
     * super call still passes them in the base class's order.
     */
    public LayoutMiniMissionPlayScreenBinding(View _root
        , ImageView gameImage
        , LinearLayout miniMissionLayout
        , TextView reward
        , TextView gameName
        , DataBindingComponent _bindingComponent
        ) {
        super((Object) _bindingComponent, _root, 0);
        this.gameImage = gameImage;
        this.reward = reward;
        this.miniMissionLayout = miniMissionLayout;
        this.gameName = gameName;
    }
}
