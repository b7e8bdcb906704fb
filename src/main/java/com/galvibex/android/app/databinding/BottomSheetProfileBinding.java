/*
 * Abstract data binding holding final references to twenty-eight views of a profile sheet: four
 * texts, an avatar image, a header frame, a card, eleven row layouts, four switches, four buttons,
 * a divider and a balance bar. Each reference is assigned once in the constructor and nothing else
 * is stored. Unlike the mining sheets, the class has no static inflate method, so an instance
 * comes from a subclass constructor that already holds every view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetProfileBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BezelImageView avatarImage;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout vibrationLayout;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final ButtonView editBtn;

  @NonNull
  public final ButtonView saveProgressBtn;

  @NonNull
  public final LinearLayout socialsLayout;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View logoutDivider;

  @NonNull
  public final TextView doYouLikeText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LinearLayout joinLayout;

  @NonNull
  public final ButtonView rateAppBtn;

  @NonNull
  public final ButtonView logoutBtn;

  @NonNull
  public final LinearLayout faqsLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final LinearLayout contestLayout;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  @NonNull
  public final LinearLayout searchGameLayout;

  @NonNull
  public final UserBalanceActionBar userBalanceActionBar;

  @NonNull
  public final SwitchCompat testSwitch;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Twenty-eight view arguments follow the component and root; several share a type, so two
   * swapped LinearLayout or SwitchCompat arguments still compile and wire the wrong fields.
   */
  public BottomSheetProfileBinding(DataBindingComponent _bindingComponent, View _root, TextView nameText,
      BezelImageView avatarImage, FrameLayout headerView, LinearLayout notificationLayout,
      LinearLayout soundLayout, TextView nicknameText, CardView cardView,
      LinearLayout vibrationLayout, LinearLayout testLayout, ButtonView editBtn,
      ButtonView saveProgressBtn, LinearLayout socialsLayout, View logoutDivider,
      TextView doYouLikeText, TextView appVersionText, SwitchCompat notificationSwitch,
      LinearLayout joinLayout, ButtonView rateAppBtn, ButtonView logoutBtn, LinearLayout faqsLayout,
      LinearLayout privacyLayout, SwitchCompat soundSwitch, LinearLayout contestLayout,
      LinearLayout deleteAccountLayout, SwitchCompat vibrationSwitch, LinearLayout searchGameLayout,
      UserBalanceActionBar userBalanceActionBar, SwitchCompat testSwitch) {
    // The trailing 0 registers no observable local fields, so no field listeners are created for
    // this binding.
    super((Object) _bindingComponent, _root, 0);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.headerView = headerView;
    this.notificationLayout = notificationLayout;
    this.soundLayout = soundLayout;
    this.nicknameText = nicknameText;
    this.cardView = cardView;
    this.vibrationLayout = vibrationLayout;
    this.testLayout = testLayout;
    this.editBtn = editBtn;
    this.saveProgressBtn = saveProgressBtn;
    this.socialsLayout = socialsLayout;
    this.logoutDivider = logoutDivider;
    this.doYouLikeText = doYouLikeText;
    this.appVersionText = appVersionText;
    this.notificationSwitch = notificationSwitch;
    this.joinLayout = joinLayout;
    this.rateAppBtn = rateAppBtn;
    this.logoutBtn = logoutBtn;
    this.faqsLayout = faqsLayout;
    this.privacyLayout = privacyLayout;
    this.soundSwitch = soundSwitch;
    this.contestLayout = contestLayout;
    this.deleteAccountLayout = deleteAccountLayout;
    this.vibrationSwitch = vibrationSwitch;
    this.searchGameLayout = searchGameLayout;
    this.userBalanceActionBar = userBalanceActionBar;
    this.testSwitch = testSwitch;
  }
}
