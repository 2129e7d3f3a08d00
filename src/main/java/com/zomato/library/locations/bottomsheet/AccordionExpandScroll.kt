/*
 * Scrolls the sheet's list smoothly to an accordion that has just been expanded; after a collapse
 * the scroll position stays where it was.
 */
package com.zomato.library.locations.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

class AccordionExpandScroll(val accordionDataType1: AccordionSnippetDataType1,
    val sheet: ConsumerGenericBottomSheet): (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        if(accordionDataType1.isExpanded == true) {
            sheet.recyclerView.smoothScrollToPosition(
                sheet.adapter?.items?.indexOf(accordionDataType1) ?: return
            )
        }
    }
}
