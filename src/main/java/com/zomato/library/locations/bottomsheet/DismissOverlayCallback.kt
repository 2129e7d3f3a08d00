/*
 * Runs once an api call started from the sheet ends: it shows the view model's success overlay,
 * then dismisses the sheet when asked.
 */
package com.zomato.library.locations.bottomsheet

import com.zomato.commons.network.Resource

class DismissOverlayCallback(val sheet: ConsumerGenericBottomSheet):
    (Boolean) -> Unit {
    override fun invoke(dismissSheet: Boolean) {
        sheet.viewModel?.getOverlayContent(Resource.Status.SUCCESS)?.let {
            sheet.showOverlay(it, true)
        }

        // The overlay is shown before the dismiss request, so it is set even when the sheet then
        // closes.
        if(dismissSheet) {
            sheet.dismissSafely()
        }
    }
}
