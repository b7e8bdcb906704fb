/*
 * Generated view binding for the developer row holder. The constructor looks up each of the five
 * views in the inflated row by id and stores it in the matching holder field. unbind() clears
 * those fields and the stored target. Because target is set to null, a second unbind() call throws
 * instead of clearing the fields again.
 */
package com.galvibex.android.app.model.section.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class DeveloperItem$ViewHolder_ViewBinding implements Unbinder {
  private DeveloperItem.ViewHolder target;

  @UiThread
  public DeveloperItem$ViewHolder_ViewBinding(DeveloperItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout, so a layout without one
    // of these ids fails here at bind time and not later at first use.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textGamesCount = Utils.findRequiredViewAsType(source, R.id.text_games_count, "field 'textGamesCount'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperItem.ViewHolder target = this.target;
    // A null target means unbind() already ran; the exception makes a second unbind an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is taken into a local and cleared before the fields are nulled, so the binding
    // drops its hold on the holder even though the holder's fields are cleared afterwards.
    this.target = null;

    target.imageProfile = null;
    target.textName = null;
    target.textGamesCount = null;
    target.buttonFollow = null;
    target.buttonUnfollow = null;
  }
}
