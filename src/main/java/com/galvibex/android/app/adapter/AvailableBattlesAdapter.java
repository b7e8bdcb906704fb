/*
 * Fills grid rows of battles: each row's holder is stored in the row's tag and reused when the
 * view is recycled. Each bind loads a promo image or game thumbnail and the author's avatar, sets
 * the text fields and sends row clicks to the listener.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;

public class AvailableBattlesAdapter extends BaseListAdapter<Battle> {

  private BattleClickListener<Battle> listener;


  public AvailableBattlesAdapter(
      Context context, BattleClickListener<Battle> listener) {

    super(context);
    this.listener = listener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    // A new row is inflated and its holder stored as the tag; a recycled row yields its holder
    // back from the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_grid, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    final Battle item = items.get(position);

    // Featured battles show the promo image; others show the first game's thumbnail, so a
    // non-featured battle needs at least one Game in getGames().
    ImageLoader.loadWithError(contextRef.get(), holder.imagePromo,
        item.isFeatured() ? item.getPromoImage() : ((Game) item.getGames().get(0)).getThumb(),
        R.drawable.ic_game_placeholder, R.drawable.img_battle_photo_placeholder);
    // Requires a non-null author, used here and for the name below.
    ImageLoader.loadAvatar(contextRef.get(), holder.imageAuthor, item.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);

    holder.textName.setText(item.getName());
    holder.textAuthor.setText(item.getAuthor().getFullName());
    holder.textFollowersCount.setText(String.valueOf(item.getPlayersCount()));
    // Time left is derived from the battle's finish value.
    holder.timeLeft.setText(DateFormatter.formatTimeLeft(item.getFinish()));
    holder.textBattleHamstersCount.setText(String.valueOf(item.getMaxDiamonds()));

    // A fresh listener per bind replaces the one a recycled row held, so a click reports this
    // position's item.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null){
          listener.onItemClick(item);
        }
      }
    });

    return convertView;
  }

  /**
   * A plain holder kept in the view tag; ButterKnife fills its fields in the constructor.
   */
  public static class ViewHolder {
    @BindView(R.id.image_battle_promo) ImageView imagePromo;
    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_author) TextView textAuthor;
    @BindView(R.id.image_author) ImageView imageAuthor;
    @BindView(R.id.text_time_left) TextView timeLeft;
    @BindView(R.id.text_followers_count) TextView textFollowersCount;
    @BindView(R.id.text_battle_hamsters) TextView textBattleHamstersCount;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
