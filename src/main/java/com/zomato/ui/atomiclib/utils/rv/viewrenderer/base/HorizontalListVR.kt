/*
 * Binds a horizontal rail, a RecyclerView of child items, inside an outer list. Child items are
 * drawn by the renderers this class receives. A full bind does four things in order: it reports a
 * one-time impression, sets or clears the snap helper, adds or removes the shared
 * completely-visible scroll listener, and then hands the data to HorizontalListViewHolder. Partial
 * binds run through bindWithPayloads. Each HorizontalVRPayload either edits the inner adapter and
 * copies its items back into HorizontalRvData.horizontalListItems, or scrolls the inner list.
 * Lifecycle and visibility payloads are passed to the holder as visibility changes.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

class HorizontalListVR(
    list: List<@JvmSuppressWildcards BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    listener: OnHorizontalItemInteractionListener? = null,
    horizontalItemMarker: HorizontalItemMarker? = null,
    horizontalRvRefsListener: HorizontalRvRefsListener<HorizontalListData>? = null,
    shouldHandleLifecycle: Boolean? = null,
    clazz: Class<out HorizontalRvData> = HorizontalRvData::class.java
) : BaseViewRenderer2<HorizontalRvData, HorizontalListViewHolder>(clazz) {

    /**
     * Child renderers given to every HorizontalListViewHolder this renderer creates, so all rails
     * share the same set of child view types.
     */
    val items = list
    public val listener = listener
    /**
     * Read only inside createViewHolder, so it must be assigned before holders are created.
     * Holders created earlier keep whatever pool they were given; a null pool leaves each inner
     * RecyclerView with its own.
     */
    public var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var snapHelper: SnapHelper? = null
    /**
     * Overwritten by both createViewHolder and bindItem, so it always points to whichever rail was
     * touched last, not to one fixed holder.
     */
    var recyclerView: RecyclerView? = null
    /**
     * One listener instance is shared by every rail this renderer binds.
     */
    val scrollListener = CompletelyVisibleScrollListener()

    /**
     * The holder receives this listener for item interactions, and bindItem calls
     * onHorizontalRailImpression.
     */
    interface OnHorizontalItemInteractionListener {
        fun onHorizontalRVItemInteraction(action: String?, item: HorizontalRvData?)

        fun onHorizontalRailImpression(item: HorizontalListData, horizontalList: View)
    }

    override fun bindItem(item: HorizontalRvData, holder: HorizontalListViewHolder?) {
        super.bindItem(item, holder)
        holder ?: return

        // The flag lives on the data item, so binding the same item again does not report a second
        // impression, while a new item instance does.
        if (item.isHorizontalImpressionTracked.not()) {
            listener?.onHorizontalRailImpression(item, holder.itemView)
            item.isHorizontalImpressionTracked = true
        }

        // If the item view is not itself a RecyclerView, this is null and the snap and
        // scroll-listener steps below do nothing.
        recyclerView = holder.itemView as? RecyclerView

        // Attach the item's snap helper if it has one, else detach the current one
        if (item.snapHelperObject != null) {
            snapHelper = item.snapHelperObject
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
            // listener, so any old one is cleared first.
            recyclerView?.onFlingListener = null
            snapHelper?.attachToRecyclerView(recyclerView)
        } else {
            // Attaching to null detaches whichever snap helper is set on this RecyclerView, and
            // leaves the stored one on any other rail.
            (recyclerView?.onFlingListener as? SnapHelper)?.attachToRecyclerView(null)
            recyclerView?.onFlingListener = null
        }

        // The data item decides whether this rail reports when it becomes completely visible.
        val addScrollListener = item.shouldAddCompletelyVisibleScrollListener

        // Removing before adding stops the same listener instance from being added twice to one
        // RecyclerView when it is bound again.
        if (addScrollListener){
            // Records on the item whether the listener is attached, so other code can read the
            // current state from the data.
            item.isCompletelyVisibleScrollListenerAdded = true
            recyclerView?.removeOnScrollListener(scrollListener)
            recyclerView?.addOnScrollListener(scrollListener)
        } else if (addScrollListener.not()){
            item.isCompletelyVisibleScrollListenerAdded = false
            recyclerView?.removeOnScrollListener(scrollListener)
        }

        // The holder binds only after the snap helper and listeners are set up on its
        // RecyclerView.
        holder.bind(item)
    }

    /**
     * Payloads are handled in list order, and types not matched below are ignored.
     */
    override fun bindWithPayloads(
        data: HorizontalRvData,
        holder: HorizontalListViewHolder?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(data, holder, payloads)
        holder ?: return
        for (p in payloads) {
            when (p) {

                //Adds an item at the given index (the end when no index is given) and syncs the backing data
                is HorizontalVRPayload.ItemChangePayload -> {
                    val item = p.data
                    // With no index the item is appended; for example, with 3 items it is added at
                    // position 3.
                    val position = p.index ?: holder.adapter.itemCount
                    holder.adapter.addItem(position, item)
                    // Copies the adapter's list back into the data so later full binds and the
                    // SmoothScrollPayload bounds check see the same contents. If the adapter's
                    // items are null, the data is left as it is.
                    holder.adapter.items?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                }
                //Removes a particular item in the horizontal recyclerview
                is HorizontalVRPayload.RemoveItemPayload -> {
                    holder.adapter.removeItem(p.position)
                    holder.adapter.items?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                }
                //Adds one or more items at the given position and scrolls to it
                is HorizontalVRPayload.ItemsReplacePayload -> {
                    val items = p.items
                    val position = p.position ?: holder.adapter.itemCount
                    holder.adapter.addItems(
                        position,
                        items
                    )
                    holder.adapter.items?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                    // The inner list is found by id under the item view, then scrolled to the
                    // first inserted position.
                    val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView?.scrollToPosition(p.position)
                }
                //Forwards a custom payload to a single item of the horizontal recyclerview
                is HorizontalVRPayload.CustomPayload -> {
                    // Rebinds only the one child at this position, passing the payload on to its
                    // renderer.
                    holder.adapter.notifyItemChanged(p.position, p.payload)
                }
                //Scrolls the horizontal RV with a decelerate interpolator.
                is HorizontalVRPayload.ScrollToPositionPayload -> {
                    val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView?.let {
                        val interpolator = DecelerateInterpolator()
                        // The position value is used as a horizontal pixel distance, not an
                        // adapter index. Int.MIN_VALUE is RecyclerView's undefined-duration value,
                        // which lets RecyclerView work out the duration from the distance.
                        it.smoothScrollBy(
                            p.position,
                            0,
                            interpolator,
                            p.duration ?: Int.MIN_VALUE
                        )
                    }
                }
                //Scrolls to a specific position with anim(correction)
                is HorizontalVRPayload.SmoothScrollPayload -> {
                    // The item count comes from the data, not the adapter, and is 0 when the list
                    // is null or empty. For example, with 5 items, position 4 scrolls and position
                    // 5 is ignored.
                    var itemCount = data.horizontalListItems?.size?.takeIf {
                        it != 0
                    } ?: 0
                    if (itemCount != 0 && p.position >= 0 && p.position < itemCount) {
                        val recyclerView =
                            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                        if (p.smooth) {
                            recyclerView?.smoothScrollToPosition(p.position)
                        } else {
                            recyclerView?.scrollToPosition(p.position)
                        }
                    }
                }
                is HorizontalVRPayload.ResetScrollPayload -> {
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                        AtomicViewUtils.scrollRecyclerSmoothly(
                            0,
                            it
                        )
                    }
                    // Clearing the flag stops the same data from asking for a reset again.
                    data.scrollData?.shouldResetScroll = false
                }

                is Lifecycle.State -> {
                    // RESUMED marks the rail visible and STARTED marks it hidden. CREATED or lower
                    // changes nothing.
                    if (p.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder.onVisibilityChanged(true)
                    } else if (p.isAtLeast(Lifecycle.State.STARTED)) {
                        holder.onVisibilityChanged(false)
                    }
                }

                is CompletelyVisiblePayload -> {
                    // Passes the rail's completely-visible state straight to the holder.
                    holder.onVisibilityChanged(p.visible)
                }

                //Update specific text in footer
                is HorizontalVRPayload.TextPayload -> {
                    // Footer text is drawn at size 12 in the black colour resource.
                    StaticTextViewUtils.setTextData(
                        holder.footerTitle, ZTextData.Companion.create(
                            12,
                            p.text,
                            colorResId = R.color.sushi_black
                        )
                    )
                }
            }
        }
    }

    /**
     * Each call inflates a new rail. It also replaces the renderer's recyclerView reference with
     * the new inner list before any bind.
     */
    override fun createViewHolder(parent: ViewGroup): HorizontalListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflatedView = inflater.inflate(R.layout.item_horizontal_list, parent, false)
        if (inflatedView is ViewGroup) {
            // Lets child views draw outside the rail's bounds instead of being clipped.
            inflatedView.clipChildren = false
        }
        recyclerView = inflatedView.findViewById(R.id.recyclerView)
        recyclerView?.setRecycledViewPool(recycledViewPool)

        return HorizontalListViewHolder(
            inflatedView,
            items,
            listener = listener
        )
    }

    /**
     * Partial-update commands that bindWithPayloads reads to change or scroll the inner list
     * without a full rebind.
     */
    sealed class HorizontalVRPayload {
        class ItemsReplacePayload(
            val items: List<UniversalRvData>,
            val position: Int
        ) : HorizontalVRPayload()

        class ItemChangePayload(val data: UniversalRvData, val index: Int? = null) :
            HorizontalVRPayload()

        class CustomPayload(val position: Int, val payload: Any? = null) : HorizontalVRPayload()

        //Simple payload to adjust the scroll position. Could be used for a corrective animation
        class SmoothScrollPayload(val position: Int, val smooth: Boolean = true) :
            HorizontalVRPayload()

        //Scroll with a decelerate interpolator and an optional duration
        class ScrollToPositionPayload(val position: Int, val duration: Int? = null) :
            HorizontalVRPayload()

        // Resets the scroll position manually
        class ResetScrollPayload : HorizontalVRPayload()

        class RemoveItemPayload(val position: Int) : HorizontalVRPayload()

        //If the user would want to set text in the footer
        class TextPayload(val text: TextData?) : HorizontalVRPayload()

        class EnableOrDisableScroll(val enabled: Boolean = true) : HorizontalVRPayload()
    }

    interface HorizontalItemMarker
}
