/*
 * Builds the separator item for the shared-address list. When `showSeparator` is true, the
 * separator gets side padding equal to the base spacing in pixels. Otherwise it is a default
 * `SeparatorItemData`.
 */
package com.zomato.library.locations.share

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

class SaveSharedAddressCurator {
    companion object {
        fun getSeparatorItem(showSeparator: Boolean): SeparatorItemData {
            if (showSeparator) {
                return SeparatorItemData(sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            }
            return SeparatorItemData()
        }
    }
}
