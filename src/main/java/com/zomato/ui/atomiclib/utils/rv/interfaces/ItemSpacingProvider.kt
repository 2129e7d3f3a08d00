/*
 * Declares one method through which an object reports its ItemSpacing.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacing

interface ItemSpacingProvider {
    fun getItemSpacing(): ItemSpacing
}
