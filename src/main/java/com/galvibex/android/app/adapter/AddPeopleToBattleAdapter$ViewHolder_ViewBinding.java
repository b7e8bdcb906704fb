/*
 * Binds the six view fields of AddPeopleToBattleAdapter.ViewHolder to child views of a row by id,
 * and clears them again on unbind. Construction fails if a required id is absent or its view has
 * the wrong type, and unbind may run only once per binding.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.AnimatedCheckBox;
import com.galvibex.android.app.view.BezelImageView;

public class AddPeopleToBattleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddPeopleToBattleAdapter.ViewHolder target;

  @UiThread
  public AddPeopleToBattleAdapter$ViewHolder_ViewBinding(AddPeopleToBattleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view can't be cast; the quoted name
    // identifies the field in that error.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imagePhoto'", BezelImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AnimatedCheckBox.class);
    // Bound as a plain View, so no type check applies to this one.
    target.imageAlreadyInvited = Utils.findRequiredView(source, R.id.image_already_invited, "field 'imageAlreadyInvited'");
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleToBattleAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its reference to the holder as well as the holder's view
    // references.
    this.target = null;

    target.layoutRoot = null;
    target.imagePhoto = null;
    target.checkbox = null;
    target.imageAlreadyInvited = null;
    target.textName = null;
    target.textNickname = null;
  }
}
