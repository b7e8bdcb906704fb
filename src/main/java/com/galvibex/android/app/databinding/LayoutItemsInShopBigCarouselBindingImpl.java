/*
 * Creates the carousel binding through a chain of constructors. The root-only constructor maps the
 * view tree into a three-slot array, and the private constructor casts slots 1 and 2 and delegates
 * to the view-taking constructor. It then tags the root and raises the dirty flag. setVariable
 * recognises only id 7, and executeBindings clears the pending flag without updating views.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;

public class LayoutItemsInShopBigCarouselBindingImpl extends LayoutItemsInShopBigCarouselBinding {

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.carouselRecycler, 1);
    viewIds.put(R.id.indicatorContainer, 2);
  }

  public LayoutItemsInShopBigCarouselBindingImpl(DataBindingComponent bindingComponent, View root,
      RecyclerView carouselRecycler, LinearLayout indicatorContainer) {
    // Used directly, this constructor neither tags the root nor calls invalidateAll. The binding
    // therefore starts with mDirtyFlags at 0 and reports no pending bindings.
    super(bindingComponent, root, carouselRecycler, indicatorContainer);
  }

  public LayoutItemsInShopBigCarouselBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private LayoutItemsInShopBigCarouselBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    this(bindingComponent, root, (RecyclerView) bindings[1], (LinearLayout) bindings[2]);
    setRootTag(root);
    // mDirtyFlags has no initializer and is still 0 at this point, so this call sets it to 0x2.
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
      // Null is accepted, and a value that is not a View throws ClassCastException.
      mBoundView = (View) variable;
    }
    else {
      // Any id other than 7 reports false.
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
      // No views are bound, so only the flag is reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
