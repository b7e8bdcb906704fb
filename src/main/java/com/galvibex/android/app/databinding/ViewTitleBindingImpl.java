/*
 * Creates the title binding from a frame-rooted layout. mapBindings puts the root in slot 0 and
 * the title text view in slot 1. The private constructor passes slot 1 to the base and keeps slot
 * 0 as rootLayout, then tags the root and calls invalidateAll. One dirty bit drives the rest, and
 * dirtyFlags is nonzero from construction until executeBindings clears it.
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

public class ViewTitleBindingImpl extends ViewTitleBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public ViewTitleBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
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
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, since the base was given 0, so no field id matches and every change
    // is reported as not handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clearing the bit under the lock marks the binding as up to date; nothing else runs because
      // no binding expressions exist.
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1;
}
