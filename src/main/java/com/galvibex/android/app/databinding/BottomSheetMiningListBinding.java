/*
 * Declares the typed views of the mining list bottom sheet and inflates its layout through the
 * data binding helper. A generated subclass fills the nine fields from the view tree. Callers pick
 * one of two inflate overloads; the short one inflates with no parent and no attachment.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galvibex.android.app.R;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetMiningListBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FrameLayout actionBarLayout;

    @NonNull
    public final ButtonView closeButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout noMiningLayout;

    @NonNull
    public final FrameLayout noMiningLayoutBottom;

    @NonNull
    public final ButtonView notifyMeButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UserBalanceActionBar userBalanceActionBar;

    @NonNull
    public final LinearLayout weWillNotifyYouLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The argument order decides which view lands in which field, and the subclass passes its cast
     * slots in exactly this order.
     */
    public BottomSheetMiningListBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout actionBarLayout,
                                        ButtonView closeButton, LoadingView loadingView, LinearLayout noMiningLayout,
                                        FrameLayout noMiningLayoutBottom, ButtonView notifyMeButton, RecyclerView recyclerView,
                                        UserBalanceActionBar userBalanceActionBar, LinearLayout weWillNotifyYouLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.actionBarLayout = actionBarLayout;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.noMiningLayout = noMiningLayout;
        this.noMiningLayoutBottom = noMiningLayoutBottom;
        this.notifyMeButton = notifyMeButton;
        this.recyclerView = recyclerView;
        this.userBalanceActionBar = userBalanceActionBar;
        this.weWillNotifyYouLayout = weWillNotifyYouLayout;
    }

    @NonNull
    public static BottomSheetMiningListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the root view gets no layout
        // params from a parent and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetMiningListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. When root is non-null and attachToRoot is true,
        // LayoutInflater adds the inflated view to root.
        return ViewDataBinding.<BottomSheetMiningListBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_list, root, attachToRoot, null);
    }

}
