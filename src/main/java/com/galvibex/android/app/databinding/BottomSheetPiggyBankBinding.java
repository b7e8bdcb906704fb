/*
 * Holds the piggy bank sheet's 21 views as final fields, each set once by the constructor. There
 * are no variables, so every view is driven from code that reads these fields. Both inflate forms
 * end in inflateInternal with the sheet's layout and no binding component. The one-argument form
 * uses no parent and does not attach.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;
import com.galvibex.android.app.view.piggy_bank.PiggyBankProgressView;

/**
 * Base binding of bottom_sheet_piggy_bank (the piggy bank sheet): the balance bar, the pig with its
 * two halves and glows, the progress of the bank, the close and smash buttons, the coins' Lottie
 * view and the loading view.
 */
public abstract class BottomSheetPiggyBankBinding extends ViewDataBinding {
    @NonNull public final UserBalanceActionBar actionBar;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final FrameLayout pileOfTickets;
    @NonNull public final ButtonView closeBtn;
    @NonNull public final TextView description;
    /**
     * One of two NewFingerAnimationView fields; the other is smashFingerAnimationView, and each is
     * a separate view.
     */
    @NonNull public final NewFingerAnimationView fingerAnimationView;
    /**
     * rightPart and leftPart are separate frames; this binding only holds them and does not move
     * either.
     */
    @NonNull public final FrameLayout rightPart;
    /**
     * Three glow images, glow, glow1 and glow2, each a distinct ImageView.
     */
    @NonNull public final ImageView glow;
    @NonNull public final ImageView glow1;
    @NonNull public final ImageView glow2;
    @NonNull public final LoadingView loadingView;
    /**
     * A LottieAnimationView from the Lottie library; its animation is loaded and played by code
     * outside this binding.
     */
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final FrameLayout leftPart;
    @NonNull public final ImageView pigView;
    @NonNull public final PiggyBankProgressView progressOfPiggyBankView;
    /**
     * title is an ImageView, so the sheet's title is shown as an image rather than as text.
     */
    @NonNull public final ImageView title;
    @NonNull public final NewFingerAnimationView smashFingerAnimationView;
    @NonNull public final ButtonView smashItBtn;
    @NonNull public final LinearLayout contentView;
    @NonNull public final TextView infoText;
    @NonNull public final ImageView reachedBadge;

    /**
     * The binding component is typed Object here rather than DataBindingComponent and goes
     * straight to the super constructor, which takes an Object.
     */
    protected BottomSheetPiggyBankBinding(Object _bindingComponent, View _root, UserBalanceActionBar actionBar, LinearLayout bottomLayout, FrameLayout pileOfTickets, ButtonView closeBtn, TextView description, NewFingerAnimationView fingerAnimationView, FrameLayout rightPart, ImageView glow, ImageView glow1, ImageView glow2, LoadingView loadingView, LottieAnimationView lottieView, FrameLayout leftPart, ImageView pigView, PiggyBankProgressView progressOfPiggyBankView, ImageView title, NewFingerAnimationView smashFingerAnimationView, ButtonView smashItBtn, LinearLayout contentView, TextView infoText, ImageView reachedBadge) {
        // Zero observed local fields, since no variables are declared.
        super(_bindingComponent, _root, 0);
        this.actionBar = actionBar;
        this.bottomLayout = bottomLayout;
        this.pileOfTickets = pileOfTickets;
        this.closeBtn = closeBtn;
        this.description = description;
        this.fingerAnimationView = fingerAnimationView;
        this.rightPart = rightPart;
        this.glow = glow;
        this.glow1 = glow1;
        this.glow2 = glow2;
        this.loadingView = loadingView;
        this.lottieView = lottieView;
        this.leftPart = leftPart;
        this.pigView = pigView;
        this.progressOfPiggyBankView = progressOfPiggyBankView;
        this.title = title;
        this.smashFingerAnimationView = smashFingerAnimationView;
        this.smashItBtn = smashItBtn;
        this.contentView = contentView;
        this.infoText = infoText;
        this.reachedBadge = reachedBadge;
    }

    @NonNull
    public static BottomSheetPiggyBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the caller places
        // the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPiggyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The final null means no binding component is used for this inflation.
        return ViewDataBinding.<BottomSheetPiggyBankBinding>inflateInternal(inflater, R.layout.bottom_sheet_piggy_bank, root, attachToRoot, null);
    }
}
