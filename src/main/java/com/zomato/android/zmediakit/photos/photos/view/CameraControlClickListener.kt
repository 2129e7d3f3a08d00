/*
 * Handles taps on camera controls: action 0 captures, and any other action flips between front and
 * back lenses through the activity's communicator.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.View
import androidx.camera.core.CameraSelector
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit

class CameraControlClickListener(private val activity: CameraActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 ->
                activity.viewModel?.apply {
                    // Flash capture takes precedence and is not checked against the selection
                    // limit.
                    if (isFlashEnabled) {
                        activity.communicator.onFlashCaptureClicked()
                        return
                    }
                    // Capture happens only below the limit; for example, with a maximum of 10 and
                    // 10 paths selected it falls through to the limit toast.
                    if ((selectedPaths?.size ?: 0) < (activity.viewModel?.maxSelection ?: 10)) {
                        activity.communicator.onCaptureClicked()
                        return
                    }
                    activity.showToast(AtomicLibInit.getFormattedString(
                            R.string.limit_exceeded,
                            activity.viewModel?.minSelection ?: 10
                        )
                    )
                }
            else ->
                activity.cameraController?.apply {
                    // Any lens value other than the three handled, including null, leaves the
                    // camera unchanged.
                    when (cameraController?.cameraSelector?.lensFacing) {
                        CameraSelector.LENS_FACING_FRONT ->
                            activity.communicator.switchToBackCamera()
                        CameraSelector.LENS_FACING_BACK ->
                            activity.communicator.switchToFrontCamera()
                        // external camera
                        2 ->
                            activity.communicator.switchToBackCamera()
                    }
                }
        }
    }
}
