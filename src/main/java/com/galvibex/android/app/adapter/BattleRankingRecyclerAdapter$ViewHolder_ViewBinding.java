/*
 * Fills a ranking row holder's view fields from the inflated row and clears them again in unbind.
 * Four views must exist in the layout or the lookup fails. layoutUser, imagePlaceholder and
 * layoutSeeAll may be absent, which is why the adapter null-checks them before use. Because target
 * is nulled first, a second unbind throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattleRankingRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BattleRankingRecyclerAdapter.ViewHolder target;

  @UiThread
  public BattleRankingRecyclerAdapter$ViewHolder_ViewBinding(
      BattleRankingRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.place = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'place'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar_2, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
    target.hamsters = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'hamsters'", TextView.class);
    // Plain findViewById returns null instead of failing, so a layout without layout_user still
    // binds; the same holds for layout_see_all below.
    target.layoutUser = source.findViewById(R.id.layout_user);
    // This lookup is optional and yields null when the layout has no image_placeholder.
    target.imagePlaceholder = Utils.findOptionalViewAsType(source, R.id.image_placeholder, "field 'imagePlaceholder'", ImageView.class);
    target.layoutSeeAll = source.findViewById(R.id.layout_see_all);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattleRankingRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place = null;
    target.avatar = null;
    target.name = null;
    target.score = null;
    target.hamsters = null;
    target.layoutUser = null;
    target.imagePlaceholder = null;
    target.layoutSeeAll = null;
  }
}
