/*
 * Handles taps on a location item's popup menu by mapping each fixed menu id to a call on the
 * view's interaction; the delete id first shows a confirmation dialog. Any id that matches none of
 * the fixed ones is treated as an index into the item's actionsList, and that button's click
 * action may open a bottom sheet. The view supplies both the interaction callback and the context
 * for the dialog.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.view.MenuItem
import android.widget.PopupMenu
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class LocationItemMenuListener(
        val item: LocationItemData,
        val view: PinnedInnerLocationItemView,
        val isAddress : Boolean) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem) : Boolean {
        val listenerItem = item
        val interaction = view.interaction
        when(menuItem.itemId) {
            R.id.action_edit -> interaction?.onItemDeleted(listenerItem)
            R.id.action_share -> interaction?.onItemLongPressed(listenerItem)
            R.id.action_unpin -> interaction?.onItemSelected(listenerItem)
            // Deletion is confirmed first; the dialog listener receives the item and the view, and
            // the message differs between addresses and locations.
            R.id.action_delete -> {
                ZCustomDialog.AlertDialogBuilder(view.context).apply {
                    message = ResourceUtils.getString(if(isAddress) R.string.address_delete_ask else R.string.location_delete_ask)
                    positiveButtonText = ResourceUtils.getString(R.string.yes)
                    negativeButtonText = ResourceUtils.getString(R.string.no)
                    dialogClickListener = PinnedInnerLocationItemView.PinnedAddressDialogListener(
                        listenerItem,
                        view
                    )
                }.show().setCancelable(true)
            }
            else -> {
                val actionsList = listenerItem.actionsList
                // Treats the menu id as a list index, so id 2 selects the third action; ids at or
                // past the list size are ignored.
                if (actionsList != null && menuItem.itemId < actionsList.size) {
                    val buttonData = NullSafeUtils.getOrNull(menuItem.itemId, actionsList) as ButtonData?
                    val actionItemData = buttonData?.clickAction
                    val actionData = if (actionItemData != null) {
                        actionItemData.actionData
                    } else {
                        null
                    }
                    val bottomSheetData =
                        if (actionData is GenericBottomSheetData) actionData else null
                    if (bottomSheetData != null) {
                        interaction?.onBottomSheetRequested(bottomSheetData)
                    }
                }
            }
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false
    }
}
