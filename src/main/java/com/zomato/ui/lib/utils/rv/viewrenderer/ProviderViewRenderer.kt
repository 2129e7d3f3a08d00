package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Renders the items of the data class its provider names, in the views the provider makes, so a
 * screen adds a row type of its own without a renderer class.
 */
class ProviderViewRenderer<T : UniversalRvData>(
    private val provider: ViewProvider<T>
) : SnippetViewRenderer<T>(provider.dataClass) {

    /** The data class of the rows, and their view (a View that binds that data). */
    interface ViewProvider<T : UniversalRvData> {
        val dataClass: Class<T>
        fun createView(context: Context): DataBindable<T>
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<T> {
        val binder = provider.createView(parent.context)
        val view = binder as View
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, binder)
    }
}
