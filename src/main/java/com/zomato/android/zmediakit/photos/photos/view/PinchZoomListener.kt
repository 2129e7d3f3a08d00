/*
 * Maps pinch gestures to camera zoom. Each onScale multiplies the current zoom ratio by the
 * detector's scale factor for that event; a ratio of 2.0 with factor 1.1 requests 2.2. Returning
 * true consumes the factor, so the next factor is relative to this event.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector
import com.jalmevel.mxdiningv2.helpers.CommonUtils

class PinchZoomListener(val cameraHolder: CameraController) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoomState = cameraHolder.cameraController?.let { controller ->
            CommonUtils.checkMainThread()
            controller.zoomState
        }?.value
        val oldZoomRatio = zoomState?.zoomRatio ?: 0f
        val factor = detector.scaleFactor
        cameraHolder.cameraController?.let { controller ->
            CommonUtils.checkMainThread()
            controller.setZoomRatio(oldZoomRatio * factor)
        }
        return true
    }
}
