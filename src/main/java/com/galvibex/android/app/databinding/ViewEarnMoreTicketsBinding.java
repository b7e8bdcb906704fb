/*
 * Abstract binding for the earn more tickets layout. It holds a ButtonView and eight HowToWinView
 * rows, each in a final field that the constructor sets once. The constructor takes the button
 * first and then the rows in alphabetical order of their field names, and subclasses must match
 * that order when they pass views found by id. The static inflate inflates
 * R.layout.view_earn_more_tickets with the data binding library and returns the binding created
 * for it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.common.HowToWinView;

public abstract class ViewEarnMoreTicketsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView earnMoreCashButton;

  @NonNull
  public final HowToWinView finishAllMissions;

  @NonNull
  public final HowToWinView finishMissions;

  @NonNull
  public final HowToWinView inviteFriends;

  @NonNull
  public final HowToWinView joinTurnament;

  @NonNull
  public final HowToWinView levelUp;

  @NonNull
  public final HowToWinView playGame;

  @NonNull
  public final HowToWinView playGames;

  @NonNull
  public final HowToWinView spinWheel;

  public ViewEarnMoreTicketsBinding(DataBindingComponent _bindingComponent, View _root,
      ButtonView earnMoreCashButton, HowToWinView finishAllMissions, HowToWinView finishMissions,
      HowToWinView inviteFriends, HowToWinView joinTurnament, HowToWinView levelUp,
      HowToWinView playGame, HowToWinView playGames, HowToWinView spinWheel) {
    // Declares zero observable fields, so the base registers no listeners.
    super((Object) _bindingComponent, _root, 0);
    this.earnMoreCashButton = earnMoreCashButton;
    this.finishAllMissions = finishAllMissions;
    this.finishMissions = finishMissions;
    this.inviteFriends = inviteFriends;
    this.joinTurnament = joinTurnament;
    this.levelUp = levelUp;
    this.playGame = playGame;
    this.playGames = playGames;
    this.spinWheel = spinWheel;
  }

    @androidx.annotation.NonNull
    public static ViewEarnMoreTicketsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only provides
        // layout parameters. No binding component is passed.
        return androidx.databinding.ViewDataBinding.<ViewEarnMoreTicketsBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_earn_more_tickets, root, attachToRoot, null);
    }
}
