/*
 * Marker interface: it declares no members, so implementing it adds none.
 */
package listeners

interface BaseListener
