/*
 * Declares the wheel-of-fortune screen's binding: thirty-two final view fields filled once by the
 * constructor, a bindable WofFragment variable, and static inflate helpers that build the concrete
 * binding from R.layout.fragment_wof. A caller inflates first and then calls setFragment;
 * getFragment returns whatever the fragment field holds, which is null until something assigns it.
 * Among the views are the wheel's layout and ComposeView, a tile on each side of the current game,
 * three status groups (notEnoughToSpin, nextSpinAvailable, wofLocked), a reward card, and the
 * balance bar, loader and confetti animation.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.WofFragment;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.lucky_game.LuckyGameView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;

/**
 * Base binding of fragment_wof (the wheel-of-fortune screen): the views FragmentWofBindingImpl
 * hands in by slot, and the bindable fragment.
 */
public abstract class FragmentWofBinding extends ViewDataBinding {
    /**
     * Each field is final and set once from the constructor parameter in the same position, so a
     * view swapped in the hierarchy later is not reflected here.
     */
    @NonNull public final ImageView backgroundView;
    @NonNull public final LottieAnimationView confettiView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final ButtonView continueButton;
    @NonNull public final NewFingerAnimationView fingerAnimation;
    @NonNull public final LoadingView loadingView;
    @NonNull public final LuckyGameView luckyGame;
    @NonNull public final FrameLayout nextLuckyGame;
    @NonNull public final TextView nextLuckyGameBadge;
    @NonNull public final ImageView nextLuckyGameImage;
    @NonNull public final LinearLayout nextSpinAvailableLayout;
    @NonNull public final TextView nextSpinAvailableText;
    /**
     * There are two ComposeView fields, noLuckyGamesComposeView and wofComposeView. Each sits
     * beside an ordinary view group of its own area: noLuckyGamesLayout and wheelLayout.
     */
    @NonNull public final ComposeView noLuckyGamesComposeView;
    @NonNull public final FrameLayout noLuckyGamesLayout;
    @NonNull public final ImageView notEnoughToSpinIcon;
    @NonNull public final LinearLayout notEnoughToSpinLayout;
    @NonNull public final TextView notEnoughToSpinText;
    /**
     * previousLuckyGame and nextLuckyGame mirror each other. Each is a FrameLayout with its own
     * badge TextView and image ImageView, six fields in all.
     */
    @NonNull public final FrameLayout previousLuckyGame;
    @NonNull public final TextView previousLuckyGameBadge;
    @NonNull public final ImageView previousLuckyGameImage;
    @NonNull public final ImageView rewardIcon;
    @NonNull public final CardView rewardLayout;
    @NonNull public final TextView rewardText;
    /**
     * rootLayout and rootView are separate FrameLayout fields; which view each holds is decided by
     * the argument the subclass passes, not by the names.
     */
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final FrameLayout rootView;
    /**
     * spinButton, continueButton and wofLocked are the three ButtonView fields.
     */
    @NonNull public final ButtonView spinButton;
    @NonNull public final UserBalanceActionBar userBalanceView;
    @NonNull public final FrameLayout wheelLayout;
    @NonNull public final ComposeView wofComposeView;
    @NonNull public final ButtonView wofLocked;
    @NonNull public final LinearLayout wofLockedLayout;
    @NonNull public final TextView wofLockedText;

    /**
     * Protected, so only this class and subclasses write it directly; outside code goes through
     * setFragment and getFragment.
     */
    @Bindable
    protected WofFragment fragment;

    protected FragmentWofBinding(Object _bindingComponent, View _root, ImageView backgroundView,
            LottieAnimationView confettiView, LinearLayout contentLayout, ButtonView continueButton,
            NewFingerAnimationView fingerAnimation, LoadingView loadingView, LuckyGameView luckyGame,
            FrameLayout nextLuckyGame, TextView nextLuckyGameBadge, ImageView nextLuckyGameImage,
            LinearLayout nextSpinAvailableLayout, TextView nextSpinAvailableText,
            ComposeView noLuckyGamesComposeView, FrameLayout noLuckyGamesLayout, ImageView notEnoughToSpinIcon,
            LinearLayout notEnoughToSpinLayout, TextView notEnoughToSpinText, FrameLayout previousLuckyGame,
            TextView previousLuckyGameBadge, ImageView previousLuckyGameImage, ImageView rewardIcon,
            CardView rewardLayout, TextView rewardText, FrameLayout rootLayout, FrameLayout rootView,
            ButtonView spinButton, UserBalanceActionBar userBalanceView, FrameLayout wheelLayout,
            ComposeView wofComposeView, ButtonView wofLocked, LinearLayout wofLockedLayout, TextView wofLockedText) {
        // The zero tells ViewDataBinding that this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.backgroundView = backgroundView;
        this.confettiView = confettiView;
        this.contentLayout = contentLayout;
        this.continueButton = continueButton;
        this.fingerAnimation = fingerAnimation;
        this.loadingView = loadingView;
        this.luckyGame = luckyGame;
        this.nextLuckyGame = nextLuckyGame;
        this.nextLuckyGameBadge = nextLuckyGameBadge;
        this.nextLuckyGameImage = nextLuckyGameImage;
        this.nextSpinAvailableLayout = nextSpinAvailableLayout;
        this.nextSpinAvailableText = nextSpinAvailableText;
        this.noLuckyGamesComposeView = noLuckyGamesComposeView;
        this.noLuckyGamesLayout = noLuckyGamesLayout;
        this.notEnoughToSpinIcon = notEnoughToSpinIcon;
        this.notEnoughToSpinLayout = notEnoughToSpinLayout;
        this.notEnoughToSpinText = notEnoughToSpinText;
        this.previousLuckyGame = previousLuckyGame;
        this.previousLuckyGameBadge = previousLuckyGameBadge;
        this.previousLuckyGameImage = previousLuckyGameImage;
        this.rewardIcon = rewardIcon;
        this.rewardLayout = rewardLayout;
        this.rewardText = rewardText;
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.spinButton = spinButton;
        this.userBalanceView = userBalanceView;
        this.wheelLayout = wheelLayout;
        this.wofComposeView = wofComposeView;
        this.wofLocked = wofLocked;
        this.wofLockedLayout = wofLockedLayout;
        this.wofLockedText = wofLockedText;
    }

    /**
     * Abstract, so each concrete binding decides how the fragment is stored and when views are
     * refreshed. The annotation allows null.
     */
    public abstract void setFragment(@Nullable WofFragment fragment);

    @Nullable
    public WofFragment getFragment() {
        return fragment;
    }

    @NonNull
    public static FragmentWofBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.fragment_wof and returns the binding created for it,
        // typed as this class; the final null passes no binding component. With attachToRoot true
        // and a non-null root, the view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentWofBinding>inflateInternal(inflater, R.layout.fragment_wof, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentWofBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a parent, and it is
        // left unattached for the caller to place.
        return inflate(inflater, null, false);
    }
}
