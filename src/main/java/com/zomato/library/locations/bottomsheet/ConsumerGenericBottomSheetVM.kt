package com.zomato.library.locations.bottomsheet

import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM

/** The locations kit's generic sheet view model: the generic one, with the audio row's click tracking. */
interface ConsumerGenericBottomSheetVM : BaseGenericBottomSheetVM {
    fun trackAudioViewClickEvent(actionName: String)
}
