/*
 * Binds the five view fields of VerifyEmailItem.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each id in source. unbind hands every reference back as null,
 * and it can do so only once.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class VerifyEmailItem$ViewHolder_ViewBinding implements Unbinder {
  private VerifyEmailItem.ViewHolder target;

  @UiThread
  public VerifyEmailItem$ViewHolder_ViewBinding(VerifyEmailItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if layout_root is absent, so
    // a layout without one of these ids fails at bind time rather than with a later null.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    // The AsType lookups also check the view's class; btn_connect only has to be a TextView or a
    // subclass of it.
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitle'", TextView.class);
    target.buttonConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'buttonConnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailItem.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.buttonConnect = null;
  }
}
