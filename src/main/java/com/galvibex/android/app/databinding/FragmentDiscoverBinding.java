/*
 * Exposes the discover screen's views plus one bindable Context variable that the subclass uses to
 * bind the last-winners view. Callers create it through inflate, then supply the context with
 * setContext. That setter is abstract here; the subclass stores the value in mContext and
 * schedules a rebind.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout lastWinnersView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final UserBalanceActionBar userBalanceView;
    /**
     * Not final, unlike the view fields: it changes whenever setContext runs and is null until
     * then.
     */
    @Bindable
    public Context mContext;

    @NonNull
    public final MySwipeRefreshLayout swipeRefresh;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views arrive in a different order from the field declarations, so callers must match this
     * signature.
     */
    public FragmentDiscoverBinding(DataBindingComponent _bindingComponent, View _root
        , MySwipeRefreshLayout swipeRefresh
        , RecyclerView list
        , LoadingView loadingView
        , FrameLayout lastWinnersView
        , UserBalanceActionBar userBalanceView
        ) {
        super((Object) _bindingComponent, _root, 0);
        this.swipeRefresh = swipeRefresh;
        this.list = list;
        this.loadingView = loadingView;
        this.lastWinnersView = lastWinnersView;
        this.userBalanceView = userBalanceView;
    }
    public abstract void setContext(@Nullable Context Context);

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_discover under root and returns its binding; with
        // attachToRoot false the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, null);
    }
}
