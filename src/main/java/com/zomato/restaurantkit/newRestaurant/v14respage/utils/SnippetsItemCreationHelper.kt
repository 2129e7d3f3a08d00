/*
 * Builds renderer-data wrappers that pair a button or text item with an optional background
 * colour. The add functions append that wrapper to a list the caller owns. addTextView goes
 * through createTextViewRendererData, so the text-view wrapper is built the same way whether it is
 * appended or returned. Text items may be null; button items may not.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import java.util.ArrayList

class SnippetsItemCreationHelper {
    companion object {
        fun addButton(
            item: ZButtonItemData,
            rendererDataList: ArrayList<Any?>,
            bgColor: ColorData? = null
        ) {
            // Appends to the end, so items render in the order the calls are made.
            rendererDataList.add(ZButtonItemRendererData(item, bgColor))
        }

        fun addTextView(
            item: ZTextViewItemData?,
            rendererDataList: ArrayList<Any?>,
            bgColor: ColorData? = null
        ) {
            rendererDataList.add(createTextViewRendererData(item, bgColor))
        }

        /**
         * Returns the wrapper without adding it to any list, for callers that place it themselves.
         */
        fun createTextViewRendererData(
            item: ZTextViewItemData?,
            bgColor: ColorData? = null
        ) = ZTextViewItemRendererData(
            textViewItemData = item,
            containerColor = bgColor
        )

    }
}
