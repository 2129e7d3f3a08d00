package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * A restaurant page tab that passes its lifecycle to the items of its list (their videos play
 * only while the page is resumed) and tells how much of an item is on screen.
 */
interface FragmentInteraction {
    fun onLifecycleStateChanged(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerContainer: Container?,
        rootView: View? = null,
        excludeArea: (Rect) -> Unit = {},
        minVisibilityRange: (Rect) -> Unit = {},
    )

    fun getChildVisibility(holderView: View): Float
}
