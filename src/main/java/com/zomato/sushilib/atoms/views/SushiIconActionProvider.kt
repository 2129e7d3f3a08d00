package com.zomato.sushilib.atoms.views

import android.app.Activity
import android.content.ContextWrapper
import android.view.MenuItem
import android.view.View
import android.view.Window

/**
 * The action of a menu item drawn as a sushi icon.
 */
object SushiIconActionProvider {

    /**
     * A tap on the item's icon view selects the item, as a tap on a plain menu item does: the
     * screen the view is in hears of it.
     */
    @JvmStatic
    fun handleClick(item: MenuItem, view: View) {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        (context as? Activity)?.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    }
}
