/*
 * Holds bounce-back rail state: a map from string keys to string lists that keeps insertion order,
 * the rail constants, and a count of rails shown that starts at zero.
 */
package com.zomato.dining.bounceback

import java.io.Serializable
import java.util.LinkedHashMap

class BounceBackManager : Serializable {
    val bounceBackMap: LinkedHashMap<String, List<String>> = LinkedHashMap()

    companion object {
        const val DEFAULT_BOUNCE_BACK_RAIL_COUNT = 3
        const val CURRENT_BOUNCE_BACK_RAIL_COUNT = "similar_res_rail_show_count"
        const val SPACING_HELPER_SNIPPET_ID = "bounce_back_rail_empty_snippet"
    }

    var countOfBounceBackRailsShown = 0
}
