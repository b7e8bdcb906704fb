/*
 * Holds typed references to the views of the fragment_dialog_claim_draw layout and creates them
 * through the data binding library. inflate inflates the layout and returns the binding made for
 * it. The class is abstract, so a concrete subclass passes the found views to the protected
 * constructor, which stores each one once in a final field. Nothing here watches observable data,
 * so the views change only when calling code sets them directly.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DrawWinnersHeaderView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding of the draw result dialog: the winners' header, the user's own row (rank, avatar, reward)
 * and reward, the claim and close buttons and the balance bar.
 */
public abstract class FragmentDialogClaimDrawBinding extends ViewDataBinding {
    @NonNull public final BezelImageView avatar;
    @NonNull public final ButtonView claimBtn;
    @NonNull public final ButtonView closeBtn;
    @NonNull public final View divider;
    @NonNull public final DrawWinnersHeaderView headerView;
    @NonNull public final LinearLayout myLayout;
    @NonNull public final TextView myReward;
    @NonNull public final ImageView myRewardIcon;
    @NonNull public final LinearLayout myRewardLayout;
    @NonNull public final LinearLayout noRewardLayout;
    @NonNull public final TextView rank;
    @NonNull public final TextView reward;
    @NonNull public final ImageView rewardIcon;
    @NonNull public final UserBalanceActionBar userBalanceView;

    /**
     * Arguments are matched by position, not by name. myReward, rank and reward are all TextView,
     * and three parameters are LinearLayout, so swapping two of them in the caller still compiles
     * but binds the wrong views.
     */
    protected FragmentDialogClaimDrawBinding(DataBindingComponent bindingComponent, View root, BezelImageView avatar,
            ButtonView claimBtn, ButtonView closeBtn, View divider, DrawWinnersHeaderView headerView,
            LinearLayout myLayout, TextView myReward, ImageView myRewardIcon, LinearLayout myRewardLayout,
            LinearLayout noRewardLayout, TextView rank, TextView reward, ImageView rewardIcon,
            UserBalanceActionBar userBalanceView) {
        // The 0 tells ViewDataBinding there are no observable local fields to track. The cast to
        // Object selects the superclass constructor that takes the component as Object.
        super((Object) bindingComponent, root, 0);
        this.avatar = avatar;
        this.claimBtn = claimBtn;
        this.closeBtn = closeBtn;
        this.divider = divider;
        this.headerView = headerView;
        this.myLayout = myLayout;
        this.myReward = myReward;
        this.myRewardIcon = myRewardIcon;
        this.myRewardLayout = myRewardLayout;
        this.noRewardLayout = noRewardLayout;
        this.rank = rank;
        this.reward = reward;
        this.rewardIcon = rewardIcon;
        this.userBalanceView = userBalanceView;
    }

    /**
     * Passes no binding component. When root is non-null and attachToRoot is false, root only
     * supplies layout parameters. When attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentDialogClaimDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDialogClaimDrawBinding>inflateInternal(inflater, R.layout.fragment_dialog_claim_draw, root, attachToRoot, null);
    }
}
