/*
 * Binds a mining upgrade row: the image view and name text follow the MiningUpgrade set through
 * variable id 4, and the other views are only located and exposed. The public constructor maps the
 * root's views into 24 slots. The private one casts those slots into the superclass fields, clears
 * the tags on the bound views and calls invalidateAll. setVariable and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * and it reloads the image and name when bit 0x1 or 0x4 is set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.ui.utils.BindingAdaptersKt;
import com.galvibex.android.app.view.button.ButtonView;

public class LayoutMiningUpgradeRowBindingImpl extends LayoutMiningUpgradeRowBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 23 are found by id; slots 0 to 2 have no entry here and are the views whose tags
    // the constructor later clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.imageLayout, 4);
    sViewsWithIds.put(R.id.locked, 5);
    sViewsWithIds.put(R.id.contentLayout, 6);
    sViewsWithIds.put(R.id.infoBtn, 7);
    sViewsWithIds.put(R.id.level, 8);
    sViewsWithIds.put(R.id.miningRate, 9);
    sViewsWithIds.put(R.id.miningRateIcon, 10);
    sViewsWithIds.put(R.id.endTimestampLayout, 11);
    sViewsWithIds.put(R.id.endTimestamp, 12);
    sViewsWithIds.put(R.id.miningRateLayout, 13);
    sViewsWithIds.put(R.id.upgradeMiningRate, 14);
    sViewsWithIds.put(R.id.upgradeMiningRateIcon, 15);
    sViewsWithIds.put(R.id.minimalUpgradeLevelLayout, 16);
    sViewsWithIds.put(R.id.minimalUpgradeLevelName, 17);
    sViewsWithIds.put(R.id.minimalUpgradeLevelText, 18);
    sViewsWithIds.put(R.id.cooldownLayout, 19);
    sViewsWithIds.put(R.id.cooldownText, 20);
    sViewsWithIds.put(R.id.maxLevelLayout, 21);
    sViewsWithIds.put(R.id.endedLayout, 22);
    sViewsWithIds.put(R.id.upgradeBtn, 23);
  }
  @NonNull
  public final TextView nameText;

  public LayoutMiningUpgradeRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private LayoutMiningUpgradeRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[0]
            , (ButtonView) bindings[23]
            , (TextView) bindings[14]
            , (ImageView) bindings[15]
    );
    // The card is only type-checked; the binding keeps no reference to it
    CardView card = (CardView) bindings[3];
    // Clears the tags on the three views that are not in the id table, now that they sit in their
    // slots.
    this.miningImage.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x4, so the first executeBindings fills the image and name even before any variable
    // is set, passing null values in that case.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      // Bit 0x1 is raised before notifying and requesting the rebind, so the pending
      // executeBindings sees the new upgrade; id 7 only stores mView.
      mMiningUpgrade = (MiningUpgrade) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    }
    else if (7 == variableId) {
      mView = (View) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the clear happen together under the lock, so a setVariable that arrives
      // mid-bind raises a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String miningUpgradeImage = null;
    MiningUpgrade miningUpgrade = mMiningUpgrade;
    java.lang.String miningUpgradeName = null;

    // Mask 0x5 covers bit 0x1 from setVariable and bit 0x4 from invalidateAll; for example, flags
    // of 0x4 give 0x4 & 0x5 = 4, so the views are bound.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null upgrade leaves both values null, so the image adapter and setText both receive
        // null.
        if (miningUpgrade != null) {
          // read miningUpgrade.image
          miningUpgradeImage = miningUpgrade.getImage();
          // read miningUpgrade.name
          miningUpgradeName = miningUpgrade.getName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      BindingAdaptersKt.loadImage(this.miningImage, miningUpgradeImage);
      TextViewBindingAdapter.setText(this.nameText, miningUpgradeName);
    }
  }
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x4
   * before any binding runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
