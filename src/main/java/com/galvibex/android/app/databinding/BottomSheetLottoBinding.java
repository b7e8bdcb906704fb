/*
 * Holds typed references to the views of the lotto sheet layout. These include buy, play and
 * quick-pick buttons, two finger animations, a numbers list, a loading view, twelve number views
 * in two runs of six, price, fee and total texts, and a balance bar. There are no inflate methods
 * or settable variables here; a subclass must supply every view through the single constructor,
 * which only stores them. The positional constructor is therefore the one contract a subclass must
 * keep in step.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.LottoNumberView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;

public abstract class BottomSheetLottoBinding extends ViewDataBinding {
    /**
     * Zero observable fields, which matches the literal 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ButtonView buyButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ButtonView playButton;
    /**
     * Two finger animation views of the same type. Their order in the constructor decides which is
     * which.
     */
    @NonNull
    public final NewFingerAnimationView fingerAnimation1;
    @NonNull
    public final NewFingerAnimationView fingerAnimation2;
    @NonNull
    public final LinearLayout ticketsLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RecyclerView numbersList;
    @NonNull
    public final LoadingView loadingView;
    /**
     * lottoNumber1 to lottoNumber6 are not adjacent in the constructor: subtitleText sits between
     * lottoNumber1 and lottoNumber2.
     */
    @NonNull
    public final LottoNumberView lottoNumber1;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LottoNumberView lottoNumber2;
    @NonNull
    public final LottoNumberView lottoNumber3;
    @NonNull
    public final LottoNumberView lottoNumber4;
    @NonNull
    public final LottoNumberView lottoNumber5;
    @NonNull
    public final LottoNumberView lottoNumber6;
    @NonNull
    public final LinearLayout cashLayout;
    @NonNull
    public final ButtonView quickPickButton;
    @NonNull
    public final LinearLayout ballsLayout;
    @NonNull
    public final LinearLayout drawLayout;
    /**
     * lottoNumber7 to lottoNumber12 form a second run of six that comes after drawLayout in the
     * parameter list.
     */
    @NonNull
    public final LottoNumberView lottoNumber7;
    @NonNull
    public final LottoNumberView lottoNumber8;
    @NonNull
    public final LottoNumberView lottoNumber9;
    @NonNull
    public final LottoNumberView lottoNumber10;
    @NonNull
    public final LottoNumberView lottoNumber11;
    @NonNull
    public final LottoNumberView lottoNumber12;
    @NonNull
    public final LinearLayout prizeLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * priceText, feeText and totalText are all plain TextViews separated only by footerLayout, so
     * the positional order alone keeps them apart.
     */
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final TextView totalText;
    /**
     * The balance bar is the last parameter.
     */
    @NonNull
    public final UserBalanceActionBar userBalanceBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters follow the field declaration order exactly. Adding a view means adding a field, a
     * parameter in the matching position and an assignment, and every subclass call must then pass
     * the new argument.
     */
    public BottomSheetLottoBinding(DataBindingComponent _bindingComponent, View _root,
            ButtonView buyButton, FrameLayout contentFrame, FrameLayout bottomFrame, ButtonView playButton,
            NewFingerAnimationView fingerAnimation1, NewFingerAnimationView fingerAnimation2,
            LinearLayout ticketsLayout, ImageView logoImage, TextView titleText, ImageView arrowImage,
            RecyclerView numbersList, LoadingView loadingView, LottoNumberView lottoNumber1, TextView subtitleText,
            LottoNumberView lottoNumber2, LottoNumberView lottoNumber3, LottoNumberView lottoNumber4,
            LottoNumberView lottoNumber5, LottoNumberView lottoNumber6, LinearLayout cashLayout,
            ButtonView quickPickButton, LinearLayout ballsLayout, LinearLayout drawLayout,
            LottoNumberView lottoNumber7, LottoNumberView lottoNumber8, LottoNumberView lottoNumber9,
            LottoNumberView lottoNumber10, LottoNumberView lottoNumber11, LottoNumberView lottoNumber12,
            LinearLayout prizeLayout, NestedScrollView scrollView, LinearLayout infoLayout, TextView priceText,
            TextView feeText, FrameLayout footerLayout, TextView totalText, UserBalanceActionBar userBalanceBar) {
        // Passes the component cast to Object, the root and a local field count of 0.
        super((Object) _bindingComponent, _root, 0);
        this.buyButton = buyButton;
        this.contentFrame = contentFrame;
        this.bottomFrame = bottomFrame;
        this.playButton = playButton;
        this.fingerAnimation1 = fingerAnimation1;
        this.fingerAnimation2 = fingerAnimation2;
        this.ticketsLayout = ticketsLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.numbersList = numbersList;
        this.loadingView = loadingView;
        this.lottoNumber1 = lottoNumber1;
        this.subtitleText = subtitleText;
        this.lottoNumber2 = lottoNumber2;
        this.lottoNumber3 = lottoNumber3;
        this.lottoNumber4 = lottoNumber4;
        this.lottoNumber5 = lottoNumber5;
        this.lottoNumber6 = lottoNumber6;
        this.cashLayout = cashLayout;
        this.quickPickButton = quickPickButton;
        this.ballsLayout = ballsLayout;
        this.drawLayout = drawLayout;
        this.lottoNumber7 = lottoNumber7;
        this.lottoNumber8 = lottoNumber8;
        this.lottoNumber9 = lottoNumber9;
        this.lottoNumber10 = lottoNumber10;
        this.lottoNumber11 = lottoNumber11;
        this.lottoNumber12 = lottoNumber12;
        this.prizeLayout = prizeLayout;
        this.scrollView = scrollView;
        this.infoLayout = infoLayout;
        this.priceText = priceText;
        this.feeText = feeText;
        this.footerLayout = footerLayout;
        this.totalText = totalText;
        this.userBalanceBar = userBalanceBar;
    }
}
