package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the instant money raffle row (layout adapter_row_new_raffle): its image, name, prize,
 * the user's stamps, the stamp just taken and the button that takes one.
 */
public abstract class AdapterRowNewRaffleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView prize;
    @NonNull
    public final TextView stampsCount;
    @NonNull
    public final TextView stamp;
    @NonNull
    public final Button getStampBtn;

    protected AdapterRowNewRaffleBinding(DataBindingComponent _bindingComponent, View _root, ImageView image,
            TextView name, TextView prize, TextView stampsCount, TextView stamp, Button getStampBtn) {
        super((Object) _bindingComponent, _root, 0);
        this.image = image;
        this.name = name;
        this.prize = prize;
        this.stampsCount = stampsCount;
        this.stamp = stamp;
        this.getStampBtn = getStampBtn;
    }
}
