/*
 * Exposes the nine views of the level-reward claim dialog as final fields and inflates the layout
 * through the data binding library. Calling code reads the fields after inflate returns. The class
 * itself sets no text and attaches no listeners, so every visible change comes from outside.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.LuckyMultiplierView;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding of fragment_dialog_claim_level_reward (the level-reward claim dialog), with the views its
 * Impl hands over, in the Impl's order. No observable fields are watched.
 */
public abstract class FragmentDialogClaimLevelRewardBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ButtonView doubleRewardBtn;
    @NonNull
    public final LinearLayout doubleRewardLayout;
    @NonNull
    public final TextView justClaim;
    @NonNull
    public final LuckyMultiplierView luckyMultiplierView;
    @NonNull
    public final TextView ticketsBalance;
    @NonNull
    public final LinearLayout ticketsTooltip;
    @NonNull
    public final TextView ticketsTooltipText;
    @NonNull
    public final TextView title;

    /**
     * The component arrives as Object and goes straight to the superclass constructor. justClaim,
     * ticketsBalance, ticketsTooltipText and title are all TextView, and both layouts are
     * LinearLayout, so an argument mix-up among them compiles silently.
     */
    protected FragmentDialogClaimLevelRewardBinding(Object _bindingComponent, View _root
        , ComposeView composeView, ButtonView doubleRewardBtn, LinearLayout doubleRewardLayout
        , TextView justClaim, LuckyMultiplierView luckyMultiplierView, TextView ticketsBalance
        , LinearLayout ticketsTooltip, TextView ticketsTooltipText, TextView title) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.doubleRewardBtn = doubleRewardBtn;
        this.doubleRewardLayout = doubleRewardLayout;
        this.justClaim = justClaim;
        this.luckyMultiplierView = luckyMultiplierView;
        this.ticketsBalance = ticketsBalance;
        this.ticketsTooltip = ticketsTooltip;
        this.ticketsTooltipText = ticketsTooltipText;
        this.title = title;
    }

    /**
     * The layout id is reached through the fully qualified R class because R is not imported here.
     * The trailing null means no binding component is used. A non-null root with attachToRoot
     * false only lends layout parameters.
     */
    @NonNull
    public static FragmentDialogClaimLevelRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDialogClaimLevelRewardBinding>inflateInternal(inflater,
                com.galvibex.android.app.R.layout.fragment_dialog_claim_level_reward, root, attachToRoot, null);
    }
}
