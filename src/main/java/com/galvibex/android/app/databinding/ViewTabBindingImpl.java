/*
 * Builds the tab binding from a frame root and one text view that has an id. The mapping
 * constructor collects both into a two-slot array. The private constructor passes slot 0 as
 * tabContainer and slot 1 as text, then clears the root's tag and sets this binding as the root
 * tag. dirtyFlags starts at 0 and neither constructor calls invalidateAll, so hasPendingBindings
 * stays false until invalidateAll is called.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewTabBindingImpl extends ViewTabBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
  }

  /**
   * Stores views the caller has already found, without touching any view tags.
   */
  public ViewTabBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout tabContainer, TextView text) {
    super(bindingComponent, root, tabContainer, text);
  }

  /** The mapping constructor the binder mapper calls (slot 0 is the root, the tab's frame). */
  public ViewTabBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[1]);
    // Clearing the root's tag first lets setRootTag store this binding in its place.
    root.setTag(null);
    setRootTag(root);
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
