/*
 * Abstract binding for the daily leaderboard progress layout. It keeps the two ticket count
 * TextViews and the ProgressBar in final fields, which the constructor sets once from views a
 * subclass passes in.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDailyLeaderboardProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView actualTickets;

  @NonNull
  public final TextView finalTickets;

  @NonNull
  public final ProgressBar progress;

  public ViewDailyLeaderboardProgressBinding(DataBindingComponent _bindingComponent, View _root,
      TextView actualTickets, TextView finalTickets, ProgressBar progress) {
    // Passes 0 observable fields, so the base never listens for data changes on this binding.
    super((Object) _bindingComponent, _root, 0);
    this.actualTickets = actualTickets;
    this.finalTickets = finalTickets;
    this.progress = progress;
  }
}
