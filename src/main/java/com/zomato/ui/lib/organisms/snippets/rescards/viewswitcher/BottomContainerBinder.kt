/*
 * Declares one entry point that hands card data, possibly null, to a bottom-container binder.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.organisms.snippets.rescards.ResCardsData

interface BottomContainerBinder<U> {
    fun bindData(data : ResCardsData?)
}
