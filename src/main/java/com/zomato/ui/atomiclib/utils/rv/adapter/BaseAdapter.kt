/*
 * Binds UniversalRvData items to RecyclerView holders by delegating to renderers, which a
 * view-type manager looks up by the item's runtime class. Constructor entries that are
 * BaseViewRenderer2 instances are registered in init, and that forces the lazy manager to be built
 * first. Holder creation and full binds are wrapped in optional system tracing, method tracing and
 * timing recorded in PerformanceTracker, while payload binds skip all of it. The attached
 * RecyclerView is kept between attach and detach so its measured width can be passed to delegating
 * holders.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import android.os.Debug
import android.os.Trace
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManager
import com.zomato.ui.atomiclib.utils.rv.adapter.ViewTypeManagerDataSource
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.managers.DefaultViewTypeManager
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceTracker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceTrackingData

open class BaseAdapter<ITEM : UniversalRvData>(
    renderers: List<*>
) : HelperAdapter<ITEM, RecyclerView.ViewHolder>() {

    /**
     * When true, each full bind passes the RecyclerView's measured width to DelegatingViewHolder
     * holders. When false they get null.
     */
    var useRecyclerViewWidth = false

    /**
     * When set, submitItems diffs the old and new lists and sends fine-grained updates instead of
     * replacing the whole list.
     */
    var diffCallback: UniversalDiffCallback<ITEM>? = null

    /**
     * The data source reads through this adapter's getItem, so the manager always sees the current
     * items list.
     */
    val viewTypeManager: ViewTypeManager<ITEM> by lazy {
        val dataSource = object : ViewTypeManagerDataSource<ITEM> {
            override fun getItem(position: Int): ITEM? = this@BaseAdapter.getItem(position)
            override fun createSpaceRenderer(): SpaceRenderer = SpaceRenderer()
        }
        // The provider hook, if a provider is set, runs just before the manager object is
        // constructed.
        AtomicLibInit.provider?.onViewTypeManagerCreated()
        DefaultViewTypeManager(dataSource)
    }

    private var recyclerView: RecyclerView? = null

    init {
        // filterIsInstance can check only the raw class because generic arguments are erased at
        // run time, so the ITEM and holder types are not verified here.
        for (r in renderers.filterIsInstance<BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>>()) {
            viewTypeManager.register(r)
        }
    }

    /** Registers one more renderer, for the items of its data class. */
    fun addRenderer(renderer: BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>) = viewTypeManager.register(renderer)

    /**
     * With isAsyncDiffUtil set, an empty list is ignored and the current items stay. Without a
     * diffCallback, setItems replaces the list, and setItems also ignores an empty list.
     */
    fun submitItems(items: List<ITEM>, isAsyncDiffUtil: Boolean) {
        if (isAsyncDiffUtil && items.isEmpty()) {
            return
        }
        diffCallback?.let {
            // currentList is this adapter's own list object. The diff is therefore calculated
            // before that list is cleared, and updates are dispatched only after the new items are
            // in, so the counts match the diff result.
            val currentList = this.items
            it.setLists(currentList, items)
            val result = DiffUtil.calculateDiff(it)
            currentList.clear()
            currentList.addAll(items)
            result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
            return
        }

        setItems(items)
    }

    /**
     * Holder with an empty, wrap-content Space view, created by SpaceRenderer.
     */
    class SpaceViewHolder(context: Context) : RecyclerView.ViewHolder(
        Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    /**
     * Renderer declared for the UniversalRvData base class. The data source supplies it to the
     * view-type manager through createSpaceRenderer.
     */
    inner class SpaceRenderer : BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>(
        UniversalRvData::class.java as Class<out ITEM>
    ) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SpaceViewHolder(parent.context)
    }

    /**
     * The view type comes from the item's runtime class. The !! throws if the data source returns
     * null for the position.
     */
    final override fun getItemViewType(position: Int): Int {
        val item = viewTypeManager.dataSource.getItem(position)!!
        return viewTypeManager.getViewType(item::class.java)
    }

    /**
     * The RecyclerView is held only while attached and is cleared in onDetachedFromRecyclerView.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /* intentionally empty — bind is done in onBindViewHolder(holder, position, payloads) */
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The renderer is resolved from the item's class on every bind, the same way
        // getItemViewType picks the type.
        val item = getItem(position)
        val viewRenderer = viewTypeManager.getRenderer(
            viewTypeManager.getViewType(item::class.java)
        )

        // A non-empty payload list is a partial update: the renderer applies it, and none of the
        // tracing or timing below runs.
        if (payloads.isNotEmpty()) {
            viewRenderer.bindWithPayloads(item, holder, payloads)
        } else {
            // The item's hashCode keys its timing entry in PerformanceTracker.trackers, and
            // endTracking later uses the same key.
            val performanceHash = item.hashCode()
            val type = item::class.java.simpleName
            val config = BaseViewRenderer2.getPerformanceAnalysisTrackerConfig()
            val traceEnabled = config.shouldEnableOnBindSystemTracing
            if (traceEnabled) {
                // The trace tag falls back to the item's simple class name when the config gives
                // none.
                Trace.beginSection(config.onBindSystemTraceTag ?: type)
            }
            val methodTracingEnabled = config.shouldEnableOnBindMethodTracing
            if (methodTracingEnabled) {
                Debug.startMethodTracing(config.onBindMethodTraceTag ?: type)
            }
            // Timing is stored only when global tracing is enabled, with the start time recorded
            // before binding.
            val trackingData = PerformanceTrackingData(config.shouldEnableGlobalPerformanceTracing)
            if (trackingData.isEnabled) {
                trackingData.startTime = System.currentTimeMillis()
                PerformanceTracker.trackers[performanceHash] = trackingData
            }

            val decorated = holder as? DelegatingViewHolder<*>
            // The width is set before binding so the renderer can read it. Holders that are not
            // DelegatingViewHolder get nothing.
            decorated?.recyclerViewWidth = if (useRecyclerViewWidth) recyclerView?.measuredWidth else null
            // Lazily inflated item views are bound once their inflation is done
            val inflatableView = holder.itemView as? RvUtils
            if (inflatableView != null) {
                // For a view still inflating, the bind is only queued in pendingBindings. The
                // timing and tracing below still end right away, so they measure the queuing
                // rather than the later bind.
                val bind: (RvUtils) -> Unit = { viewRenderer.bindItem(item, holder) }
                if (inflatableView.isInflated) {
                    bind(inflatableView)
                } else {
                    inflatableView.pendingBindings.add(bind)
                }
            } else {
                viewRenderer.bindItem(item, holder)
            }

            PerformanceTracker.endTracking(performanceHash, type)
            if (traceEnabled) {
                Trace.endSection()
            }
            if (methodTracingEnabled) {
                Debug.stopMethodTracing()
            }
        }
    }

    /**
     * Uses the same optional tracing and timing as a full bind, but keys them by the renderer's
     * hashCode and names them after the renderer class.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewRenderer: BaseViewRenderer2<ITEM, RecyclerView.ViewHolder> =
            viewTypeManager.getRenderer(viewType)
        // HorizontalListVR renderers get this adapter's recycledViewPool, which may be null,
        // before they create the holder.
        if (viewRenderer is HorizontalListVR) {
            viewRenderer.recycledViewPool = recycledViewPool
        }
        val performanceHash = viewRenderer.hashCode()
        val schemeName = viewRenderer::class.java.simpleName
        val config = BaseViewRenderer2.getPerformanceAnalysisTrackerConfig()
        val traceEnabled = config.shouldEnableOnCreateSystemTracing
        if (traceEnabled) {
            Trace.beginSection(config.onCreateSystemTraceTag ?: schemeName)
        }
        val methodTracingEnabled = config.shouldEnableOnCreateMethodTracing
        if (methodTracingEnabled) {
            Debug.startMethodTracing(config.onCreateMethodTraceTag ?: schemeName)
        }
        val trackingData = PerformanceTrackingData(config.shouldEnableGlobalPerformanceTracing)
        if (trackingData.isEnabled) {
            trackingData.startTime = System.currentTimeMillis()
            PerformanceTracker.trackers[performanceHash] = trackingData
        }
        val holder = viewRenderer.createViewHolder(parent)
        PerformanceTracker.endTracking(performanceHash, schemeName)
        if (traceEnabled) {
            Trace.endSection()
        }
        if (methodTracingEnabled) {
            Debug.stopMethodTracing()
        }
        return holder
    }

    /**
     * Renderers receive this pool only in onCreateViewHolder, so it must be set before holders are
     * created.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * HelperAdapter's recycle hook runs first. Then the renderer for the holder's stored view type
     * gets its own callback.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val viewType = holder.itemViewType
        viewTypeManager.getRenderer(viewType)
            .onViewRecycled(holder)
    }
}
