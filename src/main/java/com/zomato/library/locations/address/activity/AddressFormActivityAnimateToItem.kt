/*
 * Scrolls the activity's recycler list smoothly to the row holding the given input snippet data,
 * when called as a no-argument callback.
 */
package com.zomato.library.locations.address.activity

import com.zomato.dining.search.view.OffsetSmoothScroller
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data

internal class AddressFormActivityAnimateToItem(
    private val activity: AddressFormActivity,
    private val data: LocationSnippetInputType1Data
) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while finding the row or starting the scroll is swallowed.
        runCatching {
            activity.adapter?.items?.indexOf(data)?.let { index ->
                val recycler = activity.binding.recyclerContent
                OffsetSmoothScroller(0, null, recycler?.context).apply {
                    // The target position must be set before startSmoothScroll, which reads it to
                    // pick the row.
                    targetPosition = index
                }.let { smoothScroller ->
                    recycler?.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }
    }
}
