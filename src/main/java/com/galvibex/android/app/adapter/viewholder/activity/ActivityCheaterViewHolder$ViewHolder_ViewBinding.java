/*
 * Binds the single title view of an ActivityCheaterViewHolder.ViewHolder and clears it on unbind;
 * a second unbind throws because target is already null.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ActivityCheaterViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityCheaterViewHolder.ViewHolder target;

  @UiThread
  public ActivityCheaterViewHolder$ViewHolder_ViewBinding(ActivityCheaterViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming 'title' if the layout lacks the view or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.text_anticheat_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheaterViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
