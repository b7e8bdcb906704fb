/*
 * Holds references to the quest-completed dialog's views as final fields. These mix classic views
 * with a ComposeView, a Lottie animation view, two BezelImageViews for the avatar and game image,
 * and the reward box and rewarded-video buttons. A subclass passes the views to the constructor,
 * which stores each one and tells the base class there are no observed local fields, so no field
 * change schedules a rebind.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class LayoutQuestCompletedGameDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final BezelImageView gameImage;
    @NonNull
    public final TextView description;
    @NonNull
    public final BezelImageView avatar;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final FrameLayout rewardContainer;
    @NonNull
    public final UserBalanceActionBar userBalanceView;
    @NonNull
    public final RewardBoxView rewardBox;
    @NonNull
    public final TextView title;
    @NonNull
    public final RewardedVideoButtonsView rewardedVideoButtons;
    /**
     * A ComposeView hosts Jetpack Compose content inside this view hierarchy; its content must be
     * set through the view itself, because the binding assigns nothing to it.
     */
    @NonNull
    public final ComposeView composeView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Fourteen views follow the component and root; FrameLayout appears four times and
     * BezelImageView twice, so swapping same-typed arguments compiles but wires the wrong view.
     */
    public LayoutQuestCompletedGameDialogBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout rootLayout
        , ComposeView composeView
        , FrameLayout contentLayout
        , FrameLayout overlayLayout
        , LottieAnimationView lottieView
        , BezelImageView avatar
        , FrameLayout rewardContainer
        , LinearLayout buttonsLayout
        , BezelImageView gameImage
        , RewardBoxView rewardBox
        , RewardedVideoButtonsView rewardedVideoButtons
        , TextView title
        , TextView description
        , UserBalanceActionBar userBalanceView
        ) {
        // Zero local fields, so the base class sizes its observer array to zero.
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.lottieView = lottieView;
        this.avatar = avatar;
        this.rewardContainer = rewardContainer;
        this.buttonsLayout = buttonsLayout;
        this.gameImage = gameImage;
        this.rewardBox = rewardBox;
        this.rewardedVideoButtons = rewardedVideoButtons;
        this.title = title;
        this.description = description;
        this.userBalanceView = userBalanceView;
    }
}
