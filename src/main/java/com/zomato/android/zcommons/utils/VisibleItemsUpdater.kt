/*
 * Runnable that pushes each stored visibility payload to its adapter item. It records the last
 * visible position in the shared IntRef, then reports that position and whether none is visible.
 */
package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import kotlin.jvm.internal.Ref

class VisibleItemsUpdater(
    private val completeVisiblePayloadMap: LinkedHashMap<Int, CompletelyVisiblePayload>,
    private val visibleItemLambda: (Int) -> Unit,
    private val completelyVisibleItemPosition: Ref.IntRef,
    private val emptyVisibilityCallback: ((Boolean) -> Unit)?,
    private val adapter: UniversalAdapter
) : Runnable {
    override fun run() {
        // The LinkedHashMap keeps insertion order, so the last visible entry wins, e.g. {3
        // visible, 5 visible, 7 not} leaves 5. Entries that are not visible never reset the ref,
        // so it keeps any earlier value.
        for (item in completeVisiblePayloadMap) {
            adapter.notifyItemChanged(item.key, item.value)
            if (item.value.visible) completelyVisibleItemPosition.element = item.key
        }

        visibleItemLambda(completelyVisibleItemPosition.element)
        // -1 means no visible item, so the caller must start the ref at -1 for this to report
        // empty.
        emptyVisibilityCallback?.invoke(completelyVisibleItemPosition.element == -1)
    }
}
