/*
 * Locates the six cards and frame layouts of a layered button background and exposes them; the
 * layout has no variables, so binding only tracks one dirty flag. The two-argument constructor
 * maps the views into six slots and routes them through the eight-argument one, then tags the root
 * and calls invalidateAll.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewButtonBackgroundBindingImpl extends ViewButtonBackgroundBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps the five inner view ids to slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomBackground, 1);
    sViewsWithIds.put(R.id.middleView, 2);
    sViewsWithIds.put(R.id.middleBackground, 3);
    sViewsWithIds.put(R.id.topView, 4);
    sViewsWithIds.put(R.id.topBackground, 5);
  }

  public ViewButtonBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ViewButtonBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root is the bottom card (slot 0).
    this(bindingComponent, root, (FrameLayout) bindings[1], (CardView) bindings[0], (FrameLayout) bindings[3],
        (CardView) bindings[2], (FrameLayout) bindings[5], (CardView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Called directly, this constructor neither tags the root nor calls invalidateAll, which leaves
   * mDirtyFlags at 0.
   */
  public ViewButtonBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout bottomBackground, CardView bottomView, FrameLayout middleBackground, CardView middleView,
      FrameLayout topBackground, CardView topView) {
    super(bindingComponent, root, bottomBackground, bottomView, middleBackground, middleView, topBackground,
        topView);
  }

  /**
   * Bit 0x1 is the only flag this binding uses.
   */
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

  /**
   * Accepts any variable id and stores nothing.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view depends on a variable, so a rebind only clears the flag, and hasPendingBindings then
   * returns false.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags;
}
