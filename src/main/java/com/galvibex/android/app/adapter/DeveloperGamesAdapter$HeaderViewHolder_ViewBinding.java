/*
 * Binds the ten views of the developer header into a DeveloperGamesAdapter.HeaderViewHolder, and
 * clears them again in unbind. Eight views are looked up with a type check. The follow and
 * following buttons are found as plain View, since their fields are declared as View. Each lookup
 * throws if its id is absent from the source view. Unbind may be called once.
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

public class DeveloperGamesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, and that null value blocks a repeat call.
   */
  private DeveloperGamesAdapter.HeaderViewHolder target;

  @UiThread
  public DeveloperGamesAdapter$HeaderViewHolder_ViewBinding(DeveloperGamesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if image_developer is absent or is not an ImageView.
    target.imageDeveloper = Utils.findRequiredViewAsType(source, R.id.image_developer, "field 'imageDeveloper'", ImageView.class);
    target.imageDevLogo = Utils.findRequiredViewAsType(source, R.id.image_dev_logo, "field 'imageDevLogo'", BezelImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPlaysCount = Utils.findRequiredViewAsType(source, R.id.text_game_plays_count, "field 'textPlaysCount'", TextView.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    target.layoutFollowersCount = Utils.findRequiredViewAsType(source, R.id.layout_followers_count, "field 'layoutFollowersCount'", LinearLayout.class);
    target.textGamesCount = Utils.findRequiredViewAsType(source, R.id.text_games_count, "field 'textGamesCount'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    // There is no type check here because the field accepts any View, so any widget with this id
    // is accepted.
    target.buttonFollow = Utils.findRequiredView(source, R.id.btn_follow, "field 'buttonFollow'");
    target.buttonFollowing = Utils.findRequiredView(source, R.id.btn_following, "field 'buttonFollowing'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperGamesAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused.
    this.target = null;

    target.imageDeveloper = null;
    target.imageDevLogo = null;
    target.textName = null;
    target.textPlaysCount = null;
    target.textFollowersCount = null;
    target.layoutFollowersCount = null;
    target.textGamesCount = null;
    target.textDescription = null;
    target.buttonFollow = null;
    target.buttonFollowing = null;
  }
}
