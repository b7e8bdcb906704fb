package androidx.window.layout.util

import android.app.ApplicationExitInfo
import android.graphics.drawable.AnimatedImageDrawable
import android.widget.RelativeLayout
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import coil.EventListener
import coil.request.ImageRequest
import com.android.billingclient.api.BillingResult
import com.applovin.impl.h5
import com.applovin.impl.k3
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.o
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import java.io.IOException
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import kotlin.time.Duration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared callback whose behaviour is selected by [caseId].
 */
class ActionDispatcher(val caseId: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>,
    EventListener.Factory {

    /**
     * Only ids 3, 23 and 28 have their own branch. Any other id, including negative ones, falls to
     * the last branch, so an unknown id never fails the `when`. Instead it casts the input to h5
     * and throws ClassCastException on any other type.
     */
    override fun apply(input: Any?): Any? = when (caseId) {
        3 -> WorkSpec.a(input as List<*>)
        23 -> k3.h(input as h5)
        28 -> b.J(input as h5)
        else -> b.t(input as h5)
    }

    /**
     * Ignores caseId, so every instance answers the same way. CallbackToFutureAdapter uses the
     * returned object only as a debug label for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        ListenableWorker.a(completer)

    /**
     * Also ignores caseId, so all instances build the same listener for a request.
     */
    override fun create(request: ImageRequest): EventListener = EventListener.Factory.a(request)
}

/**
 * Casts the given object to an [ApplicationExitInfo].
 *
 * @param element the object to be cast to [ApplicationExitInfo].
 */
fun asExitInfo(element: Any?): ApplicationExitInfo = element as ApplicationExitInfo

/**
 * Casts a given object to an [AnimatedImageDrawable] instance.
 *
 * @param input the object to be cast to [AnimatedImageDrawable].
 */
fun asAnimatedImageDrawable(input: Any?): AnimatedImageDrawable = input as AnimatedImageDrawable

/**
 * Creates a [RelativeLayout.LayoutParams] instance with specified width, height, and layout rule.
 *
 * ```kotlin
 * val layoutParams = createLayoutParams(WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT)
 * ```
 *
 * @param width the width of the layout parameters.
 * @param height the height of the layout parameters.
 * @param rule the layout rule to be added.
 */
fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    // The one-argument addRule only fits rules that name no sibling view, such as
    // CENTER_IN_PARENT. Rules like BELOW need the anchor id overload.
    params.addRule(rule)
    return params
}

/**
 * Builds a [BillingResult] object with specified response code and debug message for billing operations.
 *
 * @param responseCode the response code for the billing operation.
 * @param message the debug message providing additional information.
 */
fun buildBillingResult(responseCode: Int, message: String): BillingResult =
    BillingResult.newBuilder().apply {
        setResponseCode(responseCode)
        setDebugMessage(message)
    }.build()

/**
 * Returns [second] followed by [first] and then [char].
 *
 * @param char the character appended at the end.
 * @param second the string placed first.
 * @param first the string placed after [second].
 */
fun concatWithChar(
    char: Char,
    second: String,
    first: String
): String =
    StringBuilder(second).append(first).append(char).toString()

/**
 * Appends a boolean value to a string and returns the concatenated result.
 */
fun appendBoolean(
    base: String,
    suffix: Boolean
): String =
    StringBuilder(base).append(suffix).toString()

/**
 * Creates a [KProperty1] for a property of the specified Java class.
 *
 * @param cls the class in which the property is located.
 * @param name the name of the property.
 * @param signature the signature of the property.
 * @param flags property flags for reflection.
 */
fun propertyReference(
    cls: Class<out Any>,
    name: String,
    signature: String,
    flags: Int
): KProperty1<*, *> =
    Reflection.property1(PropertyReference1Impl(cls, name, signature, flags))

/**
 * Retrieves a [JSONArray] from the given [JSONObject] by key, or returns an empty [JSONArray] if not found.
 *
 * @param jsonObject the [JSONObject] from which to retrieve the array.
 * @param key the key identifying the desired array within the object.
 */
fun getJsonArrayOrEmpty(
    jsonObject: JSONObject,
    key: String
): JSONArray =
    JsonUtils.getJSONArray(jsonObject, key, JSONArray())

/**
 * Reads a [JSONObject] for [key] from the provided [h5], with an empty [JSONObject] as the default.
 *
 * @param key the key identifying the desired JSON object.
 * @param jsonObject the [h5] object from which to retrieve the JSON object.
 */
fun getJsonObjectOrEmpty(
    key: String,
    jsonObject: h5
): JSONObject =
    jsonObject.a(key, JSONObject())

/**
 * Throws a [NoWhenBranchMatchedException] to indicate that no matching branch was found in a `when` expression.
 *
 * @throws NoWhenBranchMatchedException Always thrown to indicate no matching branch was found.
 */
fun throwNoWhenBranchMatched(): Nothing {
    // The Nothing return type lets this stand as the value of a `when` branch or an expression.
    throw NoWhenBranchMatchedException()
}

/**
 * Appends the string representation of a [Duration] followed by a specified suffix to a [StringBuilder].
 *
 * @param duration the [Duration] to convert to a string and append.
 * @param suffix the suffix to append after the duration string.
 * @param wineperty the [StringBuilder] to which the duration and suffix will be appended.
 */
fun appendDuration(
    duration: Duration,
    suffix: String,
    wineperty: StringBuilder
) {
    // Kotlin's Duration text is unit-based, for example 90 minutes gives "1h 30m". With suffix "."
    // the builder gains "1h 30m.".
    wineperty.append(duration.toString())
    wineperty.append(suffix)
}

/**
 * Appends the label of the specified [MaxAdFormat] followed by a given string to a [StringBuilder].
 *
 * @param adFormat the [MaxAdFormat] whose label will be appended.
 * @param builder the [StringBuilder] to which the label and suffix will be appended.
 * @param suffix the suffix to append after the label.
 */
fun appendAdFormatLabel(
    adFormat: MaxAdFormat,
    builder: StringBuilder,
    suffix: String
) {
    // Writes into the caller's builder and returns nothing, so the caller reads the result from
    // the builder.
    builder.append(adFormat.label)
    builder.append(suffix)
}

/**
 * Throws an [IllegalStateException] with a specified message.
 *
 * @param message the message for the exception (the object's `toString()`).
 */
fun throwIllegalState(message: Any): Nothing {
    // The message comes from toString, so any non-null object is accepted.
    throw IllegalStateException(message.toString())
}

/**
 * Throws an [IOException] with a message that concatenates a specified string.
 */
@Throws(IOException::class)
fun throwIoException(
    value: Any?,
    str: String
): Nothing =
    throw IOException(StringBuilder(str).append(value).toString())

/**
 * Throws an [IllegalStateException] with a concatenated message of all provided parameters.
 */
fun throwIllegalStateFor(
    data: Any?,
    message: String,
    x: Any?,
    y: Any?,
    requestKey: Any?
): Nothing {
    // Parts are joined with no separators, and null parts appear as the text "null". For example,
    // message "bad:", data 7, x null, y "k" and requestKey 2 give "bad:7nullk2".
    val sb: StringBuilder = StringBuilder(message).append(data)
        .append(x).append(y).append(requestKey)
    throw IllegalStateException(sb.toString())
}

/**
 * Throws an [IllegalStateException] with a concatenated message of the provided parameters.
 */
fun illegalStateException(
    message: String,
    `object`: Any?,
    second: Any?
): Nothing {
    // Joined with no separators, so message "id=", object 5 and second null give "id=5null".
    val sb = StringBuilder(message).append(`object`).append(second)

    throw IllegalStateException(sb.toString())
}

/**
 * Passes [key] and [message] followed by [suffix] to [sdk].
 *
 * @param message the start of the text.
 * @param suffix the suffix to append to the message.
 * @param sdk the receiver of the text.
 * @param key the key passed along with the text.
 */
fun concatenateStartupMessage(
    message: String,
    suffix: String,
    sdk: o,
    key: String
) {
    // Only message and suffix are joined. The key is passed separately and is not part of the
    // text.
    sdk.a(key, StringBuilder(message).append(suffix).toString())
}

/**
 * Appends a MAX ad listener to a StringBuilder and passes the accumulated text to [sdk].
 */
fun appendListenerAndSend(
    builder: StringBuilder,
    listener: MaxAdListener,
    sdk: o,
    key: String
) {
    // The listener is added through its toString, and the builder keeps that text after the call.
    builder.append(listener)
    sdk.a(key, builder.toString())
}

/**
 * Appends various values to a StringBuilder and throws an IllegalStateException with the final message.
 */
fun appendAndThrowIllegalState(
    builder: StringBuilder,
    id: Any?,
    eventId: Any?,
    error: Any?
): Nothing {
    // The caller's builder is changed before the throw, so it still holds the appended text if it
    // is reused after the exception is caught.
    builder.append(id)
    builder.append(eventId)
    builder.append(error)
    throw IllegalStateException(builder.toString())
}

/**
 * Appends a message to a StringBuilder and passes the accumulated text to [sdk].
 */
fun appendAndSend(
    wineperty: StringBuilder,
    maxAdInfoEvent: String,
    sdk: o,
    key: String
) {
    // Mutates the caller's builder in place, so text from earlier calls is sent again on every
    // later call with the same builder.
    wineperty.append(maxAdInfoEvent)
    sdk.a(key, wineperty.toString())
}

/**
 * Always throws an [AssertionError].
 */
fun assertionError(): Nothing {
    // Thrown with no message or cause.
    throw AssertionError()
}
