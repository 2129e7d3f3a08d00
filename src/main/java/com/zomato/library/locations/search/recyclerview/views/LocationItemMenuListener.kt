/*
 * Handles popup menu taps for a location row. Edit passes the row's item to the interaction
 * listener. Delete opens a yes/no confirmation whose answer goes to the row's confirm listener.
 * Any other id is used as an index into the item's action list, and a bottom sheet opens when that
 * action carries one.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class LocationItemMenuListener(
    private val fragment: LocationItemView,
    private val context: Context
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any address id other than 0 picks the address wording for the delete prompt. A null item
        // or location also gives true, because null is not equal to 0.
        val isDeletingAddress = fragment.locationItemData?.zomatoLocation?.addressId != 0
        val itemId = item.itemId
        when (itemId) {
            R.id.action_edit -> fragment.locationItemData?.let {
                fragment.interactionListener?.onLocationEdit(it)
            }

            R.id.action_delete -> {
                ZCustomDialog.AlertDialogBuilder(
                    context
                ).run {
                    title = ResourceUtils.getString(
                        if (isDeletingAddress) R.string.address_delete_ask else R.string.location_delete_ask

                    )
                    positiveButtonText = ResourceUtils.getString(R.string.yes)
                    negativeButtonText = ResourceUtils.getString(R.string.no)
                    // The confirm listener is built around the row, so the yes or no answer is
                    // handled there and not in this class.
                    dialogClickListener = LocationItemView.ConfirmDialogListener(fragment)

                    build()
                }.setCancelable(true)
            }

            else -> fragment.locationItemData?.let { locationItemData ->
                val actionsList = locationItemData.actionsList
                // Menu ids at or beyond the list size are ignored; for example, with three actions
                // only ids 0 to 2 match entries.
                if (actionsList != null && itemId < actionsList.size) {
                    val clickAction =
                        NullSafeUtils.getOrNull(itemId, actionsList)?.clickAction?.actionData

                    if (clickAction is GenericBottomSheetData) {
                        fragment.fragmentInteractionListener?.showBottomSheet(clickAction)
                    }
                }
            }
        }
        // Returns false in every branch, so the click is reported as not consumed.
        return false
    }
}
