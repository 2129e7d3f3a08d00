/*
 * Receives snippet callbacks for the generic form bottom sheet and reacts only to action clicks. A
 * click is handed to the sheet's action handler, then the sheet's bottom sticky snippet is
 * tracked. All other callbacks are left empty.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit

class GenericFormActionListener(val sheet: GenericFormBottomSheet) : LocationSnippetViewHolder.SnippetActionListener {
    override fun onActionItemClick(actionItemData: ActionItemData?) {
        sheet.handleClickAction(actionItemData)
        AtomicLibInit.provider?.getTracker()?.trackSnippet(sheet.viewModel?.bottomStickySnippet?.value)
        // The sheet state is updated only while the sheet is added and its activity is neither
        // finishing nor destroyed.
        if (sheet.takeIf { it.isAdded }?.activity?.run { !isFinishing && !isDestroyed } == true) {
            sheet.updateSheetState(6)
        }
    }

    override fun onCheckBoxAnimated() {
    }

    override fun onFilterPillsClick() {
    }

    override fun onInfoContainerClick() {
    }

    override fun onLocationSelected() {
    }

    override fun onSubtitle5Click() {
    }

    override fun logAndPrintException(exception: java.lang.Exception?) {
    }

    override fun onCheckBoxAnimationStart() {
    }
}
