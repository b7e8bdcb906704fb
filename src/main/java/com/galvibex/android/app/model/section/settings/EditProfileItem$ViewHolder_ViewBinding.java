/*
 * Butter Knife binding for EditProfileItem.ViewHolder: the constructor finds three required child
 * views in the row and stores them in the holder's fields, and unbind later drops both the holder
 * link and those fields.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class EditProfileItem$ViewHolder_ViewBinding implements Unbinder {
  private EditProfileItem.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the inflated layout or the view has another type,
   * so a broken layout fails when the row is bound.
   */
  @UiThread
  public EditProfileItem$ViewHolder_ViewBinding(EditProfileItem.ViewHolder target, View source) {
    this.target = target;

    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'btnEditProfile'", TextView.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'textName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileItem.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEditProfile = null;
    target.imageProfile = null;
    target.textName = null;
  }
}
