/*
 * Extends the shared game-with-leaderboard binding with the four views this carousel row adds. The
 * constructor lets the parent bind its views first, then looks up the card, sign-up layout,
 * sign-up text and button. unbind clears these and then hands over to the parent to clear the
 * rest.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.common.GameWithLeaderboardViewHolder_ViewBinding;

public class FeedHorizontalGamesRecyclerAdapter$ViewHolder_ViewBinding extends GameWithLeaderboardViewHolder_ViewBinding {
  /**
   * Own typed reference, kept apart from the parent's, so this class can detect a repeated unbind
   * itself.
   */
  private FeedHorizontalGamesRecyclerAdapter.ViewHolder target;

  @UiThread
  public FeedHorizontalGamesRecyclerAdapter$ViewHolder_ViewBinding(FeedHorizontalGamesRecyclerAdapter.ViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.layout_card_view, "field 'cardView'", CardView.class);
    target.layoutSignUp = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);
    target.textSignUp = Utils.findRequiredViewAsType(source, R.id.text_sign_up, "field 'textSignUp'", TextView.class);
    target.btnSignUp = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp'");
  }

  @Override
  public void unbind() {
    FeedHorizontalGamesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.layoutSignUp = null;
    target.textSignUp = null;
    target.btnSignUp = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
