/*
 * Connects BattleCloseFragmentDialog's exit, restart and close button fields to the inflated
 * layout by id, after the base drag-dialog binding runs. unbind nulls the three fields, then calls
 * the base unbind, and throws if the bindings were already cleared.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class BattleCloseFragmentDialog_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private BattleCloseFragmentDialog target;

  @UiThread
  public BattleCloseFragmentDialog_ViewBinding(BattleCloseFragmentDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonExit = Utils.findRequiredView(source, R.id.btn_exit_battle, "field 'mButtonExit'");
    target.mButtonRestart = Utils.findRequiredView(source, R.id.btn_restart, "field 'mButtonRestart'");
    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
  }

  @Override
  public void unbind() {
    BattleCloseFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mButtonExit = null;
    target.mButtonRestart = null;
    target.mButtonClose = null;

    super.unbind();
  }
}
