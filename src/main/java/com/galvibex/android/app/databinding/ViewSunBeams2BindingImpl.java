/*
 * Creates the binding for a frame-rooted layout holding two image views that have ids. mapBindings
 * fills a three-slot array. The private constructor hands slots 1 and 2 to the parent as bigImage
 * and smallImage, keeps slot 0 as rootLayout, then tags the root and calls invalidateAll. The
 * remaining overrides track one dirty bit, which stays nonzero from the field's -1 start until
 * executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewSunBeams2BindingImpl extends ViewSunBeams2Binding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.big, 1);
    // The private constructor passes slot 1 as bigImage and slot 2 as smallImage, so these numbers
    // must match that order.
    sViewsWithIds.put(R.id.small, 2);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public ViewSunBeams2BindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // The count 3 covers root slot 0 plus the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ViewSunBeams2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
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
