package g0

/** Extras that start as a copy of [initialExtras] and can be added to. */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty.instance) : CreationExtras() {

    init {
        // Entries are copied, so adding keys here never changes initialExtras.
        map.putAll(initialExtras.map)
    }
}
