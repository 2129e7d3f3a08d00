/*
 * Renders ZTickerSnippetType2Data tickers: each holder wraps a new ZTickerSnippetType2 built with
 * the handler registry and the optional ticker listener, and the renderer tells its base class
 * which child view is the touch target and which part of the data holds tracking data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.HandlerRegistry
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.WindowAwareViewHolder
import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerInteraction
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data

class TickerType2ViewRenderer(
    private val actionHandler: HandlerRegistry?,
    private val tickerInteraction: TickerInteraction? = null,
) : DefaultViewRenderer<ZTickerSnippetType2Data>(
    ZTickerSnippetType2Data::class.java,
) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZTickerSnippetType2Data> {
        val view = ZTickerSnippetType2(
            parent.context,
            handlerRegistry = actionHandler,
            listener = tickerInteraction,
        )
        // The same view is passed for all three constructor arguments of WindowAwareViewHolder.
        return WindowAwareViewHolder(
            view,
            view,
            view,
        )
    }

    /**
     * Returns null when the view is null or has no R.id.button child.
     */
    override fun getTouchTargetView(view: View?): View? = view?.findViewById(R.id.button)

    /**
     * Tracking data comes only from bottomButton, so a ticker without one yields null.
     */
    override fun getUiTrackingData(data: ZTickerSnippetType2Data): UiTrackingData? = data.bottomButton
}
