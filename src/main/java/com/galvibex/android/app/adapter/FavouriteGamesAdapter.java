/*
 * Shows games as image-and-name rows and opens a game screen when a row is tapped. The game's
 * gamepad id is checked before anything else happens. Only a supported game plays the opening
 * sound and starts GameActivity with a source label and the row's position. replaceData lets the
 * same adapter take a new context and list.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class FavouriteGamesAdapter extends RecyclerAdapter<Game> {

    public FavouriteGamesAdapter(final Context context, List<Game> data) {
        super(context);
        // The given list reference is stored as the items without copying.
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_games_horizontal,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        ViewHolder holder = (ViewHolder) source;
        final Game item = items.get(position);

        // The game image loads with the game placeholder given as its fallback drawable.
        ImageLoader.loadImage(contextRef.get(), holder.image, item.getImage(), R.drawable.ic_placeholder_game);
        holder.name.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a game whose gamepad is not supported, the tap only shows a toast and
                // returns, with no sound and no new screen.
                if (!GamePad.isGamePadSupported(item.getGamePadId())) {
                    Toaster.show(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
                    return;
                }
                AppUtils.playSound(R.raw.sound_new_game_opening);
                // The position is sent 1-based and read at tap time, so a tap on the first row
                // sends 1.
                GameActivity.start(contextRef.get(), item, "discover featured",
                        source.getAdapterPosition() + 1);
            }
        });
    }

    /**
     * Swaps the context held by the base class and the list together, so one adapter can be reused
     * for new data.
     */
    public final void replaceData(final Context context, List<Game> data) {
        setContext(context);
        this.items = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game)
        BezelImageView image;
        @BindView(R.id.text_game_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
