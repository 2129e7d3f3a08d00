package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.nocontentview.NoContentMessageType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

class ConfirmLocationUiObserver(
    val kind: Int,
    val fragment: ConfirmLocationFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val latLng = value as? ZLatLng ?: return
                fragment.hostRef?.get()?.searchViewModel?.setLatLng(latLng)
            }
            1 -> {
                // This is a hard cast, so null or another type throws.
                fragment.hostRef?.get()?.startLocationSearch(value as LocationSearchActivityStarterConfig)
            }
            2 -> {
                // A non-String value clears the message to null.
                fragment.noContentView?.setItem(NoContentViewData().apply {
                    messageType = NoContentMessageType.CUSTOM_MESSAGE
                    bodyText = (value as? String).orEmpty()
                })
            }
            3 -> {
                // The text is set only if the shimmer view contains title1; a non-String value
                // clears it.
                fragment.shimmerView?.findViewById<ZTextView>(R.id.title1)?.text = value as? String
            }
            4 -> {
                fragment.viewModel.setMapFooter(value as LocationMapFooter)
            }
            5 -> {
                fragment.hostRef?.get()?.searchViewModel?.setButtonData(value as? ButtonData)
            }
            else -> {
                // Every kind above 5 expects TextData; null or another type throws.
                val subtitle = value as TextData
                fragment.hostRef?.get()?.setSubtitle(subtitle)
            }
        }
    }

}
