package com.google.android.play.core.appupdate

import android.os.Bundle
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.reviewsFeed.init.ReviewsFeedInteractions

/**
 * What the kits share at run time: the reviews kit's host (w, set by the app at start) and the
 * location search's starter config as it travels in a screen's arguments ("config").
 */
object c_2 {
    @JvmField
    var w: ReviewsFeedInteractions? = null

    @JvmStatic
    fun k(config: LocationSearchActivityStarterConfig?): Bundle =
        Bundle().apply { putSerializable("config", config) }

    @JvmStatic
    fun m(bundle: Bundle?): LocationSearchActivityStarterConfig? =
        bundle?.getSerializable("config") as? LocationSearchActivityStarterConfig
}
