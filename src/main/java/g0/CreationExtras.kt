package g0

/** Extras handed to a factory when a view model is created. */
abstract class CreationExtras {
    @JvmField
    val map: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Two extras objects are equal when their maps hold the same entries, whatever the subclass.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && map == other.map
    }

    final override fun hashCode(): Int = map.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$map)"

    /** Empty set of extras. */
    class Empty : CreationExtras() {
        /**
         * One shared, empty instance serves as the default extras.
         */
        companion object {
            @JvmField
            val instance = Empty()
        }
    }
}
