package g0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class c_2(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    defaultExtras: a_2
) {
    @JvmField
    val a: ViewModelStore = store

    @JvmField
    val b: ViewModelProvider.Factory = factory

    @JvmField
    val c: a_2 = defaultExtras

    @JvmField
    val d = Any()

    /**
     * Returns the stored view model for [key] if it is of the requested class; otherwise
     * creates one with the factory, stores it under [key] and clears the one it replaces.
     */
    fun a(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        // Locking on d makes the lookup, creation and store one step, so concurrent calls for one
        // key cannot create two models.
        synchronized(d) {
            var viewModel = a.get(key)

            if (modelClass.isInstance(viewModel)) {
                if (b is ViewModelProvider.OnRequeryFactory) {
                    b.onRequery(viewModel!!)
                }
                return viewModel as ViewModel
            }

            viewModel = b.create(modelClass.java)

            a.put(key, viewModel)

            return viewModel
        }
    }
}
