/*
 * Inflates a promo bubble layout into this frame and binds one shop item to it: the item's
 * picture, a remaining-time or sale label, and an optional discount badge. The child views are
 * looked up once in init, so setData can be called again to rebind the same view to another item.
 */
package com.galvibex.android.app.view.play

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils

class PromoBubbleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var root: View
    var promoBubbleText : TextView
    var promoBubbleImage : ImageView
    lateinit var discountBadge: FrameLayout
    var discountBadgeText: TextView
    var shopItem: ShopItem? = null

    init {
        val li = LayoutInflater.from(context)
        // With attachToRoot true the layout's views become children of this frame and the returned
        // view is this frame, so the lookups below search those children.
        root = li.inflate(R.layout.view_promo_bubble, this, true)

        // requireViewById throws if the layout lacks the id, so a renamed or removed view fails
        // here when the view is built, not later in setData.
        promoBubbleText = root.requireViewById<TextView>(R.id.promoBubbleText)
        promoBubbleImage = root.requireViewById<ImageView>(R.id.promoBubbleImage)
        discountBadge = root.requireViewById<FrameLayout>(R.id.discountBadge)
        discountBadgeText = root.requireViewById<TextView>(R.id.discountBadgeText)
    }

    fun setData(shopItem: ShopItem) {
        this.shopItem = shopItem

        ImageUtils.loadWithPlaceholderSafe(promoBubbleImage, shopItem.picture, R.drawable.img_promo_bubble_image)

        val discountUntilString = DateUtils.getRemainingText(shopItem.discountUntil.orEmpty(), false)
        // When getRemainingText returns an empty text, which includes a null discountUntil passed
        // in as an empty string, the label falls back to the generic sale string.
        val discountTextValue: String = if (!TextUtils.isEmpty(discountUntilString)) {
            DateUtils.getRemainingText(shopItem.discountUntil!!, false)
        } else {
            context.getString(R.string.text_sale)
        }

        promoBubbleText.text = discountTextValue

        // A discount of 25 shows "-25%". Zero or a negative value hides the badge with GONE, so it
        // takes no space in the layout.
        if (shopItem.discount > 0) {
            discountBadge.visibility = View.VISIBLE
            discountBadgeText.text = "-${shopItem.discount}%"
        }
        else {
            discountBadge.visibility = View.GONE
        }
    }
}
