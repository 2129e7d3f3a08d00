/*
 * Answers the record-audio check from the sheet's activity, which throws if the sheet is detached.
 * trackEvent drops every event.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker

class GenericFormPermissionListener(val sheet: GenericFormBottomSheet) : PermissionChecker {
    override fun hasRecordPermission() = PermissionChecks.checkRecordAudioPermission(sheet.requireActivity())

    override fun trackEvent(eventName: String) {
    }

}
