/*
 * Binds the cover hint's root layout, facelift button and title to their views. Clicks on the
 * first two are routed to onRootClick and onFaceliftClick. The clicked views are kept in their own
 * fields so that unbind can detach their listeners and drop the references before the superclass
 * unbinds.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import com.github.clans.fab.FloatingActionButton;

public class UnlockedCoverHintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private UnlockedCoverHintDialogFragment target;

  private View viewLayoutRoot;

  private View viewButtonFacelift;

  @UiThread
  public UnlockedCoverHintDialogFragment_ViewBinding(final UnlockedCoverHintDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot' and method 'onRootClick'");
    // castView fails with an error naming the field if the view with this id is not a
    // LinearLayout.
    target.mLayoutRoot = Utils.castView(view, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    viewLayoutRoot = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, which guards against a double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facelift, "field 'mButtonFacelift' and method 'onFaceliftClick'");
    target.mButtonFacelift = Utils.castView(view, R.id.btn_facelift, "field 'mButtonFacelift'", FloatingActionButton.class);
    viewButtonFacelift = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceliftClick();
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UnlockedCoverHintDialogFragment target = this.target;
    if (target == null) {
      // target is nulled right after this check, so any second call to unbind ends here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutRoot = null;
    target.mButtonFacelift = null;
    target.mTextTitle = null;

    // Removing the listeners stops the views from referring to this binding and, through it, to
    // the fragment.
    viewLayoutRoot.setOnClickListener(null);
    viewLayoutRoot = null;
    viewButtonFacelift.setOnClickListener(null);
    viewButtonFacelift = null;

    super.unbind();
  }
}
