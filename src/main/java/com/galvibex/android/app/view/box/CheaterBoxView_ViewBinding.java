/*
 * Generated ButterKnife binding for CheaterBoxView that assigns its two view fields and routes
 * taps on the root box to onCheaterBoxClicked. It keeps its own reference to the clicked view so
 * unbind can detach the listener after the target's fields are nulled.
 */
package com.galvibex.android.app.view.box;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class CheaterBoxView_ViewBinding implements Unbinder {
  private CheaterBoxView target;

  /**
   * Kept separately because unbind nulls target.mBox first but still has to remove this view's
   * listener.
   */
  private View cheaterBoxRootView;

  @UiThread
  public CheaterBoxView_ViewBinding(CheaterBoxView target) {
    this(target, target);
  }

  @UiThread
  public CheaterBoxView_ViewBinding(final CheaterBoxView target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The message text names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.box_cheater_root, "field 'mBox' and method 'onCheaterBoxClicked'");
    target.mBox = Utils.castView(view, R.id.box_cheater_root, "field 'mBox'", LinearLayout.class);
    cheaterBoxRootView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheaterBoxClicked();
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_anticheat_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheaterBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBox = null;
    target.mTextTitle = null;

    // Removing the listener drops its reference to the target, which the anonymous class captured.
    cheaterBoxRootView.setOnClickListener(null);
    cheaterBoxRootView = null;
  }
}
