/*
 * Maps the shop row layout, a FrameLayout holding one RecyclerView, into a binding. mapBindings
 * fills a two-slot array; slot 1 goes to the parent as the recycler and slot 0 is kept as root.
 * The only variable accepted is id 7, which is stored in the inherited mBoundView. invalidateAll
 * raises the dirty flag and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;

public class LayoutItemsInShopRowBindingImpl extends LayoutItemsInShopRowBinding {

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  public final FrameLayout root;

  public LayoutItemsInShopRowBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Two slots: the root and the single mapped recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
  }

  private LayoutItemsInShopRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the root's view tag after mapping. The setRootTag call below uses the constructor
    // parameter, which shadows this field.
    this.root.setTag(null);
    setRootTag(root);
    // Field initializers have already run after super, so this replaces the all-bits-set start
    // value with 0x2.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // variable ids are the generated BR constants
    if (7 == variableId) {
      // A value that is not a View throws ClassCastException, and any other id falls through to
      // the else branch and returns false.
      mBoundView = (View) variable;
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
      // Nothing is bound, so the pending state is simply cleared.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
