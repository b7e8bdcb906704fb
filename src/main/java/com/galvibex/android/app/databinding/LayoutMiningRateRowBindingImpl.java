/*
 * Implements the mining rate row binding with nothing to draw. setVariable accepts two ids,
 * invalidateAll raises bit 0x4 and requests a rebind, and executeBindings only clears the flags,
 * so hasPendingBindings then turns false.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.Mining;

public class LayoutMiningRateRowBindingImpl extends LayoutMiningRateRowBinding {

  /**
   * Maps the rate text and icon ids to slots 1 and 2.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.miningRate, 1);
    sViewsWithIds.put(R.id.miningRateIcon, 2);
  }

  /**
   * Passes the views on unchanged and does not call invalidateAll, so mDirtyFlags starts at 0.
   */
  public LayoutMiningRateRowBindingImpl(View root, ImageView miningRateIcon, TextView miningRate,
      DataBindingComponent bindingComponent) {
    super(root, miningRateIcon, miningRate, bindingComponent);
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
    // A non-Mining value for id 4 throws ClassCastException, and any id other than 4 or 7 returns
    // false.
    if (4 == variableId) {
      // The mining variable is only type-checked; this layout does not bind it
      Mining mining = (Mining) variable;
    }
    else if (7 == variableId) {
      // Storing mView sets no dirty bit and requests no rebind.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags;
}
