/*
 * Adapts many unrelated call sites to one function type: each instance holds an integer selector
 * and two captured values, and invoke casts the captures and its single argument to the types the
 * selected branch expects, then computes or delegates. Kinds 0, 3 and 5 register items in lazy
 * grid or list scopes, kinds 1 and 2 turn Density into pixel offsets, kind 4 builds an action bar,
 * and the remaining numbered kinds forward to static helpers in the order first capture, second
 * capture, argument. Any kind outside 0–28 falls to the last branch, which merges content
 * encodings into a headers builder. The casts are only checked when invoke runs, so a kind paired
 * with captures of the wrong types fails then with a ClassCastException rather than at
 * construction.
 */
package com.galvibex.android.app.compose.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.savedstate.serialization.SavedStateConfiguration
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.domain.adprovider.adrepository.M
import com.drabenex.xmediator.core.domain.adprovider.adrepository.n
import com.drabenex.xmediator.core.domain.adprovider.waterfall.q
import com.drabenex.xmediator.core.domain.waterfall.entities.result.t
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.mediation.applovin.internal.H
import com.drabenex.xmediator.mediation.applovin.internal.P
import com.drabenex.xmediator.mediation.applovin.internal.p
import com.galvibex.android.app.compose.view.cards.`ActiveCardsContentKt$ActiveCardsContent$CardInfo` as CardInfo
import com.galvibex.android.app.compose.view.shop.AdditionalRewardsContentType
import com.galvibex.android.app.compose.view.shop.AdditionalRewardsDefaultContentType
import com.galvibex.android.app.compose.view.shop.AdditionalRewardsItemLambda
import com.galvibex.android.app.model.Draw
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.InputTextView
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.view.game.updateProgressBarTranslation
import com.galvibex.android.app.view.game.game_dialog.DownloadingGameFailedDialogView
import com.galvibex.android.app.view.game.game_dialog.GetNewMissionsGameDialogView
import com.moloco.sdk.common_adapter_internal.ScreenData
import com.moloco.sdk.internal.publisher.G
import com.moloco.sdk.internal.publisher.I
import com.moloco.sdk.internal.services.x
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.N
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.m
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.w
import com.weldedor.android.xmediator.core.api.XMediatorAds
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.compression.ContentEncodingKt
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import kotlinx.serialization.KSerializer
import org.slf4j.Logger

// Shared one-argument lambda; [kind] selects which body runs with the two captured values.
class ComposeViewLambda(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?) -> Any? {

    /**
     * The result depends on the kind: Unit from scope registration, an IntOffset, the configured
     * view, or whatever the delegated helper returns, so callers must read it according to the
     * kind they built.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The grid gets packs.size items, so each item lambda receives an index from 0 until that
        // size; an empty list registers nothing.
        0 -> (firstCapture as List<Any>).let { packs ->
            val selectedPaymentPack = secondCapture as MutableState<*>
            val view = p1 as LazyGridScope
            // The integer handed to composableLambdaInstance is the key the Compose runtime uses
            // for this lambda's group; the same pattern with other keys appears in kinds 3 and 5.
            view.items(
                count = packs.size,
                itemContent = composableLambdaInstance(
                    1332521839,
                    true,
                    PaymentMethodItemLambda(packs, selectedPaymentPack),
                ) as @Composable LazyGridItemScope.(Int) -> Unit,
            )
        }
        1 -> (firstCapture as Density).let { density ->
            val cardInfo = secondCapture as CardInfo
            // Centres a 400dp square on the middle of the card.
            val cardSize = with(density) { 400.dp.toPx() }
            // Example: at density 2.0, 400dp is 800px and half is 400; a card at x 100 with width
            // 600 gives 300 + 100 - 400 = 0. toInt truncates toward zero, and the result can be
            // negative.
            val halfCardSize = cardSize / 2
            IntOffset(
                x = (cardInfo.size.width / 2f + cardInfo.position.x - halfCardSize).toInt(),
                y = (cardInfo.size.height / 2f + cardInfo.position.y - halfCardSize).toInt(),
            )
        }
        2 -> (firstCapture as VirtualToken).let { token ->
            val density = secondCapture as Density
            val type = token.type
            // Every case keeps y at 0 and only shifts left; roundToPx rounds to the nearest pixel,
            // so at density 3 MONEY gives -300px, TICKET -180px and GEMS -450px.
            when (type) {
                Token.Type.MONEY -> IntOffset(
                    x = with(density) { (-100).dp.roundToPx() },
                    y = 0,
                )
                Token.Type.TICKET -> IntOffset(
                    x = with(density) { (-60).dp.roundToPx() },
                    y = 0,
                )
                Token.Type.GEMS -> IntOffset(
                    x = with(density) { (-150).dp.roundToPx() },
                    y = 0,
                )
                else -> IntOffset(
                    x = 0,
                    y = 0,
                )
            }
        }
        // Adds exactly one list item whose body is built from the captured draw and context; p1 is
        // the LazyListScope being filled.
        3 -> (firstCapture as Draw).let { draw ->
            val context = secondCapture as Context
            val view = p1 as LazyListScope
            view.item(
                content = composableLambdaInstance(
                    -794243205,
                    true,
                    androidx.compose.foundation.contextmenu.h(6, draw, context),
                ) as @Composable LazyItemScope.() -> Unit,
            )
        }
        // p1 supplies the Context, so each call constructs a new bar, and apply returns that bar
        // as the result.
        4 -> (firstCapture as FragmentActivity).let { fragmentActivity ->
            val progress = secondCapture as RewardedProgress
            val view = p1 as Context
            UserBalanceActionBar(
                view,
                null,
            ).apply {
                showCrossBtn(
                    true,
                    fragmentActivity,
                )
                showAvatar(false)
                // TextUtils.isEmpty is true for both null and zero length, so a missing cover
                // image selects BLACK.
                val userBalanceActionBarBarColor = if (TextUtils.isEmpty(progress.coverImage)) {
                    UserBalanceActionBar.BarColor.BLACK
                } else {
                    UserBalanceActionBar.BarColor.PRIMARY_INVERTED
                }
                setColor(userBalanceActionBarBarColor)
                // Called last, after the cross button, avatar and colour settings have all been
                // applied.
                refresh()
            }
        }
        // The same rewards list feeds the count, the content-type lookup and the item lambda, so
        // indices stay aligned across all three; a null key makes the lazy list key items by
        // position.
        5 -> (firstCapture as ArrayList<Any>).let { rewards ->
            val onItemSelected = secondCapture as (Any) -> Unit
            val view = p1 as LazyListScope
            val defaultContentType = AdditionalRewardsDefaultContentType
            view.items(
                count = rewards.size,
                key = null,
                contentType = AdditionalRewardsContentType(
                    defaultContentType,
                    rewards,
                ),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    AdditionalRewardsItemLambda(
                        rewards,
                        onItemSelected,
                    ),
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
        6 -> (firstCapture as InputTextView).let { inputTextView ->
            val setError = secondCapture as (String) -> Unit
            // The incoming String is passed through unchanged, together with the view and the
            // setter.
            val newErrorString = p1 as String
            InputTextView.runValidation(
                inputTextView,
                setError,
                newErrorString,
            )
        }
        7 -> (firstCapture as Density).let { density ->
            val dpOffset = secondCapture as State<*>
            // Runs as a graphics-layer block: p1 is the layer scope the helper writes the
            // translation into, using the captured density and state object.
            val view = p1 as GraphicsLayerScope
            updateProgressBarTranslation(
                density,
                dpOffset,
                view,
            )
        }
        8 -> (firstCapture as DownloadingGameFailedDialogView).let { gameDialogView ->
            val gameData = secondCapture as GameLiveData
            // Serves as a state observer: each GameLiveData.State is forwarded with the dialog
            // view and the live data it came from.
            val state = p1 as GameLiveData.State
            DownloadingGameFailedDialogView.onStateChanged(
                gameDialogView,
                gameData,
                state,
            )
        }
        9 -> (firstCapture as GetNewMissionsGameDialogView).let { gameDialogView ->
            val gameLiveData = secondCapture as GameLiveData
            // Same observer shape as kind 8, for the missions dialog.
            val state = p1 as GameLiveData.State
            GetNewMissionsGameDialogView.onStateChanged(
                gameDialogView,
                gameLiveData,
                state,
            )
        }
        // Kinds 10 through 28 only forward; the argument order matters because each cast targets a
        // fixed parameter position.
        10 -> com.moloco.sdk.internal.http.a_2.a(
            firstCapture as com.moloco.sdk.internal.services.j_2,
            secondCapture as x,
            p1 as DefaultRequest.DefaultRequestBuilder,
        )
        11 -> G.a(
            firstCapture as I,
            secondCapture as G,
            p1 as Boolean,
        )
        12 -> N.a.a(
            firstCapture as N,
            secondCapture as w,
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b,
        )
        13 -> m.a(
            firstCapture as () -> Unit,
            secondCapture as k_2,
            p1 as String,
        )
        14 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers.a_2.a(
            firstCapture as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c,
            secondCapture as (Any) -> Any,
            p1 as LayoutCoordinates,
        )
        15 -> y.a(
            firstCapture as (Any) -> Any,
            secondCapture as MutableState<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c>,
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c,
        )
        16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c.a(
            firstCapture as (Any, Any) -> Any,
            secondCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2,
            p1 as Context,
        )
        17 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e.a(
            firstCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e,
            secondCapture as ScreenData,
            p1 as List<String>,
        )
        18 -> XMediatorAds.a(
            firstCapture as (Any) -> Any,
            secondCapture as InitSettings,
            p1 as InitResult,
        )
        19 -> SerializableSaverKt.a(
            firstCapture as KSerializer<Any>,
            secondCapture as SavedStateConfiguration,
            p1 as Bundle,
        )
        // Kinds 20 and 21 call the same name with different argument shapes: here the continuation
        // arrives as p1, in kind 21 it is captured and a t arrives instead. Kinds 22/23 and 24/25
        // repeat this pairing.
        20 -> M.a(
            firstCapture as M,
            secondCapture as com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c,
            p1 as SafeContinuation<*>,
        )
        21 -> M.a(
            firstCapture as M,
            secondCapture as SafeContinuation<*>,
            p1 as t,
        )
        22 -> com.drabenex.xmediator.core.domain.adprovider.adrepository.N.a(
            firstCapture as com.drabenex.xmediator.core.domain.adprovider.adrepository.N,
            secondCapture as SafeContinuation<*>,
            p1 as t,
        )
        23 -> com.drabenex.xmediator.core.domain.adprovider.adrepository.N.a(
            firstCapture as com.drabenex.xmediator.core.domain.adprovider.adrepository.N,
            secondCapture as com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c,
            p1 as SafeContinuation<*>,
        )
        24 -> n.a(
            firstCapture as n,
            secondCapture as SafeContinuation<*>,
            p1 as t,
        )
        25 -> n.a(
            firstCapture as n,
            secondCapture as com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c,
            p1 as SafeContinuation<*>,
        )
        // p1 is a Throwable, so instances of this kind are invoked with a failure.
        26 -> q.a(
            firstCapture as q,
            secondCapture as com.drabenex.xmediator.core.domain.waterfall.actions.m,
            p1 as Throwable,
        )
        // Kinds 27 and 28 share a shape: the helper's own receiver, a captured String, and a p
        // argument.
        27 -> H.a(
            firstCapture as H,
            secondCapture as String,
            p1 as p,
        )
        28 -> P.a(
            firstCapture as P,
            secondCapture as String,
            p1 as p,
        )
        else -> (firstCapture as HttpResponse).let { response ->
            val encodings = secondCapture as ArrayList<*>
            // p1 is the HeadersBuilder being filled for the request.
            val builder = p1 as HeadersBuilder
            val logger: Logger = ContentEncodingKt.a
            response.headers.c(androidx.compose.runtime.snapshots.d(builder, 19))
            // Deduplicates while keeping first-seen order, e.g. ["gzip", "deflate", "gzip"]
            // becomes "gzip,deflate"; every element must be a String or the cast throws.
            val arrayList = ArrayList<Any?>()
            for (contentEncoding in encodings) {
                if (!arrayList.contains(contentEncoding as String)) {
                    arrayList.add(contentEncoding)
                }
            }
            // With no encodings the builder is left without this header instead of receiving an
            // empty value.
            if (!arrayList.isEmpty()) {
                builder.d(HttpHeaders.i, arrayList.joinToString(","))
            }
            // Returns Unit explicitly, because the if above would otherwise be the branch's value.
            Unit
        }
    }
}
