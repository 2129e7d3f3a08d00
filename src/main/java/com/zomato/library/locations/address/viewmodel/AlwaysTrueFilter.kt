/*
 * A predicate over list items that accepts every item it is given.
 */
package com.zomato.library.locations.address.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

private object AlwaysTrueFilter : (UniversalRvData) -> Boolean {
    override fun invoke(p1: UniversalRvData): Boolean {
        return true
    }
}
