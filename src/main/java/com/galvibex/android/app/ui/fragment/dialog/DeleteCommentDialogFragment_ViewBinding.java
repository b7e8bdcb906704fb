/*
 * Binds the delete-comment dialog's close, delete and cancel views from an inflated layout into
 * the fragment's fields, and clears them again on unbind. The superclass binding runs first in the
 * constructor and last in unbind, so the base fields are set before these and released after them.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class DeleteCommentDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already released.
   */
  private DeleteCommentDialogFragment target;

  @UiThread
  public DeleteCommentDialogFragment_ViewBinding(DeleteCommentDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mButtonClose'", ImageView.class);
    target.mButtonDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mButtonDelete'", TextView.class);
    target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mButtonCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonDelete = null;
    target.mButtonCancel = null;

    super.unbind();
  }
}
