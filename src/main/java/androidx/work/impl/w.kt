package androidx.work.impl

import androidx.work.impl.model.k_2

/**
 * Holds one k_2 id in a; nothing else is stored.
 */
class w(id: k_2) {
    @JvmField
    val a: k_2 = id
}
