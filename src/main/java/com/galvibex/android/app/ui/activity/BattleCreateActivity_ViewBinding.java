/*
 * Attaches the views of a BattleCreateActivity layout to the activity's fields, and detaches them
 * later. The constructor lets the base binding do its own lookups first. It then finds each view
 * by id under the source view, checks its type and stores it on the target. unbind runs the same
 * steps in reverse: it nulls each field and then hands over to the base class. A binding can be
 * unbound only once, because unbind drops its reference to the target.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.FancyCoverFlow;

public class BattleCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind, and null after that; unbind uses the null value to detect
   * a second call.
   */
  private BattleCreateActivity target;

  @UiThread
  public BattleCreateActivity_ViewBinding(BattleCreateActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are filled before the
    // ones here.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source, or if the view is
    // not of the given class. The quoted string names the field in that error message.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mLayoutDrawGames = Utils.findRequiredViewAsType(source, R.id.layout_draw_games, "field 'mLayoutDrawGames'", FrameLayout.class);
    target.mLayoutSearchPlaces = Utils.findRequiredViewAsType(source, R.id.layout_search_places, "field 'mLayoutSearchPlaces'", FrameLayout.class);
    target.mLayoutCreateBattle = Utils.findRequiredViewAsType(source, R.id.layout_create_battle, "field 'mLayoutCreateBattle'", FrameLayout.class);
    target.mLayoutPlaces = Utils.findRequiredViewAsType(source, R.id.layout_places, "field 'mLayoutPlaces'", LinearLayout.class);
    target.mLayoutSelectFollowers = Utils.findRequiredViewAsType(source, R.id.layout_challenge_followers, "field 'mLayoutSelectFollowers'", LinearLayout.class);
    target.mLabelBattleName = Utils.findRequiredViewAsType(source, R.id.label_battle_name, "field 'mLabelBattleName'", TextView.class);
    target.mInputBattleName = Utils.findRequiredViewAsType(source, R.id.input_battle_name, "field 'mInputBattleName'", EditText.class);
    // The public-battle switch is looked up under the generic id btn_switch. If the layout holds
    // more than one view with that id, the first one found is bound.
    target.mSwitchPublicBattle = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'mSwitchPublicBattle'", SwitchCompat.class);
    target.mPlacesList = Utils.findRequiredViewAsType(source, R.id.layout_carousel_places, "field 'mPlacesList'", FancyCoverFlow.class);
    target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_battle_game_1, "field 'mImageGame1'", BezelImageView.class);
    target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_battle_game_2, "field 'mImageGame2'", BezelImageView.class);
    target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_battle_game_3, "field 'mImageGame3'", BezelImageView.class);
    target.mTextGame1 = Utils.findRequiredViewAsType(source, R.id.text_battle_game_1, "field 'mTextGame1'", TextView.class);
    target.mTextGame2 = Utils.findRequiredViewAsType(source, R.id.text_battle_game_2, "field 'mTextGame2'", TextView.class);
    target.mTextGame3 = Utils.findRequiredViewAsType(source, R.id.text_battle_game_3, "field 'mTextGame3'", TextView.class);
    target.mTextFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'mTextFollowersCount'", TextView.class);
    target.mImageDice = Utils.findRequiredViewAsType(source, R.id.image_dice, "field 'mImageDice'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local, checked and cleared before any view is nulled. A second
    // call therefore fails fast with IllegalStateException and does not touch an activity that was
    // already released.
    BattleCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the target from keeping the old view tree reachable after
    // unbinding.
    target.mLayoutRoot = null;
    target.mLayoutDrawGames = null;
    target.mLayoutSearchPlaces = null;
    target.mLayoutCreateBattle = null;
    target.mLayoutPlaces = null;
    target.mLayoutSelectFollowers = null;
    target.mLabelBattleName = null;
    target.mInputBattleName = null;
    target.mSwitchPublicBattle = null;
    target.mPlacesList = null;
    target.mImageGame1 = null;
    target.mImageGame2 = null;
    target.mImageGame3 = null;
    target.mTextGame1 = null;
    target.mTextGame2 = null;
    target.mTextGame3 = null;
    target.mTextFollowersCount = null;
    target.mImageDice = null;

    // The base class is unbound last, which reverses the order used in the constructor.
    super.unbind();
  }
}
