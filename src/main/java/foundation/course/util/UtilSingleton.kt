/*
 * Creates one UtilSingleton lazily with double-checked locking, and exposes a shared concurrent
 * cache that does not depend on that instance.
 */
package foundation.course.util

import java.util.concurrent.ConcurrentHashMap

class UtilSingleton {

    companion object {
        @Volatile
        private var instance: UtilSingleton? = null

        @JvmField
        val cache = ConcurrentHashMap<String, Boolean>()

        @JvmStatic
        fun initInstance() {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both passed the outer check from each creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UtilSingleton()
                    }
                }
            }
        }
    }
}
