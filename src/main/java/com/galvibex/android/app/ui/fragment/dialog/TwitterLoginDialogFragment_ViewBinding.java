/*
 * Binds the close button, OK button and subtitle text of TwitterLoginDialogFragment from the
 * source view after the parent binding, and on unbind() clears them before the parent clears its
 * own fields. Each lookup throws if its id is absent from the layout; only the subtitle is also
 * checked to be a TextView. A second unbind() throws IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class TwitterLoginDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private TwitterLoginDialogFragment target;

  @UiThread
  public TwitterLoginDialogFragment_ViewBinding(TwitterLoginDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
    target.mButtonOK = Utils.findRequiredView(source, R.id.btn_ok, "field 'mButtonOK'");
    target.mTextSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'mTextSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TwitterLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonOK = null;
    target.mTextSubtitle = null;

    super.unbind();
  }
}
