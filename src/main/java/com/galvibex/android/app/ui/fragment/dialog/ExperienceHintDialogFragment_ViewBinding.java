/*
 * Binds the hint dialog's close button and message text into the fragment's fields from the
 * inflated layout, and releases them in unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ExperienceHintDialogFragment_ViewBinding implements Unbinder {
  private ExperienceHintDialogFragment target;

  @UiThread
  public ExperienceHintDialogFragment_ViewBinding(ExperienceHintDialogFragment target,
      View source) {
    this.target = target;

    // The lookups are typed, so a view of another class under these ids fails at bind time rather
    // than on first use.
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mButtonClose'", ImageView.class);
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTextMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceHintDialogFragment target = this.target;
    // Target is nulled before the fields are, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mTextMessage = null;
  }
}
