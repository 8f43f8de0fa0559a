package g0

import J.l_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2

class c_2(
    store: f0_2,
    factory: e0_2.b_2,
    defaultExtras: a_2
) {
    @JvmField
    val a: f0_2 = store

    @JvmField
    val b: e0_2.b_2 = factory

    @JvmField
    val c: a_2 = defaultExtras

    @JvmField
    val d = l_2()

    /**
     * Returns the stored view model for [key] if it is of the requested class; otherwise
     * creates one with the factory, stores it under [key] and clears the one it replaces.
     */
    fun a(modelClass: kotlin.jvm.internal.c_2, key: String): c0_2 {
        // Locking on d makes the lookup, creation and store one step, so concurrent calls for one
        // key cannot create two models.
        synchronized(d) {
            var viewModel = a.a[key] as c0_2?

            if (modelClass.b(viewModel)) {
                if (b is e0_2.d_2) {
                    b.d(viewModel!!)
                }
                return viewModel as c0_2
            }

            // The defaults are copied so the key added next stays out of c.
            val extras = b_2(c)
            // Stores the key in the extras so the factory can read which key it is creating for.
            extras.a[e0_2.b] = key
            // When the factory does not implement this overload, the JVM throws
            // AbstractMethodError, and each fallback tries an older entry point.
            viewModel = try {
                b.b(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    b.c(I.a_2.q(modelClass), extras)
                } catch (e2: AbstractMethodError) {
                    b.a(I.a_2.q(modelClass))
                }
            }

            (a.a.put(key, viewModel!!) as c0_2?)?.clear()

            return viewModel
        }
    }
}
