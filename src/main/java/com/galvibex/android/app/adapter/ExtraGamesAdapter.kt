/*
 * Shows a list of UnlockedGame items, given at construction, as rows holding one image each. On
 * bind, a non-empty image URL is loaded through the app's Picasso instance: fitted to the
 * ImageView, center-cropped, and given rounded corners of 12dp with no margin.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.UnlockedGame
import com.galvibex.android.app.utility.Utility
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.util.ArrayList

class ExtraGamesAdapter(val context: Context, games: ArrayList<UnlockedGame>) : RecyclerAdapter<UnlockedGame>(context) {

    init {
        // The list is handed to the base adapter at once, so the adapter has items as soon as it
        // is built.
        setItems(games)
    }

    // region == RECYCLER VIEW ==

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_row_extra_game, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val game = items[position]

        // TextUtils.isEmpty is true for both null and "", so no request is made for a game without
        // an image.
        if (!TextUtils.isEmpty(game.image)) {
            // fit() waits until the target ImageView has been measured, and centerCrop then fills
            // that size. The rounded-corner transform runs on the resized bitmap, with the radius
            // converted from 12dp to pixels.
            AppController.getPicasso(AppController.getAppContext())
                .load(game.image)
                .fit()
                .centerCrop()
                .transform(RoundedCornersTransformation(Utility.dpToPx(12), 0))
                .into(holder.itemView.findViewById<ImageView?>((R.id.image)))
        }
    }

    // endregion
}
