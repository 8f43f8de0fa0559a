/*
 * Declares a zero-argument function type whose invoke returns R.
 */
package functions.types

interface Function0<R> : kotlin.Function<R> {
    fun invoke(): R
}
