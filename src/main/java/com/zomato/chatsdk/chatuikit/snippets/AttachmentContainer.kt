/*
 * Shows the attach sheet's options in a RecyclerView with a four-column grid, fed by the public
 * UniversalAdapter and its single renderer. Each cell is an AttachmentIconView whose clicks come
 * back to this container as its AttachmentClickListener. The container passes the chosen
 * AttachmentIcon on to the interaction set through setInteraction. Five options, for example, lay
 * out as a row of four and a row of one.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The attach sheet's grid of options (camera, library, audio, location, contact), four a row; a
 * tap on one tells the interaction which.
 */
class AttachmentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AttachmentIconView.AttachmentClickListener {

    interface Interaction {
        fun onAttachmentSelected(icon: AttachmentIcon)
    }

    /**
     * Read at click time, so it can be set or replaced after the cells exist. While it is null,
     * taps are dropped.
     */
    private var interaction: Interaction? = null

    val adapter = UniversalAdapter(listOf(IconRenderer(this)))

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    override fun onAttachmentClick(type: AttachmentIcon) {
        interaction?.onAttachmentSelected(type)
    }

    /**
     * Every cell is built with the container as its listener, so all taps route through
     * onAttachmentClick.
     */
    private class IconRenderer(private val listener: AttachmentIconView.AttachmentClickListener) :
        BaseViewRenderer2<AttachmentIconData, RecyclerView.ViewHolder>(AttachmentIconData::class.java) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(AttachmentIconView(parent.context, interaction = listener)) {}

        override fun bindItem(item: AttachmentIconData, holder: RecyclerView.ViewHolder?) {
            super.bindItem(item, holder)
            (holder?.itemView as? AttachmentIconView)?.setData(item)
        }
    }
}
