package com.zomato.android.book.nitro.verification

import com.zomato.android.book.data.BookingItemModelData
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsController
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView

/** The booking's personal details form's controller: the restaurant booked, and whether the diner changed the details given. */
class NitroBookPersonalDetailsController(view: PersonalDetailsView) : PersonalDetailsController(view) {
    @JvmField var bookingItemModelData: BookingItemModelData? = null

    /** The form's model is changed when the name or number typed differs from the one the screen was given. */
    fun checkForChanges(name: String?, phone: String?, isChanged: Boolean) {
        val model = (view as BasePersonalDetailsFragment).model ?: return
        model.isChanged = isChanged || name?.trim() != model.userName?.trim() || phone?.trim() != model.phoneNumber?.trim()
    }
}
