/*
 * Nests an Observer listener type inside ChildListener; both extend BaseListener.
 */
package listeners

interface ChildListener : BaseListener {
    interface Observer : BaseListener
}
