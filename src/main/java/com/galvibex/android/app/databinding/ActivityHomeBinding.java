/*
 * Holds the home layout's tab bar frame, its three background views and a bindable context. The
 * views are final fields that the constructor sets once, for subclasses that bind the layout.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the home layout: the tab bar's frame and its three backgrounds, and the bindable
 * context variable.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final View cashlessTabBarBackground;
    @NonNull
    public final View cashlessTabBarShadow;
    @NonNull
    public final View nonCashlessTabBarBackground;
    @NonNull
    public final FrameLayout tabBarLayout;
    /**
     * Marked bindable so that a change to it can be announced to the layout. No setter here writes
     * it.
     */
    @Bindable
    public Context mContext;

    public ActivityHomeBinding(Object _bindingComponent, View _root, View cashlessTabBarBackground,
            View cashlessTabBarShadow, View nonCashlessTabBarBackground, FrameLayout tabBarLayout) {
        // The 0 tells ViewDataBinding that the layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.cashlessTabBarBackground = cashlessTabBarBackground;
        this.cashlessTabBarShadow = cashlessTabBarShadow;
        this.nonCashlessTabBarBackground = nonCashlessTabBarBackground;
        this.tabBarLayout = tabBarLayout;
    }
}
