/*
 * Holds references to the team-earnings screen's views as final fields, including the reward box,
 * the rewarded-video buttons, a Lottie animation, and the overlay and loading layers. A subclass
 * supplies the views through the constructor, which only stores them, and the zero local field
 * count means the base class observes no data fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class FragmentTeamEarningsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RewardBoxView rewardBox;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final UserBalanceActionBar userBalanceView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RewardedVideoButtonsView rewardedVideoButtons;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final LoadingView loadingView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order (rootLayout first, userBalanceView last) differs from the field order;
     * positional callers must follow this signature because some parameters share a type, such as
     * the two FrameLayouts.
     */
    public FragmentTeamEarningsBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout rootLayout
        , View separator
        , FrameLayout contentLayout
        , LoadingView loadingView
        , LottieAnimationView lottieView
        , FrameLayout overlayLayout
        , RewardBoxView rewardBox
        , RewardedVideoButtonsView rewardedVideoButtons
        , UserBalanceActionBar userBalanceView
        ) {
        // Zero local fields, so no observable data is tracked.
        super((Object) _bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.rewardBox = rewardBox;
        this.rootLayout = rootLayout;
        this.userBalanceView = userBalanceView;
        this.separator = separator;
        this.lottieView = lottieView;
        this.rewardedVideoButtons = rewardedVideoButtons;
        this.overlayLayout = overlayLayout;
        this.loadingView = loadingView;
    }
}
