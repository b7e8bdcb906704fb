/*
 * Fills the six view fields of a tier row holder with views looked up by id in the tier row
 * layout, and nulls them on unbind. Each lookup is required and typed, so a missing id or a view
 * of another class stops binding with the field's description in the error. Unbind clears the
 * stored target first, so it works once and a second call throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GameTiersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameTiersAdapter.ViewHolder target;

  @UiThread
  public GameTiersAdapter$ViewHolder_ViewBinding(GameTiersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tierImage = Utils.findRequiredViewAsType(source, R.id.image_tier, "field 'tierImage'", ImageView.class);
    target.tierImageChecked = Utils.findRequiredViewAsType(source, R.id.image_tier_checked, "field 'tierImageChecked'", ImageView.class);
    target.tierLevel = Utils.findRequiredViewAsType(source, R.id.text_tier_level, "field 'tierLevel'", TextView.class);
    target.tierScore = Utils.findRequiredViewAsType(source, R.id.text_tier_score, "field 'tierScore'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    // tierStars is a TextView. The adapter sets its star icon as a compound drawable on the right.
    target.tierStars = Utils.findRequiredViewAsType(source, R.id.text_stars, "field 'tierStars'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTiersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tierImage = null;
    target.tierImageChecked = null;
    target.tierLevel = null;
    target.tierScore = null;
    target.textScore = null;
    target.tierStars = null;
  }
}
