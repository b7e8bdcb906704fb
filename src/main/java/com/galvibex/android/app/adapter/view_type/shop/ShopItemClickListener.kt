package com.galvibex.android.app.adapter.view_type.shop

import android.view.View

/**
 * Click handler picked by action. Action 4 takes the click and does nothing: a view that must stop
 * reacting (the piggy bank's pig once it is being claimed) gets it in place of its former handler.
 */
class ShopItemClickListener(val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // No action does more than take the click.
    }
}
