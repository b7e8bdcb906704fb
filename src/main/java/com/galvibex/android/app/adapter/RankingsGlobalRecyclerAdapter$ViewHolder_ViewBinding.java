/*
 * Fills and clears the seven view fields of RankingsGlobalRecyclerAdapter.ViewHolder, one
 * leaderboard row. ButterKnife.bind in the holder's constructor runs this constructor once per
 * created holder, and unbind undoes it exactly once.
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

public class RankingsGlobalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingsGlobalRecyclerAdapter.ViewHolder target;

  @UiThread
  public RankingsGlobalRecyclerAdapter$ViewHolder_ViewBinding(
      RankingsGlobalRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The root is looked up without a type check because the holder declares it as a plain View;
    // the adapter only sets its background, padding and click listener.
    target.layoutRoot = Utils.findRequiredView(source, R.id.view_row_root, "field 'layoutRoot'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'experience'", TextView.class);
    // A missing id or a view of the wrong class fails here with the quoted field name.
    target.ranking = Utils.findRequiredViewAsType(source, R.id.text_ranking, "field 'ranking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsGlobalRecyclerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor.
    target.layoutRoot = null;
    target.layoutContent = null;
    target.photo = null;
    target.badgeLevel = null;
    target.nickname = null;
    target.experience = null;
    target.ranking = null;
  }
}
