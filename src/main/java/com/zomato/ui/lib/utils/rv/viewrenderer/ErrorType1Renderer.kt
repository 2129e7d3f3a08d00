/*
 * Supplies recycler rows of type ErrorType1RVData, each drawn by an ErrorType1View that receives
 * the renderer's error listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.utils.rv.ErrorType1View
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

class ErrorType1Renderer(val errorListener: ErrorType1Listener? = null) :
    SnippetViewRenderer<ErrorType1Renderer.ErrorType1RVData>(
        ErrorType1RVData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ErrorType1Renderer.ErrorType1RVData> {
        // Every view from this renderer shares the one errorListener given to the constructor,
        // which may be null.
        val view = ErrorType1View(parent.context, interaction = errorListener)
        return DelegatingViewHolder(view, view)
    }

    /**
     * Wraps ErrorType1Data as a list item; bgColor is a mutable override of ColorDataHolder's
     * property and defaults to null.
     */
    data class ErrorType1RVData(
        val errorData: ErrorType1Data,
        override var bgColor: ColorData? = null
    ) : BaseSnippetData(), UniversalRvData, ColorDataHolder
}
