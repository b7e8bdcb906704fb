/*
 * Holds typed references to the views of the lotto list sheet: root, header and footer frames, a
 * title and subtitle, five finger animations, close and info icons, a loading view, an items list,
 * confirm and action buttons, three ticket layouts and a balance bar. There are no inflate methods
 * or variables, so a subclass must provide every view through the positional constructor, which
 * only stores them.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;

public abstract class BottomSheetLottoListBinding extends ViewDataBinding {
    /**
     * Zero observable fields, which matches the 0 passed to the superclass.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    /**
     * fingerAnimation1 to fingerAnimation5 share one type. Only their constructor positions tell
     * them apart.
     */
    @NonNull
    public final NewFingerAnimationView fingerAnimation1;
    @NonNull
    public final NewFingerAnimationView fingerAnimation2;
    @NonNull
    public final NewFingerAnimationView fingerAnimation3;
    @NonNull
    public final NewFingerAnimationView fingerAnimation4;
    @NonNull
    public final NewFingerAnimationView fingerAnimation5;
    /**
     * closeIcon and infoIcon are both ImageViews, so swapping their arguments compiles but
     * attaches each handle to the other view.
     */
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView itemsList;
    /**
     * confirmButton and actionButton are both ButtonViews and are not adjacent in the parameter
     * list: the footer and the three ticket layouts sit between them.
     */
    @NonNull
    public final ButtonView confirmButton;
    @NonNull
    public final FrameLayout footerLayout;
    /**
     * ticketLayout1 to ticketLayout3 are consecutive LinearLayout parameters, and so is
     * headerLayout earlier, so the order must be kept.
     */
    @NonNull
    public final LinearLayout ticketLayout1;
    @NonNull
    public final LinearLayout ticketLayout2;
    @NonNull
    public final LinearLayout ticketLayout3;
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final UserBalanceActionBar userBalanceBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters follow the field declaration order. A new view needs a field, a parameter in the
     * same position and an assignment, and every subclass call must change with it.
     */
    public BottomSheetLottoListBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout rootLayout, LinearLayout headerLayout, TextView titleText,
            NewFingerAnimationView fingerAnimation1, NewFingerAnimationView fingerAnimation2,
            NewFingerAnimationView fingerAnimation3, NewFingerAnimationView fingerAnimation4,
            NewFingerAnimationView fingerAnimation5, ImageView closeIcon, ImageView infoIcon,
            LoadingView loadingView, RecyclerView itemsList, ButtonView confirmButton,
            FrameLayout footerLayout, LinearLayout ticketLayout1, LinearLayout ticketLayout2,
            LinearLayout ticketLayout3, ButtonView actionButton, TextView subtitleText,
            UserBalanceActionBar userBalanceBar) {
        // Passes the component cast to Object, the root and a local field count of 0.
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.fingerAnimation1 = fingerAnimation1;
        this.fingerAnimation2 = fingerAnimation2;
        this.fingerAnimation3 = fingerAnimation3;
        this.fingerAnimation4 = fingerAnimation4;
        this.fingerAnimation5 = fingerAnimation5;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.loadingView = loadingView;
        this.itemsList = itemsList;
        this.confirmButton = confirmButton;
        this.footerLayout = footerLayout;
        this.ticketLayout1 = ticketLayout1;
        this.ticketLayout2 = ticketLayout2;
        this.ticketLayout3 = ticketLayout3;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.userBalanceBar = userBalanceBar;
    }
}
