/*
 * Holds the views of one accordion card and switches its expanded or collapsed look. The renderer
 * sets accordionData while binding. The header click listener forwards that item to the
 * AccordionType1Interaction callback and does not toggle anything itself. The visible state
 * changes only when setExpanded is called, either from the renderer's bind or from an expand
 * payload.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class AccordionSnippetType1ViewHolder(
    itemView: View,
    val interaction: AccordionType1Interaction,
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val image: ZRoundedImageView
    val container: LinearLayout
    val bottomSeparator: View
    val topSeparator: View
    val bottomContainerTitle: ZTextView
    val subtitle1: ZTextView
    val subtitle2: ZTextView
    val group: Group
    val icon: ZIconFontTextView
    /**
     * Stays null until the renderer binds an item; clicks before then are ignored.
     */
    var accordionData: AccordionSnippetDataType1? = null

    init {
        image = itemView.findViewById(R.id.image)
        icon = itemView.findViewById(R.id.icon)
        subtitle1 = itemView.findViewById(R.id.subtitle1)
        subtitle2 = itemView.findViewById(R.id.subtitle2)
        container = itemView.findViewById(R.id.container)
        bottomSeparator = itemView.findViewById(R.id.bottomSeperator)
        topSeparator = itemView.findViewById(R.id.topSeperator)
        bottomContainerTitle = itemView.findViewById(R.id.bottomContainerTitle)
        group = itemView.findViewById(R.id.group)
        // Reads accordionData when the click happens rather than when the listener is created, so
        // the click reports the currently bound item.
        itemView.findViewById<View>(R.id.topContainer).setOnClickListener {
            accordionData?.let(interaction::onAccordionSnippetType1ExpandClicked)
        }
    }

    /**
     * Expanding shows the rows and an up chevron, and shows the top separator only when the bound
     * item has a header. Collapsing hides both and shows a down chevron.
     */
    fun setExpanded(shouldExpand: Boolean) {
        if (shouldExpand) {
          if (accordionData?.header != null) {
              topSeparator.visibility = View.VISIBLE
          } else {
              topSeparator.visibility = View.GONE
          }
            icon.setText(R.string.icon_font_chevron_up)
            container.visibility = View.VISIBLE
        } else {
            icon.setText(R.string.icon_font_chevron_down)
            topSeparator.visibility = View.GONE
            container.visibility = View.GONE
        }
    }

    /**
     * Receives the bound item on each header tap; expanding or collapsing is left to the receiver.
     */
    interface AccordionType1Interaction {
        fun onAccordionSnippetType1ExpandClicked(item: AccordionSnippetDataType1)
    }
}
