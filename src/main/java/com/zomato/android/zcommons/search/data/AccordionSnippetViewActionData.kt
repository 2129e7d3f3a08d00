/*
 * Carries an accordion's expand or collapse change from a snippet to the list that shows it.
 * emitOnChannel builds the event from the accordion's current expanded flag and sends it on a
 * channel. The receiver then passes it to applyToAdapter, which inserts the accordion's curated
 * snippets in the UniversalAdapter just after the accordion item, or removes them.
 */
package com.zomato.android.zcommons.search.data

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.ExpandableSnippetData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * ViewActionData to control accordion
 *
 * @property expandableData parent accordion data, which contains data about other snippet to show/hide
 * @property expanded Boolean flag for state of accordion
 * @property collapsed Boolean flag for state of accordion
 * @property curatedSnippets list of expanded data
 */
class AccordionSnippetViewActionData(
    val expandableData: ExpandableSnippetData,
    val expanded: Boolean,
    val collapsed: Boolean,
    val curatedSnippets: List<UniversalRvData>?
) {
    companion object {

        @JvmStatic
        fun emitOnChannel(
            expandableData: ExpandableSnippetData?,
            scope: CoroutineScope,
            exposedChannel: Channel<AccordionSnippetViewActionData>
        ) {
            expandableData ?: return

            // Here expanded and collapsed are always opposite, so applyToAdapter takes exactly one
            // branch for events built by this method.
            val viewActionData = AccordionSnippetViewActionData(
                expandableData = expandableData,
                expanded = expandableData.expanded,
                collapsed = !expandableData.expanded,
                curatedSnippets = expandableData.curatedExpandedSnippets
            )


            // Exceptions thrown while sending are ignored
            val handler = CoroutineExceptionHandler { _, _ ->

            }
            // send may suspend until the channel accepts the event. It therefore runs in a
            // coroutine on the main dispatcher instead of holding up the caller.
            scope.launch(Dispatchers.Main + handler) {
                exposedChannel.send(viewActionData)
            }
        }

        @JvmStatic
        fun applyToAdapter(data: AccordionSnippetViewActionData, adapter: UniversalAdapter) {

            val list = adapter.items

            when {
                data.expanded -> {
                    // The accordion is found by equality, not identity. If no equal item is in the
                    // list, nothing is inserted.
                    val index = list.indexOfFirst { it is ExpandableSnippetData && it == data.expandableData }
                    if (index != -1) {
                        val itemsToAdd = data.curatedSnippets
                        if (itemsToAdd != null) {
                            adapter.insertAllItems(index + 1, itemsToAdd)
                        }
                    }
                }

                data.collapsed -> {
                    // Removal uses the curated snippets of the accordion item held in the list,
                    // not the curatedSnippets carried by the event.
                    val accordionData = list.firstOrNull { it is ExpandableSnippetData && it == data.expandableData} as? ExpandableSnippetData
                        ?: return

                    val curatedExpandedSnippets = accordionData.curatedExpandedSnippets

                    if (curatedExpandedSnippets != null) {
                        val snippetsHashSet = curatedExpandedSnippets.toHashSet()

                        var firstIndex: Int = -1
                        var lastIndex: Int = -1

                        // Records the first and last positions of any curated snippet, skipping
                        // the accordion item itself.
                        list.forEachIndexed { index, uniRv ->
                            if (uniRv != accordionData && snippetsHashSet.contains(uniRv)) {
                                if (firstIndex == -1)
                                    firstIndex = index
                                lastIndex = index
                            }
                        }
                        // Removes the whole span between those positions. For example, snippets at
                        // 4 and 6 give removeRange(4, 3), which also drops whatever item sits at
                        // 5.
                        adapter.removeRange(firstIndex, lastIndex - firstIndex + 1)
                    }
                }

                else -> return
            }
        }
    }
}
