package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreBaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/**
 * The adapter of every snippet list: each item is bound by the renderer registered for its class.
 * With a load-more handler it asks for the next page when the list is scrolled near its end,
 * showing a loader row until the page arrives (or an error row to retry); with a footer provider
 * it ends the list with a footer once nothing more is to load.
 */
open class UniversalAdapter @JvmOverloads constructor(
    renderers: List<Any?> = arrayListOf()
) : BaseAdapter<UniversalRvData>(ArrayList<Any?>(renderers)) {

    private val rendererList: List<Any?> = ArrayList<Any?>(renderers)

    enum class LoadMoreRequestState { STARTED, FINISHED, ERROR }

    /** Retries the page that failed to load. */
    interface LoadMoreRequestProvider {
        fun retryLoadMore()
    }

    /** Loads the next page of a list, and gives the row shown meanwhile. */
    interface LoadMoreHandler {
        fun getLoadMoreView(context: Context): BaseLoadMoreView? = null

        /** The row's holder; by default one around getLoadMoreView. */
        fun getLoadMoreViewHolder(context: Context): LoadMoreBaseViewHolder =
            ViewHolderForView(getLoadMoreView(context) ?: throw IllegalStateException("no load-more view"))

        /** How many rows before the end the next page is asked for. */
        fun getLoadMoreThreshold(): Int = 4
        fun onLoadMore(o: Any?)
        fun hasMoreItems(): Boolean

        fun triggerCount(): Int = getLoadMoreThreshold()
        fun hasMore(): Boolean = hasMoreItems()
        fun loadMore(o: Any?) = onLoadMore(o)
    }

    /** A load-more source that makes its own row holder. */
    interface Provider {
        val viewType: Int
        fun bind(data: Any?)
        fun isFixed(): Boolean
        fun create(context: Context): UniversalViewHolder
        fun onLoadMore(item: Any) = bind(item)
        fun canLoadMore(): Boolean = false
    }

    /** Makes the footer row and its data. */
    interface FooterProvider {
        fun createViewHolder(context: Context): DelegatingViewHolder<UniversalFooterViewRenderer.FooterData>
        fun getFooterData(): UniversalFooterViewRenderer.FooterData

        /** Whether the footer sticks under the list instead of scrolling with it. */
        fun isSticky(): Boolean

        fun shouldLoad(): Boolean = true
        fun getData(): UniversalFooterViewRenderer.FooterData? = getFooterData()
    }

    private class ViewHolderForView(private val view: BaseLoadMoreView) : LoadMoreBaseViewHolder(view) {
        override fun bindLoader() = view.showLoader()
        override fun onLoadFailed(item: Any?, message: String?) = view.showError(message)
        override fun onLoadCompleted(item: Any?) = view.hide()
    }

    var loadMore: LoadMoreHandler? = null
        private set

    var footer: FooterProvider? = null
        private set

    var loadMoreRequestState: LoadMoreRequestState = LoadMoreRequestState.FINISHED
        private set

    /** The state of the last page asked for; a list that is bound again restores it. */
    var lastLoadMoreRequestState: LoadMoreRequestState?
        get() = loadMoreRequestState
        set(value) {
            value?.let { updateLoadMoreRequestState(it) }
        }

    private var loadMoreRow: UniversalLoadMoreRenderer.LoadMoreRendererData? = null

    /** The items, under the names some callers use. */
    val dataList: ArrayList<UniversalRvData> get() = items
    val dataSet: ArrayList<UniversalRvData> get() = items

    fun viewRenderers(): List<Any?> = rendererList

    fun setLoadMoreHandler(handler: LoadMoreHandler?) {
        loadMore = handler
        handler?.let { addRenderer(UniversalLoadMoreRenderer(it).asRenderer()) }
    }

    /** Loads pages through a Provider, whose holder shows the load-more row. */
    fun setLoadMoreProvider(provider: Provider?) {
        setLoadMoreHandler(provider?.let {
            object : LoadMoreHandler {
                override fun getLoadMoreViewHolder(context: Context): LoadMoreBaseViewHolder = it.create(context)
                override fun onLoadMore(o: Any?) = it.onLoadMore(o ?: Unit)
                override fun hasMoreItems(): Boolean = it.canLoadMore()
            }
        })
    }

    fun setFooterProvider(provider: FooterProvider?) {
        footer = provider
        provider?.let { addRenderer(UniversalFooterViewRenderer(it).asRenderer()) }
    }

    fun isLoading(): Boolean = loadMoreRequestState == LoadMoreRequestState.STARTED

    /**
     * STARTED adds the load-more row at the end, ERROR turns it into the error row, FINISHED
     * removes it.
     */
    fun updateLoadMoreRequestState(state: LoadMoreRequestState) {
        loadMoreRequestState = state
        val row = loadMoreRow?.takeIf { items.contains(it) }.also { loadMoreRow = it }
        when (state) {
            LoadMoreRequestState.STARTED -> {
                if (row == null) {
                    UniversalLoadMoreRenderer.LoadMoreRendererData().also {
                        loadMoreRow = it
                        insertItem(items.size, it)
                    }
                } else {
                    row.failed = false
                    refreshItemAt(items.indexOf(row))
                }
            }
            LoadMoreRequestState.ERROR -> {
                if (row != null) {
                    row.failed = true
                    refreshItemAt(items.indexOf(row))
                }
            }
            LoadMoreRequestState.FINISHED -> {
                if (row != null) {
                    loadMoreRow = null
                    removeItem(row)
                }
            }
        }
    }

    fun setLoadMoreState(state: LoadMoreRequestState) = updateLoadMoreRequestState(state)

    /** As [updateLoadMoreRequestState], and hands the load-more row [payload] (how it shows its loading). */
    fun updateLoadMoreState(state: LoadMoreRequestState, payload: Any?) {
        updateLoadMoreRequestState(state)
        loadMoreRow?.let { items.indexOf(it) }?.takeIf { it >= 0 }?.let { notifyItemChanged(it, payload) }
    }

    fun setLoadMoreRequestState(state: LoadMoreRequestState) = updateLoadMoreRequestState(state)

    /** Asks for the page that failed again. */
    fun retryLoadMore() {
        val handler = loadMore ?: return
        updateLoadMoreRequestState(LoadMoreRequestState.STARTED)
        handler.loadMore(null)
    }

    fun enableLoadMore() {
        loadMoreRequestState = LoadMoreRequestState.FINISHED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (loadMore != null || footer != null) holder.itemView.post(PostLayoutTask(this, position, 0))
    }

    /** The first position to scroll to; 0 unless the adapter repeats its items. */
    open fun getInitialScrollPosition(): Int = 0

    fun refreshItemAt(position: Int) {
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    fun getItemAt(position: Int): UniversalRvData? = getItemOrNull(position)

    /** The item at [position], as `adapter[position]` (none past the list's ends). */
    operator fun get(position: Int): UniversalRvData? = getItemOrNull(position)

    fun getDataAtPosition(position: Int): UniversalRvData? = getItemOrNull(position)

    fun addItems(list: List<UniversalRvData>) = insertAllItems(items.size, list)

    fun addItems(position: Int, list: List<UniversalRvData>) = insertAllItems(position, list)

    fun addItem(position: Int, item: UniversalRvData) = insertAllItems(position, listOf(item))

    fun removeItem(position: Int) = removeItemAt(position)

    fun insertItems(position: Int, list: List<UniversalRvData>) = insertAllItems(position, list)

    fun removeItems(positionStart: Int, count: Int) = removeRange(positionStart, count)

    fun clearData() = clearItems()

    /** Puts [item] at [position] and rebinds that row; what is not list data is ignored. */
    fun updateItem(position: Int, item: Any?) {
        (item as? UniversalRvData)?.let { setItemAt(position, it) }
    }

    /** The items, as a list of their own. */
    @JvmName("getItemsCopy")
    fun getItems(): List<UniversalRvData> = ArrayList(items)

    /** The row that new content goes to when no position is given: the last one (0 when empty). */
    fun getCurrentIndex(): Int = if (items.isEmpty()) 0 else items.size - 1

    /** Puts [newItems] in place of the items from [index] on (the ones before it stay). */
    fun setItems(index: Int, newItems: List<UniversalRvData>) {
        val start = index.coerceIn(0, items.size)
        while (items.size > start) items.removeAt(items.size - 1)
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Rebinds the row at [position] with [payload]. */
    fun updateItemWithPayload(position: Int, payload: Any?) {
        if (position in 0 until itemCount) notifyItemChanged(position, payload)
    }

    fun submitList(list: List<UniversalRvData>) = submitItems(list, false)

    /** Replaces the items; with [clearFirst] an empty list empties the adapter. */
    fun updateItems(list: List<UniversalRvData>, clearFirst: Boolean) {
        if (clearFirst && list.isEmpty()) clearItems() else setItems(list)
    }

    /** Rebinds, with the payload, each row whose item [match]es it. */
    fun updatePayload(payload: Any, match: (UniversalRvData, Any) -> Boolean) = notifyMatchingPayloads(payload, match)

    /** Tells the row at [position] (a LifecycleStateListenerData) of a lifecycle event. */
    fun notifyLifecycleState(position: Int, state: Any?) {
        if (getItemOrNull(position) is LifecycleStateListenerData) notifyItemChanged(position, state)
    }
}
