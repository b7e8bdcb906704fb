/*
 * Supplies the concrete binding for a layout with one money text view. Its only constructor takes
 * a view that has already been found and passes it to the base, with no tag handling or mapping.
 * The overrides keep one dirty bit: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. dirtyFlags starts at 0, so hasPendingBindings reports false until
 * invalidateAll runs.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewTotalPrizeGivenAwayBindingImpl extends ViewTotalPrizeGivenAwayBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the money id to slot 1, in the same form the other bindings pass to mapBindings.
    sViewsWithIds.put(R.id.money, 1);
  }

  public ViewTotalPrizeGivenAwayBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView money) {
    super(bindingComponent, root, money);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags;
}
