/*
 * Bridges switcher position changes to the owning view holder's helper, and tags each new position
 * with the id of the bound renderer data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData

class SwitcherPositionAdapter(
    private val data : BottomImageSubtitleRendererData,
    private val holder : ViewSwitcherViewHolder) : SwitcherPositionCallback
{
    override fun onPositionChanged(position: Int) {
        // If the holder has no viewHolderHelper, the position change is dropped.
        holder.viewHolderHelper?.updateCurrentSwitcherPosition(position, data.id)
    }
}
