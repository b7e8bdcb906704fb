/*
 * Shows one claimed reward as a data-bound layout over a Compose gradient card, and can later bump
 * the shown amount with a pulse animation. setData copies the token, binds it, loads its icon and
 * switches to cash colours for money-like types. setNewAmount writes a new amount into that bound
 * copy and animates the currency text. setData must run first, because setNewAmount only updates
 * the token the binding already holds.
 */
package com.galvibex.android.core.ui.view.claiming

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getIcon
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.databinding.ViewClaimingRewardNewBinding
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.core.utils.withLocalPicture

class NewClaimingRewardView(context: Context) : LinearLayout(context, null) {

    val root: ViewClaimingRewardNewBinding

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout.
     * The card set here stays for token types that setData does not recolour.
     */
    init {
        root = ViewClaimingRewardNewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )

        root.composeView.setContent {
            CardContainer(
                    Modifier.fillMaxSize(),
                    listOf(
                            colorResource(R.color.rewards_bg_claiming_gradient_start),
                            colorResource(R.color.rewards_bg_claiming_gradient_start)
                    )
            ) {
            }
        }
    }

    fun setData(virtualToken: VirtualToken) {
        // The token is copied (the view changes its amount when rewards merge or double; the
        // caller's token keeps what was claimed) and converted so that the binding and the icon
        // load both use the local picture.
        val token = virtualToken.cloneToken().withLocalPicture()
        root.virtualToken = token
        ImageUtils.loadImage(context, root.image, token.getIcon())

        // Only MONEY and FIAT tokens replace the default card with a green one and use the cash
        // text colour. All other types keep the card from init.
        if (token.getType() == Token.Type.MONEY || token.getType() == Token.Type.FIAT) {
            root.composeView.setContent {
                CardContainer(
                        Modifier.fillMaxSize(),
                        listOf(
                                colorResource(R.color.system_green),
                                colorResource(R.color.system_green)
                        )
                ) {
                }
            }
            root.currencyText.setTextColor(ContextCompat.getColor(context, R.color.reward_text_cash))
            root.currencyText.setTextColor(ContextCompat.getColor(context, R.color.reward_text_cash))
        }
    }

    /**
     * The new amount goes into the bound token copy, not the caller's token. The currency text
     * then grows to 1.5x over 200 ms, gets its new text and shrinks back over another 200 ms. For
     * example, one call takes 400 ms in total.
     */
    fun setNewAmount(amount: Long) {
        val newToken = root.virtualToken
        newToken?.amountMicroToken = amount
        root.virtualToken?.amountMicroToken = amount

        val view = root.currencyText

        //animate
        val set = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f)
        val animator12 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f)
        val animator22 = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.0f)

        animator1.duration = 200
        animator2.duration = 200
        animator12.duration = 200
        animator22.duration = 200

        val inter = AccelerateDecelerateInterpolator()
        animator1.interpolator = inter
        animator2.interpolator = inter
        animator12.interpolator = inter
        animator22.interpolator = inter

        val set1 = AnimatorSet()
        set1.playTogether(animator1, animator2)
        set1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // The text is swapped at the end of the grow phase, so the change appears while the
            // text is at its largest. The shown string comes from the token's getValue, not
            // straight from the amount.
            override fun onAnimationEnd(animation: Animator) {
                view.text = newToken?.getValue()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        val set2 = AnimatorSet()
        set2.playTogether(animator12, animator22)

        // playSequentially starts the shrink only after the grow set, and its end listener, have
        // finished.
        set.playSequentially(set1, set2)
        set.start()
    }
}
