/*
 * Binds the overlay fragment's views by id and wires their clicks: the four sheet views call
 * onBottomSheetClicked, the background calls onBackPressed, and the three close buttons call their
 * own close handlers. findRequiredView fails if an id is missing from the inflated layout, and
 * castView checks each view's type before it is stored in the fragment. Every click goes through
 * DebouncingOnClickListener, which keeps a quick double tap from running a handler twice. unbind
 * reverses all of this once, and a second call throws.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.AddBattleEnergyView;
import com.galvibex.android.app.view.CreateBattleView;
import com.galvibex.android.app.view.FullBattleEnergyView;
import com.galvibex.android.app.view.UserProgressView;

public class BattleEnergyOverlayFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where it also serves as the already-unbound marker.
   */
  private BattleEnergyOverlayFragment target;

  /**
   * Each bound view is kept so unbind can remove its listener. The close buttons have no fragment
   * field, so these fields are their only references.
   */
  private View viewBackground;

  private View viewRefillBattleEnergy;

  private View viewUserProgress;

  private View viewFullBattleEnergy;

  private View viewCreateBattle;

  private View viewCloseAddEnergy;

  private View viewCloseCreateBattle;

  private View viewCloseFullEnergy;

  @UiThread
  public BattleEnergyOverlayFragment_ViewBinding(final BattleEnergyOverlayFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.view_user_progress, "field 'mUserProgressView' and method 'onBottomSheetClicked'");
    target.mUserProgressView = Utils.castView(view, R.id.view_user_progress, "field 'mUserProgressView'", UserProgressView.class);
    viewUserProgress = view;
    // Sheet clicks reach only the empty handler, which keeps them from counting as background
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_refill_battle_energy, "field 'mAddBattleEnergyView' and method 'onBottomSheetClicked'");
    target.mAddBattleEnergyView = Utils.castView(view, R.id.view_refill_battle_energy, "field 'mAddBattleEnergyView'", AddBattleEnergyView.class);
    viewRefillBattleEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_full_battle_energy, "field 'mFullBattleEnergyView' and method 'onBottomSheetClicked'");
    target.mFullBattleEnergyView = Utils.castView(view, R.id.view_full_battle_energy, "field 'mFullBattleEnergyView'", FullBattleEnergyView.class);
    viewFullBattleEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_create_battle, "field 'mCreateBattleView' and method 'onBottomSheetClicked'");
    target.mCreateBattleView = Utils.castView(view, R.id.view_create_battle, "field 'mCreateBattleView'", CreateBattleView.class);
    viewCreateBattle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetClicked();
      }
    });
    // mBackground is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_background, "field 'mBackground' and method 'onBackPressed'");
    target.mBackground = view;
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_add_energy, "method 'onCloseAddEnergyClicked'");
    viewCloseAddEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAddEnergyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_create_battle, "method 'onCloseCreateBattleClicked'");
    viewCloseCreateBattle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseCreateBattleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_full_energy, "method 'onCloseFullEnergyeClicked'");
    viewCloseFullEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseFullEnergyeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BattleEnergyOverlayFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's null checks later see after onDestroyView.
    target.mUserProgressView = null;
    target.mAddBattleEnergyView = null;
    target.mFullBattleEnergyView = null;
    target.mCreateBattleView = null;
    target.mBackground = null;

    // Removing each listener drops the reference to the fragment held by the anonymous listener.
    viewUserProgress.setOnClickListener(null);
    viewUserProgress = null;
    viewRefillBattleEnergy.setOnClickListener(null);
    viewRefillBattleEnergy = null;
    viewFullBattleEnergy.setOnClickListener(null);
    viewFullBattleEnergy = null;
    viewCreateBattle.setOnClickListener(null);
    viewCreateBattle = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewCloseAddEnergy.setOnClickListener(null);
    viewCloseAddEnergy = null;
    viewCloseCreateBattle.setOnClickListener(null);
    viewCloseCreateBattle = null;
    viewCloseFullEnergy.setOnClickListener(null);
    viewCloseFullEnergy = null;
  }
}
