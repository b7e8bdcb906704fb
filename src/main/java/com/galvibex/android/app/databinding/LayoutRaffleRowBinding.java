/*
 * Exposes the eight views of a raffle row as final fields, each filled once by the constructor.
 * The order is fixed, and the implementation must follow it when it casts its mapped views. There
 * is no inflate method and no layout variable, so an instance can only come from a subclass.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of one raffle row (layout_raffle_row): the raffle's image, name and prize, the user's
 * stamps, the stamp button with its progress, and the full note shown once all stamps are taken.
 */
public abstract class LayoutRaffleRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgRaffle;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtReward;
    @NonNull
    public final LinearLayout layoutStamps;
    @NonNull
    public final RecyclerView stampsList;
    @NonNull
    public final LinearLayout layoutFull;
    @NonNull
    public final TextView stampButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameter order is image, name, reward, stamps layout, stamps list, full layout, stamp
     * button and progress bar. The implementation passes mapped slots 1 to 8 in that same order.
     */
    protected LayoutRaffleRowBinding(DataBindingComponent bindingComponent, View root, ImageView imgRaffle,
            TextView txtName, TextView txtReward, LinearLayout layoutStamps, RecyclerView stampsList,
            LinearLayout layoutFull, TextView stampButton, ProgressBar progressBar) {
        // Zero local fields: no observable is watched for this row.
        super((Object) bindingComponent, root, 0);
        this.imgRaffle = imgRaffle;
        this.txtName = txtName;
        this.txtReward = txtReward;
        this.layoutStamps = layoutStamps;
        this.stampsList = stampsList;
        this.layoutFull = layoutFull;
        this.stampButton = stampButton;
        this.progressBar = progressBar;
    }
}
