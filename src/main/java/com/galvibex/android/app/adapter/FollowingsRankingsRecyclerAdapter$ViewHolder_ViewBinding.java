/*
 * Fills the ranking row holder's seven view fields from an inflated row layout, and empties them
 * on unbind, which may run only once. Each lookup throws if its id is absent from the source or if
 * the view is not of the field's class.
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

public class FollowingsRankingsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowingsRankingsRecyclerAdapter.ViewHolder target;

  @UiThread
  public FollowingsRankingsRecyclerAdapter$ViewHolder_ViewBinding(
      FollowingsRankingsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row root is taken as a plain View with no class check, because the adapter only sets its
    // background, padding and click listener.
    target.layoutRoot = Utils.findRequiredView(source, R.id.view_row_root, "field 'layoutRoot'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.text_ranking, "field 'ranking'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'experience'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingsRankingsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first turns a repeated unbind into an IllegalStateException instead
    // of a silent no-op.
    this.target = null;

    target.layoutRoot = null;
    target.layoutContent = null;
    target.ranking = null;
    target.photo = null;
    target.badgeLevel = null;
    target.nickname = null;
    target.experience = null;
  }
}
