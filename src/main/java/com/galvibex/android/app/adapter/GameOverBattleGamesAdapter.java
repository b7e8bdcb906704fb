/*
 * Renders a battle's games as rows with image, name and score, dimming every row except the
 * selected position. Scores come from a separate BattleRanks object set through setBattleRanks and
 * matched to games by position, so its games list must follow the adapter's order and be at least
 * as long. Until ranks arrive, each score reads "-".
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.BattleRanks;
import com.galvibex.android.app.model.BattleRanksGame;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class GameOverBattleGamesAdapter extends RecyclerAdapter<Game> {

    private BattleRanks battleRanks;
    /**
     * Only this position is drawn at full opacity, and every other row uses 0.5.
     */
    private int selectedPosition = 0;

    public GameOverBattleGamesAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds all rows so that the "-" placeholders are replaced with scores.
     */
    public void setBattleRanks(BattleRanks battleRanks) {
        this.battleRanks = battleRanks;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_overlay_battle_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Game game = items.get(position);

        // Every row except the last gets default_padding as its right margin. For example, with 3
        // games, positions 0 and 1 get the padding and position 2 gets 0, so no gap follows the
        // final item.
        int rightMargin = position < (getItemCount() - 1) ?
            AppUtils.getDimensionPixels(contextRef.get(), R.dimen.default_padding) : 0;

        // The cast requires mLayoutRoot's params to be RecyclerView.LayoutParams, otherwise a
        // ClassCastException is thrown.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)vh.mLayoutRoot.getLayoutParams();
        params.rightMargin = rightMargin;
        vh.mLayoutRoot.setLayoutParams(params);

        ImageLoader.loadImageWithPlaceholder(contextRef.get(), vh.imageGame,  game.getImage(), R.drawable.ic_game_placeholder);
        vh.textGameName.setText(game.getName());

        // The rank entry at the same position is cast to BattleRanksGame, and concatenating it
        // with "" turns its score into text.
        vh.textScore.setText(
            battleRanks != null ? "" + ((BattleRanksGame) battleRanks.getGames().get(position)).getScore() : "-"
        );

        vh.imageGame.setAlpha(selectedPosition == position ? 1.0f: 0.5f);
        vh.textGameName.setAlpha(selectedPosition == position ? 1.0f: 0.5f);
        vh.textScore.setAlpha(selectedPosition == position ? 1.0f: 0.5f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297287)
        LinearLayout mLayoutRoot;

        @BindView(R.id.image_game)
        BezelImageView imageGame;

        @BindView(2131296549)
        TextView textGameName;

        @BindView(R.id.text_score)
        TextView textScore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
