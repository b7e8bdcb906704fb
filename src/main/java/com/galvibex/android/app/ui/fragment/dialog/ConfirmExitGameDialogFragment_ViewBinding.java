/*
 * Wires the two buttons of the exit dialog straight to its click methods and implements Unbinder
 * itself instead of extending a base binding. The constructor finds each button, keeps it, and
 * sets a debounced listener that calls the target; unbind removes both listeners and drops the
 * views.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ConfirmExitGameDialogFragment_ViewBinding implements Unbinder {
  private ConfirmExitGameDialogFragment target;

  /**
   * Views are kept so unbind can take their click listeners off again.
   */
  private View viewKeepPlaying;

  private View viewExit;

  @UiThread
  public ConfirmExitGameDialogFragment_ViewBinding(final ConfirmExitGameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_keep_playing, "method 'onKeepPlayingClicked'");
    viewKeepPlaying = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick calls the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepPlayingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onExitClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind; this class has no base binding to hand over to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewKeepPlaying.setOnClickListener(null);
    viewKeepPlaying = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
