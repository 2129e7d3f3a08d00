/*
 * Shows a horizontally scrolling list of child items inside an overlay-decorated card within a
 * RecyclerView, with several card layouts selected by the concrete data class. Each renderer
 * instance is bound to one data class, which both registers it with the base renderer and decides
 * which layout createViewHolder inflates; fixed-width parts of that layout are sized to half the
 * display width. Partial updates arrive as payloads: list payloads drive the holder's inner
 * adapter and then copy its items back into the item's horizontalListItems, while visibility and
 * lifecycle payloads pause or resume the holder's video. The companion builds one renderer per
 * data class, all sharing one child renderer list and listener. It also turns response pieces into
 * the data class that matches the background layout type.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.init.providers.UiLibHost
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.HeaderTitleSubtitleInterface
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType2Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType6Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvType1Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvType2Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvType3Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvType4Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvType6Data
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder

/**
 * itemClass defaults to the base data class, and that instance then inflates the generic layout
 * that holds every container; renderers and listener are not used here and are only handed to each
 * new view holder.
 */
class HorizontalOverlayRenderer<C : HorizontalOverlayRvData?>(
    private val renderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>?>,
    private val listener: HorizontalListOverlayViewHolder.OnBGActionButtonClickListener?,
    private val itemClass: Class<out HorizontalOverlayRvData> = HorizontalOverlayRvData::class.java
) : BaseViewRenderer2<HorizontalOverlayRvData, HorizontalListOverlayViewHolder>(itemClass) {

    /**
     * Payloads handled in bindWithPayloads. In ItemsSetPayload and ItemChangedPayload a null
     * position means the inner adapter's current index is used.
     */
    sealed class ListPayload {
        class ItemsSetPayload(val items: List<UniversalRvData>, val position: Int?) : ListPayload()
        class ItemChangedPayload(val data: UniversalRvData, val position: Int? = null) : ListPayload()
        class ItemRemovedPayload(val position: Int) : ListPayload()
        class ItemUpdatedPayload(val position: Int, val payload: Any? = null) : ListPayload()
        class VisibilityPayload(val visible: Boolean) : ListPayload()
    }

    /**
     * The base bind runs first, then the holder binds the data; a null holder gets only the base
     * bind.
     */
    override fun bindItem(data: HorizontalOverlayRvData, viewHolder: HorizontalListOverlayViewHolder?) {
        super.bindItem(data, viewHolder)
        viewHolder?.bind(data)
    }

    /**
     * Payloads are applied in list order. holder is force-unwrapped inside the loop, so a null
     * holder throws only when at least one payload is present. Payload types that are not matched
     * fall through to the no-op branch.
     */
    override fun bindWithPayloads(item: HorizontalOverlayRvData, holder: HorizontalListOverlayViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)

        for (payload in payloads) {
            val adapter = holder!!.adapter
            when (payload) {
                is ListPayload.ItemsSetPayload -> {
                    payload.let {
                        // With position = null and a current index of 2, the items are set at
                        // index 2.
                        val value = payload.position ?: adapter.getCurrentIndex()
                        adapter.setItems(value, it.items)
                        val adapters = adapter.getItems()
                        if (adapters != null) {

                            // The model list is cleared and refilled from the adapter so that a
                            // later full bind shows what the adapter now holds. When getItems
                            // returns null the model keeps its old items, and a null
                            // horizontalListItems skips the copy.
                            item!!.horizontalListItems?.clear()
                            item.horizontalListItems?.addAll(adapters)
                        }
                    }
                }

                is ListPayload.ItemChangedPayload -> {
                    payload.let {
                        // Same flow as for a set: update the adapter at the given or current
                        // index, then mirror its items into the model.
                        adapter.updateItem(it.position ?: adapter.getCurrentIndex(), it.data)
                        val adapters = adapter.getItems()
                        if (adapters != null) {
                            item!!.horizontalListItems?.clear()
                            item.horizontalListItems?.addAll(adapters)
                        }
                    }
                }

                is ListPayload.ItemRemovedPayload -> {
                    payload.let {
                        adapter.removeItem(it.position)
                        val adapters = adapter.getItems()
                        if (adapters != null) {
                            item!!.horizontalListItems?.clear()
                            item.horizontalListItems?.addAll(adapters)
                        }
                        // After a removal the remaining items move, so decorations are invalidated
                        // and their offsets recomputed for the new positions.
                        val recyclerView = holder.recyclerView
                        recyclerView?.invalidateItemDecorations()
                    }
                }

                is ListPayload.ItemUpdatedPayload -> {
                    payload.let {
                        // Only the adapter receives this payload; horizontalListItems is not
                        // resynced here.
                        adapter.updateItemWithPayload(it.position, it.payload)
                    }
                }

                is HorizontalListVR.HorizontalVRPayload.ResetScrollPayload -> {
                    // The inner list is looked up by id in the item view. A missing view makes the
                    // scroll a no-op, but the flag below is still cleared.
                    val recyclerView = holder.itemView?.findViewById<View>(
                        R.id.recyclerView
                    ) as RecyclerView?
                    recyclerView?.let { AtomicViewUtils.scrollRecyclerSmoothly(0, it) }
                    // The reset flag is cleared once the scroll has been requested, whether or not
                    // the RecyclerView was found.
                    item!!.scrollData.shouldResetScroll = false
                }

                is ListPayload.VisibilityPayload -> {
                    // visible resumes the holder's video and not visible pauses it.
                    payload.let {
                        if (it.visible) {
                            holder.resumeVideo()
                        } else {
                            holder.pauseVideo()
                        }
                    }
                }

                is CompletelyVisiblePayload -> {
                    // Handled the same way as VisibilityPayload, using the visible flag on the
                    // shared completely-visible payload.
                    payload.let {
                        if (it.visible) {
                            holder.resumeVideo()
                        } else {
                            holder.pauseVideo()
                        }
                    }
                }

                is HorizontalListVR.HorizontalVRPayload.SmoothScrollPayload -> {
                    payload.let { it ->
                        val size     = item!!.horizontalListItems?.size ?: 0
                        val position = it.position
                        if (size == 0 || position !in 0..<size) {
                            return@let
                        }

                        val recyclerView = (holder.itemView?.findViewById<View>(
                            R.id.recyclerView
                        ) as RecyclerView?)
                        // smooth animates to the position; otherwise the list jumps there at once.
                        if (it.smooth) {
                            recyclerView?.smoothScrollToPosition(position)
                        } else {
                            recyclerView?.scrollToPosition(position)
                        }
                    }
                }

                is Lifecycle.State -> {
                    payload.let {
                        // isAtLeast compares the enum order, so RESUMED resumes video and STARTED
                        // pauses it. CREATED, INITIALIZED and DESTROYED match neither branch and
                        // leave playback as it is.
                        if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                            holder.resumeVideo()
                        } else if (it.isAtLeast(Lifecycle.State.STARTED)) {
                            holder.pauseVideo()
                        }
                    }
                }

                else -> {
                    /* No-op */
                }
            }
        }
    }

    /**
     * Inflates the layout for this instance's itemClass, fixes container widths, and wraps the
     * view in a holder that gets the shared child renderers and listener.
     */
    override fun createViewHolder(parent: ViewGroup): HorizontalListOverlayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View

        // Half the display width. On a 1080 px wide display this is 540.
        val layoutWidth =
            Companion.getPercentWidth(
                50,
                parent.context,
            )

        // The when compares classes for exact equality, so a data class not listed here, including
        // a subclass of a listed one, gets the generic layout.
        view =
            when (itemClass) {
                // Types 1 and 2 keep their inflated widths; only the feature text below is
                // resized.
                HorizontalOverlayRvType1Data::class.java -> inflater.inflate(
                    R.layout.item_horizontal_overlay_list_1,
                    parent,
                    false,
                )

                HorizontalOverlayRvType2Data::class.java -> inflater.inflate(
                    R.layout.item_horizontal_overlay_list_2,
                    parent,
                    false,
                )

                HorizontalOverlayRvType3Data::class.java -> inflater
                    .inflate(R.layout.item_horizontal_overlay_list_3, parent, false).also {
                        // The nullable lookup makes a missing container a no-op instead of a
                        // crash.
                        it.findViewById<ViewGroup?>(R.id.type_3_container)?.layoutParams?.width =
                            layoutWidth
                    }

                HorizontalOverlayRvType4Data::class.java -> inflater
                    .inflate(R.layout.item_horizontal_overlay_list_4, parent, false).also { it ->
                        it.findViewById<ViewGroup?>(R.id.type_4_container)?.layoutParams?.width =
                            layoutWidth
                        // This lookup is not nullable, so the layout must contain this footer id
                        // or the assignment throws.
                        it.findViewById<LinearLayout>(R.id.type_4_footer_container).layoutParams.width =
                            layoutWidth
                    }

                HorizontalOverlayRvType6Data::class.java -> inflater
                    .inflate(R.layout.item_horizontal_overlay_list_6, parent, false).also { it ->
                        it.findViewById<ViewGroup?>(R.id.type_6_container)?.layoutParams?.width =
                            layoutWidth
                        // Same non-null footer lookup as in the type 4 branch; the id must exist
                        // in the type 6 layout.
                        it.findViewById<LinearLayout>(R.id.type_4_footer_container).layoutParams.width =
                            layoutWidth
                    }

                else -> inflater
                    .inflate(R.layout.item_horizontal_overlay_list, parent, false).also { it ->
                        it.findViewById<ViewGroup>(R.id.type_3_container).layoutParams.width =
                            layoutWidth
                        // In the generic layout all four lookups are non-null, so each id must be
                        // present in it.
                        it.findViewById<ViewGroup>(R.id.type_4_container).layoutParams.width =
                            layoutWidth
                        it.findViewById<ViewGroup>(R.id.type_4_footer_container).layoutParams.width =
                            layoutWidth
                        it.findViewById<ViewGroup>(R.id.type_6_container).layoutParams.width =
                            layoutWidth
                    }
            }
        // Every layout must contain tv_feature_set. Its width is set to the same half width on
        // each path.
        view.findViewById<ZTextView>(R.id.tv_feature_set).layoutParams.width = layoutWidth

        // Passing null detaches any shared pool, so this inner list keeps its own recycled views.
        view.findViewById<RecyclerView>(R.id.recyclerView)?.setRecycledViewPool(null)

        // The holder gets the same renderer list and listener that this renderer was built with.
        return HorizontalListOverlayViewHolder(view, renderers, listener)
    }

    companion object {
        /**
         * Builds six renderers, one per data class including the base class. All six receive the
         * same renderers list instance and the same listener, and the base-class renderer supplies
         * the generic layout for any other item.
         */
        fun createRenderers(
            renderers: ArrayList<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>?>,
            listener: HorizontalListOverlayViewHolder.OnBGActionButtonClickListener?,
        ): List<BaseViewRenderer2<out HorizontalOverlayRvData, out RecyclerView.ViewHolder>> = listOf(
            HorizontalOverlayRenderer<HorizontalOverlayRvType1Data?>(
                renderers, listener,
                HorizontalOverlayRvType1Data::class.java
            ),
            HorizontalOverlayRenderer<HorizontalOverlayRvType2Data?>(
                renderers, listener,
                HorizontalOverlayRvType2Data::class.java
            ),
            HorizontalOverlayRenderer<HorizontalOverlayRvType3Data?>(
                renderers, listener,
                HorizontalOverlayRvType3Data::class.java
            ),
            HorizontalOverlayRenderer<HorizontalOverlayRvType4Data?>(
                renderers, listener,
                HorizontalOverlayRvType4Data::class.java
            ),
            HorizontalOverlayRenderer<HorizontalOverlayRvType6Data?>(
                renderers, listener,
                HorizontalOverlayRvType6Data::class.java
            ),
            HorizontalOverlayRenderer<HorizontalOverlayRvData?>(
                renderers, listener,
                HorizontalOverlayRvData::class.java
            )
        )

        /**
         * The product is computed before the integer division, so the result truncates. For
         * example 1081 * 50 / 100 gives 540.
         */
        fun getPercentWidth(percent: Int, context: Context): Int =
            (AtomicViewUtils.getDisplayWidth(context) * percent / 100)

        /**
         * The returned data class decides which renderer from createRenderers binds it and,
         * through createViewHolder, which layout is inflated.
         */
        fun createOverlayData(
            boostDecorationData: BGLayoutModel? = null,
            boostTagData: BGLayoutModel? = null,
            snippetItemListResponse: SnippetItemListResponse<*>? = null,
            imageDecorationResponse: ArrayList<UniversalRvData>,
            bgColor: ColorData? = null,
            bgGradientColorData: GradientColorData? = null,
            snippetResponse: SnippetResponseData? = null,
        ): HorizontalOverlayRvData {
            // Without a provider, the generic overlay data is used.
            val useDefaultOverlay = UiLibHost.provider == null

            // Every value is read through safe calls, so a missing response or a missing nested
            // part gives null.
            val visibleCards       = snippetResponse?.layoutData?.visibleCards
            val sectionCount       = snippetResponse?.layoutData?.sectionCount
            val shouldRemoveOffset = snippetResponse?.snippetConfig?.shouldRemoveOffset
            // The header's snippet data supplies title and subtitle only when it implements
            // HeaderTitleSubtitleInterface; otherwise both are null.
            val headerData         = ((snippetItemListResponse?.header?.snippetData) as? HeaderTitleSubtitleInterface)
            val titleData          = headerData?.title
            val subTitleData       = headerData?.subtitle
            val bgImageData        = snippetItemListResponse?.bgImage
            val isSingleSnippet    = snippetItemListResponse?.showAsSingleSnippet

            // With no provider, the background layout type is not inspected and the base data
            // class is always returned.
            if (useDefaultOverlay) {
                return HorizontalOverlayRvData(
                    boostDecorationData,
                    boostTagData,
                    imageDecorationResponse,
                    bgColor,
                    bgGradientColorData = bgGradientColorData,
                    odsBgColor = null,
                    visibleCards = visibleCards,
                    paddingData = null,
                    posterSize = null,
                    sectionCount = sectionCount,
                    shouldRemoveOffset = shouldRemoveOffset,
                    renderers = null,
                    subtitle = subTitleData,
                    title = titleData,
                    bgImage = bgImageData,
                    showAsSingleSnippet = isSingleSnippet,
                )
            }

            // Decoration data takes priority. Tag data is consulted only when the decoration is
            // null or yields no layout data, and a layout type without a case below falls to the
            // base data class.
            val bgLayoutData = boostDecorationData?.getBgLayoutData() ?: boostTagData?.getBgLayoutData()
            return when (bgLayoutData) {
                is BGLayoutType1Data -> HorizontalOverlayRvType1Data(
                    null, imageDecorationResponse, bgColor, boostDecorationData, boostTagData,
                    bgGradientColorData, visibleCards, sectionCount, shouldRemoveOffset, titleData,
                    subTitleData, bgImageData, null, null, null, isSingleSnippet
                )

                is BGLayoutType2Data -> HorizontalOverlayRvType2Data(
                    null, imageDecorationResponse, bgColor, boostDecorationData, boostTagData,
                    bgGradientColorData, visibleCards, sectionCount, shouldRemoveOffset, titleData,
                    subTitleData, bgImageData, null, null, null, isSingleSnippet
                )

                is BGLayoutType3Data -> HorizontalOverlayRvType3Data(
                    null, imageDecorationResponse, bgColor, boostDecorationData, boostTagData,
                    bgGradientColorData, visibleCards, sectionCount, shouldRemoveOffset, titleData,
                    subTitleData, bgImageData, null, null, null, isSingleSnippet
                )

                is BGLayoutType4Data -> HorizontalOverlayRvType4Data(
                    null, imageDecorationResponse, bgColor, boostDecorationData, boostTagData,
                    bgGradientColorData, visibleCards, sectionCount, shouldRemoveOffset, titleData,
                    subTitleData, bgImageData, null, null, null, isSingleSnippet
                )

                is BGLayoutType6Data -> HorizontalOverlayRvType6Data(
                    null, imageDecorationResponse, bgColor, boostDecorationData, boostTagData,
                    bgGradientColorData, visibleCards, sectionCount, shouldRemoveOffset, titleData,
                    subTitleData, bgImageData, null, null, null, isSingleSnippet
                )

                else -> HorizontalOverlayRvData(
                    boostDecorationData,
                    boostTagData,
                    imageDecorationResponse,
                    bgColor,
                    bgGradientColorData = bgGradientColorData,
                    odsBgColor = null,
                    visibleCards = visibleCards,
                    paddingData = null,
                    posterSize = null,
                    sectionCount = sectionCount,
                    shouldRemoveOffset = shouldRemoveOffset,
                    renderers = null,
                    subtitle = subTitleData,
                    title = titleData,
                    bgImage = bgImageData,
                    showAsSingleSnippet = isSingleSnippet,
                )
            }
        }
    }

}
