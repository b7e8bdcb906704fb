/*
 * Shows the games of one genre as cards in a horizontal row layout. The constructor takes the
 * list, the listener and the genre's id and name. onBindViewHolder then either loads the game's
 * image or, for placeholder items, shows a flat gray fill and hides the name. Taps go to
 * GameActionListener2, where locked games take a separate callback from unlocked ones.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.model.Game;

import java.util.List;

public class GameGenreAdapter extends RecyclerAdapter<Game> {

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.game_image) ImageView imageGame;
    @BindView(R.id.text_name) TextView name;
    @BindView(R.id.text_game_plays) TextView plays;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * May be null, in which case taps on cards are ignored.
   */
  private GameActionListener2<Game> listener;
  private int genreId;
  private String genreName;

  public GameGenreAdapter(Context context, List<Game> games, GameActionListener2<Game> listener, int genreId, String genreName) {
    super(context);
    // The caller's list is stored as the items list, so later changes to that list reach this
    // adapter.
    this.items = games;
    this.listener = listener;
    this.genreId = genreId;
    this.genreName = genreName;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_horizontal, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
    final ViewHolder holder = (ViewHolder) viewHolder;
    final Game item = items.get(position);
    // For placeholder items no image is loaded and the name is hidden. The play count is still set
    // below.
    boolean showEmpty = item.isPlaceholder();

    if (!showEmpty) {
        ImageLoader.loadImage(contextRef.get(), holder.imageGame, item.getImage(), R.drawable.ic_placeholder_game);
    } else {
        holder.imageGame.setImageDrawable(new ColorDrawable(AppUtils.getColor(R.color.gray_lighter_more)));
    }

    holder.name.setText(item.getName());
    // The plural form is chosen from the raw count, while the number shown is the formatted one.
    // With 1 play, for example, the singular form of text_profile_plays is used.
    holder.plays.setText(AppUtils.getQuantityString(R.plurals.text_profile_plays, item.getGamePlays(), AppUtils.formatNumber(item.getGamePlays())));

    // GONE rather than INVISIBLE, so a placeholder card takes up no space for its name.
    holder.name.setVisibility(showEmpty ? View.GONE : View.VISIBLE);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (listener != null) {
          if (!AppUtils.isLocked(item)) {
            // Unlocked items report the position plus one, so the first card gives 1. Locked items
            // get the 0-based position, so the first card gives 0.
            listener.onItemClick(item, viewHolder.getAdapterPosition() + 1);

          } else {
            listener.onLockedItemClick(item, viewHolder.getAdapterPosition());
          }
        }
      }
    });
  }
}
