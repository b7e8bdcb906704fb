/*
 * Declares the shop screen's views plus a bindable ShopFragment that subclasses set through
 * setShopFragment. The views are a root frame, a content list, a swipe-to-refresh layout, a
 * loading view and a balance bar. The static inflate builds a binding from the fragment_shop
 * layout. No observable fields are tracked, which matches the 0 passed to the base constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class FragmentShopBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final android.widget.FrameLayout rootContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipe;
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceView;
    @Bindable
    public com.galvibex.android.app.ui.fragment.ShopFragment mShopFragment;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentShopBinding(DataBindingComponent _bindingComponent, View _root,@NonNull android.widget.FrameLayout rootContainer,@NonNull androidx.recyclerview.widget.RecyclerView contentList,@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipe,@NonNull com.galvibex.android.app.view.LoadingView loadingView,@NonNull com.galvibex.android.app.view.UserBalanceActionBar userBalanceView) {
        super((Object) _bindingComponent, _root, 0);
        this.rootContainer = rootContainer;
        this.contentList = contentList;
        this.layoutSwipe = layoutSwipe;
        this.loadingView = loadingView;
        this.userBalanceView = userBalanceView;
    }
    /**
     * Implementations mark the fragment dirty and request a rebind. Null is accepted.
     */
    public abstract void setShopFragment(@Nullable com.galvibex.android.app.ui.fragment.ShopFragment ShopFragment);

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_shop with no binding component. attachToRoot decides whether
        // the tree is added to root.
        return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, null);
    }
}
