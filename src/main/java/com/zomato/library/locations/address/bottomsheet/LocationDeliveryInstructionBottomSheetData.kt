package com.zomato.library.locations.address.bottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The delivery-instruction sheet an address form's action opens: a generic sheet's data, told
 * apart by its type so the form shows it as its instruction sheet.
 */
class LocationDeliveryInstructionBottomSheetData : GenericBottomSheetData() {
    /** What runs when the sheet is let go (dismissed while dismissable). */
    @Expose @SerializedName("dismiss_action") var dismissActionData: ActionItemData? = null
}
