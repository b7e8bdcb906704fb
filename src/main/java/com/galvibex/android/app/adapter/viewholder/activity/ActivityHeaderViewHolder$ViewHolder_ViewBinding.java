/*
 * Finds the settings button in the activity header row, stores it on
 * ActivityHeaderViewHolder.ViewHolder, and clears it on unbind. A second unbind throws, because
 * the first call drops the target reference.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ActivityHeaderViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityHeaderViewHolder.ViewHolder target;

  @UiThread
  public ActivityHeaderViewHolder$ViewHolder_ViewBinding(ActivityHeaderViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if btn_settings is absent from the layout or is not a Button.
    target.buttonSettings = Utils.findRequiredViewAsType(source, R.id.btn_settings, "field 'buttonSettings'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHeaderViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSettings = null;
  }
}
