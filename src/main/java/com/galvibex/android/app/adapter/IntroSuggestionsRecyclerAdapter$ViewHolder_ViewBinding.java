/*
 * Binds the seven views of an IntroSuggestionsRecyclerAdapter.ViewHolder row, from the profile
 * container and photo to both follow buttons, by id in the constructor, and clears every field in
 * unbind so the holder no longer references the views.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class IntroSuggestionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntroSuggestionsRecyclerAdapter.ViewHolder target;

  @UiThread
  public IntroSuggestionsRecyclerAdapter$ViewHolder_ViewBinding(
      IntroSuggestionsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    // photo must be a BezelImageView; a plain ImageView with this id fails the type check and
    // throws.
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    // Both follow buttons are looked up as TextViews, so whatever widget the layout uses for them
    // has to extend TextView.
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroSuggestionsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.photo = null;
    target.badgeLevel = null;
    target.nickname = null;
    target.name = null;
    target.buttonFollow = null;
    target.buttonUnfollow = null;
  }
}
