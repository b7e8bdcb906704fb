/*
 * Wires a GamesHeaderPickerAdapter.ViewHolder to its row view: the constructor fills the holder's
 * name field from the view tree, and unbind releases it again.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GamesHeaderPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GamesHeaderPickerAdapter.ViewHolder target;

  @UiThread
  public GamesHeaderPickerAdapter$ViewHolder_ViewBinding(GamesHeaderPickerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if no view with this id exists or it is not a TextView, so the row
    // layout must contain it.
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesHeaderPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
