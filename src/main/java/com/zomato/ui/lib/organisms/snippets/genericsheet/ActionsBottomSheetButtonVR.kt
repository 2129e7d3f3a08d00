/*
 * Creates a full-width ZButton wrapped in a GenericSheetViewHolder for each ActionSheetButtonData
 * in a list. Binding forwards the item to the holder, which handles taps through the shared
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.genericsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.data.action.ActionSheetButtonData

/** Renders the buttons of an actions sheet; taps go to the sheet's listener. */
class ActionsBottomSheetButtonVR(
    private val listener: GenericSheetViewHolder.GenericSheetListener?
) : BaseViewRenderer2<ActionSheetButtonData, RecyclerView.ViewHolder>(ActionSheetButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val button = ZButton(parent.context)
        // Full width and wrap height, set before the button is handed to the holder.
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return GenericSheetViewHolder(button, listener)
    }

    /**
     * The base bind runs first. The holder is then bound only when it is a GenericSheetViewHolder.
     */
    override fun bindItem(item: ActionSheetButtonData, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        (holder as? GenericSheetViewHolder)?.bind(item)
    }
}
