/*
 * Declares the view handles for a mining bottom sheet and a way to inflate its layout. The handles
 * are seven InfoView rows, a content frame, a close button and a balance bar. The fields are
 * filled once by the constructor from views that a subclass locates, and they never change
 * afterward. No data variables are observed, so the base class gets a local field count of zero.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BottomSheetMiningWorksBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        // Zero observable fields, matching the 0 passed to the ViewDataBinding constructor.
        LOCAL_FIELD_COUNT = 0;
    }
    // views
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView activeFriendsView;
    @NonNull
    public final com.galvibex.android.app.view.button.ButtonView closeBtn;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView miningCapView;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView miningSessionView;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView miningUpgradeView;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView rewardView;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView speedView;
    @NonNull
    public final com.galvibex.android.app.view.common.InfoView teamView;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar;

    /**
     * Parameters come in a different order from the fields: the content frame sits second, before
     * the close button. Subclasses must pass views in exactly this order. Swapping two InfoView
     * arguments still compiles but wires the wrong row.
     */
    public BottomSheetMiningWorksBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.galvibex.android.app.view.common.InfoView activeFriendsView
        , android.widget.FrameLayout contentLayout
        , com.galvibex.android.app.view.button.ButtonView closeBtn
        , com.galvibex.android.app.view.common.InfoView miningCapView
        , com.galvibex.android.app.view.common.InfoView miningSessionView
        , com.galvibex.android.app.view.common.InfoView miningUpgradeView
        , com.galvibex.android.app.view.common.InfoView rewardView
        , com.galvibex.android.app.view.common.InfoView speedView
        , com.galvibex.android.app.view.common.InfoView teamView
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        // Passes zero local fields. The cast to Object selects the ViewDataBinding constructor
        // that takes the component as an Object.
        super((Object) _bindingComponent, _root, 0);
        this.activeFriendsView = activeFriendsView;
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
        this.miningCapView = miningCapView;
        this.miningSessionView = miningSessionView;
        this.miningUpgradeView = miningUpgradeView;
        this.rewardView = rewardView;
        this.speedView = speedView;
        this.teamView = teamView;
        this.userBalanceBar = userBalanceBar;
    }

    @NonNull
    public static BottomSheetMiningWorksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, unattached and with a null component, so the caller must add
        // the root to a container itself.
        return androidx.databinding.ViewDataBinding.<BottomSheetMiningWorksBinding>inflateInternal(inflater,
            com.galvibex.android.app.R.layout.bottom_sheet_mining_works, null, false, null);
    }
}
