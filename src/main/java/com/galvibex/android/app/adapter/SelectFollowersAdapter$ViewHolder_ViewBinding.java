/*
 * Looks up the five views of a follower row by id, casts each to its field's type, and stores them
 * on the given holder; unbind nulls them again. The binding keeps its target from construction
 * until unbind, so unbinding twice throws.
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

public class SelectFollowersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectFollowersAdapter.ViewHolder target;

  @UiThread
  public SelectFollowersAdapter$ViewHolder_ViewBinding(SelectFollowersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // requested class, so the row layout must contain all five ids with matching view types.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imagePhoto'", BezelImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AnimatedCheckBox.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFollowersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any later unbind fail at the check
    // above instead of touching the holder again.
    this.target = null;

    target.layoutRoot = null;
    target.imagePhoto = null;
    target.checkbox = null;
    target.textName = null;
    target.textNickname = null;
  }
}
