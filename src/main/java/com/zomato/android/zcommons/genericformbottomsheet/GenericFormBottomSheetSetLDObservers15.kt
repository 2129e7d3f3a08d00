/*
 * Handles an action item sent to the form bottom sheet. Add-contact actions first need contacts
 * permission. Every action still in play is then routed only while the sheet's fragment is
 * attached to an activity that is neither finishing nor destroyed. The actionType picks one of
 * three routes: show the page loader and reset the commons tag, run handleClickAction, or pass the
 * item to handleActionFlow.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers15(private val sheet: GenericFormBottomSheet) : Lambda<Unit>(1),
    Function1<ActionItemData, Unit> {
    override fun invoke(it: ActionItemData) {
        // If it is of add contact type, handle permissions role first before proceeding to the click action.
        if (it.actionType.equals("add_contact", false)) {
            val addContactData: AddContactActionItemData? = (it.actionData as? AddContactActionItemData)
            sheet.pageTypeIdSecondary = addContactData?.nameId ?: ""
            sheet.requestTag = (it.actionData as? AddContactActionItemData)?.phoneId ?: ""
            if (PermissionChecks.checkContactsPermission(sheet, sheet.coordinator)) {
                sheet.pendingAction = null
            } else {
                // Without permission, the item waits in pendingAction and this call ends without
                // routing anything.
                sheet.pendingAction = it
                return
            }
        }
        val fragment = sheet
        val f = if (fragment.isAdded) fragment else null
        val activity = f?.activity
        // If the fragment is detached or its activity is gone, the action is dropped and nothing
        // happens.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (it.actionType.equals("call_crystal_actions_api", false)) {
                sheet.pageLoaderContainer.visibility = View.VISIBLE
                TagRegistry.resetTag(sheet.commonsTag)
            } else if (it.actionType.equals("remove_snippets", false)) {
                sheet.handleClickAction(it)
            } else {
                // Every actionType other than the two above goes through the crystal action item
                // resolver flow.
                sheet.handleActionFlow(it, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
            }
        }
    }
}
