/*
 * Interaction listener with one callback that takes a switcher position and an optional tag.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.data.interfaces.InteractionListener

interface SwitcherPositionListener : InteractionListener {
    fun updateCurrentSwitcherPosition(position: Int, tag: String?)
}
