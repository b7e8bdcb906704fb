/*
 * Fills the six view fields of a tier row holder from the row's root view and nulls them on
 * unbind. The root layout is taken as a plain View, while the other five are checked against their
 * declared classes. As with the other bindings, the target is kept until unbind, and a second
 * unbind throws.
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
import com.galvibex.android.app.view.BezelImageView;

public class TiersOverviewRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TiersOverviewRecyclerAdapter.ViewHolder target;

  @UiThread
  public TiersOverviewRecyclerAdapter$ViewHolder_ViewBinding(TiersOverviewRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // No cast is requested here because the holder declares this field as View, so any view with
    // this id fits.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.textTier = Utils.findRequiredViewAsType(source, R.id.text_tier, "field 'textTier'", TextView.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textStars = Utils.findRequiredViewAsType(source, R.id.text_stars, "field 'textStars'", TextView.class);
    target.imageDone = Utils.findRequiredViewAsType(source, R.id.image_done, "field 'imageDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiersOverviewRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw instead of nulling the
    // fields twice.
    this.target = null;

    target.layoutRoot = null;
    target.textTier = null;
    target.imageProfile = null;
    target.textScore = null;
    target.textStars = null;
    target.imageDone = null;
  }
}
