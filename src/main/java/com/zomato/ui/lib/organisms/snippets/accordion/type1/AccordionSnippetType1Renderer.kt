/*
 * Binds AccordionSnippetDataType1 items into accordion card views for a RecyclerView renderer.
 * createViewHolder inflates the card layout and passes the click interaction to the holder.
 * bindItem styles the card, fills or hides the header and footer, rebuilds one inflated timeline
 * row per content entry inside the holder's container, and then applies the expanded state through
 * the holder's setExpanded. bindWithPayloads applies only expand or collapse changes, so a toggle
 * does not need a full rebind. bindItem stores the item on the holder because the holder's click
 * handler reads it later.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.utils.LayoutUtils

class AccordionSnippetType1Renderer constructor(val interaction: AccordionSnippetType1ViewHolder.AccordionType1Interaction) :
    BaseViewRenderer2<AccordionSnippetDataType1, AccordionSnippetType1ViewHolder>(AccordionSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): AccordionSnippetType1ViewHolder {
        return AccordionSnippetType1ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_accordion_snippet_type1, parent, false),interaction)
    }

    override fun bindItem(item: AccordionSnippetDataType1, viewHolder: AccordionSnippetType1ViewHolder?) {
        // The base renderer binds first; everything below only adjusts the holder's views.
        super.bindItem(item, viewHolder)
        viewHolder?.let { holder ->
            (holder.itemView as? CardView)?.let { cardView ->
                cardView.elevation =
                    if (item.shouldHideShadow == true) 0f
                    else cardView.resources.getDimension(R.dimen.sushi_spacing_macro)
                // A supplied cornerRadius is treated as dp and converted to pixels; without one,
                // the radius falls back to the sushi_spacing_macro dimension.
                cardView.radius = (item.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                    ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, cardView.context)).toFloat()
            }
            // Stored so the holder's header click listener reports the item that is bound now, not
            // one from an earlier binding.
            holder.accordionData = item
            val header = item.header
            if (header != null) {
                holder.group.visibility = View.VISIBLE
                val image = header.leftImage
                val redius = AtomicViewUtils.getPixelOffset(R.dimen.size_24, holder.itemView.context)
                LayoutUtils.loadImageWithSize(holder.image, image, redius, redius)
                val subtitle1 = ZTextData.fromTextData(24, header.title)
                AtomicViewUtils.applyOnView(holder.subtitle1, subtitle1)
                val subtitle2 = ZTextData.fromTextData(22, header.subtitle1)
                AtomicViewUtils.applyOnView(holder.subtitle2, subtitle2)
            } else {
                holder.group.visibility = View.GONE
            }
            // Handling footer
            val footer = item.footer
            // apply returns the footer itself, so showFooter is null only when there is no footer.
            val showFooter = footer?.apply {
                holder.bottomSeparator.visibility = View.VISIBLE
                holder.bottomContainerTitle.visibility = View.VISIBLE
                AtomicViewUtils.applyOnView(holder.bottomContainerTitle, ZTextData.fromTextData(11, this.subtitle1))
            }
            if(showFooter == null) {
                holder.bottomSeparator.visibility = View.GONE
                holder.bottomContainerTitle.visibility = View.GONE
            }
            // Content
            val content = item.content

            // Handle content data binding
            if (content != null) {
                holder.icon.visibility = View.VISIBLE
                val timeline = content.timeline
                val shouldExpand = item.isExpanded
                // Views are recycled, so earlier rows must be cleared; without this, every rebind
                // would add timeline rows after the old ones.
                holder.container.removeAllViews()
                // An empty timeline is handled like a null one, and no rows are added.
                timeline?.takeIf { timeline.isNotEmpty() }?.forEachIndexed { i, it ->
                    val child = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_accordion_snippet_type1, null, false) as ConstraintLayout
                    val subtitles = it.verticalSubtitles
                    val isLast = i == (timeline.size - 1)
                    val subtitleContainer = child.findViewById<LinearLayout>(R.id.container)
                    subtitles?.takeIf { subtitles.isNotEmpty() }?.let { subtitles ->
                        subtitleContainer.visibility = View.VISIBLE
                        subtitles.forEachIndexed { index, data ->
                            val isLastSubTitle = index == (subtitles.size - 1)
                            ZTextView(holder.itemView.context).apply {
                                val bottomPadding =
                                    if (isLastSubTitle && (!isLast || !isLastSubTitle)) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_nano
                                setPadding(
                                    0,
                                    0,
                                    0,
                                    holder.itemView.resources.getDimensionPixelOffset(bottomPadding)
                                )
                                gravity = Gravity.TOP
                                AtomicViewUtils.applyOnView(this, ZTextData.fromTextData(14, data, resColor = R.color.sushi_black))
                                subtitleContainer.addView(this)
                            }
                        }
                    }?:run {
                        subtitleContainer.visibility = View.GONE
                    }
                    // icon Image
                    it.imageData?.let { data ->
                        val icon = child.findViewById<ZRoundedImageView>(R.id.icon)
                        // Width and height both come from size_20, so the icon is square.
                        val sizePx = AtomicViewUtils.getPixelOffset(R.dimen.size_20, holder.itemView.context)
                        LayoutUtils.loadImageWithSize(
                            icon,
                            data,
                            sizePx,
                            AtomicViewUtils.getPixelOffset(R.dimen.size_20, holder.itemView.context)
                        )
                    }
                    // Dashed line tint
                    it.connectingLink?.let { iconData ->
                        val line = child.findViewById<View>(R.id.dashed_line)
                        // This requires the dashed line's background to be a LayerDrawable; any
                        // other drawable type makes the cast throw.
                        DrawableCompat.setTint(
                            line.background as LayerDrawable, ZColorData.convertToTypeZColorData(
                                iconData.color
                            ).getColor(holder.itemView.context))
                    } ?: run {
                        // A row without a connectingLink shows no dashed line.
                        child.findViewById<View>(R.id.dashed_line).visibility = View.GONE
                    }
                    holder.container.addView(child)
                }
                // isExpanded is nullable. Null means the accordion cannot toggle, so the chevron
                // set visible above is hidden again. Otherwise setExpanded decides whether the
                // container and top separator are visible.
                shouldExpand?.run {
                    holder.icon.visibility = View.VISIBLE
                    holder.setExpanded(this)
                } ?: run {
                    holder.icon.visibility = View.GONE
                }
            } else {
                // With no content there is nothing to expand, so the chevron, top separator and
                // row container are all hidden.
                holder.icon.visibility = View.GONE
                holder.topSeparator.visibility = View.GONE
                holder.container.visibility = View.GONE
            }
        }
    }

    /**
     * Partial update path. Payloads of any other type, or an AccordionType1ExpandPayload with a
     * null shouldExpand, change nothing.
     */
    override fun bindWithPayloads(
        data: AccordionSnippetDataType1,
        viewHolder: AccordionSnippetType1ViewHolder?,
        payloads: List<Any>,
    ) {
        super.bindWithPayloads(data, viewHolder, payloads)
        payloads.forEach {
            when (it) {
                is AccordionType1ExpandPayload -> it.shouldExpand?.let { shouldExpand -> viewHolder?.setExpanded(shouldExpand) }
            }
        }

    }

}
