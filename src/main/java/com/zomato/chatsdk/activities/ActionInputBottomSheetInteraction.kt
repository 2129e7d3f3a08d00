/*
 * Marks only the chosen radio item as selected, pushes the updated list back to the fragment's
 * adapter, and for one action type lets the sheet's primary button carry the chosen item's action.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.helpers.BottomSheetInteractionProvider
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data

class ActionInputBottomSheetInteraction(val fragment: ActionInputBottomSheetFragmentType1) :
    BottomSheetInteractionProvider() {
    override fun onRadioButtonSnippet3SelectedChanged(item: ZRadioButton3Data) {
        fragment.sheetData?.listData?.filterIsInstance<ZRadioButton3Data>()?.forEach {
            it.isSelected = it.id == item?.id
        }

        fragment.sheetData?.listData?.let {
            fragment.adapter?.setItems(it)
        }

        // Only this action type is copied, so pressing the primary button later runs the selected
        // item's click action.
        if (item?.clickAction?.actionType == "change_message_sending_client_id") {
            fragment.sheetData?.primaryAction?.clickAction = item.clickAction
        }
    }
}
