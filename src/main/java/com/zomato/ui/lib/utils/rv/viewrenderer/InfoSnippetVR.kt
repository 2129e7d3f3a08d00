/*
 * Turns InfoRailSnippetDataType1 items into list rows built in code. The renderer creates one
 * InfoSnippetView per holder and hands it the shared listener. Each bind goes through setData,
 * which stores the item, restyles the fixed image, title and subtitle views and rebuilds the rail
 * of images from scratch. Taps read currentData when they happen, so a recycled view reports the
 * item it was last bound to.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/**
 * Renders info snippets (InfoRailSnippetDataType1) as InfoSnippetView. spanCount is how many items
 * share the list's width (1 in a vertical list).
 */
class InfoSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<InfoRailSnippetDataType1>(InfoRailSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InfoRailSnippetDataType1> {
        val view = InfoSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}

/**
 * An info snippet on its background colour: its image, title and subtitle, then its rail of images.
 * A tap on the snippet sends its click action to the interaction, a tap on a rail image that image's
 * click action.
 */
class InfoSnippetView(
    context: Context,
    val interaction: ActionItemClickListener? = null
) : LinearLayout(context), DataBindable<InfoRailSnippetDataType1> {

    /**
     * Read by the tap handler and changed only by setData; a null bind clears it, so taps on the
     * view then report nothing.
     */
    var currentData: InfoRailSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * Holds the rail images side by side; its children are discarded and recreated on each bind.
     */
    private val rail = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(rail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Calling setOnClickListener makes the view clickable; setData then sets isClickable from
        // whether the item has a click action.
        setOnClickListener { currentData?.let { interaction?.onActionItemClicked(it.clickAction) } }
    }

    override fun setData(data: InfoRailSnippetDataType1?) {
        currentData = data
        data ?: return
        val bgColor = AtomicViewUtils.getColor(context, data.bgColor)
        // Clearing the background when no colour resolves keeps a recycled view from showing the
        // previous item's colour.
        if (bgColor != null) setBackgroundColor(bgColor) else background = null
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        rail.removeAllViews()
        // Null entries are skipped: for rail images [a, null, b] two views are added and the rail
        // is shown; a null or empty list leaves it with no children, so it is set to gone.
        data.railImages?.forEach { railImage ->
            railImage ?: return@forEach
            val railImageView = ZRoundedImageView(context)
            AtomicViewUtils.bindImageOrHide(railImageView, railImage.imageData, null)
            // Each rail image sends its own click action, not the snippet's.
            railImageView.setOnClickListener { interaction?.onActionItemClicked(railImage.clickAction) }
            rail.addView(railImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        rail.visibility = if (rail.childCount > 0) View.VISIBLE else View.GONE
        isClickable = data.clickAction != null
    }
}
