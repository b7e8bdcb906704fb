/*
 * Builds the bought-row binding from an inflated view tree. mapBindings fills a seven-slot array,
 * the private constructor hands typed slots to the parent and keeps slot 0 as the root
 * FrameLayout, and invalidateAll then raises the dirty flag. setVariable accepts ids 4 and 7 but
 * stores only id 7, as mBoundView. The flag methods report and clear the pending state without
 * updating any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonBackgroundView;

public class LayoutItemInShopBoughtRowBindingImpl extends LayoutItemInShopBoughtRowBinding {

  /**
   * The ids use slots 1 to 6, and slot 0 belongs to the root.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.rootLayout, 1);
    viewIds.put(R.id.backgroundLayout, 2);
    viewIds.put(R.id.image, 3);
    viewIds.put(R.id.name, 4);
    viewIds.put(R.id.timerLayout, 5);
    viewIds.put(R.id.timer, 6);
  }

  @NonNull
  public final FrameLayout root;

  public LayoutItemInShopBoughtRowBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: the six mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
  }

  private LayoutItemInShopBoughtRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, so the slot indexes are not
    // sequential.
    super(bindingComponent, root
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (CardView) bindings[1]
        , (TextView) bindings[6]
        , (ButtonBackgroundView) bindings[5]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the root's view tag once mapBindings has placed the root in slot 0.
    this.root.setTag(null);
    // Here root is the constructor parameter, which shadows the field. setRootTag ties this
    // binding to that view so it can be found from the view later.
    setRootTag(root);
    // This runs after the field initializer, so construction leaves mDirtyFlags at 0x4 rather than
    // with all bits set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The value 0x4 marks everything as dirty, and any non-zero value counts as pending.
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
    // variable ids are the generated BR constants
    if (4 == variableId) {
      Boolean booleanVariable = (Boolean) variable;
    }
    else if (7 == variableId) {
      // Id 7 is stored as mBoundView. Null is allowed, and a non-View value throws
      // ClassCastException.
      mBoundView = (View) variable;
    }
    else {
      // Returning false tells the caller that this layout has no variable with that id.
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
      // No expressions are bound, so executing the bindings only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
