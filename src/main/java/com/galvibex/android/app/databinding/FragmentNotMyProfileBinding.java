/*
 * Declares typed handles to another user's profile screen. The views are a back action bar, a
 * header, a multiply view, a games list inside a nested scroll view, a highscores button, a
 * loading view and the swipe layout. It also declares a bindable fragment slot. The concrete
 * subclass fills the fields from the inflated tree and adds a root frame field of its own, which
 * receives the fragment's context.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.ui.fragment.NotMyProfileFragment;
import com.galvibex.android.app.view.BackActionBarView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MultiplyView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.ProfileHeaderView;

public abstract class FragmentNotMyProfileBinding extends ViewDataBinding {

    @NonNull
    public final com.galvibex.android.app.view.BackActionBarView actionBar;
    @NonNull
    public final RecyclerView gamesList;
    @NonNull
    public final com.galvibex.android.app.view.ProfileHeaderView header;
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final com.galvibex.android.app.view.MultiplyView multiply;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final TextView showUserHighscoresBtn;
    @NonNull
    public final com.galvibex.android.app.view.MySwipeRefreshLayout swipeLayout;
    /**
     * Written by setFragment, which also flags it for the next bind pass.
     */
    @Bindable
    public NotMyProfileFragment mFragment;

    /**
     * Views arrive in this parameter order, and the subclass must match it when calling.
     */
    public FragmentNotMyProfileBinding(DataBindingComponent _bindingComponent, View _root, BackActionBarView actionBar, RecyclerView gamesList, ProfileHeaderView header, LoadingView loadingView, MultiplyView multiply, NestedScrollView nestedScrollView, TextView showUserHighscoresBtn, MySwipeRefreshLayout swipeLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.actionBar = actionBar;
        this.gamesList = gamesList;
        this.header = header;
        this.loadingView = loadingView;
        this.multiply = multiply;
        this.nestedScrollView = nestedScrollView;
        this.showUserHighscoresBtn = showUserHighscoresBtn;
        this.swipeLayout = swipeLayout;
    }
    /**
     * Null is accepted and leads to a null context being bound.
     */
    public abstract void setFragment(@Nullable NotMyProfileFragment fragment);
}
