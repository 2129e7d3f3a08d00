/*
 * Scans the RecyclerView items around the visible window for items that listen for complete
 * visibility, either directly or as the first child of a horizontal list.
 * notifyCompletelyVisibleItemEvent derives the scan range from the LinearLayoutManager and
 * measures each matching item's on-screen share through VideoVisibilityUtils. It then posts the
 * resulting position-to-payload map to the view in a VisibleItemsUpdater. A notifying flag keeps
 * scans from overlapping and is cleared on every exit path, while lifecycle tracking is delegated
 * to CommonsLifecycleEventNotifierImpl.
 */
package com.zomato.android.zcommons.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.VideoVisibilityUtils
import com.zomato.ui.lib.data.interfaces.AnimationController
import com.zomato.ui.lib.data.interfaces.VisibilityTrackable
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class CommonsBaseAnimControllerImpl : AnimationController, VisibilityTrackable by CommonsLifecycleEventNotifierImpl() {
    /**
     * Re-entrancy guard: it is set at the start of a scan and cleared after the post, after an
     * exception, or when the view cannot be scanned.
     */
    private var notifying: Boolean = false

    override suspend fun notifyCompletelyVisibleItemEvent(
        view: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        overlappingView: View?,
        excludeArea: ((targetView: View) -> Int),
        minVisibilityRange: ((targetView: View) -> Float),
        visibleItemLambda: (Int) -> Unit,
        animateSearchPlaceholderLambda: (Boolean) -> Unit
    ) {
        // A call made while a scan is still running returns at once without scanning anything.
        if (notifying) return
        notifying = true

        val notifyVisibleItems: (Int, Int) -> Unit = { firstVisible: Int, lastVisible: Int ->
            try {
                val visibleItemsMap = LinkedHashMap<Int, CompletelyVisiblePayload>()
                // Stays true until the first item passing the visibility threshold is found
                var allItemsViewed = true

                // subList is end-exclusive and its indexes start at 0, so firstVisible is added
                // back to turn each index into an adapter position.
                val positionsToNotify = adapter.items.subList(firstVisible, lastVisible).mapIndexedNotNull { index, dataItem ->
                    if (dataItem is CompletelyVisibleScrollListener || (dataItem is HorizontalRvData && dataItem.horizontalListItems?.firstOrNull() is CompletelyVisibleScrollListener)) {
                        firstVisible + index
                    } else null
                }

                positionsToNotify.forEach { position ->
                    val holder = view.findViewHolderForAdapterPosition(position)
                    // Positions whose view holder is not currently laid out are skipped and get no
                    // entry in the map.
                    holder?.itemView?.let {
                        val visibleArea = if (overlappingView != null) {
                            if (it.top < overlappingView.bottom) {
                                // Example: an overlapping view with bottom 300, height 200 and
                                // width 1080 over an item whose top is 250 gives 1080 * min(50,
                                // 200) = 54000, which is passed as the area argument.
                                overlappingView.width * min(overlappingView.bottom - it.top, overlappingView.height)
                            } else {
                                0
                            }
                        } else {
                            excludeArea(it)
                        }

                        val visibilityPercentage = VideoVisibilityUtils.getVisibleAreaPercentage(visibleArea, it, view)
                        val isViewed = visibilityPercentage >= minVisibilityRange(it)

                        // Only the first viewed position in adapter order gets isCompletelyVisible
                        // true; later viewed positions and every unviewed position get false.
                        visibleItemsMap[position] = CompletelyVisiblePayload(isCompletelyVisible = isViewed && allItemsViewed)

                        if (isViewed) {
                            allItemsViewed = false
                        }
                    }
                }

                val lastVisiblePosition = Ref.IntRef().apply {
                    element = -1
                }

                view.post(VisibleItemsUpdater(
                    visibleItemsMap,
                    visibleItemLambda,
                    lastVisiblePosition,
                    animateSearchPlaceholderLambda,
                    adapter
                ))
                notifying = false
            } catch (e: Exception) {
                notifying = false
                e.printStackTrace()
            }
        }

        if (view.isAttachedToWindow && view.childCount > 0) {
            // Items just outside the visible range are included as well
            val offset = 2
            // Example: first visible 5 and last visible 9 scan positions 3 to 11 (end 12 exclusive), clamped to
            // the item count. Without a LinearLayoutManager, the range becomes 0 until
            // min(itemCount, 2).
            val firstViewedItem = max(0, (view.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.minus(offset) ?: -1)
            val lastViewedItem = min(adapter.itemCount, ((view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1) + offset + 1)

            notifyVisibleItems(firstViewedItem, lastViewedItem)
        } else {
            // Clearing the flag here lets a later call scan once the view is attached and has
            // children.
            notifying = false
        }
    }

}
