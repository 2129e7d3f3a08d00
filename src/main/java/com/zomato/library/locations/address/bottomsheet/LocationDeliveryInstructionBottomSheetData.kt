package com.zomato.library.locations.address.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The delivery-instruction sheet an address form's action opens: a generic sheet's data, told
 * apart by its type so the form shows it as its instruction sheet.
 */
class LocationDeliveryInstructionBottomSheetData : GenericBottomSheetData()
