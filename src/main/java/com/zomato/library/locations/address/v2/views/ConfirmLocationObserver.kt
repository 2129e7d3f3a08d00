package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.MessageData
import kotlin.Pair

/**
 * One observer serves several streams: caseIndex picks how the value is cast and where it goes.
 * Any index above 4 is treated as map bounds.
 */
class ConfirmLocationObserver(val fragment: ConfirmLocationFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // This stream must not emit null, because the value is force-unwrapped before the
                // visibility is chosen.
                val show = value as Boolean?
                fragment.noContentView?.visibility = if (show!!) View.VISIBLE else View.GONE
            }
            1 -> {
                // A null message is passed to the controller as is; it is not filtered here.
                val messageData = value as MessageData?
                fragment.hostRef?.get()?.searchViewModel?.setMessageData(messageData)
            }
            2 -> {
                val event = value as Void?
                // The confirm page's close (its current location cleared) goes to the flow as its dismiss event.
                fragment.hostRef?.get()?.searchViewModel?.postDismiss()
            }
            3 -> {
                val event = value as Void?
                fragment.viewModel.onClear()
            }
            4 -> {
                val pair = value as Pair<*, *>?
                // A device fix (the flow's location result) makes the current location the pick's source again.
                fragment.viewModel.onResume()
            }
            else -> {
                val bounds = value as LatLngBounds?
                fragment.hostRef?.get()?.searchViewModel?.setMapBounds(bounds)
            }
        }
    }
}
