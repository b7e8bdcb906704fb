/*
 * Presents a five-option rating picker as a Compose modal bottom sheet inside a DialogFragment.
 * Callers go through show, which builds the fragment with newInstance so the callback is stored in
 * onRatingSelected before the fragment is added. onCreateView returns a ComposeView that keeps the
 * sheet state, a coroutine scope and the chosen rating in Compose state. Tapping an option
 * highlights it, waits one second, passes the rating from 1 to 5 to the callback, animates the
 * sheet away and dismisses the fragment. A dismiss request made without a choice hides and
 * dismisses the sheet without calling the callback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.theme.BottomSheetShapes
import com.galvibex.android.app.ui.theme.ButtonShapes
import com.galvibex.android.app.ui.theme.GameeColor
import com.galvibex.android.app.ui.theme.GameeTheme
import com.galvibex.android.app.ui.theme.Typography
import com.galvibex.android.app.ui.theme.substratum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RatingBottomSheetFragment : DialogFragment() {

    /**
     * Receives the chosen rating from 1 to 5 and is set only through newInstance. When it is null,
     * a selection still closes the sheet but reports nothing.
     */
    private var onRatingSelected: ((Int) -> Unit)? = null

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree it is attached
            // to is destroyed, so the sheet state, scope and selection go away with that view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The cast requires the composition's context to be an Activity, and any other
                // context throws ClassCastException here. GameeTheme receives it as its activity
                // argument.
                val context = LocalContext.current as Activity
                GameeTheme(activity = context) {
                    // With skipPartiallyExpanded set to false, the sheet can rest half open as
                    // well as fully expanded.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
                    val scope = rememberCoroutineScope()
                    // Holds the chosen rating and starts as null. remember keeps it across
                    // recompositions but not across a new view. Each tap overwrites it, so at most
                    // one row is highlighted at a time.
                    var selectedRating by remember { mutableStateOf<Int?>(null) }

                    ModalBottomSheet(
                        modifier = Modifier.substratum(),
                        onDismissRequest = {
                            scope.launch {
                                // hide() suspends until the hide animation ends, so the fragment
                                // is dismissed only after the sheet is off screen. The state-loss
                                // variant still dismisses the fragment after its state has been
                                // saved.
                                sheetState.hide()
                                dismissAllowingStateLoss()
                            }
                        },
                        sheetState = sheetState,
                        containerColor = Color.Transparent,
                        scrimColor = Color.Black.copy(alpha = 0.25f),
                        dragHandle = null
                    ) {
                        // The 26dp top padding is applied before the background, so it leaves a
                        // gap above the dark rounded panel. That gap shows through because the
                        // sheet container is transparent.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 26.dp)
                                .background(GameeColor.Eerie_blacks, shape = BottomSheetShapes.large)
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = 18.dp,
                                    vertical = 38.dp,
                                ),
                                text = stringResource(id = R.string.oh_oh),
                                style = Typography.headline5.copy(textAlign = TextAlign.Center),
                                color = GameeColor.Platinum,
                            )

                            Text(
                                text = stringResource(id = R.string.using_gamee_frustrated),
                                style = Typography.body2.copy(textAlign = TextAlign.Center),
                                color = GameeColor.Platinum,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 50.dp)
                            )

                            Spacer(modifier = Modifier.height(27.dp))

                            LazyColumn(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 24.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // items(5) yields the indices 0 to 4, and each row both shows and
                                // reports index + 1. For example, index 2 shows "3/5" and counts
                                // as selected when selectedRating is 3.
                                items(5) { rating ->
                                    val isSelected = selectedRating == rating + 1
                                    Text(
                                        text = "${rating + 1}/5",
                                        style = Typography.Button.copy(textAlign = TextAlign.Center),
                                        color = if (isSelected) GameeColor.Eerie_blacks else GameeColor.Platinum,
                                        modifier = Modifier
                                            .width(164.dp)
                                            .height(40.dp)
                                            .align(Alignment.CenterHorizontally)
                                            .background(
                                                brush = if (isSelected) {
                                                    // A selected row gets a two-color gradient fill and
                                                    // the lighter border.
                                                    Brush.horizontalGradient(
                                                        colors = listOf(
                                                            GameeColor.LightBottomSheet,
                                                            GameeColor.Spanish_Gray
                                                        )
                                                    )
                                                } else {
                                                    // An unselected row gets a gradient of two
                                                    // transparent colors, so only its gray border is
                                                    // visible.
                                                    Brush.horizontalGradient(
                                                        colors = listOf(
                                                            Color.Transparent,
                                                            Color.Transparent,
                                                        )
                                                    )
                                                },
                                                shape = ButtonShapes.medium
                                            )
                                            .border(
                                                width = 2.dp,
                                                color = if (isSelected) {
                                                    GameeColor.LightBottomSheet
                                                } else {
                                                    GameeColor.Spanish_Gray
                                                },
                                                shape = ButtonShapes.medium
                                            )
                                            .wrapContentHeight(Alignment.CenterVertically)
                                            .clickable {
                                                // The state is set before the coroutine starts, so
                                                // the tapped row changes color at once and does not
                                                // wait for the delay.
                                                selectedRating = rating + 1
                                                // Each tap launches its own coroutine that carries
                                                // its own rating.
                                                scope.launch {
                                                    val minDelay = 1000L
                                                    // The one-second pause leaves the highlighted choice
                                                    // on screen before anything else happens.
                                                    delay(minDelay)
                                                    // The callback runs before the hide animation
                                                    // starts, so the caller gets the rating while the
                                                    // sheet is still showing.
                                                    onRatingSelected?.invoke(rating + 1)
                                                    sheetState.hide()
                                                    dismissAllowingStateLoss()
                                                }
                                            }
                                    )
                                }
                            }

                            // Leaves 40dp of the dark panel below the last rating row.
                            Spacer(modifier = Modifier.height(40.dp))
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The callback is kept in a field rather than in the arguments Bundle, so it lives only
         * with this fragment object.
         */
        fun newInstance(onRatingSelected: ((Int) -> Unit)? = null): RatingBottomSheetFragment {
            val fragment = RatingBottomSheetFragment()
            fragment.onRatingSelected = onRatingSelected
            return fragment
        }

        /**
         * Show the rating bottom sheet in the given Activity.
         *
         * @param activity The FragmentActivity calling this method.
         * @param onRatingSelected A callback invoked with the selected rating.
         */
        fun show(activity: FragmentActivity?, onRatingSelected: ((Int) -> Unit)? = null) {
            // A null activity means nothing is shown and no callback ever fires.
            if (null == activity) return
            val supportFragmentManager = activity.supportFragmentManager ?: return
            val bs = newInstance(onRatingSelected)
            // Showing is skipped when the activity is finishing or destroyed. At this point bs has
            // not been added yet, so bs.tag is null and the fragment is added without a tag.
            if (!activity.isFinishing && !activity.isDestroyed) {
                bs.show(supportFragmentManager, bs.tag)
            }
        }

    }
}
