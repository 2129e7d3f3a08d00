/*
 * Extends the instructions callback with two events from the delivery-instruction bottom sheet:
 * its dismissal and a click on its bottom button, each carrying the sheet's data, which may be
 * null.
 */
package com.zomato.library.locations.address.bottomsheet

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Callback

interface DeliveryInstructionListener : InstructionsV4Callback {
    fun onLocationDeliveryInstructionBottomSheetDismiss(
        addressInfoBottomSheetData: LocationDeliveryInstructionBottomSheetData?,
        dismissBottomSheet: Boolean
    )

    fun onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
        addressInfoBottomSheetData: LocationDeliveryInstructionBottomSheetData?,
        buttonData: ButtonData?
    )
}
