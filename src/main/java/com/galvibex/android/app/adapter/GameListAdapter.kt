/*
 * Binds a list of games, each paired with a high score, into tappable rows and hands a tap to the
 * hosting context. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from
 * the item at that position. Opening a game is left to whichever context implements the nested
 * Callback interface.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import java.util.Objects

@StabilityInferred(parameters = 0)
class GameListAdapter(val context: Context, val screenName: ScreenName, val homeActivity: HomeActivity?) : RecyclerAdapter<GameHighScore>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        val item = items[position]

        // ImageLoader fills the row's image view from the game's image value, using the given
        // drawable as its placeholder.
        ImageLoader.loadImage(viewHolder.itemView.findViewById<ImageView>(R.id.image)!!, item.game.image, R.drawable.ic_game_placeholder)
        viewHolder.itemView.findViewById<TextView>(R.id.name)!!.text = item.game.name
        viewHolder.itemView.findViewById<TextView>(R.id.highScore)!!.text = Utility.formatScore(item.score)
        // A score of zero or below hides the label entirely, so a game with no score shows only
        // its image and name.
        viewHolder.itemView.findViewById<TextView>(R.id.highScore)!!.visibility = if (item.score > 0) View.VISIBLE else View.GONE

        // The press-effect touch listener and the click listener are set again on every bind, so a
        // recycled row always acts for its current item.
        viewHolder.itemView.setOnTouchListener(PressEffectListener(viewHolder.itemView, PressEffectListener.Type.BUTTON))
        viewHolder.itemView.setOnClickListener {
            // If the adapter's context does not implement Callback, a tap does nothing; the smart
            // cast lets openGame be called directly.
            if (context is Callback) {
                context.openGame(item.game.id)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while group
        // still supplies the layout parameters.
        return BaseViewHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.adapter_row_game, group, false)))
    }

    interface Callback {
        fun openGame(id: Int)
    }

}
