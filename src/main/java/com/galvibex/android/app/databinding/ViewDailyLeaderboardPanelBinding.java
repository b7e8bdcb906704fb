/*
 * Abstract binding for the daily leaderboard panel. It holds the panel's
 * DailyLeaderboardProgressView and its TextViewWithImage title in final fields, which the
 * constructor sets once from views a subclass supplies.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.DailyLeaderboardProgressView;
import com.galvibex.android.app.view.TextViewWithImage;

public abstract class ViewDailyLeaderboardPanelBinding extends ViewDataBinding {
  @NonNull
  public final DailyLeaderboardProgressView progressView;

  @NonNull
  public final TextViewWithImage title;

  public ViewDailyLeaderboardPanelBinding(DataBindingComponent _bindingComponent, View _root,
      DailyLeaderboardProgressView progressView, TextViewWithImage title) {
    // The 0 tells ViewDataBinding there are no observable fields to listen to.
    super((Object) _bindingComponent, _root, 0);
    this.progressView = progressView;
    this.title = title;
  }
}
