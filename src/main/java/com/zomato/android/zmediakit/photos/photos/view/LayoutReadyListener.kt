/*
 * Waits until the view has been measured with a non-zero size, then removes itself so it acts only
 * once. It then installs a FocusTouchListener, built from the scale detector and controller, on
 * the controller's preview view.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

class LayoutReadyListener(
    private val view: View,
    private val controller: CameraController,
    private val detector: ScaleGestureDetector
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Throws if the controller has no preview view.
            controller.previewView!!.setOnTouchListener(
                FocusTouchListener(
                    detector,
                    controller
                )
            )
        }
    }
}
