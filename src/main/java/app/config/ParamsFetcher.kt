/*
 * Declares a suspending parameter fetch by app id and alias label that may throw BackendException.
 */
package app.config

import com.onesignal.common.exceptions.BackendException

interface ParamsFetcher {
    @Throws(BackendException::class)
    suspend fun fetchParams(
        appId: String,
        aliasLabel: String,
    ): FetchedParams
}
