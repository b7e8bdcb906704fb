/*
 * Connects a ConnectItem.ViewHolder to the views of one row through Butter Knife. The constructor
 * fills the holder's five view fields, and unbind clears them and can run only once.
 */
package com.galvibex.android.app.model.section.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ConnectItem$ViewHolder_ViewBinding implements Unbinder {
  private ConnectItem.ViewHolder target;

  @UiThread
  public ConnectItem$ViewHolder_ViewBinding(ConnectItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws an exception naming the field if the view is
    // absent or, for typed lookups, of another class; layoutRoot needs no type because its field
    // is a plain View.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_connected, "field 'name'", TextView.class);
    target.buttonConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'buttonConnect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectItem.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.icon = null;
    target.title = null;
    target.name = null;
    target.buttonConnect = null;
  }
}
