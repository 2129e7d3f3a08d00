/*
 * Shows the tab snippet when the search data carries TabSnippetType5Data, and hides it otherwise.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers16(private val sheet: GenericFormBottomSheet) : Lambda<Unit>(1),
    Function1<SearchTabData?, Unit> {
    override fun invoke(searchData: SearchTabData?) {
        var executed = false

        val snippetConfig = searchData?.tabSnippet
        val snippetData = snippetConfig?.snippetData
        if (snippetData is TabSnippetType5Data) {
            sheet.tabSnippet?.visibility = View.VISIBLE
            sheet.tabSnippet?.let {
                it.setData(snippetData)
                executed = true
            }
        }

        // executed is still false for null data, for another snippet data type, or when tabSnippet
        // is null. In that last case the GONE call does nothing.
        if (!executed) {
            sheet.tabSnippet?.visibility = View.GONE
        }
    }
}
