/*
 * Binds the delete-post dialog's close, delete and cancel views into the fragment's fields and
 * clears them on unbind. The base drag-dialog binding is set up first and released last, around
 * this class's own fields.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class DeletePostDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private DeletePostDialogFragment target;

  @UiThread
  public DeletePostDialogFragment_ViewBinding(DeletePostDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view is of another
    // type.
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mButtonClose'", ImageView.class);
    target.mButtonDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mButtonDelete'", TextView.class);
    target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mButtonCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DeletePostDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonDelete = null;
    target.mButtonCancel = null;

    super.unbind();
  }
}
