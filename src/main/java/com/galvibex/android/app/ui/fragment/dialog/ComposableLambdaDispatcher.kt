/*
 * Routes many unrelated two-argument calls through one Function2 class. Each instance fixes [kind]
 * when it is built, and every invoke casts both untyped arguments to the types that kind expects,
 * then either delegates to a helper or computes a small result inline. No state is kept besides
 * kind, so one instance can be invoked any number of times. An argument of the wrong type makes
 * its cast throw.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.runtime.Composer
import com.galvibex.android.app.compose.view.referral.`ComposableSingletons$ReferralBottomSheetContentKt`
import com.galvibex.android.app.utility.game.`ComposableSingletons$AdGameHelperKt`
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsScreen
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.internals.AsciiCharTree
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

// Shared two-argument function; [kind] selects which body runs.
class ComposableLambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Kinds 0 to 28 are matched explicitly, and any other value, including a negative one, runs the
   * else branch. A cast of null to Int throws.
   */
  override fun invoke(p0: Any?, p1: Any?): Any? = when(kind) {
    0 -> `ComposableSingletons$ClaimRewardDialogFragmentKt`.b(p0 as Composer, p1 as Int)
    1 -> `ComposableSingletons$ClaimRewardDialogFragmentKt`.a(p0 as Composer, p1 as Int)
    2 -> `ComposableSingletons$AdGameHelperKt`.b(p0 as Composer, p1 as Int)
    3 -> `ComposableSingletons$AdGameHelperKt`.c(p0 as Composer, p1 as Int)
    4 -> `ComposableSingletons$AdGameHelperKt`.a(p0 as Composer, p1 as Int)
    5 -> MolocoSamplesKt.h(p0 as RewardedInterstitialAd, p1 as MolocoAdError.AdCreateError)
    6 -> MolocoSamplesKt.e(p0 as NativeAd, p1 as MolocoAdError.AdCreateError)
    7 -> MolocoSamplesKt.c(p0 as InterstitialAd, p1 as MolocoAdError.AdCreateError)
    8 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a(p0 as HttpRetryDelayContext, p1 as Int)
    9 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d.a(p0 as HttpRetryDelayContext, p1 as Int)
    10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m.a(p0 as PackageManager, p1 as Intent)
    11 -> DeveloperSettingsScreen.a(p0 as View, p1 as String)
    // Reads the first element of a Pair as a String and returns its character at index p1. For
    // example, Pair("GET", x) with 1 gives 'E'. An index outside the string throws.
    12 -> ((p0 as Pair<*, *>).first as String)[p1 as Int]
    13 -> ConnectionOptions.Companion.b(p0 as Char, p1 as Int)
    14 -> ConnectionOptions.Companion.a(p0 as Char, p1 as Int)
    // Kinds 15 and 16 ignore p1 and test only whether the character is a space.
    15 -> (p0 as Char) == ' '
    16 -> (p0 as Char) == ' '
    17 -> AsciiCharTree.Companion.b(p0 as CharSequence, p1 as Int)
    // Returns the character at index p1 of the method's value.
    18 -> (p0 as HttpMethod).value[p1 as Int]
    // True when the name differs from HttpHeaders.j, ignoring case. Kind 20 behaves the same way.
    19 -> !(p0 as String).equals(HttpHeaders.j, ignoreCase = true)
    20 -> !(p0 as String).equals(HttpHeaders.j, ignoreCase = true)
    21 -> CombinedContext.d(p0 as String, p1 as CoroutineContext.Element)
    22 -> CoroutineContext.DefaultImpls.a(p0 as CoroutineContext, p1 as CoroutineContext.Element)
    // Works as a fold step: the Boolean accumulator turns true once any element is a
    // CopyableThreadContextElement and then stays true. For example, false followed by a copyable
    // element gives true.
    23 -> (p0 as Boolean) || p1 is CopyableThreadContextElement<*>
    24 -> {
      val context = p0 as CoroutineContext
      val element = p1 as CoroutineContext.Element
      // Also a fold step: copyable elements are added through copyForChild(), while all other
      // elements are added unchanged.
      if (element is CopyableThreadContextElement<*>) context.plus(element.copyForChild()) else context.plus(element)
    }
    // Plain equality, so two nulls compare equal.
    25 -> p0 == p1
    // Ignores p1 and returns the Int plus one.
    26 -> (p0 as Int) + 1
    27 -> {
      val kClass = p0 as KClass<*>
      val typeArguments = p1 as List<*>
      // Serializers for the type arguments are resolved first, then combined with kClass. This
      // kind differs from kind 28 only in the number passed with the list.
      val serializers = SerializersKt.d(SerializersModuleKt.a, typeArguments, true)
      SerializersKt.a(kClass, serializers, com.drabenex.xmediator.mediation.levelplay.b(typeArguments, 4))
    }
    28 -> {
      val kClass = p0 as KClass<*>
      val typeArguments = p1 as List<*>
      val serializers = SerializersKt.d(SerializersModuleKt.a, typeArguments, true)
      val serializer: KSerializer<*>? =
        SerializersKt.a(kClass, serializers, com.drabenex.xmediator.mediation.levelplay.b(typeArguments, 5))
      // A failed lookup returns null instead of being wrapped.
      if (serializer != null) BuiltinSerializersKt.d(serializer) else null
    }
    else -> `ComposableSingletons$ReferralBottomSheetContentKt`.b(p0 as Composer, p1 as Int)
  }
}
