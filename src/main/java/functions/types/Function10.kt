/*
 * Declares a ten-parameter function type marker with no invoke method.
 */
package functions.types

interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : kotlin.Function<R>
