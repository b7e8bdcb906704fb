/*
 * Binds the rate and cancel buttons of a RateGameeDialogFragment on top of the base drag-dialog
 * binding. The constructor lets the base bind its fields before adding these two. unbind clears
 * these two before calling the base unbind, so fields are released in reverse order of binding.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import butterknife.internal.Utils;

public class RateGameeDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private RateGameeDialogFragment target;

  @UiThread
  public RateGameeDialogFragment_ViewBinding(RateGameeDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRateBtn = Utils.findRequiredViewAsType(source, R.id.btn_rate_gamee, "field 'mRateBtn'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancelBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RateGameeDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateBtn = null;
    target.mCancelBtn = null;

    super.unbind();
  }
}
