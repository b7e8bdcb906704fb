/*
 * Copies the views of one featured-battle row into its holder's fields and later clears them. The
 * constructor finds each view by id in the inflated row. ButterKnife's required lookups throw if
 * an id is absent, and the typed ones also throw if the view has another class. unbind nulls the
 * same ten fields and the stored holder, and it can succeed only once per binding.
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
import com.galvibex.android.app.view.BattleTagsView;

public class FeaturedBattlesHorizontalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private FeaturedBattlesHorizontalRecyclerAdapter.ViewHolder target;

  @UiThread
  public FeaturedBattlesHorizontalRecyclerAdapter$ViewHolder_ViewBinding(
      FeaturedBattlesHorizontalRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
    target.layoutGradientRed = Utils.findRequiredViewAsType(source, R.id.layout_red_gradient, "field 'layoutGradientRed'", LinearLayout.class);
    target.layoutGradientRedPlusing = Utils.findRequiredViewAsType(source, R.id.layout_red_gradient_pulsing, "field 'layoutGradientRedPlusing'", LinearLayout.class);
    target.layoutGradientBlack = Utils.findRequiredViewAsType(source, R.id.layout_black_gradient, "field 'layoutGradientBlack'", LinearLayout.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'timeLeft'", TextView.class);
    target.usersCount = Utils.findRequiredViewAsType(source, R.id.text_people_count, "field 'usersCount'", TextView.class);
    target.battleTagsView = Utils.findRequiredViewAsType(source, R.id.battle_tags_view, "field 'battleTagsView'", BattleTagsView.class);
    // The join button field is a plain View, so it is looked up without a type check.
    target.joinBattleBtn = Utils.findRequiredView(source, R.id.btn_join_battle, "field 'joinBattleBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedBattlesHorizontalRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the holder after this call.
    this.target = null;

    target.imagePromo = null;
    target.layoutGradientRed = null;
    target.layoutGradientRedPlusing = null;
    target.layoutGradientBlack = null;
    target.imageGame = null;
    target.textBattleName = null;
    target.timeLeft = null;
    target.usersCount = null;
    target.battleTagsView = null;
    target.joinBattleBtn = null;
  }
}
