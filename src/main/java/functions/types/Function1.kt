/*
 * Declares a one-argument function type, invoke taking P1 returning R.
 */
package functions.types

interface Function1<P1, R> : kotlin.Function<R> {
    fun invoke(p1: P1): R
}
