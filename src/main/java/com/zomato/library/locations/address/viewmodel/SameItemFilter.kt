/*
 * A predicate that accepts only list items that `equals` matches to the item given at
 * construction.
 */
package com.zomato.library.locations.address.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

private class SameItemFilter(private val universalRvData: UniversalRvData) : (UniversalRvData) -> Boolean {
    override fun invoke(p1: UniversalRvData): Boolean {
        return p1 == universalRvData
    }
}
