/*
 * Holds, as final fields, the nine views of the referral reward dialog. A generated subclass finds
 * them in the inflated layout and passes them to the constructor in one fixed order. No observable
 * fields are tracked and no variables are declared, so the dialog's code sets text, images and
 * animations on these views itself.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * The referral reward dialog's views under the names ReferralRewardDialogFragment reads them by
 * (welcomeText is the layout's title, congratsText its description, referralRewardText its reward,
 * ticketsView its viewUserBalances). No variables.
 */
public abstract class FragmentReferralRewardBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and never reassigned. The position of each
     * constructor parameter, not the field names, decides which view lands in which field.
     */
    @NonNull public final BezelImageView avatar;
    @NonNull public final TextView claimBtn;
    @NonNull public final TextView congratsText;
    @NonNull public final LottieAnimationView lottieViewBattleSuccessTickets;
    @NonNull public final TextView referralRewardText;
    @NonNull public final ImageView ticketReferralRewardImage;
    @NonNull public final TextView welcomeText;
    @NonNull public final KonfettiView viewKonfetti;
    @NonNull public final UserBalanceActionBar ticketsView;

    protected FragmentReferralRewardBinding(DataBindingComponent bindingComponent, View root, BezelImageView avatar,
            TextView claimBtn, TextView congratsText, LottieAnimationView lottieViewBattleSuccessTickets,
            TextView referralRewardText, ImageView ticketReferralRewardImage, TextView welcomeText,
            KonfettiView viewKonfetti, UserBalanceActionBar ticketsView) {
        // The third argument is the number of observable fields the binding tracks; zero means no
        // change listeners are registered. The cast selects the ViewDataBinding constructor that
        // takes Object.
        super((Object) bindingComponent, root, 0);
        this.avatar = avatar;
        this.claimBtn = claimBtn;
        this.congratsText = congratsText;
        this.lottieViewBattleSuccessTickets = lottieViewBattleSuccessTickets;
        this.referralRewardText = referralRewardText;
        this.ticketReferralRewardImage = ticketReferralRewardImage;
        this.welcomeText = welcomeText;
        this.viewKonfetti = viewKonfetti;
        this.ticketsView = ticketsView;
    }
}
