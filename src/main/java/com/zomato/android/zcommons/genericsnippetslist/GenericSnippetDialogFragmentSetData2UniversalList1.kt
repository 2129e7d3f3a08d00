/*
 * Turns one SnippetResponseData into a one-item list only when its snippet is an EmptySnippetData,
 * copying the config's shouldRemoveOffset onto it first; any other snippet type gives an empty
 * list.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

private object GenericSnippetDialogFragmentSetData2UniversalList1 : Function1<SnippetResponseData, List<UniversalRvData>> {
  override fun invoke(item: SnippetResponseData): List<UniversalRvData> {
    val list = mutableListOf<UniversalRvData>()
    val snippetData = item.snippetData
    if (snippetData is EmptySnippetData) {
      snippetData.shouldRemoveOffset = item.snippetConfig?.shouldRemoveOffset
      list.add(snippetData)
    }
    return list
  }
}
