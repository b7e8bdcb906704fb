/*
 * Holds typed references to the views of the manual contest info row: two LinearLayouts
 * (notEnteredLayout and enteredLayout), three TextViews and two ImageViews. The constructor takes
 * them in alphabetical field order and assigns each once. Zero observed fields are passed to the
 * base class, as LOCAL_FIELD_COUNT states.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewManualContestInfoRowBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView description1;
    @NonNull
    public final ImageView enterTokenIcon;
    @NonNull
    public final LinearLayout enteredLayout;
    @NonNull
    public final TextView enteredTickets;
    @NonNull
    public final TextView enteredTicketsDoubleDot;
    @NonNull
    public final ImageView enteredTicketsIcon;
    @NonNull
    public final LinearLayout notEnteredLayout;

    public ViewManualContestInfoRowBinding(DataBindingComponent component, View view
        , TextView description1, ImageView enterTokenIcon, LinearLayout enteredLayout
        , TextView enteredTickets, TextView enteredTicketsDoubleDot, ImageView enteredTicketsIcon
        , LinearLayout notEnteredLayout
    ) {
        super((Object) component, view, 0);
        this.description1 = description1;
        this.enterTokenIcon = enterTokenIcon;
        this.enteredLayout = enteredLayout;
        this.enteredTickets = enteredTickets;
        this.enteredTicketsDoubleDot = enteredTicketsDoubleDot;
        this.enteredTicketsIcon = enteredTicketsIcon;
        this.notEnteredLayout = notEnteredLayout;
    }
}
