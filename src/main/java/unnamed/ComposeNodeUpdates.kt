@file:JvmName("ComposeNodeUpdates")

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.Dp

/*
 * The Compose calls of ComposeHelpers (Java) in their Kotlin form: Java can't call the mangled
 * members of Compose's value classes (Dp's constructor, Updater's set/init/reconcile), and Kotlin
 * can't name ComposeUiNode (internal to Compose UI), so ComposeHelpers stays Java and hands the
 * node's setters to these generic helpers.
 */

/** A rounded shape with all four corners at radius dp. */
fun roundedCornerShape(radius: Float): RoundedCornerShape = RoundedCornerShape(Dp(radius))

/** Updater.set: applies block with value to the node when it is inserted or value changed. */
fun <T, V> setNodeValue(composer: Composer, value: V, block: (T, V) -> Unit) {
    Updater<T>(composer).set(value) { block(this, it) }
}

/** Updater.init with a value: applies block with value to the node only when it is inserted. */
fun <T, V> initNodeValue(composer: Composer, value: V, block: (T, V) -> Unit) {
    Updater<T>(composer).init { block(this, value) }
}

/** Updater.reconcile: applies block to the node on every recomposition. */
fun <T> reconcileNode(composer: Composer, block: (T) -> Unit) {
    Updater<T>(composer).reconcile { block(this) }
}
