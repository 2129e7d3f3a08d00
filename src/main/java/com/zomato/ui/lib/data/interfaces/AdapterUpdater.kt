package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A change to apply to a list's adapter.
 */
interface AdapterUpdater {
    fun applyTo(adapter: UniversalAdapter)
}
