/*
 * Holds an event row's title, subtitle, timings and image, and sets up a horizontal list of tags
 * inside it. A tap on the row hands the click action's deep-link url to EventTagListener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantEventItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResEventsTagItemVR
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.helper.GridItemDecoration

class ResEventItemVH(itemView: View, val listener: EventTagListener?) : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val tagsRecycler: RecyclerView = itemView.findViewById(R.id.eventTags)
    val timingsView: ZTextView = itemView.findViewById(R.id.timings)
    val imageView: ZRoundedImageView = itemView.findViewById(R.id.eventImage)
    /**
     * The adapter has the single renderer ResEventsTagItemVR, so tag items of that type are the
     * ones it draws.
     */
    val adapter = UniversalAdapter(arrayListOf(ResEventsTagItemVR()))

    init {
        // Lets tags scroll into the list's padding instead of being clipped at its edge.
        tagsRecycler.clipToPadding = false
        // A grid with span count 1 in horizontal orientation lays the tags out as one scrolling
        // row.
        tagsRecycler.layoutManager = GridLayoutManager(itemView.rootView.context, 1, RecyclerView.HORIZONTAL, false)
        tagsRecycler.adapter = adapter
        tagsRecycler.addItemDecoration(GridItemDecoration(tagsRecycler.context) { it != 0 })
    }

    /** A tap on the row tells the listener its deep link's url; other actions are ignored. */
    fun onItemClicked(item: RestaurantEventItemRendererData) {
        (item.restaurantEventItemData?.clickAction?.actionData as? DeeplinkActionData)?.url?.let {
            // With no listener the tap is dropped.
            listener?.onEventTagSelected(it)
        }
    }

    /**
     * Receives the deep-link url from onItemClicked as its tag argument.
     */
    interface EventTagListener {
        fun onEventTagSelected(tag: String)
    }
}
