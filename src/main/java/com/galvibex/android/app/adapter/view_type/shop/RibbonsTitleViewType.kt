/*
 * Draws a colored ribbon header for a shop section. bind stores the binding and shows the question
 * icon only for ADS. It then sets the title text and the ribbon drawable chosen by type, hides the
 * divider, and routes question-icon clicks to the callback. getTitle lives in the companion, so it
 * resolves the same title for a Type without an instance. data() returns a constant true.
 */
package com.galvibex.android.app.adapter.view_type.shop

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutRibbonsTitleRowBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

data class RibbonsTitleViewType(
    val type: Type,
    val callback: ShopTitleViewType.Callback? = null,
    val showAdsRemovedTimestamp: Boolean = false
) : ViewType<Any> {

    /**
     * Each constant needs both a drawable in bind and a string in getTitle. Both when blocks are
     * exhaustive expressions, so adding a constant won't compile until both are extended.
     */
    enum class Type {
        PROMO_OFFERS, SPECIAL_OFFERS, ADS, GEMS, LIVES, FREEBIES, SPECIAL_EVENTS, ACTIVE_EVENTS, UPCOMING_EVENTS, MISSIONS, TOURNAMENTS, PREMIUM_PASS, CARDS, DRAWS
    }

    /**
     * Holds the binding last passed to bind. It is only read inside bind, and since it sits in the
     * body it is not part of equality.
     */
    private var currentBinding: LayoutRibbonsTitleRowBinding? = null

    override fun getLayoutRes(): Int {
        return R.layout.layout_ribbons_title_row
    }

    override fun data(): Any {
        return true
    }

    override fun bind(binding: ViewDataBinding) {
        (binding as LayoutRibbonsTitleRowBinding).let { binding ->
            currentBinding = binding
            currentBinding.apply {
                // currentBinding was just assigned, so the safe calls always reach the view. For
                // example, Type.GEMS sets GONE and Type.ADS sets VISIBLE.
                this?.questionIcon?.visibility = if (type == Type.ADS) View.VISIBLE else View.GONE
            }
            currentBinding?.apply {
                // The title comes from the container view's context, and the !! throws if
                // container is null.
                titleText?.text = getTitle(type, container?.context!!)
                // Several types share a color. UPCOMING_EVENTS and MISSIONS are both dark blue,
                // and TOURNAMENTS and DRAWS are both wine.
                ribbon?.setImageResource(
                    when (type) {
                        Type.PROMO_OFFERS -> R.drawable.img_ribbon_title_green
                        Type.SPECIAL_OFFERS -> R.drawable.img_ribbon_title_orange
                        Type.ADS -> R.drawable.img_ribbon_title_blue
                        Type.GEMS -> R.drawable.img_ribbon_title_pink
                        Type.LIVES -> R.drawable.img_ribbon_title_red
                        Type.FREEBIES -> R.drawable.img_ribbon_title_purple
                        Type.SPECIAL_EVENTS -> R.drawable.img_ribbon_title_wine
                        Type.ACTIVE_EVENTS -> R.drawable.img_ribbon_title_green
                        Type.UPCOMING_EVENTS -> R.drawable.img_ribbon_title_dark_blue
                        Type.MISSIONS -> R.drawable.img_ribbon_title_dark_blue
                        Type.TOURNAMENTS -> R.drawable.img_ribbon_title_wine
                        Type.DRAWS -> R.drawable.img_ribbon_title_wine
                        Type.PREMIUM_PASS -> R.drawable.img_ribbon_title_purple
                        Type.CARDS -> R.drawable.img_ribbon_title_purple
                    }
                )
            }

            // hide divider
            currentBinding?.divider?.visibility = View.GONE

            // set on click listener
            binding.questionIcon.setOnTouchListener(PressEffectListener(binding.questionIcon, PressEffectListener.Type.BUTTON_SOLID))
            // callback defaults to null, in which case a tap does nothing. The listener is set
            // again on each bind, so the view reports this instance's type.
            binding.questionIcon.setOnClickListener { callback?.clickedOnQuestionIcon(type) }
        }
    }

    companion object {

        /**
         * Maps each Type to a string resource and resolves it through the given context. ADS maps
         * to the no-ads text and DRAWS to the lucky draws text.
         */
        fun getTitle(type: Type, context: Context): String {
            return context.getString(
                when (type) {
                    Type.PROMO_OFFERS -> R.string.title_promo_offers
                    Type.SPECIAL_OFFERS -> R.string.title_special_offers
                    Type.ADS -> R.string.text_no_ads
                    Type.GEMS -> R.string.text_gems
                    Type.LIVES -> R.string.text_lives
                    Type.FREEBIES -> R.string.text_freebies
                    Type.SPECIAL_EVENTS -> R.string.text_special_events
                    Type.ACTIVE_EVENTS -> R.string.text_active_events
                    Type.UPCOMING_EVENTS -> R.string.text_upcoming_events
                    Type.MISSIONS -> R.string.text_missions
                    Type.TOURNAMENTS -> R.string.text_tournaments
                    Type.DRAWS -> R.string.text_lucky_draws
                    Type.PREMIUM_PASS -> R.string.text_premium_pass
                    Type.CARDS -> R.string.text_card_packs
                }
            )
        }
    }
}
