package g0

/** Extras that start as a copy of [initialExtras] and can be added to. */
class b_2(initialExtras: a_2 = a_2.a_3.b) : a_2() {

    init {
        // Entries are copied, so adding keys here never changes initialExtras.
        a.putAll(initialExtras.a)
    }
}
