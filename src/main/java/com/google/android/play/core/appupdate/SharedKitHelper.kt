package com.google.android.play.core.appupdate

import android.os.Bundle
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.reviewsFeed.init.ReviewsFeedInteractions

/**
 * What the kits share at run time: the reviews kit's host (reviewsFeedInteractions, set by the app at start) and the
 * location search's starter config as it travels in a screen's arguments ("config"; the default
 * config when a screen has none), and the line
 * of business that the address calls send for the screen that opened them (lineOfBusiness).
 */
object SharedKitHelper {
    @JvmField
    var reviewsFeedInteractions: ReviewsFeedInteractions? = null

    @JvmStatic
    fun locationSearchArguments(config: LocationSearchActivityStarterConfig?): Bundle =
        Bundle().apply { putSerializable("config", config) }

    @JvmStatic
    fun locationSearchConfig(bundle: Bundle?): LocationSearchActivityStarterConfig =
        bundle?.getSerializable("config") as? LocationSearchActivityStarterConfig ?: LocationSearchActivityStarterConfig()

    /**
     * The line of business of a source (a [com.zomato.android.locationkit.utils.LocationSearchSource]
     * name): the business its name starts with; null for a source that names none.
     */
    @JvmStatic
    fun lineOfBusiness(source: String?): String? {
        val name = source?.lowercase() ?: return null
        return when {
            name.startsWith("dine_out") -> "dining"
            name.startsWith("gold") -> "gold"
            name.startsWith("grocery") || name.startsWith("quick_grocery") -> "grocery"
            name.startsWith("quick_meals") -> "quick_meals"
            name.startsWith("takeaway") -> "takeaway"
            name.startsWith("order") || name.startsWith("cart") -> "delivery"
            else -> null
        }
    }
}
