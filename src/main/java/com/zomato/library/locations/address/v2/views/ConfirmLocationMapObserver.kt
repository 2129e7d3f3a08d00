/*
 * Applies map-related emissions of the confirm-location screen, such as POI lists, map data,
 * resolved locations and a yes/no dialog, to the host's search view model or the fragment's view
 * model, with the kind fixed at construction choosing the branch.
 */
package com.zomato.library.locations.address.v2.views

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.POIData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.map.MapData

class ConfirmLocationMapObserver(
    val fragment: ConfirmLocationFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val it = value as? List<POIData>
                fragment.hostRef?.get()?.searchViewModel?.setPoiList(it)
            }
            1 -> {
                // Expects a Pair of title and message; any other value is ignored, and parts that
                // are not String or null make the casts below throw.
                val it = value as? Pair<*, *> ?: return
                ZCustomDialog.AlertDialogBuilder(
                    ContextThemeWrapper(fragment.activity, R.style.AppTheme)
                ).apply {
                    title = it.first as String?
                    message = it.second as String?
                    setNegativeButtonText(R.string.no)
                    setPositiveButtonText(R.string.yes)
                    // Button taps go to a listener bound to this fragment, and the dialog is made
                    // non-cancelable after it is shown, so back presses and outside taps do not
                    // dismiss it.
                    dialogClickListener = ConfirmLocationDialogListener(fragment)
                }.show().setCancelable(false)
            }
            2 -> {
                fragment.viewModel.onLocationResolved(value as LocationFromLatLngResponse?)
            }
            // A null or non-Boolean value counts as false.
            3 -> fragment.viewModel.setMapVisible((value as? Boolean) == true)
            else -> fragment.hostRef?.get()?.searchViewModel?.setMapData(value as? MapData)
        }
    }

}
