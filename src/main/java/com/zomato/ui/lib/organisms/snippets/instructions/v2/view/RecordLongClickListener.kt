/*
 * Starts recording on a long press when recording is enabled and permission is granted. It stores
 * the start time, logs an event and notifies the callbacks and the listener. Without permission it
 * only logs a permission event.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View

class RecordLongClickListener(private val pillView: AudioInstructionPillView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Returning false leaves the long press unconsumed.
        if (pillView.isRecordEnabled.not()) {
            return false
        }
        pillView.isLongPressing = true
        val hasPermission = pillView.permissionChecker?.hasRecordPermission() == true
        if (hasPermission) {
            pillView.recordStartTime = System.currentTimeMillis()
            pillView.permissionChecker?.trackEvent("record_pressed")
            pillView.callbacks?.onRecordStarted()
            pillView.listener?.onRecordStartRequested()
        } else {
            pillView.permissionChecker?.trackEvent("permission")
        }
        // The press is consumed even without permission, and isLongPressing stays true.
        return true
    }
}
