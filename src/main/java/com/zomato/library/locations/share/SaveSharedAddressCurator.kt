package com.zomato.library.locations.share

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

class SaveSharedAddressCurator {
    companion object {
        /**
         * Without the flag the default padding is kept. With the flag, sidePadding becomes the
         * base spacing as a pixel offset.
         */
        fun createSeparatorData(showSeparator: Boolean): SeparatorItemData {
            val separatorData = SeparatorItemData()
            if (showSeparator) {
                separatorData.sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            return separatorData
        }
    }
}
