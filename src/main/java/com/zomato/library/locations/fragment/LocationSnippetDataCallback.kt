/*
 * Function object that pushes new LocationSnippetData into a LocationFragment's snippet. It sends
 * a tracking event when the snippet is missing or its container has no children.
 */
package com.zomato.library.locations.fragment

import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData

class LocationSnippetDataCallback(val baseLocationFragment: LocationFragment) : (LocationSnippetData) -> Unit {
    override fun invoke(snippetData: LocationSnippetData) = baseLocationFragment.run {
        baseLocationFragment.snippet?.let {
            baseLocationFragment.setLocationSnippetData(it, snippetData)
        }
        // Reports when the snippet is missing or its container has no children.
        if ((baseLocationFragment.snippet == null) ||
                (baseLocationFragment.getLocationContainer()?.childCount == 0)) {
            JumboTables.newEventBuilder().apply {
                eventName = "HomeLocationSnippetNotInflated"
                // var1 is whether the snippet is null and var2 is whether the container has no
                // children; a null container makes var2 "false".
                var1 = (baseLocationFragment.snippet == null).toString()
                var2 = (baseLocationFragment.getLocationContainer()?.childCount == 0).toString()
            }.send()
        }
        // Returning Unit explicitly makes invoke match the (LocationSnippetData) -> Unit type.
        Unit
    }
}
