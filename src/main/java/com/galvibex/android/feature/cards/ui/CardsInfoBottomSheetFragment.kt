/*
 * Shows the album's info sheet as a translucent DialogFragment drawn with Compose: a dimmed
 * backdrop with a gradient panel at the bottom. The panel holds the title, two description texts
 * and two buttons. The burn-all-duplicates action is a lambda that show() puts in a field of a new
 * instance, not in the arguments. The burn button invokes it and then dismisses, while the close
 * button only dismisses. A sheet restored after recreation has no such lambda and closes itself in
 * onCreate.
 */
package com.galvibex.android.feature.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline4

/**
 * What the album's question mark opens: how cards work, and the burn of all duplicate cards
 * (which closes the sheet).
 */
class CardsInfoBottomSheetFragment : DialogFragment() {

    /**
     * Only show() sets this. After recreation it is null, which onCreate checks for.
     */
    private var onBurnAllDuplicates: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, untitled window draws nothing of its own, so the Compose backdrop below
        // is all that darkens the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // The callback is not kept across recreation, so a restored sheet closes itself.
        if (savedInstanceState != null && onBurnAllDuplicates == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition together with the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Black at 50% alpha fills the whole screen, and the bottom-center alignment
                // places the panel at the lower edge.
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.BottomCenter) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Brush.verticalGradient(getBottomSheetGradientColors()))
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(text = stringResource(R.string.text_album), color = Color.White, style = getTextHeadline4())
                        Text(text = stringResource(R.string.text_cards_description), color = Color.White, style = getTextCaption1(), textAlign = TextAlign.Center)
                        Text(text = stringResource(R.string.text_cards_description2), color = Color.White, style = getTextCaption1(), textAlign = TextAlign.Center)
                        // The lambda runs before the dismiss, so the caller starts the burn while
                        // the fragment still exists. If the lambda is null, the button only closes
                        // the sheet.
                        renderButton(
                            text = stringResource(R.string.text_burn_all_duplicates),
                            type = ButtonView.Type.PRIMARY,
                            onClick = {
                                onBurnAllDuplicates?.invoke()
                                dismissAllowingStateLoss()
                            },
                        )
                        renderButton(
                            text = stringResource(R.string.text_close),
                            type = ButtonView.Type.SECONDARY,
                            onClick = { dismissAllowingStateLoss() },
                        )
                    }
                }
            }
        }

    companion object {
        /**
         * The lambda is attached inside apply, before show(), so it is there when the view is
         * built.
         */
        fun show(activity: FragmentActivity, onBurnAllDuplicates: () -> Unit) {
            CardsInfoBottomSheetFragment().apply {
                this.onBurnAllDuplicates = onBurnAllDuplicates
            }.show(activity.supportFragmentManager, "CardsInfoBottomSheetFragment")
        }
    }
}
