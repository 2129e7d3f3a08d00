/*
 * Turns each Data row into an AutoSuggestDeeplinkViewHolder's button: the Data class handed to the
 * base renderer ties such rows to this renderer, createViewHolder builds the holder and bindItem
 * fills it on every bind.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.viewholders.AutoSuggestDeeplinkViewHolder
import com.zomato.android.zcommons.search.viewholders.DeeplinkClickListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Renders an auto-suggest deep link row: its button, whose tap goes to [DeeplinkClickListener]
 * with the button's text as its label and its click action.
 */
class AutoSuggestDeeplinkRenderer(callback: AutoSuggestCallback? = null) :
    BaseViewRenderer2<AutoSuggestDeeplinkRenderer.Data, RecyclerView.ViewHolder>(
        AutoSuggestDeeplinkRenderer.Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = AutoSuggestDeeplinkViewHolder(parent, null)

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)
        // A null holder ends the bind, leaving the button as it was.
        val viewHolder = (holder as AutoSuggestDeeplinkViewHolder?) ?: return
        viewHolder.deeplinkButton?.setButtonData(data.data)
        // A new listener is set on each bind, so a recycled holder's tap carries the row it now
        // shows; a null button text becomes an empty label.
        viewHolder.deeplinkButton?.setOnClickListener(
            DeeplinkClickListener(viewHolder, data.data?.text.orEmpty(), data, data.data?.clickAction)
        )
    }

    data class Data(val data: ButtonData?) : UniversalRvData
}
