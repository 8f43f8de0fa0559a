package g0

/** Extras handed to a factory when a view model is created. */
abstract class a_2 {
    @JvmField
    val a: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Two extras objects are equal when their maps hold the same entries, whatever the subclass.
     */
    final override fun equals(other: Any?): Boolean {
        return other is a_2 && a == other.a
    }

    final override fun hashCode(): Int = a.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$a)"

    /** Empty set of extras. */
    class a_3 : a_2() {
        /**
         * One shared, empty instance serves as the default extras.
         */
        companion object {
            @JvmField
            val b = a_3()
        }
    }
}
