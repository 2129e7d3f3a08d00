/*
 * Runnable that trims the search fragment's adapter items around the mixed pills row and the tab
 * snippets. It finds both in the current items and picks one of three branches by which were
 * found. RetainTabStep1 runs before the removals, RetainTabStep2 after them and RetainTabStep3
 * last, with refreshTabs passed to the last one. When neither pills nor tabs are found, no branch
 * matches and the list and steps are left untouched.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.rv.data.ListTypeProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import kotlin.math.max
import kotlin.math.min

class RetainTabRefresher(
    val fragment: DiningSearchV14Fragment,
    val pillsFirst: Boolean,
    val hasTabs: Boolean,
    val goldToggleState: Boolean?,
    val refreshTabs: Boolean
): Runnable{

    override fun run() {
        with(fragment) {

            val retainTabStep1 = RetainTabStep1(this)
            val retainTabStep2 = RetainTabStep2(this)
            val retainTabStep3 = RetainTabStep3(this, refreshTabs)

            // All three indices are computed before any removal, so they refer to the original
            // positions.
            val rvDataList = universalAdapter.items

            // Positions of the mixed pills row and of the first and last tab snippet
            val index1 = rvDataList.indexOfFirst { it is ListTypeProvider && it.listType == "MIXED_PILLS" }
            val index2 = rvDataList.indexOfFirst { it is BaseTabSnippet }
            val lastTabIndex = rvDataList.indexOfLast { it is BaseTabSnippet }

            // True only when exactly one of the two was found; when both are -1 they are equal, so
            // that case matches no branch.
            if (index1 != index2 && (index1 == -1 || index2 == -1)) {
                // Only one of pills or tabs is present
                val safeFirstOccurence = max(index1, index2).takeIf { it != -1 } ?: min(index1, index2)
                if (safeFirstOccurence != -1) {
                    retainTabStep1.invoke()
                    // Notified at the original position, before the removals below shift it.
                    universalAdapter.notifyItemChanged(safeFirstOccurence)
                    universalAdapter.removeRange(0, safeFirstOccurence)
                    universalAdapter.removeRange(1, universalAdapter.itemCount - 1)
                    retainTabStep2.invoke()
                } else {
                    universalAdapter.clearData()
                }
                retainTabStep3.invoke()
            } else if (index1 > -1 && index2 > -1 && lastTabIndex > -1 ) {

                // Earliest and latest of the pills row and the tab block; e.g. pills at 2 and tabs
                // at 5 to 7 give 2 and 7.
                val firstOccurence = min(min(index1, index2), lastTabIndex)
                val secondOccurence = max(max(index1, index2), lastTabIndex)

                retainTabStep1.invoke()
                // A null goldToggleState takes the else branch, the same as false.
                if (goldToggleState == true) {
                    if(pillsFirst) {
                        universalAdapter.removeRange(1, universalAdapter.itemCount - 1)
                    } else{
                        if(hasTabs) {
                            universalAdapter.notifyItemChanged(index1)
                            universalAdapter.removeRange(0, firstOccurence)
                            universalAdapter.removeRange(1, secondOccurence - 2)
                            if (rvDataList.size > 2)
                                universalAdapter.removeRange(3, universalAdapter.itemCount - 3)
                        }else{
                            universalAdapter.notifyItemChanged(index1)
                            universalAdapter.removeRange(2, universalAdapter.itemCount - 2)
                        }
                    }
                } else {
                    // Unlike the toggled-on branch, the pills row is notified here whatever
                    // pillsFirst is.
                    universalAdapter.notifyItemChanged(index1)
                    if (!pillsFirst && hasTabs) {
                        universalAdapter.removeRange(0, firstOccurence)
                        universalAdapter.removeRange(1, secondOccurence - 2)
                        if (rvDataList.size > 2)
                            universalAdapter.removeRange(3, universalAdapter.itemCount - 3)
                    } else
                        universalAdapter.removeRange(2, universalAdapter.itemCount - 2)
                }
                retainTabStep2.invoke()
                retainTabStep3.invoke()
            } else if (index1 > -1 && index2 > -1) {

                 // Here firstOccurence holds the larger index and secondOccurence the smaller, the
                 // reverse of the branch above.
                 val firstOccurence = max(index1, index2)
                 val secondOccurence = min(index1, index2)

                retainTabStep1.invoke()
                universalAdapter.notifyItemChanged(index1)
                universalAdapter.removeRange(0, secondOccurence)
                universalAdapter.removeRange(1, firstOccurence - 1)
                universalAdapter.removeRange(2, universalAdapter.itemCount - 2)
                retainTabStep2.invoke()
                retainTabStep3.invoke()
            }
        }
    }
}
