/*
 * Defers one of many two-argument calls behind a no-argument Function0, so the call can be run
 * later. The integer kind picks the call, and invoke casts the two stored arguments to the types
 * that call expects. Most cases forward to static methods on other classes. Three are worked out
 * inline: one cuts the path out of a URL string, one gets or builds an enum descriptor, and one
 * maps every JsonNames alias to its element index. If an argument does not fit the chosen case,
 * its cast throws ClassCastException when invoke runs, not when the object is built.
 */
package app.dispatch2

import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner

import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.domain.adprovider.adrepository.O
import com.drabenex.xmediator.core.domain.adprovider.adrepository.d
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.c
import com.drabenex.xmediator.core.domain.adprovider.adrepository.m
import com.drabenex.xmediator.core.domain.adprovider.adrepository.o
import com.drabenex.xmediator.core.domain.adprovider.adrepository.u
import com.drabenex.xmediator.core.domain.adprovider.adrepository.z
import com.drabenex.xmediator.core.domain.adprovider.f
import com.drabenex.xmediator.core.domain.adprovider.`f$a`
import com.drabenex.xmediator.core.domain.adprovider.waterfall.y
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo
import com.drabenex.xmediator.core.domain.banner.`AppVisibilityState$appVisibilityFlow$1`
import com.drabenex.xmediator.core.domain.banner.`AppVisibilityState$appVisibilityFlow$1$callback$1`
import com.drabenex.xmediator.core.domain.banner.impressiontracking.h
import com.drabenex.xmediator.core.domain.banner.impressiontracking.k_2
import com.drabenex.xmediator.core.domain.banner.impressiontracking.l
import com.drabenex.xmediator.core.domain.banner.p
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.g
import com.drabenex.xmediator.core.domain.waterfall.entities.result.r
import com.drabenex.xmediator.mediation.applovin.internal.H
import com.drabenex.xmediator.mediation.applovin.internal.P
import com.drabenex.xmediator.mediation.applovin.internal.n
import com.drabenex.xmediator.mediation.applovin.internal.w

import io.ktor.http.Url

import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * kind, firstArg and secondArg are fixed when the object is built, so every call to invoke takes
 * the same case with the same arguments.
 */
class SwitchingInvoker(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any,
) : Function0<Any?> {

    /**
     * Each numbered case from 0 to 28 has its own branch. Any other value, including a negative
     * one, falls into the else branch, which treats the arguments as a SerialDescriptor and a
     * Json.
     */
    override fun invoke(): Any? = when (kind) {
        // The forwarding cases return whatever the called method returns, and the order of the two
        // arguments is kept as given.
        0 -> com.drabenex.xmediator.core.domain.adprovider.a_2.a(
            firstArg as com.drabenex.xmediator.core.domain.adprovider.a_2,
            secondArg as c
        )
        1 -> f.a(firstArg as f, secondArg as c)
        2 -> `f$a`.a(firstArg as f, secondArg as String)
        3 -> O.a(firstArg as g, secondArg as g)
        4 -> d.a(
            firstArg as d,
            secondArg as com.drabenex.xmediator.core.domain.waterfall.entities.result.d.a_2
        )
        // Case 5 calls the same d.a as case 4, but with the arguments in a different order and of
        // different types.
        5 -> d.a(firstArg as ArrayList<*>, secondArg as d)
        6 -> m.a(firstArg as AdType, secondArg as Ref.ObjectRef<*>)
        7 -> u.a(firstArg as String, secondArg as r)
        8 -> z.a(
            firstArg as com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.a_2,
            secondArg as o
        )
        9 -> z.a(
            firstArg as com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.a_2,
            secondArg as u
        )
        10 -> y.a(
            firstArg as com.drabenex.xmediator.core.domain.waterfall.actions.z,
            secondArg as com.drabenex.xmediator.core.domain.waterfall.actions.z
        )
        11 -> H.b.a(firstArg as H, secondArg as AdQualityAdInfo)
        12 -> P.b.a(firstArg as P, secondArg as HashMap<*, *>)
        13 -> P.b.a(firstArg as P, secondArg as AdQualityAdInfo)
        14 -> com.drabenex.xmediator.mediation.applovin.internal.f.a(firstArg as String, secondArg as WebView)
        15 -> n.a(firstArg as AppLovinSdk, secondArg as com.drabenex.xmediator.mediation.applovin.a_2)
        16 -> w.b.a(firstArg as w, secondArg as AdQualityAdInfo)
        17 -> {
            // Path part of the URL: from the first '/' after "scheme://" up to '?' or '#'
            val list = firstArg as ArrayList<*>
            val url = secondArg as Url
            val urlString: String = url.g
            var path = ""
            // When the list is empty, the URL is not looked at and the result is the empty string.
            if (!list.isEmpty()) {
                val start = urlString.indexOf('/', url.j.a.length + 3)
                // If there is no '/' after that offset, path stays "".
                if (start != -1) {
                    val end = urlString.indexOfAny(charArrayOf('?', '#'), start)
                    // In the example, '?' is at index 16, so the result is "/a/b". With no '?' or
                    // '#', the path runs to the end of the string.
                    path = if (end == -1) urlString.substring(start) else urlString.substring(start, end)
                }
            }
            path
        }
        18 -> `AppVisibilityState$appVisibilityFlow$1`.a(
            firstArg as LifecycleOwner,
            secondArg as `AppVisibilityState$appVisibilityFlow$1$callback$1`
        )
        19 -> com.drabenex.xmediator.core.domain.banner.g.a(
            firstArg as LoadResult,
            secondArg as com.drabenex.xmediator.core.domain.banner.g
        )
        20 -> com.drabenex.xmediator.core.domain.banner.o.a(
            firstArg as com.drabenex.xmediator.core.domain.banner.o,
            secondArg as Function0<*>
        )
        21 -> p.a(firstArg as p, secondArg as Function0<*>)
        22 -> com.drabenex.xmediator.core.domain.banner.impressiontracking.c.a(
            firstArg as com.drabenex.xmediator.core.domain.banner.impressiontracking.c,
            secondArg as Function0<*>
        )
        23 -> com.drabenex.xmediator.core.domain.banner.impressiontracking.d.a(
            firstArg as com.drabenex.xmediator.core.domain.banner.impressiontracking.d,
            secondArg as Function0<*>
        )
        24 -> h.a(firstArg as h, secondArg as Function0<*>)
        25 -> h.a(firstArg as h, secondArg as k_2.a_2)
        26 -> l.a(firstArg as l, secondArg as Function0<*>)
        27 -> com.drabenex.xmediator.core.domain.tracking.batch.`f$a`.a(
            firstArg as com.drabenex.xmediator.core.domain.tracking.batch.h,
            secondArg as HttpError
        )
        28 -> {
            // Uses the serializer's own descriptor, or builds one from the enum's values
            val serializer = firstArg as EnumSerializer<*>
            val serialName = secondArg as String
            // A non-null serializer.b is returned as it is. The enum's values are then not read at
            // all.
            var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
            if (descriptor == null) {
                val values = serializer.a
                // The new descriptor is sized to the number of entries in serializer.a, and the
                // serialName given becomes its name.
                descriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    // Each value's name is added in the order of serializer.a, with false as the
                    // second argument.
                    descriptor.b(value.name, false)
                }
            }
            descriptor
        }
        else -> {
            // Maps every alternative name from @JsonNames to its element index
            val descriptor = firstArg as SerialDescriptor
            val json = secondArg as Json
            // LinkedHashMap keeps aliases in the order they are found: element by element, then in
            // each annotation's own order.
            val map: MutableMap<String, Int> = LinkedHashMap()
            JsonNamesMapKt.f(descriptor, json)
            val elementsCount = descriptor.elementsCount
            for (i in 0 until elementsCount) {
                // singleOrNull gives null when an element has no JsonNames annotation or more than
                // one, so such an element adds no aliases.
                val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                if (names != null) {
                    for (name in names.names) {
                        // The word only changes the error text, which names enum values for enum
                        // descriptors and properties for all others.
                        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name seen before throws, whether it came from another element or from
                        // the same element. Example: if elements 0 and 2 both list "id", the
                        // message names element 2 and then element 0.
                        if (map.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(i) + " is already one of the names for " +
                                    entity + " " + descriptor.getElementName(map.getValue(name)) +
                                    " in " + descriptor,
                                0
                            )
                        }
                        // A name is only stored after the duplicate check, so each key maps to the
                        // first and only element that declared it.
                        map[name] = i
                    }
                }
            }
            // When no element has aliases, an empty map is returned in place of the fresh
            // LinkedHashMap. Otherwise the filled map is returned.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
    }
}
