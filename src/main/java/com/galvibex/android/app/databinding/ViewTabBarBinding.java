/*
 * Holds the tab bar's views: eight CustomTabView tabs, a free-spins text bubble and the frame
 * around it. The constructor only stores the views handed in by the generated subclass, which
 * finds them in the layout.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.CustomTabView;

public abstract class ViewTabBarBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final CustomTabView cardsTab;

  /**
   * The bubble text and its container are separate fields, so callers can reach the text and the
   * frame each directly.
   */
  @NonNull
  public final TextView freeSpinsBubble;

  @NonNull
  public final FrameLayout freeSpinsBubbleContainer;

  @NonNull
  public final CustomTabView luckyGameTab;

  @NonNull
  public final CustomTabView playTab;

  @NonNull
  public final CustomTabView referralTab;

  @NonNull
  public final CustomTabView shopTab;

  @NonNull
  public final CustomTabView spinTab;

  @NonNull
  public final CustomTabView tasksTab;

  @NonNull
  public final CustomTabView withdrawTab;

  /**
   * Parameter order follows the field order, not the layout's slot numbers; the subclass reorders
   * its slots to match.
   */
  public ViewTabBarBinding(DataBindingComponent _bindingComponent, View _root,
      CustomTabView cardsTab, TextView freeSpinsBubble,
      FrameLayout freeSpinsBubbleContainer, CustomTabView luckyGameTab, CustomTabView playTab,
      CustomTabView referralTab, CustomTabView shopTab, CustomTabView spinTab,
      CustomTabView tasksTab, CustomTabView withdrawTab) {
    // The base is given 0 local fields, because no observable data is watched.
    super((Object) _bindingComponent, _root, 0);
    this.cardsTab = cardsTab;
    this.freeSpinsBubble = freeSpinsBubble;
    this.freeSpinsBubbleContainer = freeSpinsBubbleContainer;
    this.luckyGameTab = luckyGameTab;
    this.playTab = playTab;
    this.referralTab = referralTab;
    this.shopTab = shopTab;
    this.spinTab = spinTab;
    this.tasksTab = tasksTab;
    this.withdrawTab = withdrawTab;
  }
}
