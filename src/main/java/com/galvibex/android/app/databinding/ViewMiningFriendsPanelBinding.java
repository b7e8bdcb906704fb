/*
 * Declares the typed view fields for the mining friends panel layout and a static inflate entry
 * point. No observable variables are tracked, so LOCAL_FIELD_COUNT is 0 and the base constructor
 * is told there are 0 local fields. A subclass supplies the view instances and the rebinding
 * logic.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.common.TabsView;

public abstract class ViewMiningFriendsPanelBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView friendsCount;
    @NonNull
    public final RecyclerView listOfReferrals;
    @NonNull
    public final TabsView tabsView;
    public ViewMiningFriendsPanelBinding(DataBindingComponent _bindingComponent, View _root
        , TextView friendsCount
        , RecyclerView listOfReferrals
        , TabsView tabsView
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.friendsCount = friendsCount;
        this.listOfReferrals = listOfReferrals;
        this.tabsView = tabsView;
    }

    @NonNull
    public static ViewMiningFriendsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_mining_friends_panel and returns the binding the data binding
        // library creates for it, with no binding component. attachToRoot behaves as it does for
        // LayoutInflater.
        return ViewDataBinding.<ViewMiningFriendsPanelBinding>inflateInternal(inflater, R.layout.view_mining_friends_panel, root, attachToRoot, null);
    }
}
