package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.chartboost.heliumsdk.impl.bd3;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

/**
 * Binds the endpoint dialog's fields on top of the drag-dialog bindings. Every field goes through
 * bd3 with a field description.
 */
public class ChangeEndpointDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private ChangeEndpointDialogFragment target;

  @UiThread
  public ChangeEndpointDialogFragment_ViewBinding(ChangeEndpointDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mEditTextNewEndpointNewApi = bd3.d(source, R.id.edit_text_new_endpoint_new, "field 'mEditTextNewEndpointNewApi'", EditText.class);
    target.mTextActualEndpointNewApi = bd3.d(source, R.id.text_actual_endpoint_new, "field 'mTextActualEndpointNewApi'", TextView.class);
    // The three plain buttons are bound without a class argument and kept as View.
    target.mButtonClose = bd3.c(source, R.id.btn_close, "field 'mButtonClose'");
    target.mButtonDevel = bd3.c(source, R.id.btn_devel, "field 'mButtonDevel'");
    target.mButtonProduct = bd3.c(source, R.id.btn_product, "field 'mButtonProduct'");
    target.mButtonSetNew = bd3.d(source, R.id.btn_set_new, "field 'mButtonSetNew'", TextView.class);
    target.mProgressBar = bd3.d(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangeEndpointDialogFragment target = this.target;
    // A repeated unbind throws. The fields here are cleared before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNewEndpointNewApi = null;
    target.mTextActualEndpointNewApi = null;
    target.mButtonClose = null;
    target.mButtonDevel = null;
    target.mButtonProduct = null;
    target.mButtonSetNew = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
