/*
 * Fills a ShareItem.ViewHolder's root layout, icon and title fields from one row by id through
 * Butter Knife. It throws an exception naming the field if a view is missing or not of the
 * expected class, and unbind clears the fields once.
 */
package com.galvibex.android.app.model.section.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ShareItem$ViewHolder_ViewBinding implements Unbinder {
  private ShareItem.ViewHolder target;

  @UiThread
  public ShareItem$ViewHolder_ViewBinding(ShareItem.ViewHolder target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItem.ViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.icon = null;
    target.title = null;
  }
}
