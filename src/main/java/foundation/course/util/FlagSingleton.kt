/*
 * Holds a banner-visibility flag behind a volatile companion reference that starts as null.
 */
package foundation.course.util

class FlagSingleton {
    var isBannerVisible: Boolean = false

    companion object {
        @Volatile
        var instance: FlagSingleton? = null
    }
}
