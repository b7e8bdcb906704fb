/*
 * Binds the close and OK buttons and the title and subtitle text views of the ban dialog, after
 * super has bound the base drag-dialog views. unbind nulls all four fields and then calls the base
 * unbind, which clears the base bindings and makes its own repeat check.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class CheaterExplanationDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private CheaterExplanationDialogFragment target;

  @UiThread
  public CheaterExplanationDialogFragment_ViewBinding(CheaterExplanationDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
    target.mButtonOK = Utils.findRequiredView(source, R.id.btn_ok, "field 'mButtonOK'");
    // findRequiredViewAsType also casts to TextView and throws if the view is missing or has
    // another type.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'mTextSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheaterExplanationDialogFragment target = this.target;
    // Throws on a second unbind, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonOK = null;
    target.mTextTitle = null;
    target.mTextSubtitle = null;

    super.unbind();
  }
}
