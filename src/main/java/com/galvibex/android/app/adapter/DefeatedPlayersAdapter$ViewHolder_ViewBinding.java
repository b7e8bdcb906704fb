/*
 * Binds the six views of a defeated-player row into a DefeatedPlayersAdapter.ViewHolder by finding
 * each id in the source view and checking its widget type. The constructor fills the holder's
 * fields, and unbind nulls them again. Unbind can run only once per binding.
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

public class DefeatedPlayersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, and the null value marks
   * the binding as released.
   */
  private DefeatedPlayersAdapter.ViewHolder target;

  @UiThread
  public DefeatedPlayersAdapter$ViewHolder_ViewBinding(DefeatedPlayersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the source view or has another type. The quoted field name
    // goes into that error message.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefeatedPlayersAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.photo = null;
    target.badgeLevel = null;
    target.nickname = null;
    target.name = null;
    target.score = null;
  }
}
