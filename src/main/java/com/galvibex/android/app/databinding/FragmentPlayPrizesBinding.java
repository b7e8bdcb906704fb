/*
 * Declares the views a prizes-pager layout exposes, a user balance bar and a ViewPager2, plus a
 * bindable PlayPrizesFragment field that subclasses fill through setPlayPrizesFragment. It passes
 * 0 to the base constructor, matching LOCAL_FIELD_COUNT, because no observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlayPrizesBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceActionBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @Bindable
    public com.galvibex.android.app.ui.fragment.PlayPrizesFragment mPlayPrizesFragment;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentPlayPrizesBinding(DataBindingComponent _bindingComponent, View _root,@NonNull com.galvibex.android.app.view.UserBalanceActionBar userBalanceActionBar,@NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        super((Object) _bindingComponent, _root, 0);
        this.userBalanceActionBar = userBalanceActionBar;
        this.viewPager = viewPager;
    }
    /**
     * Implementations store the fragment, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setPlayPrizesFragment(@Nullable com.galvibex.android.app.ui.fragment.PlayPrizesFragment PlayPrizesFragment);
}
