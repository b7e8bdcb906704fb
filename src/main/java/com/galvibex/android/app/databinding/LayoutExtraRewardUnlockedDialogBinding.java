/*
 * Abstract binding for the extra-reward-unlocked dialog. It holds ten views as final fields: the
 * root frame, a ComposeView, three bezel images, a Lottie animation, a reward box, rewarded-video
 * buttons, a Konfetti view and a user balance bar. The constructor assigns each one once from
 * views that a subclass has already found. The constructor takes the root frame first, while the
 * fields are in a different order, so arguments must be passed by position as the constructor
 * lists them.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class LayoutExtraRewardUnlockedDialogBinding extends ViewDataBinding {
    /**
     * 0, the value given to the base constructor as its count of observable fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ComposeView drawCompose;
    /**
     * image1, image2 and image3 are three separate BezelImageView slots; none of them is optional.
     */
    @NonNull
    public final BezelImageView image1;
    @NonNull
    public final BezelImageView image2;
    @NonNull
    public final BezelImageView image3;
    /**
     * The Lottie animation view.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RewardBoxView rewardBox;
    @NonNull
    public final RewardedVideoButtonsView rewardedVideoButtons;
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * The Konfetti view from the nl.dionsegijn library.
     */
    @NonNull
    public final KonfettiView viewKonfetti;
    @NonNull
    public final UserBalanceActionBar viewUserBalance;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutExtraRewardUnlockedDialogBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout rootFrame
        , ComposeView drawCompose
        , BezelImageView image1
        , BezelImageView image2
        , BezelImageView image3
        , LottieAnimationView lottieView
        , RewardBoxView rewardBox
        , RewardedVideoButtonsView rewardedVideoButtons
        , KonfettiView viewKonfetti
        , UserBalanceActionBar viewUserBalance
        ) {
        // Next, each parameter is copied to the field of the same name; the order in which they
        // are assigned does not matter.
        super((Object) _bindingComponent, _root, 0);
        this.drawCompose = drawCompose;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.lottieView = lottieView;
        this.rewardBox = rewardBox;
        this.rewardedVideoButtons = rewardedVideoButtons;
        this.rootFrame = rootFrame;
        this.viewKonfetti = viewKonfetti;
        this.viewUserBalance = viewUserBalance;
    }

}
