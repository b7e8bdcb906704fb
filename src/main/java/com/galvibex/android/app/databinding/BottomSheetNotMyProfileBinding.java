/*
 * Holds the eight view handles of a profile sheet and inflates its layout. The handles are a
 * header, a multiplier view, a games list, a scroll container, a loading view, a highscores
 * button, a balance bar and the root frame. They are assigned once in the constructor, and no
 * observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BottomSheetNotMyProfileBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        LOCAL_FIELD_COUNT = 0;
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gamesList;
    @NonNull
    public final com.galvibex.android.app.view.ProfileHeaderView header;
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final com.galvibex.android.app.view.MultiplyView multiplyView;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView showUserHighscoresBtn;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar;

    /**
     * The root FrameLayout comes first, ahead of the list and header, unlike the field order.
     * Subclasses must pass views in this order.
     */
    public BottomSheetNotMyProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.FrameLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView gamesList
        , com.galvibex.android.app.view.ProfileHeaderView header
        , com.galvibex.android.app.view.LoadingView loadingView
        , com.galvibex.android.app.view.MultiplyView multiplyView
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.TextView showUserHighscoresBtn
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        // Zero local fields, because nothing in this layout is observed.
        super((Object) _bindingComponent, _root, 0);
        this.gamesList = gamesList;
        this.header = header;
        this.loadingView = loadingView;
        this.multiplyView = multiplyView;
        this.nestedScrollView = nestedScrollView;
        this.rootLayout = rootLayout;
        this.showUserHighscoresBtn = showUserHighscoresBtn;
        this.userBalanceBar = userBalanceBar;
    }

    @NonNull
    public static BottomSheetNotMyProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and a null component, leaving attachment to the caller.
        return androidx.databinding.ViewDataBinding.<BottomSheetNotMyProfileBinding>inflateInternal(inflater,
            com.galvibex.android.app.R.layout.bottom_sheet_not_my_profile, null, false, null);
    }
}
