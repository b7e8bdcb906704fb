/*
 * Three stateless static helpers: a scaled hash, a label joined around a number, and a value boxed
 * in a mutable reference.
 */
package androidx.compose.foundation.gestures

/** Small shared helpers used by the gesture lambdas. */
object LambdaHelpers {
    @JvmStatic
    fun combineHash(v: Long, pad: Int, m: Int): Int = (v.hashCode() + pad) * m

    @JvmStatic
    fun buildLabel(m: Int, s: String, s2: String): String {
        return StringBuilder(
            s
        ).append(m).append(s2).toString()
    }

    @JvmStatic
    fun createObjectRef(v: Any?): kotlin.jvm.internal.Ref.ObjectRef<Any?> = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = v }
}
