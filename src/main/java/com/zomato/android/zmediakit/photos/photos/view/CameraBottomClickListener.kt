package com.zomato.android.zmediakit.photos.photos.view

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit

class CameraBottomClickListener(
    private val activity: CameraActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 captures. Any other value switches to video mode.
        when (action) {
            0 -> {
                // With no viewModel, the count is 0 against a limit of 10, so capture goes ahead.
                if ((activity.viewModel?.selectedPaths?.size
                        ?: 0) >= (activity.viewModel?.maxSelection ?: 10)
                )
                    activity.showToast(AtomicLibInit.getFormattedString(
                            R.string.limit_exceeded,
                            activity.viewModel?.minSelection ?: 10
                        )
                    )
                else {
                    // Disabled before capturing so repeated taps cannot start another capture. It
                    // is not re-enabled here.
                    activity.cameraBtn?.isEnabled = false
                    activity.communicator.onCaptureClicked()
                }
            }
            else -> activity.viewModel?.setCameraMode(CameraMode.VIDEO)
        }
    }
}
