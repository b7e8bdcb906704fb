/*
 * Fills a DevItem.ViewHolder's title and switch fields from one row by id through Butter Knife,
 * and throws an exception naming the field if a view is missing or of the wrong class.
 */
package com.galvibex.android.app.model.section.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class DevItem$ViewHolder_ViewBinding implements Unbinder {
  private DevItem.ViewHolder target;

  @UiThread
  public DevItem$ViewHolder_ViewBinding(DevItem.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.buttonSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'buttonSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.textTitle = null;
    target.buttonSwitch = null;
  }
}
