/*
 * Declares the upgrade-info bottom sheet binding with two views and one bindable MiningUpgrade
 * variable stored in mMiningUpgrade. A subclass implements the setter, getMiningUpgrade reads the
 * field, and inflate builds the layout through the data binding helper.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.MiningUpgrade;

public abstract class BottomSheetMiningUpgradeInfoBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FrameLayout upgradeFrame;

    @NonNull
    public final ImageView upgradeIcon;

    /**
     * Written by the subclass setter; Java starts it as null, so getMiningUpgrade returns null
     * before any set.
     */
    @Bindable
    public MiningUpgrade mMiningUpgrade;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the root first and the component last, unlike the sibling bindings, which take the
     * component first.
     */
    public BottomSheetMiningUpgradeInfoBinding(View _root, FrameLayout upgradeFrame, ImageView upgradeIcon,
                                               DataBindingComponent _bindingComponent) {
        super((Object) _bindingComponent, _root, 0);
        this.upgradeFrame = upgradeFrame;
        this.upgradeIcon = upgradeIcon;
    }

    public abstract void setMiningUpgrade(@Nullable MiningUpgrade miningUpgrade);

  @Nullable
  public MiningUpgrade getMiningUpgrade() {
    return mMiningUpgrade;
  }

  @NonNull
  public static BottomSheetMiningUpgradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no DataBindingComponent. When root is non-null and attachToRoot is true,
    // LayoutInflater adds the inflated view to root.
    return ViewDataBinding.<BottomSheetMiningUpgradeInfoBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_upgrade_info, root, attachToRoot, null);
  }
}
