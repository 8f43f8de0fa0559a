package g0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    defaultExtras: CreationExtras
) {
    @JvmField
    val store: ViewModelStore = store

    @JvmField
    val factory: ViewModelProvider.Factory = factory

    @JvmField
    val defaultExtras: CreationExtras = defaultExtras

    @JvmField
    val lock = Any()

    /**
     * Returns the stored view model for [key] if it is of the requested class; otherwise
     * creates one with the factory, stores it under [key] and clears the one it replaces.
     */
    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        // Holding the lock makes the lookup, creation and store one step, so concurrent calls for one
        // key cannot create two models.
        synchronized(lock) {
            var viewModel = store.get(key)

            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                return viewModel as ViewModel
            }

            viewModel = factory.create(modelClass.java)

            store.put(key, viewModel)

            return viewModel
        }
    }
}
