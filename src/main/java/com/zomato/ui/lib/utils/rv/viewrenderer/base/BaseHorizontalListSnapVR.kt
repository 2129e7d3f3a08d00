/*
 * Renders a horizontal rail whose inner RecyclerView snaps, as one row of an outer list.
 * createViewHolder inflates the rail layout and hands the view to the subclass through
 * createSnapViewHolder. bindItem then attaches the snap helper carried by the data, adds or
 * removes the shared completely-visible listener and a per-rail parallax listener, and passes the
 * data to the holder. bindWithPayloads applies partial updates to a bound rail (inserting,
 * removing, scrolling or toggling scroll) and copies adapter changes back into the data's item
 * list.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.interfaces.Interactable
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ImpressionListener
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import java.util.WeakHashMap

abstract class BaseHorizontalListSnapVR<DATA: BaseHorizontalSnapRvData>(
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    val impressionListener: HorizontalListVR.OnHorizontalItemInteractionListener? = null,
    snapCallback: SnapCallback? = null,
    impressionTracker: ImpressionListener<ImpressionData>? = null,
    type: Class<out DATA>
) : BaseViewRenderer2<DATA, BaseHorizontalListSnapViewHolder<DATA>>(type) {

    var snapHelper: SnapHelper? = null
    /**
     * Overwritten on every createViewHolder and bindItem call, so with several rails on screen it
     * refers to whichever one was handled last.
     */
    var recyclerView: RecyclerView? = null
    var currentData: DATA? = null
    val viewRenderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>? = list
    val extraHorizontalScrollListener by lazy {
        CompletelyVisibleScrollListener()
    }
    /**
     * Keyed weakly by rail, so an entry goes away once its RecyclerView is collected; this map
     * keeps at most one parallax listener per rail.
     */
    private val parallaxListeners = WeakHashMap<RecyclerView, ParallaxScrollListener<DATA>>()

    final override fun createViewHolder(parent: ViewGroup): BaseHorizontalListSnapViewHolder<DATA> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_snap_list, parent, false)
        (view as? ViewGroup)?.clipChildren = false
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // Clears any assigned pool, so the inner list falls back to a pool of its own instead
            // of sharing one.
            setRecycledViewPool(null)
            addOnScrollListener(SnapScrollListener(this@BaseHorizontalListSnapVR))
        }
        return createSnapViewHolder(view)
    }

    final override fun bindItem(data: DATA, viewHolder: BaseHorizontalListSnapViewHolder<DATA>?) {
        super.bindItem(data, viewHolder)
        // Holds the most recently bound item. EnableOrDisableScroll writes scrollEnabled to the
        // item the payload targets.
        currentData = data

        // The impression is reported once per data object; the flag on the data stops repeats when
        // the same item is rebound after scrolling back to it.
        if(!data.isTracked) {
            viewHolder?.itemView?.let { impressionListener?.onHorizontalRailImpression(data, it) }
            data.isTracked = true
        }

        recyclerView = viewHolder?.itemView?.findViewById(R.id.recyclerView)

        //Removing previous snapHelper and onFlingListener
        snapHelper = data.snapHelperObject

        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so a recycled rail that kept another helper's listener must be cleared
        // first.
        recyclerView?.onFlingListener = null
        // Attaching a helper to the RecyclerView it already holds does nothing, so detaching first
        // makes the next call set its callbacks up again after the fling listener was cleared.
        snapHelper?.attachToRecyclerView(null)

        //Attaching new one
        snapHelper?.attachToRecyclerView(recyclerView)

        //Add extra Scroll listener for completely visible passive
        val shouldAddCompletelyVisibleScrollListener = data.shouldAddCompletelyVisibleScrollListener
        // The shared listener is removed before it is added, so a rail never holds it twice. When the feature
        // is off, the listener is removed and the flag is cleared.
        if (shouldAddCompletelyVisibleScrollListener) {
            data.isCompletelyVisibleScrollListenerAdded = true
            recyclerView?.removeOnScrollListener(extraHorizontalScrollListener)
            recyclerView?.addOnScrollListener(extraHorizontalScrollListener)
        } else if(!data.shouldAddCompletelyVisibleScrollListener) {
            data.isCompletelyVisibleScrollListenerAdded = false
            recyclerView?.removeOnScrollListener(extraHorizontalScrollListener)
        }

        // A null flag counts as off and takes the removal branch.
        if(data.shouldAddParallax == true) {
            recyclerView?.let { rv->
                if (parallaxListeners[rv] == null) {
                    // Each listener gets its own Rect as scratch space for measuring items.
                    val listener = ParallaxScrollListener(rv, this, Rect())
                    parallaxListeners[rv] = listener
                    rv.addOnScrollListener(listener)
                }
            }
        } else {
            recyclerView?.let { rv->
                parallaxListeners.remove(rv)?.let { rv.removeOnScrollListener(it) }
            }
        }

        viewHolder?.bindData(data)
    }

    final override fun bindWithPayloads(data: DATA, viewHolder: BaseHorizontalListSnapViewHolder<DATA>?, payloads: List<Any>) {
        // Without a holder nothing is applied, not even the base payload handling.
        viewHolder ?: return
        super.bindWithPayloads(data, viewHolder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is HorizontalListVR.HorizontalVRPayload.ItemChangePayload -> {
                    val item = payload.data
                    // A null index appends, so with 3 items the new one goes to position 3.
                    val index = payload.index ?: viewHolder.universalAdapter.itemCount
                    viewHolder.universalAdapter.insertItem(index, item)
                    (viewHolder.universalAdapter.items)?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.RemoveItemPayload -> {
                    viewHolder.universalAdapter.removeItemAt(payload.position)
                    (viewHolder.universalAdapter.items)?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.CustomPayload -> {
                    viewHolder.notifyItemChangedWithPayload(payload.position, payload.payload)
                }
                is HorizontalListVR.HorizontalVRPayload.SmoothScrollPayload -> {
                    val itemCount = data.horizontalListItems?.size ?: 0
                    // The position is checked against the data's list: with 5 items, position 5 or
                    // -1 is ignored.
                    if (itemCount != 0 && payload.position in 0 until itemCount) {
                        val rv = viewHolder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                        if (payload.smooth) {
                            rv?.smoothScrollToPosition(payload.position)
                        } else {
                            rv?.scrollToPosition(payload.position)
                        }
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.ScrollToPositionPayload -> {
                    // With a LinearLayoutManager, or a subclass such as GridLayoutManager, the
                    // target item is placed with its start edge at offset 0; other managers fall
                    // back to scrollToPosition.
                    val rv = viewHolder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                    (rv?.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.scrollToPositionWithOffset(payload.position, 0)
                        ?: rv?.scrollToPosition(payload.position)
                }
                is HorizontalListVR.HorizontalVRPayload.ResetScrollPayload -> {
                    val rv = viewHolder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                    rv?.let {
                        AtomicViewUtils.scrollRecyclerSmoothly(0, it)
                    }
                    // Clearing the flag keeps later binds from resetting the rail again.
                    data.scrollData.shouldResetScroll = false
                }
                is HorizontalListVR.HorizontalVRPayload.EnableOrDisableScroll -> {
                    val rv = viewHolder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                    // Kept on the data as well as on the layout manager, which is only updated
                    // when it is a SpanLayoutConfigGridLayoutManager.
                    data.scrollEnabled = payload.enabled
                    (rv?.layoutManager as? SpanLayoutConfigGridLayoutManager)?.scrollEnabled =
                        payload.enabled
                    // Every Interactable item is marked as interacted before the whole range is
                    // redrawn.
                    viewHolder.universalAdapter?.items?.filterIsInstance<Interactable>()
                        ?.let {
                            for (item in it) {
                                item.hasInteracted = true
                            }
                        }
                    // With 4 items lastPosition is 3, so all 4 positions starting at 0 are
                    // notified.
                    val lastPosition = (viewHolder.universalAdapter?.itemCount ?: 1) - 1
                    viewHolder.universalAdapter?.notifyItemRangeChanged(0, lastPosition + 1)
                }
            }
        }
    }

    /**
     * Called from createViewHolder with the inflated rail view; the subclass picks the concrete
     * holder type.
     */
    abstract fun createSnapViewHolder(itemView: View): BaseHorizontalListSnapViewHolder<DATA>

    interface SnapCallback
}
