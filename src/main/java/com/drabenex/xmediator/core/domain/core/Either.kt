@file:JvmName("EitherKt")

package com.drabenex.xmediator.core.domain.core

/**
 * Result of an operation that either failed with an error of type E or succeeded with a value of
 * type V.
 */
sealed class Either<out E, out V> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Success<out V>(val value: V) : Either<Nothing, V>()
}

fun <E> E.error(): Either<E, Nothing> = Either.Error(this)

fun <V> V.success(): Either<Nothing, V> = Either.Success(this)

fun <E> error(error: E): Either.Error<E> = Either.Error(error)

fun <V> success(value: V): Either.Success<V> = Either.Success(value)

fun Either<*, *>.isSuccess(): Boolean = this is Either.Success

fun <V> Either<*, V>.getValue(): V? = (this as? Either.Success)?.value

inline fun <E, V, R> Either<E, V>.fold(onSuccess: (V) -> R, onError: (E) -> R): R = when (this) {
    is Either.Success -> onSuccess(value)
    is Either.Error -> onError(error)
}
