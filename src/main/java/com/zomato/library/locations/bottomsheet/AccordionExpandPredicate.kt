/*
 * Matches only the adapter item equal to the given accordion, so an expand payload reaches that
 * single snippet and no other.
 */
package com.zomato.library.locations.bottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

class AccordionExpandPredicate(val accordionDataType1: AccordionSnippetDataType1):
    (UniversalRvData, Any) -> Boolean {
    override fun invoke(data: UniversalRvData, payload: Any): Boolean {
        // The payload is ignored; the match depends on equality with the accordion alone.
        return data == accordionDataType1
    }
}
