/*
 * Runs as a task that sends each recorded visibility payload to the adapter, in the map's
 * insertion order. It keeps the last position whose payload is visible, then reports that position
 * and whether none was found.
 */
package com.zomato.dining.utils

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import kotlin.jvm.internal.Ref

class VisibleItemsUpdater(val completeVisiblePayloadMap: LinkedHashMap<Int, CompletelyVisiblePayload>, val visibleItemLambda: (Int) -> Unit, val completelyVisibleItemPosition: Ref.IntRef, val noneVisibleCallback: ((Boolean) -> Unit)?, val adapter: UniversalAdapter) : Runnable {
    override fun run() {
        completeVisiblePayloadMap.forEach { (position, payload) ->
            run {
                adapter.notifyItemChanged(position, payload)
                if (payload.visible) {
                    completelyVisibleItemPosition.element = position
                }
            }
        }
        // If no payload is visible, the counter keeps the value it had before, so "none visible"
        // is true only when that value was NO_POSITION.
        visibleItemLambda.invoke(completelyVisibleItemPosition.element)
        noneVisibleCallback?.invoke(completelyVisibleItemPosition.element == RecyclerView.NO_POSITION)
    }
}
