/*
 * Fills the view fields of an ActivityBattleViewHolder.ViewHolder from an inflated row and clears
 * them again on unbind. The constructor looks up each view by id under source and assigns it
 * straight to the package-visible field. unbind may run only once; after it, the holder no longer
 * references any view.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityBattleViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ActivityBattleViewHolder.ViewHolder target;

  @UiThread
  public ActivityBattleViewHolder$ViewHolder_ViewBinding(ActivityBattleViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so the row layout must contain all eight ids.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.layoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'layoutForTextContent'", FrameLayout.class);
    target.layoutForImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'layoutForImageContent'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBattleViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textTime = null;
    target.textComment = null;
    target.layoutForTextContent = null;
    target.layoutForImageContent = null;
    target.layoutContent = null;
  }
}
