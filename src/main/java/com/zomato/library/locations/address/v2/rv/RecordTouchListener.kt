/*
 * Maps press and release on a record button to recording calls on the audio view model, logging
 * events through the permission checker.
 */
package com.zomato.library.locations.address.v2.rv

import android.view.MotionEvent
import android.view.View
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker

class RecordTouchListener(
    val audioListener: PermissionChecker?,
    val locationAudioViewModel : AudioRecordingViewModel2
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A missing checker counts as no permission, so recording does not start.
                val hasPermission = audioListener?.hasRecordPermission() ?: false
                if (hasPermission) {
                    audioListener?.trackEvent("record_pressed")
                    locationAudioViewModel.onRecordStarted()
                } else {
                    audioListener?.trackEvent("permission")
                }
                // Consuming the down event lets this listener receive the matching up or cancel.
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Runs on every release or cancel, with or without permission; only the event log
                // depends on it.
                locationAudioViewModel.onDeleteRequested()
                val hasPermission = audioListener?.hasRecordPermission() ?: false
                if (hasPermission) {
                    audioListener?.trackEvent("record_released")
                }
                return true
            }
        }
        // A null event or any other action, such as a move, is not consumed.
        return false
    }
}
