/*
 * Binds the four view fields of BattlesOverViewHintDialogFragment to views under the root by id,
 * after the base binding has run. unbind clears them again before the base class clears its own.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class BattlesOverViewHintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private BattlesOverViewHintDialogFragment boundTarget;

  @UiThread
  public BattlesOverViewHintDialogFragment_ViewBinding(BattlesOverViewHintDialogFragment target,
      View source) {
    super(target, source);

    boundTarget = target;
    // The root field is a plain View, so it is looked up without a type cast.
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mTextHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHint'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
    target.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.image_hint_indicator, "field 'mImageIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    BattlesOverViewHintDialogFragment target = boundTarget;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mLayoutRoot = null;
    target.mTextHint = null;
    target.mTextTitle = null;
    target.mImageIndicator = null;

    super.unbind();
  }
}
