/*
 * Holds direct references to the claim-reward dialog's views, one final field per view id in
 * fragment_dialog_claim_reward, and inflates that layout. The static inflate methods hand the
 * layout to ViewDataBinding, which builds the concrete binding and passes the found views to this
 * constructor. Callers then reach the buttons, the Compose hosts and the reward rows through these
 * fields instead of looking them up. The binding declares no variables, so nothing is observed or
 * rebound after creation.
 */
package com.galvibex.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.core.ui.R;

/**
 * Base for the claim-reward dialog (fragment_dialog_claim_reward): its views by id, no variables.
 */
public abstract class FragmentDialogClaimRewardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView assetPackImage;
    @NonNull
    public final android.widget.ImageView backgroundView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView cashConfettiView;
    /**
     * Several of the buttons are ComposeView hosts rather than plain views. Their content has to
     * be set with setContent by whoever uses the binding, or they stay empty.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView claimAssetPackBtn;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView continueBtn;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView doubleRewardBtn;
    @NonNull
    public final android.widget.LinearLayout doubleRewardLayout;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView gemsForDoubleBtn;
    @NonNull
    public final android.widget.TextView inGameRewardAmount;
    @NonNull
    public final android.widget.LinearLayout inGameRewardLayout;
    @NonNull
    public final android.widget.TextView justClaim;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView justClaimBtn;
    @NonNull
    public final android.widget.FrameLayout questSetCompletionIcon;
    @NonNull
    public final android.widget.LinearLayout rewardsLayout;
    @NonNull
    public final android.widget.HorizontalScrollView rewardsScrollView;
    @NonNull
    public final android.widget.TextView skipBtn;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Each argument is stored in the field of the same name. Every parameter is declared non-null,
     * so the layout must contain each of these ids.
     */
    public FragmentDialogClaimRewardBinding(DataBindingComponent _bindingComponent, View _root, @NonNull android.widget.ImageView assetPackImage, @NonNull android.widget.ImageView backgroundView, @NonNull com.airbnb.lottie.LottieAnimationView cashConfettiView, @NonNull androidx.compose.ui.platform.ComposeView claimAssetPackBtn, @NonNull androidx.compose.ui.platform.ComposeView composeView, @NonNull androidx.compose.ui.platform.ComposeView continueBtn, @NonNull androidx.compose.ui.platform.ComposeView doubleRewardBtn, @NonNull android.widget.LinearLayout doubleRewardLayout, @NonNull androidx.compose.ui.platform.ComposeView gemsForDoubleBtn, @NonNull android.widget.TextView inGameRewardAmount, @NonNull android.widget.LinearLayout inGameRewardLayout, @NonNull android.widget.TextView justClaim, @NonNull androidx.compose.ui.platform.ComposeView justClaimBtn, @NonNull android.widget.FrameLayout questSetCompletionIcon, @NonNull android.widget.LinearLayout rewardsLayout, @NonNull android.widget.HorizontalScrollView rewardsScrollView, @NonNull android.widget.TextView skipBtn, @NonNull android.widget.TextView title) {
        // The last argument is the number of observable local fields the binding tracks. It is
        // zero because the layout binds no variables.
        super((Object) _bindingComponent, _root, 0);
        this.assetPackImage = assetPackImage;
        this.backgroundView = backgroundView;
        this.cashConfettiView = cashConfettiView;
        this.claimAssetPackBtn = claimAssetPackBtn;
        this.composeView = composeView;
        this.continueBtn = continueBtn;
        this.doubleRewardBtn = doubleRewardBtn;
        this.doubleRewardLayout = doubleRewardLayout;
        this.gemsForDoubleBtn = gemsForDoubleBtn;
        this.inGameRewardAmount = inGameRewardAmount;
        this.inGameRewardLayout = inGameRewardLayout;
        this.justClaim = justClaim;
        this.justClaimBtn = justClaimBtn;
        this.questSetCompletionIcon = questSetCompletionIcon;
        this.rewardsLayout = rewardsLayout;
        this.rewardsScrollView = rewardsScrollView;
        this.skipBtn = skipBtn;
        this.title = title;
    }

    /**
     * Inflates without a parent and without attaching, so no parent supplies layout params. The
     * caller has to place the returned root itself.
     */
    @NonNull
    public static FragmentDialogClaimRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogClaimRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // ViewDataBinding inflates the layout resource and collects the views by id. When
        // attachToRoot is true and root is given, the inflated layout is also added to root.
        return ViewDataBinding.<FragmentDialogClaimRewardBinding>inflateInternal(inflater, R.layout.fragment_dialog_claim_reward, root, attachToRoot, null);
    }
}
