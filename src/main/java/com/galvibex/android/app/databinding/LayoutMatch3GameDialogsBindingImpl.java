/*
 * Builds the match-3 overlay binding. mapBindings fills a nine-slot array, the private constructor
 * casts eight slots into the parent's typed fields and keeps slot 0 as the root FrameLayout, then
 * the root is tagged and marked dirty. setVariable accepts every id without storing it, and
 * onFieldChange reports no change. The dirty flag is the only state: invalidateAll raises it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.game.dialogs.DownloadingGameFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.GameOverFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.NoInternetGameFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment;

public class LayoutMatch3GameDialogsBindingImpl extends LayoutMatch3GameDialogsBinding {

  /**
   * The ids use slots 1 to 8, and slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.gameOverSuccessLayout, 1);
    viewIds.put(R.id.overlayLayout, 2);
    viewIds.put(R.id.loadingComposeView, 3);
    viewIds.put(R.id.pausedGameView, 4);
    viewIds.put(R.id.downloadingGameFailedView, 5);
    viewIds.put(R.id.gameOverFailedView, 6);
    viewIds.put(R.id.noInternetGameView, 7);
    viewIds.put(R.id.composeView, 8);
  }

  @NonNull
  public final FrameLayout root;

  public LayoutMatch3GameDialogsBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Nine slots: eight ids and the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
  }

  private LayoutMatch3GameDialogsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument takes the slot its id was given. For example, composeView has the last slot,
    // 8, but is the first argument.
    super(bindingComponent, root
        , (ComposeView) bindings[8]
        , (DownloadingGameFailedDialogFragment) bindings[5]
        , (GameOverFailedDialogFragment) bindings[6]
        , (FrameLayout) bindings[1]
        , (ComposeView) bindings[3]
        , (NoInternetGameFailedDialogFragment) bindings[7]
        , (ImageView) bindings[2]
        , (PausedDialogFragment) bindings[4]
        );
    this.root = (FrameLayout) bindings[0];
    // Clears the root's view tag after mapping.
    this.root.setTag(null);
    setRootTag(root);
    // Runs after the all-bits-set field initializer and leaves the flag at 0x1.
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
      // Any non-zero flag, whatever its bits, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id and value as set while keeping none of them.
        return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so only the flag is reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
