/*
 * View holder for a horizontally snapping list backed by an infinite adapter that repeats its
 * items. An auto scroller is created at construction. It is started on attach and on any touch,
 * and stopped on detach. Binding jumps to the adapter's initial position and snaps there, unless
 * the data already carries a saved scroll state. It also sets up the paging indicator, hands the
 * data to the auto scroller as its config, and re-registers the scroller as a lifecycle observer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteUniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererCommunicator
import com.zomato.ui.lib.utils.autoscroll.ZAutoScrollerHelperImpl
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.helper.UniversalSpacingDecoration

class CircularHorizontalSnapViewHolder(
    view: View,
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    rendererCommunicator: RendererCommunicator<RvItemData>? = null,
    lifecycleOwner: LifecycleOwner?
) : BaseHorizontalListSnapViewHolder<CircularHorizontalSnapRvData>(view, list, rendererCommunicator) {

    /**
     * The same instance is given to the spacing decoration, the auto scroller and the base class
     * through universalAdapter.
     */
    private val adapter: InfiniteUniversalAdapter = InfiniteUniversalAdapter(list)
    val autoScrollerHelper: ZAutoScrollerHelperImpl

    init {
        val spacingDecoration = UniversalSpacingDecoration(
            itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra), adapter
        )
        // The lifecycle owner may be null; then the helper is never registered as an observer in
        // bindData.
        autoScrollerHelper = ZAutoScrollerHelperImpl(recyclerView, adapter, lifecycleOwner)
        recyclerView.addItemDecoration(spacingDecoration)
        // The merged ActionTouchListener's case 5, run here: a touch restarts the auto scroll.
        recyclerView.setOnTouchListener { _, _ ->
            autoScrollerHelper.startAutoScroll()
            // Returning false leaves the touch unconsumed, so normal scrolling still happens.
            false
        }
    }

    override fun notifyItemChangedWithPayload(position: Int, payload: Any?) {
        // The infinite adapter repeats the items, so every copy of the position is notified
        val itemListSize: Int = adapter.items.size
        // Only adapter positions below 500 are notified. With 4 items and position 6, every i with
        // i % 4 == 2 is notified: 2, 6, 10 and so on up to 498. With an empty item list, the
        // modulo divides by zero and throws.
        for (i in 0 until 500) {
            if (i % itemListSize == position % itemListSize) {
                adapter.notifyItemChanged(i, payload)
            }
        }
    }

    override fun onAttachToWindow() {
        super.onAttachToWindow()
        autoScrollerHelper.startAutoScroll()
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        autoScrollerHelper.stopAutoScroll()
    }

    override fun bindData(data: CircularHorizontalSnapRvData) {
        val circularData = data

        super.bindData(circularData)

        // findViewByPosition in snapToPosition needs the item laid out, so the snap is posted to
        // run after the jump's layout pass.
        if (circularData.scrollData.scrollState == null) {
            val position: Int = adapter.getInitialScrollPosition()
            recyclerView.scrollToPosition(position)
            recyclerView.post { snapToPosition(position, circularData) }
        }

        setupPagingIndicator(circularData)

        autoScrollerHelper.apply {
            this.autoScrollConfig = circularData
            // Inside apply, this.adapter is the helper's own adapter property.
            this.scrollPosition = this.adapter.getInitialScrollPosition()
            // Re-register the helper as a lifecycle observer
            val owner = this.lifecycleOwner
            // Removing before adding means repeated binds never leave the helper registered twice.
            owner?.lifecycle?.removeObserver(this)
            owner?.lifecycle?.addObserver(this)
        }
    }

    override val universalAdapter: UniversalAdapter
        get() = adapter

    /**
     * Scrolls the list by what the data's snap helper says is left to align the item at position
     * (nothing when that item is not laid out or already aligned).
     */
    fun snapToPosition(position: Int, data: CircularHorizontalSnapRvData) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = layoutManager.findViewByPosition(position) ?: return
        val distances = data.snapHelperObject?.calculateDistanceToFinalSnap(layoutManager, snapView) ?: return
        // getOrElse defaults missing entries to 0. A result of [24, 0] scrolls 24 px horizontally.
        val dx = distances.getOrElse(0) { 0 }
        val dy = distances.getOrElse(1) { 0 }
        if (dx != 0 || dy != 0) recyclerView.scrollBy(dx, dy)
    }

    companion object {
        /** Where the infinite list starts before it is scrolled to its initial item. */
        const val INITIAL_POSITION = 0
    }
}
