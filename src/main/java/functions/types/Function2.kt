/*
 * Declares a two-argument function type whose invoke returns R.
 */
package functions.types

interface Function2<P1, P2, R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
