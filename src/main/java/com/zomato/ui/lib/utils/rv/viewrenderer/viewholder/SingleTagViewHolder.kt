/*
 * Holds the views of a single-tag row, a plain tag, an image-text tag and their container, looked
 * up once at construction. Click handling is left to callers, which can use the listener interface
 * to report a tapped item's action data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag

class SingleTagViewHolder(itemView: View, val listener: SingleTagActionListener?): RecyclerView.ViewHolder(itemView) {

    val singleTagView: ZTag = itemView.findViewById(R.id.singleTagSnippetTag)
    val imageTag : ImageTextTag = itemView.findViewById(R.id.imageTag)
    val container : FrameLayout = itemView.findViewById(R.id.container)

    /**
     * Reports the tapped tag's action data to whoever set this listener on the holder.
     */
    interface SingleTagActionListener {
        fun onSingleTagItemClicked(data: ActionItemData)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
