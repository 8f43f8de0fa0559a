/*
 * Declares a four-argument function type whose invoke returns R.
 */
package functions.types

interface Function4<P1, P2, P3, P4, R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
