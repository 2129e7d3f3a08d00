package com.zomato.ui.lib.molecules

import android.view.View

/**
 * Owns a view that switches between the items of a container, and binds each item into it.
 */
interface ViewSwitcherAnimHandlerOwner<T> {
    fun bindContainer(view: View?, container: T?, viewSwitcher: View)
}
