/*
 * A reusable overlay block that only sets overlayType to 0; handlePageData passes it to
 * setOverlayData.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.state

import com.zomato.android.zcommons.overlay.NitroOverlayData

internal object RemoveOverlay : Function1<NitroOverlayData, Unit> {
    override fun invoke(overlay: NitroOverlayData) {
        overlay.overlayType = 0
    }
}
