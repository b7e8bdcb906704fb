/*
 * Extends the base drag-dialog binding with the skip-login dialog's views. super binds the base
 * views first; then text_content is looked up and debounced click listeners are set on
 * btn_skip_login, btn_sign_up and btn_close, which call onSkipClicked, onSignUpClicked and
 * onCancelClicked. unbind clears the text field, removes the three listeners and hands over to the
 * base unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class ConfirmSkipLoginDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private ConfirmSkipLoginDialogFragment target;

  /**
   * The three button views are held only so unbind can remove their listeners.
   */
  private View viewSkipLogin;

  private View viewSignUp;

  private View viewCancel;

  @UiThread
  public ConfirmSkipLoginDialogFragment_ViewBinding(final ConfirmSkipLoginDialogFragment target,
      View source) {
    // Base views are bound before this class's own, and unbind clears in the reverse order.
    super(target, source);

    this.target = target;

    View view;
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip_login, "method 'onSkipClicked'");
    viewSkipLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    // The close button is routed to onCancelClicked, which only dismisses.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSkipLoginDialogFragment target = this.target;
    // Throws on a second unbind before any listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContent = null;

    viewSkipLogin.setOnClickListener(null);
    viewSkipLogin = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Base bindings are cleared last, after this class's listeners are gone.
    super.unbind();
  }
}
