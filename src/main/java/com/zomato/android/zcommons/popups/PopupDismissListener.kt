/*
 * Sends one "dismiss" event per dismissal to the atomic library's tracker, with the pop-up data as
 * item and its tracking map; skipped without a tracker.
 */
package com.zomato.android.zcommons.popups

import android.content.DialogInterface
import com.zomato.ui.atomiclib.init.AtomicLibInit

/** Tracks the pop-up's dismissal, however it was closed. */
class PopupDismissListener(private val popupData: CustomAlertPopupData) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AtomicLibInit.provider.getTracker()?.trackEvent(popupData, "dismiss", popupData.trackingHashMap)
    }
}
