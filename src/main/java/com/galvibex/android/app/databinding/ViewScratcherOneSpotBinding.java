/*
 * Holds the container, image and text views of a scratcher spot, plus a bindable reward that the
 * subclass pushes into the image and text. The constructor stores the three views and passes zero
 * observed fields to ViewDataBinding.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.model.luckyGame.LuckyGameReward;

public abstract class ViewScratcherOneSpotBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * The shown subclass writes this through setReward, which also sets a dirty bit and notifies
     * property id 2.
     */
    @Bindable
    public LuckyGameReward mReward;

    public ViewScratcherOneSpotBinding(View root_, ImageView image, LinearLayout container, TextView text, @Nullable DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root_, 0);
        this.container = container;
        this.image = image;
        this.text = text;
    }

    public abstract void setReward(@Nullable LuckyGameReward reward);

}
