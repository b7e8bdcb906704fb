/*
 * Acts as one OkHttp interceptor that runs a runtime-registered set of interceptors in priority
 * order. register looks up a priority for the interceptor's class and stores the pair in a
 * concurrent sorted set, and unregister removes entries by exact class. On each call the set is
 * copied into a snapshot and walked by an inner chain: every proceed advances to the next
 * interceptor, and after the last one the request goes to the real chain.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import java.util.SortedSet
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object InterceptorRegistry : Interceptor {

    /**
     * Ordering comes from PrioritizedInterceptor.compareTo, and register and unregister can run on
     * other threads without locks. An entry that compares as 0 to an existing one is not added, so
     * registering the same instance twice keeps one copy.
     */
    private val interceptors = ConcurrentSkipListSet<PrioritizedInterceptor>()

    fun register(interceptor: Interceptor) {
        val clazz = interceptor::class
        val priority = PriorityResolver.priorityOf(clazz)
        interceptors.add(PrioritizedInterceptor(priority, interceptor))
    }

    /**
     * The match uses KClass equality, so subclasses of clazz stay registered, and every instance
     * of that exact class is removed.
     */
    fun unregister(clazz: KClass<out Interceptor>) {
        val predicateMatcher = predicateMatcher(clazz)
        interceptors.removeAll(predicateMatcher)
    }

    /*  --------------------------------------------------------------------------------------------
        Internals
        -------------------------------------------------------------------------------------------- */
    private fun predicateMatcher(clazz: KClass<out Interceptor>): (PrioritizedInterceptor) -> Boolean = { registeredInterceptor ->
        matchesClass(clazz, registeredInterceptor)
    }

    private fun matchesClass(clazz: KClass<out Interceptor>, registeredInterceptor: PrioritizedInterceptor): Boolean =
        registeredInterceptor.interceptor::class == clazz

    override fun intercept(chain: Interceptor.Chain): Response {
        // The copy fixes the order for this request, so registrations made meanwhile affect only
        // later calls.
        val sortedInterceptors = interceptors.toSortedSet()
        val interceptorChain = InterceptorChain(chain, sortedInterceptors)
        return interceptorChain.proceed(chain.request())
    }

    private class InterceptorChain(
        private val chain: Interceptor.Chain,
        private val sortedInterceptors: SortedSet<PrioritizedInterceptor>
    ) : Interceptor.Chain {

        /**
         * The index starts at -1 so that the first proceed moves it to 0, the first interceptor.
         */
        private var index = -1
        private var request: Request = chain.request()

        override fun call(): Call = chain.call()

        override fun connectTimeoutMillis(): Int = chain.connectTimeoutMillis()

        override fun connection(): Connection? = chain.connection()

        /**
         * Each interceptor re-enters here through chain.proceed. With A and B registered: index 0
         * runs A, A's proceed gives 1 and runs B, and B's proceed gives 2, which is at least the
         * size, so the real chain sends the request.
         */
        override fun proceed(request: Request): Response {
            index++
            return if (index >= sortedInterceptors.size) {
                chain.proceed(request)
            } else {
                val interceptor = sortedInterceptors.elementAt(index)
                // Storing the request lets request() return the version passed on by the previous
                // interceptor, including its added headers.
                this.request = request
                interceptor.interceptor.intercept(this)
            }
        }

        override fun readTimeoutMillis(): Int = chain.readTimeoutMillis()

        override fun request(): Request = request

        /**
         * Timeout changes are passed straight to the wrapped chain, and its result is returned.
         */
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain =
            chain.withConnectTimeout(timeout, unit)

        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain =
            chain.withReadTimeout(timeout, unit)

        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain =
            chain.withWriteTimeout(timeout, unit)

        override fun writeTimeoutMillis(): Int = chain.writeTimeoutMillis()
    }

}
