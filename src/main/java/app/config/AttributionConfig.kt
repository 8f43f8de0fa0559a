/*
 * Carries optional attribution windows, limits and enable switches; every field defaults to null,
 * leaving unset values distinct from zero or false.
 */
package app.config

class AttributionConfig(
    val indirectNotificationAttributionWindow: Int? = null,

    val notificationLimit: Int? = null,

    val indirectIAMAttributionWindow: Int? = null,

    val iamLimit: Int? = null,

    val isDirectEnabled: Boolean? = null,

    val isIndirectEnabled: Boolean? = null,

    val isUnattributedEnabled: Boolean? = null,
)
