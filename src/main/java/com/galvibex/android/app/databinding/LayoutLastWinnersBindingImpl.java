/*
 * Builds the last-winners binding. mapBindings fills a five-slot array, the private constructor
 * casts slots 1 to 4 to the avatar and text views and slot 0 to the container, then chains to the
 * view-taking constructor. Only the mapping path tags the root and raises the dirty flag.
 * setVariable accepts every id without storing anything, and executeBindings only clears the flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class LayoutLastWinnersBindingImpl extends LayoutLastWinnersBinding {

  /**
   * The ids use slots 1 to 4, leaving slot 0 for the root.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.avatar, 1);
    viewIds.put(R.id.winnerName, 2);
    viewIds.put(R.id.prize, 3);
    viewIds.put(R.id.time, 4);
  }

  public LayoutLastWinnersBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Five slots: four mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  // Slot 0 is the root, the container the winner row slides in.
  private LayoutLastWinnersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (BezelImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[0]);
    // Reads the container field that the chained constructor has just set, which is the root slot,
    // and clears its view tag.
    this.container.setTag(null);
    setRootTag(root);
    // mDirtyFlags has no initializer, so it stays 0 until this call sets it to 0x1.
    invalidateAll();
  }

  public LayoutLastWinnersBindingImpl(DataBindingComponent bindingComponent, View root,
      BezelImageView avatar, TextView winnerName, TextView prize, TextView time,
      LinearLayout container) {
    // Called directly, this constructor skips tagging and invalidation, so the binding starts with
    // no pending bindings.
    super(bindingComponent, root, avatar, winnerName, prize, time, container);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
        // Reports success for any id and value, including null, while keeping none of them.
        return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions exist, so only the flag is reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
