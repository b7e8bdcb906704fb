/*
 * Builds the concrete binding for a frame-rooted layout with one text view that has an id. The
 * public constructor has mapBindings collect views into a two-slot array. The private one passes
 * slot 1 to the parent as stripeTitleText, keeps slot 0 as rootLayout, tags the root and marks the
 * binding dirty. After that, invalidateAll sets a single dirty bit and executeBindings clears it,
 * because there are no expressions to evaluate.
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

public class ViewStripeTitleMatch3BindingImpl extends ViewStripeTitleMatch3Binding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is given to this id because slot 0 holds the root.
    sViewsWithIds.put(R.id.stripeTitleText, 1);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public ViewStripeTitleMatch3BindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewStripeTitleMatch3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view, so the library can find the binding again
    // from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // One bit stands for all bindings; setting it and calling requestRebind schedules
      // executeBindings.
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
