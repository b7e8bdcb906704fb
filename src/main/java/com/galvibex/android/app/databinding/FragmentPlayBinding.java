/*
 * Holds the eleven views of the play screen as final fields, plus one bindable PlayFragment
 * reference that layout expressions can read. inflate creates the binding through the data binding
 * library. The views are fixed at construction. mFragment starts null, and this class never
 * assigns it, so any value comes from a subclass.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.PlayFragment;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.tropical_crush.ProgressionPathView;

/**
 * Base binding of the play page (fragment_play), in the order FragmentPlayBindingImpl hands the
 * views on.
 */
public abstract class FragmentPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clickableBackground;
    @NonNull
    public final ComposeView leftIconsView;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ComposeView miningComposeView;
    @NonNull
    public final ComposeView miningPlayButtonComposeView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final ProgressionPathView progressionPath;
    @NonNull
    public final ComposeView questProgressBarComposeView;
    @NonNull
    public final ComposeView rightIconsView;
    @NonNull
    public final UserBalanceActionBar userBalanceView;
    @NonNull
    public final ImageView villageBackground;

    @Bindable
    protected PlayFragment mFragment;

    /**
     * Five parameters are ComposeView and two are ImageView, so the caller's argument order alone
     * decides which field holds which view.
     */
    protected FragmentPlayBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView clickableBackground, ComposeView leftIconsView, FrameLayout loadingView,
            ComposeView miningComposeView, ComposeView miningPlayButtonComposeView,
            NestedScrollView nestedScrollView, ProgressionPathView progressionPath,
            ComposeView questProgressBarComposeView, ComposeView rightIconsView,
            UserBalanceActionBar userBalanceView, ImageView villageBackground) {
        // The 0 means no observable local fields are tracked.
        super((Object) _bindingComponent, _root, 0);
        this.clickableBackground = clickableBackground;
        this.leftIconsView = leftIconsView;
        this.loadingView = loadingView;
        this.miningComposeView = miningComposeView;
        this.miningPlayButtonComposeView = miningPlayButtonComposeView;
        this.nestedScrollView = nestedScrollView;
        this.progressionPath = progressionPath;
        this.questProgressBarComposeView = questProgressBarComposeView;
        this.rightIconsView = rightIconsView;
        this.userBalanceView = userBalanceView;
        this.villageBackground = villageBackground;
    }

    /**
     * Returns null until a fragment has been assigned, so callers must handle null.
     */
    @Nullable
    public PlayFragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates fragment_play with no binding component. With attachToRoot true the view is added
     * to root; with false, root only lends layout parameters.
     */
    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentPlayBinding>inflateInternal(inflater, R.layout.fragment_play, root, attachToRoot, null);
    }
}
