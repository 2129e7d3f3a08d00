package com.zomato.ui.atomiclib.utils.rv.adapter.factory.managers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.ViewTypeManagerDataSource
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Gives each registered renderer's data class its own view type, in order of registration. An item
 * of a class no renderer takes (nor a superclass of it) gets an empty space renderer, so a list with
 * an unknown item still shows the rest.
 */
class DefaultViewTypeManager<ITEM : UniversalRvData>(
    override val dataSource: ViewTypeManagerDataSource<ITEM>
) : ViewTypeManager<ITEM> {

    private val renderers = ArrayList<BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>>()
    private val typeByClass = HashMap<Class<*>, Int>()

    @Suppress("UNCHECKED_CAST")
    private val spaceRenderer by lazy {
        dataSource.createSpaceRenderer() as BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>
    }

    override fun register(renderer: BaseViewRenderer2<ITEM, RecyclerView.ViewHolder>) {
        renderers.add(renderer)
        typeByClass.clear()
    }

    override fun getViewType(itemClass: Class<*>): Int = typeByClass.getOrPut(itemClass) {
        renderers.indexOfFirst { it.dataType == itemClass }.takeIf { it >= 0 }
            ?: renderers.indexOfFirst { it.dataType.isAssignableFrom(itemClass) }.takeIf { it >= 0 }
            ?: SPACE_VIEW_TYPE
    }

    override fun getRenderer(viewType: Int): BaseViewRenderer2<ITEM, RecyclerView.ViewHolder> =
        renderers.getOrNull(viewType) ?: spaceRenderer

    companion object {
        const val SPACE_VIEW_TYPE = Int.MAX_VALUE
    }
}
