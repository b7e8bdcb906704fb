/*
 * Pairs an interceptor with its priority and orders the pairs so they can live in a sorted set.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import okhttp3.Interceptor

class PrioritizedInterceptor(
    val priority: Int,
    val interceptor: Interceptor
) : Comparable<PrioritizedInterceptor> {

    /**
     * Lower priority sorts first. For equal priorities, only the same instance compares as 0.
     * Instances of one class are ordered by hash code, so two with equal hash codes would still
     * count as duplicates. Different classes are ordered by class name.
     */
    override fun compareTo(other: PrioritizedInterceptor): Int {
        val compareByPriority = priority.compareTo(other.priority)
        return when {
            compareByPriority != 0 -> compareByPriority
            interceptor == other.interceptor -> 0
            interceptor.javaClass == other.interceptor.javaClass -> interceptor.hashCode().compareTo(other.interceptor.hashCode())
            else -> interceptor.javaClass.name.compareTo(other.interceptor.javaClass.name)
        }
    }
}
