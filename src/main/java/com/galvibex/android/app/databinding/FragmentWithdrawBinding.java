/*
 * Abstract binding for the withdraw screen that exposes each view it needs as a final field. The
 * concrete subclass finds the views, casts them and passes them to the constructor in a fixed
 * order, and the constructor assigns each one to its field once. No observable fields are tracked,
 * so LOCAL_FIELD_COUNT is zero and the superclass is given zero as its local field count.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.button.ButtonBackgroundView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView balanceIcon;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout bannedTitle;

  @NonNull
  public final LinearLayout connectedPaypalLayout;

  @NonNull
  public final TextView connectedPaypalText;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ButtonView howToWinCashButton;

  @NonNull
  public final LinearLayout howToWithdrawBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ButtonBackgroundView paytmButton;

  @NonNull
  public final LinearLayout tooltip;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final ButtonBackgroundView upiButton;

  @NonNull
  public final TextView usdBalance;

  @NonNull
  public final LinearLayout usdBalanceLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout whereComeRewardsFromBtn;

  @NonNull
  public final ButtonView withdrawButton;

  @NonNull
  public final LinearLayout withdrawContentLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameters are matched by position, not by name. Swapping two of the same type, such as two
   * LinearLayouts, still compiles but wires the wrong view to each field, so this order must match
   * the cast order in the concrete subclass.
   */
  public FragmentWithdrawBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView backBtn, TextView balance, ImageView balanceIcon, LinearLayout balanceLayout,
      LinearLayout bannedTitle, LinearLayout connectedPaypalLayout,
      TextView connectedPaypalText, NestedScrollView contentLayout, ButtonView howToWinCashButton,
      LinearLayout howToWithdrawBtn, RecyclerView list, LoadingView loadingView,
      ButtonBackgroundView paytmButton, LinearLayout tooltip, TextView tooltipText,
      ButtonBackgroundView upiButton, TextView usdBalance, LinearLayout usdBalanceLayout,
      WebView webView, LinearLayout whereComeRewardsFromBtn, ButtonView withdrawButton,
      LinearLayout withdrawContentLayout) {
    // The local field count is the literal zero, matching LOCAL_FIELD_COUNT. The binding component
    // is widened to Object for the superclass constructor.
    super((Object) _bindingComponent, _root, 0);
    this.backBtn = backBtn;
    this.balance = balance;
    this.balanceIcon = balanceIcon;
    this.balanceLayout = balanceLayout;
    this.bannedTitle = bannedTitle;
    this.connectedPaypalLayout = connectedPaypalLayout;
    this.connectedPaypalText = connectedPaypalText;
    this.contentLayout = contentLayout;
    this.howToWinCashButton = howToWinCashButton;
    this.howToWithdrawBtn = howToWithdrawBtn;
    this.list = list;
    this.loadingView = loadingView;
    this.paytmButton = paytmButton;
    this.tooltip = tooltip;
    this.tooltipText = tooltipText;
    this.upiButton = upiButton;
    this.usdBalance = usdBalance;
    this.usdBalanceLayout = usdBalanceLayout;
    this.webView = webView;
    this.whereComeRewardsFromBtn = whereComeRewardsFromBtn;
    this.withdrawButton = withdrawButton;
    this.withdrawContentLayout = withdrawContentLayout;
  }
}
