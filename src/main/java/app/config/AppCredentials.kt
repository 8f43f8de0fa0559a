/*
 * Holds three optional identifiers, each null unless passed in.
 */
package app.config

class AppCredentials(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null,
)
