/*
 * Wires a CreateBattleView to its layout by looking up each required child by id and storing it in
 * the view's fields. It also routes clicks on five controls (game picker, duration, cover button,
 * create button, location row) to the view's handler methods. Because every lookup is required,
 * the constructor can only run once the layout is already inside source. unbind() reverses the
 * work exactly once: it clears the target's fields, then detaches the five click listeners it kept
 * references to.
 */
package com.galvibex.android.app.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CreateBattleView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private CreateBattleView target;

  /**
   * Each of these keeps the view that received a click listener, so unbind() can remove that
   * listener without looking the view up again.
   */
  private View mSelectGameClickView;
  private View mBattleDurationClickView;
  private View mChangeCoverClickView;
  private View mCreateBattleClickView;
  private View mLayoutLocationClickView;

  @UiThread
  public CreateBattleView_ViewBinding(CreateBattleView target) {
    this(target, target);
  }

  /**
   * Each findRequired call throws an IllegalStateException naming the field when the id is absent
   * from source. A layout missing any of these ids therefore fails here rather than later with a
   * null field. The quoted descriptions only feed those error messages.
   */
  @UiThread
  public CreateBattleView_ViewBinding(final CreateBattleView target, View source) {
    this.target = target;

    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollContainer'", NestedScrollView.class);
    target.mBtnClose = Utils.findRequiredView(source, R.id.btn_close_create_battle, "field 'mBtnClose'");
    target.mImageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mImageGame'", BezelImageView.class);
    View view;
    // Click-bound views are looked up untyped and then cast separately, because the same view is
    // kept both as a typed field on the target and as a raw View for listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_select_game, "field 'mBtnSelectGame' and method 'onSelectNewBattleGameClick'");
    target.mBtnSelectGame = Utils.castView(view, R.id.btn_select_game, "field 'mBtnSelectGame'", CardView.class);
    mSelectGameClickView = view;
    // The anonymous listener captures target, so the view keeps the CreateBattleView reachable
    // until unbind() removes it. The debouncing base class drops further clicks until a re-enable
    // it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNewBattleGameClick();
      }
    });
    target.mImageGameSmall = Utils.findRequiredViewAsType(source, R.id.image_game_small, "field 'mImageGameSmall'", BezelImageView.class);
    target.mTextGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'mTextGameName'", TextView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.btn_battle_duration, "field 'mBtnDuration' and method 'onChangeBattleDurationClick'");
    target.mBtnDuration = Utils.castView(view1, R.id.btn_battle_duration, "field 'mBtnDuration'", CardView.class);
    mBattleDurationClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBattleDurationClick();
      }
    });
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mTextDuration'", TextView.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, R.id.image_location, "field 'mImageLocation'", ImageView.class);
    target.mImageLocationAdd = Utils.findRequiredViewAsType(source, R.id.image_add_location, "field 'mImageLocationAdd'", ImageView.class);
    target.mTextLocationName = Utils.findRequiredViewAsType(source, R.id.text_location_name, "field 'mTextLocationName'", TextView.class);
    target.mBtnRemoveLocation = Utils.findRequiredView(source, R.id.btn_remove_location, "field 'mBtnRemoveLocation'");
    View view2;
    view2 = Utils.findRequiredView(source, R.id.btn_change_cover, "field 'mBtnBattleNewCover' and method 'onChangeBattleCoverClick'");
    target.mBtnBattleNewCover = Utils.castView(view2, R.id.btn_change_cover, "field 'mBtnBattleNewCover'", FloatingActionButton.class);
    mChangeCoverClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBattleCoverClick();
      }
    });
    target.mInputBattleName = Utils.findRequiredViewAsType(source, R.id.input_battle_name, "field 'mInputBattleName'", EditText.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImageUser'", BezelImageView.class);
    target.mLayoutDescription = Utils.findRequiredView(source, R.id.layout_description, "field 'mLayoutDescription'");
    target.mInputDescription = Utils.findRequiredViewAsType(source, R.id.input_description, "field 'mInputDescription'", EditText.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.btn_create_battle, "field 'mBtnCreateBattle' and method 'onCreateBattleClick'");
    // No cast here: the field takes a plain View, so any view type with this id is accepted.
    target.mBtnCreateBattle = view3;
    mCreateBattleClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateBattleClick();
      }
    });
    target.mLoadingLocation = Utils.findRequiredViewAsType(source, R.id.progress_bar_location, "field 'mLoadingLocation'", ProgressWheel.class);
    View view4;
    view4 = Utils.findRequiredView(source, R.id.layout_location, "field 'mLayoutLocation' and method 'onUpdateLocation'");
    target.mLayoutLocation = view4;
    mLayoutLocationClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateLocation();
      }
    });
    target.mTextHintBattle = Utils.findRequiredViewAsType(source, R.id.text_hint_battle, "field 'mTextHintBattle'", TextView.class);
    target.mTextBattleCost = Utils.findRequiredViewAsType(source, R.id.text_battle_cost, "field 'mTextBattleCost'", TextView.class);
    target.mViewBattleCost = Utils.findRequiredView(source, R.id.layout_spend_energy, "field 'mViewBattleCost'");
    target.mNewSpecialBattle = Utils.findRequiredView(source, R.id.layout_new_special_battle, "field 'mNewSpecialBattle'");
    target.mNormalBattle = Utils.findRequiredView(source, R.id.text_normal_battle, "field 'mNormalBattle'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mBottomDivider'");
  }

  /**
   * Runs only once per binding, since a second call finds target null and throws. Fields are
   * cleared first, then listeners; all five listener views are non-null here because the
   * constructor always assigns them.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateBattleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollContainer = null;
    target.mBtnClose = null;
    target.mImageGame = null;
    target.mBtnSelectGame = null;
    target.mImageGameSmall = null;
    target.mTextGameName = null;
    target.mBtnDuration = null;
    target.mTextDuration = null;
    target.mImageLocation = null;
    target.mImageLocationAdd = null;
    target.mTextLocationName = null;
    target.mBtnRemoveLocation = null;
    target.mBtnBattleNewCover = null;
    target.mInputBattleName = null;
    target.mImageUser = null;
    target.mLayoutDescription = null;
    target.mInputDescription = null;
    target.mBtnCreateBattle = null;
    target.mLoadingLocation = null;
    target.mLayoutLocation = null;
    target.mTextHintBattle = null;
    target.mTextBattleCost = null;
    target.mViewBattleCost = null;
    target.mNewSpecialBattle = null;
    target.mNormalBattle = null;
    target.mBottomDivider = null;

    // Removing each listener breaks the path from the view back to the target held by the
    // anonymous listener.
    mSelectGameClickView.setOnClickListener(null);
    mSelectGameClickView = null;
    mBattleDurationClickView.setOnClickListener(null);
    mBattleDurationClickView = null;
    mChangeCoverClickView.setOnClickListener(null);
    mChangeCoverClickView = null;
    mCreateBattleClickView.setOnClickListener(null);
    mCreateBattleClickView = null;
    mLayoutLocationClickView.setOnClickListener(null);
    mLayoutLocationClickView = null;
  }
}
