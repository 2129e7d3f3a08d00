/*
 * Sends targeted change notifications by testing each top-level item with the caller's match
 * function. For HorizontalListData rows it tests the inner items instead, and a hit notifies the
 * row's position with a CustomPayload that carries the inner index and the original payload.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

fun UniversalAdapter.notifyMatchingPayloads(
    payload: Any,
    match: (UniversalRvData, Any) -> Boolean
) {
    items.forEachIndexed { outerIndex, outerItem ->
        if (outerItem is HorizontalListData) {
            // The row itself is never passed to match. A row whose inner list is null sends
            // nothing.
            outerItem.getHorizontalListItems()?.forEachIndexed { innerIndex, innerItem ->
                if (match(innerItem, payload)) {
                    // A row is notified once for each matching inner item, so one row can get
                    // several payloads.
                    notifyItemChanged(
                        outerIndex,
                        HorizontalListVR.HorizontalVRPayload.CustomPayload(
                            innerIndex,
                            payload
                        )
                    )
                }
            }
        } else if (match(outerItem, payload)) {
            notifyItemChanged(
                outerIndex,
                payload
            )
        }
    }
}
