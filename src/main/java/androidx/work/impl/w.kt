package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/**
 * Holds one WorkGenerationalId in a; nothing else is stored.
 */
class w(id: WorkGenerationalId) {
    @JvmField
    val a: WorkGenerationalId = id
}
