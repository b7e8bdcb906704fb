/*
 * Holds the seven view handles of a shop sheet. They are an action bar layout, the root frame, a
 * close image, a header layout, a list, the myBalanceGems text and a balance bar. All are assigned
 * once in the constructor. The class declares no inflate method.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BottomSheetShopBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        LOCAL_FIELD_COUNT = 0;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout actionBarLayout;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView myBalanceGems;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar;

    /**
     * Parameter order matches field order: the action bar layout first and the balance bar last.
     * Subclasses must pass views in this order.
     */
    public BottomSheetShopBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout actionBarLayout
        , android.widget.FrameLayout rootLayout
        , android.widget.ImageView closeBtn
        , android.widget.LinearLayout headerLayout
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView myBalanceGems
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        // Zero local fields, because nothing is observed.
        super((Object) _bindingComponent, _root, 0);
        this.actionBarLayout = actionBarLayout;
        this.rootLayout = rootLayout;
        this.closeBtn = closeBtn;
        this.headerLayout = headerLayout;
        this.list = list;
        this.myBalanceGems = myBalanceGems;
        this.userBalanceBar = userBalanceBar;
    }
}
