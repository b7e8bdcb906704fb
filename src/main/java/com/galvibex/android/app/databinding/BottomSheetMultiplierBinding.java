/*
 * Holds the three view handles of the multiplier sheet (balance bar, list and loading view) and
 * inflates its layout. The fields are set once in the constructor, and nothing is observed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.galvibex.android.app.R;

public abstract class BottomSheetMultiplierBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        LOCAL_FIELD_COUNT = 0;
    }
    // views
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar;

    /**
     * Parameter order (balance bar, list, loading view) differs from field order, and subclasses
     * must follow it.
     */
    public BottomSheetMultiplierBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galvibex.android.app.view.LoadingView loadingView
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.userBalanceBar = userBalanceBar;
    }

    @NonNull
    public static BottomSheetMultiplierBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent and with a null component; the caller attaches the
        // root.
        return androidx.databinding.ViewDataBinding.<BottomSheetMultiplierBinding>inflateInternal(inflater, R.layout.bottom_sheet_multiplier, null, false, null);
    }
}
