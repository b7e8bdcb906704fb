/*
 * Turns the loading dialog layout into a binding. mapBindings fills a five-slot array from four
 * ids; three slots are cast for the parent and slot 0 is kept as the root FrameLayout. setVariable
 * reports every id as set without storing it. The dirty flag raised in the constructor is cleared
 * only by executeBindings.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class LayoutLoadingNextMissionGameDialogBindingImpl extends LayoutLoadingNextMissionGameDialogBinding {

  /**
   * Uses slots 1 to 4. The loading button's slot 3 is filled by mapBindings but is not passed to
   * any field.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.title, 1);
    viewIds.put(R.id.progress, 2);
    viewIds.put(R.id.loadingBtn, 3);
    viewIds.put(R.id.missionImage, 4);
  }

  @NonNull
  public final FrameLayout root;

  public LayoutLoadingNextMissionGameDialogBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Five slots: four ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private LayoutLoadingNextMissionGameDialogBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are taken in the parent's parameter order: image from slot 4, progress from slot 2,
    // title from slot 1.
    super(bindingComponent, root
        , (BezelImageView) bindings[4]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the root's view tag once the root is in slot 0.
    this.root.setTag(null);
    setRootTag(root);
    // Replaces the all-bits-set initial value with 0x1, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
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
        // Accepts any id and value as set and keeps nothing.
        return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so this only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
