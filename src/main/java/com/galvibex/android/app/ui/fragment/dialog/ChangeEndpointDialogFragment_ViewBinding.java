/*
 * Binds the endpoint dialog's seven views after the drag-dialog base binding has run in the super
 * constructor. The lookups are required, so a layout missing any of these ids makes ButterKnife
 * throw at bind time, and every field is non-null afterwards. unbind clears this class's fields
 * first and hands over to the base binding last, reversing the order of construction.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

/**
 * Binds the endpoint dialog's fields on top of the drag-dialog bindings. Every field goes through
 * Utils with a field description.
 */
public class ChangeEndpointDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private ChangeEndpointDialogFragment target;

  @UiThread
  public ChangeEndpointDialogFragment_ViewBinding(ChangeEndpointDialogFragment target,
      View source) {
    // The base binding must run first; it receives the same source view.
    super(target, source);

    this.target = target;

    target.mEditTextNewEndpointNewApi = Utils.findRequiredViewAsType(source, R.id.edit_text_new_endpoint_new, "field 'mEditTextNewEndpointNewApi'", EditText.class);
    target.mTextActualEndpointNewApi = Utils.findRequiredViewAsType(source, R.id.text_actual_endpoint_new, "field 'mTextActualEndpointNewApi'", TextView.class);
    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
    target.mButtonDevel = Utils.findRequiredView(source, R.id.btn_devel, "field 'mButtonDevel'");
    target.mButtonProduct = Utils.findRequiredView(source, R.id.btn_product, "field 'mButtonProduct'");
    target.mButtonSetNew = Utils.findRequiredViewAsType(source, R.id.btn_set_new, "field 'mButtonSetNew'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangeEndpointDialogFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of nulling
    // fields of a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNewEndpointNewApi = null;
    target.mTextActualEndpointNewApi = null;
    target.mButtonClose = null;
    target.mButtonDevel = null;
    target.mButtonProduct = null;
    target.mButtonSetNew = null;
    target.mProgressBar = null;

    // Runs after this class's fields are cleared, so the base binding releases its own views last.
    super.unbind();
  }
}
