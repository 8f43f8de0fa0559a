/*
 * Declares a three-argument function type whose invoke returns R.
 */
package functions.types

interface Function3<P1, P2, P3, R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
