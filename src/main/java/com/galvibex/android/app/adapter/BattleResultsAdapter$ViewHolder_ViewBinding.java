/*
 * Fills a battle result row holder's eight view fields from the inflated row and sets them back to
 * null in unbind. Each lookup is required, so a row layout missing any of these ids fails when the
 * holder is created instead of leaving a null field. Because unbind nulls target before clearing
 * the fields, a second call throws IllegalStateException.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class BattleResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BattleResultsAdapter.ViewHolder target;

  @UiThread
  public BattleResultsAdapter$ViewHolder_ViewBinding(BattleResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    // imageProfile is typed as BezelImageView, so the view at image_profile must be of that class
    // or the lookup fails.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
    target.textHamsters = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'textHamsters'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    // btnInvite is bound as a TextView, so any view at button_invite that subclasses TextView
    // fits.
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.button_invite, "field 'btnInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattleResultsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.imageProfile = null;
    target.imageBadgeLevel = null;
    target.textName = null;
    target.textPlace = null;
    target.textHamsters = null;
    target.textPoints = null;
    target.btnInvite = null;
  }
}
