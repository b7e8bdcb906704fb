/*
 * Binding for the locked-games row. Its only constructor takes the six views already resolved and
 * passes them to the parent. The dirty flag starts at zero, is raised by invalidateAll and is
 * cleared by executeBindings. setVariable accepts ids 4 and 7 and stores only id 7.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.view.LevelProgressView;

public class LayoutLockedGamesRowBindingImpl extends LayoutLockedGamesRowBinding {

  /**
   * Slot map for the row's five ids. No constructor in this class reads it.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.unlockTitle, 1);
    viewIds.put(R.id.list, 2);
    viewIds.put(R.id.yourLevel, 3);
    viewIds.put(R.id.xps, 4);
    viewIds.put(R.id.levelProgressView, 5);
  }

  public LayoutLockedGamesRowBindingImpl(DataBindingComponent bindingComponent, View root,
      CardView cardView, LevelProgressView levelProgressView, RecyclerView list,
      TextView unlockTitle, TextView xps, TextView yourLevel) {
    // Neither tags the root nor invalidates, so hasPendingBindings returns false until
    // invalidateAll is called.
    super(bindingComponent, root, cardView, levelProgressView, list, unlockTitle, xps, yourLevel);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets 0x4 as the full dirty mark and schedules a rebind.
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
      // Id 4 must be a Level or null, otherwise the cast throws; the value is not kept.
      Level level = (Level) variable;
    }
    else if (7 == variableId) {
      // Id 7 is stored in mBoundView, which is inherited from the parent.
      mBoundView = (View) variable;
    }
    else {
      // Unknown ids return false.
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
      // Only the flag is reset, since no expression is bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
