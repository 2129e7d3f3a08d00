/*
 * Gives onLayoutChange an empty default body, so implementers override it only when they need it.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import android.view.View

interface OnLayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {}
}
