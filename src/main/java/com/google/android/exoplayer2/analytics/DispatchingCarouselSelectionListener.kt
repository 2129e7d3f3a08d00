package com.google.android.exoplayer2.analytics

import android.os.Bundle
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselAdapter
import com.zomato.ui.android.restaurantCarousel.CarouselItemData
import com.zomato.ui.android.restaurantCarousel.CarouselListener

// One carousel selection listener class shared by several call sites; [type] selects the behaviour
// for its targets. Only the review photos card's case (3) has a caller.
class DispatchingCarouselSelectionListener(
    val target: Any?,
    val type: Int,
    val adapter: Any?,
    val listener: Any?
) : CarouselAdapter.CarouselSelectionListener {

    override fun onItemSelected(position: Int) {
        when (type) {
            3 -> {
                // A selected page opens the viewer there, over all of the item's photos (an
                // ungrouped card's pager holds only its first one).
                val itemData = target as CarouselItemData
                val entities = itemData.entities ?: (adapter as CarouselAdapter).items
                val bundle = Bundle()
                bundle.putInt("Position", position)
                bundle.putSerializable("PhotosList", ArrayList(entities))
                (listener as CarouselListener).openPhotoViewer(bundle)
            }
            else -> {}
        }
    }
}
