/*
 * Maps the tab bar layout into the binding. mapBindings gathers eleven views: the root at slot 0
 * and ten views with ids at slots 1 to 10. The private constructor casts and reorders them into
 * the base constructor's parameter order and keeps the root frame as rootLayout. After the root is
 * tagged with this binding, invalidateAll sets the one dirty bit that executeBindings later
 * clears.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.CustomTabView;

public class ViewTabBarBindingImpl extends ViewTabBarBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices the private constructor reads, so changing one means
    // changing the matching cast.
    sViewsWithIds.put(R.id.freeSpinsBubbleContainer, 1);
    sViewsWithIds.put(R.id.freeSpinsBubble, 2);
    sViewsWithIds.put(R.id.shop, 3);
    sViewsWithIds.put(R.id.spin, 4);
    sViewsWithIds.put(R.id.cards, 5);
    sViewsWithIds.put(R.id.play, 6);
    sViewsWithIds.put(R.id.luckyGame, 7);
    sViewsWithIds.put(R.id.tasks, 8);
    sViewsWithIds.put(R.id.withdraw, 9);
    sViewsWithIds.put(R.id.referral, 10);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public ViewTabBarBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Eleven slots: the root at 0 plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ViewTabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Example of the reordering: the first argument, cardsTab, is slot 5 (R.id.cards), and the
    // sixth, referralTab, is slot 10 (R.id.referral). Swapping two CustomTabView slots still casts
    // and would bind the wrong tab.
    super(bindingComponent, root, (CustomTabView) bindings[5], (TextView) bindings[2], (FrameLayout) bindings[1], (CustomTabView) bindings[7], (CustomTabView) bindings[6], (CustomTabView) bindings[10], (CustomTabView) bindings[3], (CustomTabView) bindings[4], (CustomTabView) bindings[8], (CustomTabView) bindings[9]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    // Returns true for any id and stores nothing, since the class has no variable fields.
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

  public long dirtyFlags = -1;
}
