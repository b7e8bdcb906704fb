/*
 * Abstract data binding for the bottom_sheet_mining_upgrade_invite_friends layout that, besides
 * four final view references, carries one bindable MiningUpgrade. Callers set it through the
 * abstract setUpgrade, which the concrete binding implements to store the value and schedule a
 * rebind; getUpgrade reads the stored field back.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetMiningUpgradeInviteFriendsBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeBtn2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonView inviteFriendsBtn;

  /**
   * Holds the value given to setUpgrade and returned by getUpgrade; null until one is set.
   */
  @Bindable
  public MiningUpgrade mUpgrade;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Root first and the binding component fifth; the subclass passes its arguments in this exact
   * order.
   */
  public BottomSheetMiningUpgradeInviteFriendsBinding(View _root, FrameLayout container,
      ImageView closeBtn2, TextView titleText, DataBindingComponent _bindingComponent,
      ButtonView inviteFriendsBtn) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.closeBtn2 = closeBtn2;
    this.titleText = titleText;
    this.inviteFriendsBtn = inviteFriendsBtn;
  }

  public abstract void setUpgrade(@Nullable MiningUpgrade upgrade);

  @Nullable
  public MiningUpgrade getUpgrade() {
    return mUpgrade;
  }

  @NonNull
  public static BottomSheetMiningUpgradeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass straight to the runtime, which builds the concrete binding.
    return ViewDataBinding.<BottomSheetMiningUpgradeInviteFriendsBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_upgrade_invite_friends, root, attachToRoot, null);
  }
}
